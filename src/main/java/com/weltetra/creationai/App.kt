/*
 * Application class for the app. Its constructor sets SmartRefreshLayout defaults and publishes
 * the instance through a static field. onCreate then installs a release-only RxJava error handler,
 * gives WebView a per-process data directory and resets the resource configuration. After that it
 * starts the startup tasks through TaskManager. One ViewModelStore is kept here and cleared in
 * onTerminate.
 */
package com.weltetra.creationai

import android.os.Build
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.webkit.WebView

import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ViewModelStore
import androidx.multidex.MultiDexApplication

import com.weltetra.mylib.BaseApp
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.task.TaskManager
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

import io.reactivex.rxjava3.plugins.RxJavaPlugins

class App : MultiDexApplication(), BaseApp {
    companion object {
        /**
         * Assigned in init and again in onCreate; reading it before construction throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: App
    }
    /**
     * Created on first use and shared by everything that reads store.
     */
    private val _store by lazy { ViewModelStore() }

    // 赋值会被忽略，始终返回内部的 ViewModelStore
    var store: ViewModelStore
        get() = _store
        set(value) {}

    init {
        // These static defaults are registered when the App instance is built, before onCreate
        // runs.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout -> layout.setEnableScrollContentWhenLoaded(true) }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).apply { setSpinnerStyle(SpinnerStyle.FixedBehind) }
        }
        app = this
    }

    override fun exit(killProcess: Boolean) {
        super.exit(killProcess)
    }

    override fun getCameraXConfig(): CameraXConfig {
        return super.getCameraXConfig()
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // Outside debug, undelivered RxJava errors are logged as warnings instead of reaching the
        // thread's uncaught exception handler.
        if (!Logs.debug) {
            RxJavaPlugins.setErrorHandler { LogUtils.w("errorHandler:${it.message}") }
        }
        // From API 28, every process that uses WebView needs its own data directory. The process
        // name suffix keeps each process separate and stays the same from one launch to the next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        // 将资源配置重置为默认值
        val resources: Resources = super.getResources()
        // setToDefaults also sets fontScale to 1.
        val newConfig = Configuration().apply { setToDefaults() }
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        // Runs last in onCreate, after logging, WebView and resource setup. The main task and the
        // pre-task are registered before start is called.
        TaskManager.newInstance().app(this).addTask(TaskFactory.MainTask()).addPreTask(TaskFactory.PreTask()).start()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Clearing the store calls onCleared on every ViewModel it holds.
        _store.clear()
    }

}
