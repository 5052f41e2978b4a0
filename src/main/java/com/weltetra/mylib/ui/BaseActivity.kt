/*
 * Base activity that builds its content either by reflectively inflating the ViewBinding named as
 * its type argument or from contentView/contentViewId. It then sets a transparent status bar,
 * optional EventBus registration, background injection and bottom inset padding. Subclass hooks
 * run in a fixed order: initObj before super.onCreate, initView then initData once at the first
 * onPostCreate, and loadData once at the first onResume.
 */
package com.weltetra.mylib.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.mylib.ClickBind
import com.weltetra.mylib.ClickListener
import com.weltetra.mylib.WRouter
import com.weltetra.mylib.model.ViewModelFactory
import com.weltetra.mylib.net.Logs
import com.blankj.utilcode.util.BarUtils
import com.noober.background.BackgroundLibrary
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 基础的Activity, 魔法加成：ViewBinding|WRoute|BaseView
 */
open class BaseActivity<T : ViewBinding> : AppCompatActivity(), ClickListener {

    /**
     * Set only on the ViewBinding path. Reading it when isBind returns false throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBind: T
    private var hasPostCreate = false
    private var hasResume = false

    /**
     * @des onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any content view exists, so overrides must not
        // touch views.
        initObj()
        super.onCreate(savedInstanceState)
        Logs.d("Base", "${this::class.java.simpleName}  onCreate")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isBind()) {
            //方式1：通过反射在启用ViewBinding, 不适用ViewBinding,则使用方式2.
            (javaClass.genericSuperclass as ParameterizedType).also {
                // Needs the direct superclass to be BaseActivity with a concrete binding class.
                // For example, a subclass of BaseActivity<ActivityMainBinding> makes this call the
                // static ActivityMainBinding.inflate(layoutInflater).
                val cls = it.actualTypeArguments[0] as Class<*>
                viewBind =
                    cls.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java
                    ).invoke(null, layoutInflater) as T
                setContentView(viewBind.root)
                // Click binding runs only on this path; activities using contentView or
                // contentViewId skip it.
                ClickBind.bind(this, viewBind.root)
            }
        } else {
            //方式2：布局新增contentView方法或者contentViewId
            if (null != contentView()) {
                // contentView takes precedence over contentViewId, and if both are unset no
                // content view is set.
                setContentView(contentView()!!)
            } else if (contentViewId() != 0) {
                setContentView(contentViewId())
            }
        }
        //设置状态栏颜色
        setStatusBarLightMode(statusBarLightMode())
        // isEvent is asked again in onDestroy, so it must return the same value both times to keep
        // registration and unregistration paired.
        if (isEvent())
            EventBus.getDefault().register(this)
        if (backgroundInject())
            BackgroundLibrary.inject(this)
        //启用沉浸式模式
        enableImmersiveMode()
    }

    /**
     * @des 启用沉浸式模式
     */
    private fun enableImmersiveMode() {
        // Pads the content view's bottom by the system window bottom inset and resets its other
        // padding to 0. For example, a 48px navigation bar gives 48px of bottom padding. The
        // insets are then consumed so child views do not receive them.
        findViewById<View>(android.R.id.content).setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * @des 状态栏颜色
     */
    private fun setStatusBarLightMode(isLightMode: Boolean) {
        //设置状态栏背景
        BarUtils.transparentStatusBar(this)
        //设置状态栏字体色
        BarUtils.setStatusBarLightMode(this, isLightMode)
    }

    /**
     * @des 获取ViewModel
     */
    fun <M : ViewModel> getViewModel(modelClass: Class<M>): M = ViewModelFactory.viewModel(this, modelClass)

    /**
     * @des postCreate
     */
    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The flag limits initView and initData to the first onPostCreate of this instance.
        if (!hasPostCreate) {
            initView()
            initData()
            hasPostCreate = true
        }
    }

    /**
     * @des resume
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        // Only the first resume loads data; later resumes do not reload.
        if (!hasResume) {
            loadData()
            hasResume = true
        }
    }


    /**
     * @des onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isEvent())
            EventBus.getDefault().unregister(this)
        Logs.d("Base", "${this::class.java.simpleName}  onDestroy")
    }

    /**
     * @des 初始化Objs,子类可以重写此方法
     */
    @CallSuper
    open fun initObj() {
        //注入WRouter
        WRouter.inject(this)
    }

    /**
     * @des 沉浸式状态栏颜色
     */
    open fun statusBarLightMode(): Boolean = true

    /**
     * @des 是否需要EventBus
     */
    open fun isEvent(): Boolean = false

    /**
     * @des 是否需要初始化ViewBind
     */
    open fun isBind(): Boolean = true

    /**
     * @des 设置Content,子再根据布局构建View，在<<适合UI控制器在组件动态控制视图>>
     */
    open fun contentView(): View? = null

    /**
     * @des 设置布局ID
     */
    @LayoutRes
    open fun contentViewId(): Int = 0

    /**
     * @des 初始化View,与[initData]同一时间加载,适合构建View和事件绑定
     */
    open fun initView() {}

    /**
     * @des 初始化数据
     */
    open fun initData() {}

    /**
     * @des 加载数据,在[onResume]中处理，在[initView] [initData] 后执行。
     */
    open fun loadData() {}

    /**
     * @des 绑定Click IDS
     */
    override fun clickIds(): IntArray {
        return IntArray(0)
    }

    /**
     * @des 绑定Click View
     */
    override fun clickView(): Array<View> {
        return arrayOf()
    }

    /**
     * @des Enable background
     */
    open fun backgroundInject(): Boolean {
        return false
    }
}
