/*
 * Base activity that builds its ViewBinding from a factory in onCreate, sets it as content, then
 * runs the initViews and loadDataOnCreate hooks in that order. It also offers shared helpers:
 * toolbar back and title setup, menu inflation driven by createMenu, keyboard hiding, screen size,
 * fade in and out, typed Serializable extras and launching activities for a result. createOrder
 * ties several of these together: it builds an order URL, opens it in PMWebActivity and posts a
 * log event on the EventBus. isResuming follows onResume and onPause.
 */
package com.raldevio.shop.base

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 * bindingFactory is called once, with this activity's layoutInflater, during onCreate.
 */
abstract class PMBaseActivity<T : ViewBinding>(private val bindingFactory: ((LayoutInflater) -> T)) :
    AppCompatActivity() {
    private var _binding: T? = null
    val binding: T
        get() {
            // This throws if read before onCreate has assigned _binding, for example from a field
            // initializer or a constructor.
            return _binding!!
        }
    /**
     * It is true only between onResume and onPause; it starts false before the first resume.
     */
    var isResuming: Boolean = false

    /**
     * 创建ViewBinding
     * @param resId xml资源文件id
     */
    fun <T : ViewBinding> createViewBinding(
        resId: Int, parent: ViewGroup? = null, bindView: (View) -> T
    ): T {
        return RaldeVio.createViewBinding(this, resId, parent, bindView)
    }

    /**
     * 设置标题栏显示为返回键
     * @param toolbar 标题栏
     */
    fun showToolbarBack(toolbar: Toolbar? = null) {
        // A given toolbar is installed as the support action bar first. With null, the existing
        // action bar is used; if there is none, the safe calls below do nothing.
        toolbar?.also {
            setSupportActionBar(it)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * 设置标题栏标题
     * @param title 标题栏标题
     * @param toolbar 标题栏
     */
    fun setToolbarTitle(title: String, toolbar: Toolbar? = null) {
        toolbar?.also {
            setSupportActionBar(it)
        }

        supportActionBar?.setTitle(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled by showToolbarBack arrives as android.R.id.home and is treated as a
        // back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Subclasses return a menu resource id. The default 0, or any value of 0 or less, skips
        // inflation.
        if(createMenu()>0) menuInflater.inflate(createMenu(), menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavBarColor(Color.BLACK)
        // The binding is created after super.onCreate and set as content before the hooks, so
        // initViews can use attached views and loadDataOnCreate runs last.
        _binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadDataOnCreate()
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftInput() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, the content root supplies the window token needed to hide the
        // keyboard.
        val view: View = currentFocus ?: findViewById(android.R.id.content)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Suppress("DEPRECATION")
    private fun getScreenSize(): Array<Int> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, system bar insets are subtracted from the window bounds. For
            // example, 1080x2400 bounds with a 63 px top bar and a 126 px bottom bar give
            // 1080x2211. Older versions read the default display metrics instead.
            val metrics = windowManager.currentWindowMetrics
            // Gets all excluding insets
            val windowInsets = metrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            arrayOf(
                metrics.bounds.width() - insets.left - insets.right,
                metrics.bounds.height() - insets.top - insets.bottom
            )
        } else {
            val display =
                (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            DisplayMetrics().also {
                display.getMetrics(it)
            }.run {
                arrayOf(widthPixels, heightPixels)
            }
        }

    /**
     * 屏幕宽度
     */
    fun getScreenWidth(): Int = getScreenSize()[0]

    /**
     * 屏幕高度
     */
    fun getScreenHeight(): Int = getScreenSize()[1]

    /**
     * Hook called after setContentView and before loadDataOnCreate.
     */
    open fun initViews() {}
    open fun createMenu() = 0
    /**
     * Called last in onCreate, once views exist.
     */
    abstract fun loadDataOnCreate()

    fun animAlphaShow(view: View, flag: Boolean = true) {
        // Any running fade on this view is cancelled first, so a show and a hide never overlap.
        view.animate().cancel()
        if (flag) {
            // Starting from zero alpha makes the fade visible even if the view was already shown.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).start()
        } else {
            view.animate().alpha(0f).setListener(object : PMSampleAnimatorListener() {
                override fun onAnimationFinish(animation: Animator) {
                    view.visibility = View.GONE
                    // The listener is cleared because the view's animator is reused, so later show
                    // fades would otherwise hide the view again when they end.
                    view.animate().setListener(null)
                }
            }).start()
        }
    }

    fun setNavBarColor(color: Int) {
        window.navigationBarColor = color
    }

    @Suppress("Deprecation")
    inline fun <reified A : Serializable> Intent.getSerializableExtraCompat(
        name: String,
        clazz: Class<A>
    ): A? =
        if (hasExtra(name)) {
            // Above S_V2 the typed overload is used. Older versions cast, which gives null when
            // the stored type does not match. A missing extra always gives null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                getSerializableExtra(name, clazz)
            } else {
                getSerializableExtra(name) as? A
            }
        } else {
            null
        }

    /**
     * The resultCode argument is passed as the request code to startActivityForResult.
     */
    inline fun <reified T : AppCompatActivity> launchActivity(resultCode: Int = 0, crossinline intentModifier: Intent.() -> Unit = {}) {
        val intent = Intent(this, T::class.java).apply {
            intentModifier()
        }
        startActivityForResult(intent, resultCode)
    }

    override fun onResume() {
        super.onResume()
        isResuming = true
    }

    override fun onPause() {
        super.onPause()
        isResuming = false
    }

    /**
     * 生成订单
     *
     * @param fromWhere 来源事件
     * @param quantities 商品数量，默认值是一个包含1的数组
     * @param cartIds 购物车id，默认值是null
     */
    fun createOrder(
        fromWhere: String,
        variantIds: Array<Long>,
        customizableIds: Array<Long>,
        quantities: Array<Int> = arrayOf(1),
        cartIds: Array<Long>? = null
    ) {
        // Each array is joined with commas. For example, variantIds [5,7], customizableIds [9],
        // the default quantities [1] and null cartIds give
        // "<host>orders/new?variant_id=5,7&customizable_id=9&quantity=1". The cart_id parameter is
        // added only when cartIds is not null.
        val url = "${RaldeVio.shopWebHost}orders/new?variant_id=${variantIds.joinToString(",")}&customizable_id=${customizableIds.joinToString(",")}&quantity=${quantities.joinToString(",")}${cartIds?.let { "&cart_id=${cartIds.joinToString(",")}" } ?: ""}"
        launchActivity<PMWebActivity>(0) {
            putExtra("URL", url)
        }
        // The log event carries fromWhere as its source and is posted after the web page has been
        // launched.
        EventBus.getDefault().post(PMLogEvent("click_shop_product_create_order", fromWhere))
    }
}
