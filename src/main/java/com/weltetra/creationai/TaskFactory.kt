/*
 * Startup work for the app, split into two Task subclasses. MainTask sets up utility libraries,
 * MMKV storage, Config and toast styling. PreTask reads MMKV data and Config state, so it relies
 * on MainTask's setup. It starts analytics, initializes RichAuth with a pre-login on success,
 * restores the membership level and installs a crash handler that relaunches the app. The
 * companion's activity classes choose where that relaunch lands.
 */
package com.weltetra.creationai

import android.app.Application
import android.content.Intent
import android.view.Gravity

import com.weltetra.creationai.ui.MainActivity
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.mylib.FilePathUtils
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.task.Task
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.noober.background.BLAutoInjectController
import com.rich.oauth.callback.InitCallback
import com.rich.oauth.core.RichAuth
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.io.File

import kotlin.system.exitProcess

class TaskFactory {
    class PreTask : Task() {
        override fun doTask(app: Application) {
            UMConfigure.setLogEnabled(AppUtils.isAppDebug())
            UMConfigure.init(app,"YOUR_UMENG_APP_KEY", Config.platformId,UMConfigure.DEVICE_TYPE_PHONE,null)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

            // Pre-login starts only after init succeeds, so a later oneKeyLogin may find it
            // already done. An init failure is only logged.
            RichAuth.getInstance().init(app,"YOUR_RICHAUTH_APP_ID",object : InitCallback{
                override fun onInitSuccess() {
                    Logs.i("Base","RichAuth init success")
                    LoginUtils.preLogin()
                }

                override fun onInitFailure(errorMsg: String?) {
                    Logs.w("Base","RichAuth init err:$errorMsg")
                }

            })

            // Membership level is restored only for a logged-in user with non-empty stored user
            // data.
            if (Config.isLogin){
                val userData = MMKVUtils.string("userData")
                if (!StringUtils.isEmpty(userData)) Config.membershipLevel = (JUtils.getClass(userData, MineFrag.UserData::class.java)).membershipLevel
            }
            // Crash logs go into a "Crash" folder under the app files path, which is created first
            // if missing.
            File(FilePathUtils.getAppFilesPath(), "Crash").apply { mkdirs() }.let {
                CrashUtils.init(it) {
                    // On a crash the handler waits 3 seconds, then finishes every tracked activity
                    // and launches the entry class that matches the login state. Finally it kills
                    // the process.
                    Thread.sleep(3000)
                    ActivityUtils.getActivityList().forEach { activity ->
                        activity.finish()
                    }

                    (if (Config.isLogin) loginInto else loginOutInto)?.let {
                        val intent = Intent(app, it)
                        // NEW_TASK is set because the activity is started from the Application
                        // context, which has no task of its own. A null class skips the relaunch.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        app.startActivity(intent)
                    }
                    android.os.Process.killProcess(android.os.Process.myPid())
                    exitProcess(1)
                }
            }
            isDone = true
        }

    }

    class MainTask : Task() {
        override fun doTask(app: Application) {
            // Also sets the log switch and toast style; the MMKV and Config setup here are what
            // PreTask reads.
            BLAutoInjectController.setEnableAutoInject(false)
            Utils.init(app)
            LogUtils.getConfig().setLogSwitch(Logs.debug)
            MMKVUtils.init(app)
            Config.initData()
            ToastUtils.getDefaultMaker().setMode("dark").setGravity(Gravity.CENTER,0,0)

            RetrofitUtils.allowAccessToTheAgent = false
            Toaster.init(app)
            Toaster.setStyle(BlackToastStyle())
            isDone = true
        }

    }

    companion object {
        /**
         * After a crash, loginInto is the relaunch target when logged in and loginOutInto
         * otherwise. Both default to MainActivity and are mutable.
         */
        var loginInto: Class<*>? = MainActivity::class.java
        var loginOutInto: Class<*>? = MainActivity::class.java
    }
}
