/*
 * Base fragment that inflates its constructor layout, stays registered on the default EventBus
 * from onCreate to onDestroy, and runs a fixed setup order once the view exists. Subclasses supply
 * initViews, initData and lazyLoadData. The first resume posts lazyLoadData after lazyLoadTime
 * milliseconds. A status bar view or toolbar from the layout gets immersive insets through
 * ImmersionBar, and these are applied again on configuration changes.
 */
package com.seltanex.soltefen.base.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

abstract class BaseMvvmFragment(@LayoutRes var contentLayout: Int) : Fragment(contentLayout) {

    protected var statusBarView: View? = null
    protected var toolbar: Toolbar? = null
    private var isFirst = true
    private val handler = Handler(Looper.myLooper()!!)
    lateinit var mContext: Context
    lateinit var mActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The host must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        this.mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this)
            } catch (e: EventBusException) {
                // Subclasses without subscriber methods are not registered.
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either lookup yields null when the layout lacks that id, and fitsLayoutOverlap then
        // skips it.
        statusBarView = view.findViewById(R.id.status_bar_view)
        toolbar = view.findViewById(R.id.toolbar)
        //初始化View
        initViews(savedInstanceState)
        //初始化监听器
        initObserver()
        //初始化沉浸式
        fitsLayoutOverlap()
        //初始化自定义监听
        initListener()
        //初始化数据
        initData()
    }

    /**
     * 可见
     */
    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onPause() {
        // Drops a still pending lazy load: pausing 100 ms into the default 300 ms delay cancels
        // it, and the next resume posts it again because isFirst is still true.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun onVisible() {
        // Inside onResume the lifecycle still reports STARTED, so this holds on the first resume;
        // isFirst stays true until the posted load has actually run.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            handler.postDelayed({
                //延迟加载数据
                lazyLoadData()
                isFirst = false
            }, lazyLoadTime())
        }
    }

    open fun lazyLoadTime(): Long {
        return 300
    }

    abstract fun lazyLoadData()


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fitsLayoutOverlap()
    }

    private fun fitsLayoutOverlap() {
        // The status bar view takes precedence over the toolbar; with neither present nothing is
        // applied.
        if (this.statusBarView != null) {
            ImmersionBar.setStatusBarView(this, this.statusBarView)
        } else if (this.toolbar != null) {
            ImmersionBar.setTitleBar(this, this.toolbar)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    abstract fun initViews(savedInstanceState: Bundle?)

    open fun initListener() {
    }

    /**
     * 初始化监听器
     */
    open fun initObserver() {
    }

    /**
     * 初始化Data数据
     */
    abstract fun initData()
}
