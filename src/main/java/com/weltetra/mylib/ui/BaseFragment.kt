/*
 * A fragment base that builds its view once and defers initView, initData and loadData until the
 * fragment is first shown. onCreate keeps the activity as context, runs initObj and optionally
 * registers with EventBus. onCreateView inflates, by reflection, the ViewBinding named by the
 * subclass's type argument, or else a plain view. onResume, setUserVisibleHint and onHiddenChanged
 * report visibility to ShowListeners and, for lazy fragments, call lazyInit, which isInit limits
 * to one run. Non-lazy fragments set up in onCreateView and load in onActivityCreated.
 */
package com.weltetra.mylib.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.mylib.ClickBind
import com.weltetra.mylib.ClickListener
import com.weltetra.mylib.WRouter
import com.weltetra.mylib.model.ViewModelFactory
import com.weltetra.mylib.net.Logs
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

/**
 * fragment懒加载基类
 */
open class BaseFragment<T : ViewBinding> : Fragment(), ClickListener {

    /**
     * Set by the first onCreateView and kept with contentView, which a recreated view reuses;
     * reading viewBind before that throws.
     */
    private var _viewBind: T? = null
    /**
     * Throws NullPointerException when isBind() is false, because _viewBind is then never set.
     */
    val viewBind: T get() = _viewBind!!

    /**
     * Assigned in onCreate, so string() and color() work only from onCreate on.
     */
    lateinit var mContext: Context

    /**
     * 是否绑定
     */
    open fun isBind(): Boolean = true

    /**
     * 总布局
     */
    private lateinit var contentView: View

    /**
     * 布局id
     */
    open fun contentViewId(): Int {
        // A subclass with isBind() false must override this or getContentView(), or onCreateView
        // inflates resource id 0.
        return 0
    }

    /**
     * 总布局
     */
    open fun getContentView(): View? {
        return if (this::contentView.isInitialized) contentView else null
    }

    /**
     * 是否懒加载
     */
    open fun isLazy(): Boolean = true


    /**
     * Set once by lazyInit and never reset, so a recreated view does not rerun initView, initData
     * or loadData.
     */
    protected var isInit = false

    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    override fun clickView(): Array<View> {
        return arrayOf()
    }

    fun string(res: Int): String {
        return mContext.getString(res)
    }

    fun color(res: Int): Int {
        return mContext.getColor(res)
    }

    /**
     * 是否注册EventBus
     */
    open fun isEvent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
        Logs.d("Base", javaClass.simpleName + "  onCreate")
        // initObj runs before EventBus registration, so anything it sets up is ready before events
        // can arrive.
        initObj()
        if (isEvent()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls skip inflation and click binding and return the same root view.
        if (!this::contentView.isInitialized) {
            if (isBind()) {
                // Reads the first type argument of the direct superclass; for example,
                // HomeFragment : BaseFragment<FragmentHomeBinding>() gives FragmentHomeBinding. A
                // subclass that does not extend BaseFragment directly with a concrete binding type
                // fails this cast.
                val type = (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]
                // The binding class's static inflate(LayoutInflater) is called with a null
                // receiver and no parent view.
                val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
                _viewBind = method.invoke(null, layoutInflater) as T
                contentView = viewBind.root
            } else {
                // A view from an overridden getContentView() comes first, else contentViewId() is
                // inflated.
                contentView = getContentView() ?: inflater.inflate(contentViewId(), null)
            }
            ClickBind.bind(this, contentView)
            // These fragments set up here at once, and their loadData waits for onActivityCreated.
            if (!isLazy()) {
                initView()
                initData()
            }
        }
        return contentView
    }

    open fun initObj() {
        // Overrides that still need this injection must call super.
        WRouter.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isLazy()) {
            loadData()
        }

    }

    private fun lazyInit() {
        if (isInit) {
            return
        }
        // Set before the calls, so a show event raised during initView or initData does not start
        // them again.
        isInit = true
        initView()
        initData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        showListeners.forEach { it.show(true) }
        // For lazy fragments, the first resume triggers the one-time setup.
        if (isLazy()) {
            lazyInit()
        }
    }

    override fun onPause() {
        super.onPause()
        showListeners.forEach { it.show(false) }
    }


    open fun initView() {}

    /**
     * Listeners live as long as the fragment, and none is ever removed.
     */
    private val showListeners = arrayListOf<ShowListener>()

    fun addShowListener(showListener: ShowListener) {
        // Duplicates are found by equals, so each listener gets each event once.
        if (showListeners.contains(showListener)) {
            return
        }
        showListeners.add(showListener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        showListeners.forEach { it.show(isVisibleToUser) }
        // The hint can arrive before onCreateView. The view check then defers setup to onResume.
        if (isVisibleToUser && isLazy() && view != null) {
            lazyInit()
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // An exception from a listener or from lazyInit ends this handling without propagating.
        try {
            showListeners.forEach { it.show(!hidden) }
            if (!hidden && isLazy()) {
                lazyInit()
            }
        } catch (e: Exception) {
        }
    }

    open fun initData() {}

    open fun loadData() {}

    open fun refresh() = Unit

    fun <T : View> findViewById(id: Int): T {
        // Searches only contentView, so it works only after onCreateView.
        return contentView.findViewById(id)
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // This differs from getViewModelByAct only in passing the fragment instead of the
        // activity.
        return ViewModelFactory.viewModel(this, modelClass)
    }

    fun <T : ViewModel> getViewModelByAct(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(requireActivity(), modelClass)
    }

    interface ShowListener {
        fun show(isShow: Boolean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The root view stays referenced by contentView, and the binding with it, for the next
        // onCreateView.
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same isEvent() check as registration, so an override must give the same answer
        // in onCreate and onDestroy.
        if (isEvent()) {
            EventBus.getDefault().unregister(this)
        }
        Logs.d("Base", javaClass.simpleName + "  onDestroy")
    }


}
