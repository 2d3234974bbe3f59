package com.seltanex.soltefen.views.VideoSpace

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.seltanex.soltefen.base.activity.WebActivityBase
import com.seltanex.soltefen.databinding.VipWebTrialBinding
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPFreeTrialActivity
import com.seltanex.soltefen.widgets.THToast

/**
 * The web page offering a VIP trial to a baby that is not VIP. The trial itself is bought on the
 * native trial screen, which the page opens through the "AndroidDevice" bridge.
 */
class VipWebTrialActivity : AppCompatActivity() {

    companion object {
        /**
         * The extras "id" and "action_from" are the keys onCreate reads.
         */
        fun launchActivity(context: Context, babyId: Long, from: String) {
            val launchIntent = Intent(context, VipWebTrialActivity::class.java)
            launchIntent.putExtra("id", babyId)
            launchIntent.putExtra("action_from", from)
            context.startActivity(launchIntent)
        }
    }

    private val mGson = Gson()

    private var babyId: Long = 0
    private var actionFrom: String? = null
    private var authToken: String? = null
    private lateinit var binding: VipWebTrialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipWebTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        babyId = intent.getLongExtra("id", 0)
        actionFrom = intent.getStringExtra("action_from")
        authToken = THNetworkHelper.getAuthToken()

        // Without a baby or a token the page cannot be shown.
        if (babyId == 0L || authToken.isNullOrEmpty()) {
            THToast.show("Invalid params")
            finish()
            return
        }

        initView()
        loadWeb()

        THStatisticsUtils.recordEvent(babyId, "vip_trial_page_h5", "source", actionFrom)
    }

    private fun initView() {
        supportActionBar?.hide()

        binding.pgbLoading.visibility = View.VISIBLE
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(this, "AndroidDevice")
        binding.webView.webViewClient = WebViewClient()
    }

    private fun loadWeb() {
        val webUrl = VipWebActivity.vh5Page("vip_trial")
        val url = webUrl.toString() + "?babyId=" + babyId + "&from=" + Uri.encode(actionFrom ?: "")
        val header = HashMap<String, String>()
        header["Authorization"] = "token $authToken"
        binding.webView.loadUrl(url, header)
    }

    // Called by the page's JavaScript through the "AndroidDevice" interface, on a WebView thread
    @JavascriptInterface
    operator fun invoke(json: String) {
        val info = mGson.fromJson(json, WebActivityBase.InvokeInfo::class.java)
        when (info.name) {
            "getAuthToken" -> {
                runOnUiThread {
                    // The token is handed only to a page on the web server's own origin.
                    if (VipWebActivity.isWebServerPage(binding.webView.url)) {
                        val result = WebActivityBase.InvokeResult(info.id, authToken)
                        callJs(info.callback, mGson.toJson(result))
                    }
                    binding.pgbLoading.visibility = View.GONE
                }
                return
            }
            "startTrial" -> {
                runOnUiThread {
                    VIPFreeTrialActivity.launchActivity(this, babyId, actionFrom ?: "")
                    finish()
                }
                return
            }
            "close" -> {
                runOnUiThread { finish() }
                return
            }
        }
        THToast.show(info.name)
    }

    private fun callJs(function: String?, param: String?) {
        runOnUiThread {
            binding.webView.loadUrl(String.format("javascript:%s(%s);", function, param))
        }
    }
}
