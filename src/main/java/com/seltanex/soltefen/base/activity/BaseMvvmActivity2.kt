/*
 * Sets up an activity from a given layout, fits its toolbar with a back arrow under an immersive
 * status bar, and then hands setup to subclasses through initData, initViews and initListener, in
 * that order. It also supplies the loading indicator: one popup is built on first use and reused,
 * shown only when hidden and dismissed only when shown. The popup is closed again in onStop and
 * onDestroy.
 */
package com.seltanex.soltefen.base.activity

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.listener.IUiView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.XPopupCallback

abstract class BaseMvvmActivity2 : AppCompatActivity, IUiView {

    /**
     * Open, so subclasses can change the default of 20.
     */
    open var reqSize = 20
    var reqCtx = ""
    /**
     * Null until showLoad first runs, then kept and reused for the life of the activity.
     */
    private var loadingDialog: LoadingPopupView? = null

    constructor(@LayoutRes layoutResID: Int): super(layoutResID)

    /**
     * Subclasses can rely on initData having run before initViews and initListener, and on the
     * toolbar being set up before any of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersionBar()
        observeUi()
        initData()
        initViews()
        initListener()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * The layout must contain a Toolbar with id toolbar, because the calls below use it directly.
     */
    protected open fun setImmersionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // An empty title keeps the action bar from showing the activity label.
        supportActionBar?.title = ""
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.back_dark)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // The toolbar gets a top margin so it sits below the status bar, the status bar uses dark
        // text, and the navigation bar is white.
        ImmersionBar.with(this)
            .titleBarMarginTop(findViewById(R.id.toolbar))
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .init()
    }

    protected abstract fun initData()
    protected abstract fun initViews()
    protected abstract fun initListener()

    private fun observeUi() {

    }
    override fun showLoading() {
        showLoad("")
    }

    /**
     * Tips take effect only on the first call, because later calls reuse the popup built then.
     */
    fun showLoad(tips: String) {
        if(loadingDialog == null) {
            loadingDialog = XPopup.Builder(this)
                .hasShadowBg(false)
                .hasNavigationBar(true)
                .setPopupCallback(object : XPopupCallback {
                    override fun onCreated(popupView: BasePopupView?) {
                    }

                    override fun onShow(popupView: BasePopupView?) {
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                    }

                    override fun beforeShow(popupView: BasePopupView?) {
                    }

                    override fun beforeDismiss(popupView: BasePopupView?) {
                    }

                    // Returning true consumes the back press, so back does not close the loading
                    // popup.
                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return true
                    }

                    override fun onClickOutside(popupView: BasePopupView?) {
                    }

                    override fun onDrag(
                        popupView: BasePopupView?,
                        value: Int,
                        percent: Float,
                        upOrLeft: Boolean
                    ) {
                    }

                    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
                    }
                })
                .asLoading(tips, R.layout.loading_layout, LoadingPopupView.Style.ProgressBar)
        }

        loadingDialog?.let {
            // The isShow check keeps repeated showLoad calls from showing an already visible popup
            // again.
            if (!it.isShow) {
                it.show()
            }
        }
    }

    override fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Closing on stop means a loading popup does not survive leaving the screen, and returning
        // does not bring it back.
        dismissLoading()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
