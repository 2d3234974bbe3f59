/*
 * Hosts a WebView page and acts as its native bridge. Page scripts call invoke on the
 * AndroidDevice object, and invoke dispatches by name to routing, sharing, activity and data
 * handlers. Results go back as JSON through callJs, either to the callback the page named or to
 * App.DeviceCallback as ready, back and active events. onPageStarted arms a 20-second timeout and
 * shows a progress dialog; onPageFinished cancels both, fires ready, and sends active when a back
 * press or restart flagged a refresh. Load errors and timeouts show a lazily inflated retry view
 * whose click reloads the page.
 */
package com.seltanex.soltefen.views.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.WebActivityBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.SNSShareHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.SquareShareDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebBaseActivity extends WebActivityBase implements SquareShareDialog.SquareShareDialogItemClickListener {
    /**
     * Intent extra holding the start URL; onCreate loads it, and routeTo passes the resolved
     * target under it to a new instance.
     */
    public static final String KEY_URL = "url";
    /**
     * Milliseconds a page may spend between onPageStarted and onPageFinished before mCheckTimeout
     * stops it.
     */
    private final static int TIME_OUT = 20000;

    /**
     * Script run by the hidden ten-tap gesture. It collects the page HTML, its location and the
     * response headers from a synchronous re-request of the page, then passes them as one JSON
     * string to AndroidDevice.logToServer.
     */
    private static final String DEBUG_JS =
            "javascript:if(document && document.documentElement){var html = document.documentElement.outerHTML;}else{var html = null;} " +
                    "if(window.location){var location = window.location.toString()}else{var location = null;} " +
                    "var req = new XMLHttpRequest(); req.open('GET', document.location, false); req.send(null); " +
                    "var headers = req.getAllResponseHeaders().toString(); " +
                    "AndroidDevice.logToServer(JSON.stringify({html:html,location:location,headers:headers}));";

    /**
     * Format strings for onInvokeError; each takes the unknown invoke name or parameter as its
     * only argument.
     */
    private static final String INVOKE_ERROR_1 = "Invoke name [%s] NOT exists!";
    private static final String INVOKE_ERROR_2 = "Parameter [%s] in [applyActivity] NOT exists!";
    private static final String INVOKE_ERROR_4 = "Parameter [%s] in [applyPayment] NOT exists";

    private static final int MSG_WHAT_BACK_CLICKED = 10;
    private static final int MSG_WHAT_SHOW_DIALOG = 11;
    /**
     * Works out to 12; the three codes must stay distinct for the switch in mHandler.
     */
    private static final int MSG_WHAT_HIDE_DIALOG = MSG_WHAT_SHOW_DIALOG + 1;

    /**
     * Runs UI work for callers on other threads, such as the JavaScript bridge thread reaching
     * hideDialog through invoke. It also ends the back debounce 500 ms after applyActivity starts
     * it.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_BACK_CLICKED:
                    isBackClicked = false;
                    break;
                case MSG_WHAT_SHOW_DIALOG:
                    showDataLoadProgressDialog();
                    break;
                case MSG_WHAT_HIDE_DIALOG:
                    hideProgressDialog();
                    break;
            }
        }
    };

    /**
     * Posted by onPageStarted and removed by onPageFinished, so it acts only when a page is still
     * loading after TIME_OUT. It marks the load as failed, which lets the retry view reload it.
     */
    private final Runnable mCheckTimeout = new Runnable() {

        @Override
        public void run() {
            if (timeout) {
                mReceivedError = true;
                if (mWebView != null) {
                    mWebView.stopLoading();
                    showTimeoutView();
                }
            }
        }
    };

    /**
     * Set by back navigation and onRestart; the next onPageFinished clears it and sends the page
     * an active event.
     */
    private boolean isRefreshWebPage;
    /**
     * Set when the page registered its own back handling; onBackPressed then sends one back event
     * instead of navigating, and clears the flag.
     */
    private boolean isBackRegisteredByJs;
    /**
     * Debounce for applyActivity back: it stays true from the goBack until MSG_WHAT_BACK_CLICKED
     * arrives 500 ms later, so repeated requests in that window are dropped.
     */
    private boolean isBackClicked;
    /**
     * Id and callback of the pending Facebook share, read when the Facebook dialog reports its
     * outcome; a newer share overwrites them.
     */
    private String mLastFacebookShareId;
    private String mLastFacebookShareCallback;
    private String fromWhere;
    /**
     * Time of the last down event in the hidden tap area, and the run of quick taps counted so
     * far.
     */
    private long mLastTouchTime;
    private int mHitTimes;
    /**
     * True between onPageStarted and onPageFinished or a hideQuitHint call; mCheckTimeout acts
     * only while it is set.
     */
    private boolean timeout;
    /**
     * Set when the retry view triggers a reload, so the next onPageFinished hides that view if no
     * error came in meanwhile.
     */
    private boolean mReloadPressed;
    private boolean mReceivedError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatucBarColor(R.color.black);
        setContentView(R.layout.web_base);

        Intent intent = getIntent();
        // With the boolean extra action, the action bar stays and shows the extra title, or the
        // app name when that title is empty. Without the extra, the bar is hidden.
        if(intent.getBooleanExtra("action", false)){
            String actionTitle = getIntent().getStringExtra("extra");
            setTitle(TextUtils.isEmpty(actionTitle) ? Global.getString(R.string.app_name) : actionTitle);
        } else {
            hideActionBar();
        }
        fromWhere = getIntent().getStringExtra("who");

        mWebView = findViewById(R.id.web_view);
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Exposes this activity's @JavascriptInterface methods, toast and invoke, to page scripts
        // as window.AndroidDevice.
        mWebView.addJavascriptInterface(this, "AndroidDevice");
        // Appends the app's own agent token to the WebView default user agent.
        String userAgent = mWebView.getSettings().getUserAgentString() + " " + THNetworkHelper.getUserAgent();
        mWebView.getSettings().setUserAgentString(userAgent);

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Replaces the browser confirm box with the app dialog. Returning true means the
            // JsResult is settled here: confirm on the positive button, or cancel through the
            // dialog's cancel listener, which the cancel button triggers via dialog.cancel().
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
                SimpleDialogTwoBtn dialog = new SimpleDialogTwoBtn(WebBaseActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        result.confirm();
                        LogHelper.e("confirm", "confirm");
                    }
                });
                dialog.setCancelListener(view -> dialog.cancel());
                dialog.setOnCancelListener(dialogInterface -> {
                    result.cancel();
                    LogHelper.e("confirm", "cancel");
                });
                dialog.setDefMsgContent(message);
                dialog.show();
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri urlObject = Uri.parse(url);
                    if ("soltefen".equals(urlObject.getScheme())) {
                        SwitchToUriHelper.switchTo(WebBaseActivity.this, Uri.parse(url), null);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mCurrentUrl = url;
                showDialog();

                timeout = true;
                mHandler.postDelayed(mCheckTimeout, TIME_OUT);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                hideDialog();
                mHandler.removeCallbacks(mCheckTimeout);
                timeout = false;

                // Hides the retry view only when this finish follows a reload from it and no error
                // was reported in between.
                if (!mReceivedError && mReloadPressed) {
                    hideTimeoutView();
                    mReloadPressed = false;
                }

                ready();

                if (isRefreshWebPage) {
                    isRefreshWebPage = false;
                    refresh();
                }

                if(url.endsWith(".apk")){
                    THToast.show(R.string.status_downloading);
                    Single.just(url)
                        .map(s -> {
                            // getName keeps only the final name component, so the file lands
                            // directly in Downloads.
                            String localFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + new File(Uri.parse(url).getLastPathSegment()).getName();
                            if(FileUtils.downloadFile(url, localFile))
                                return localFile;
                            else
                                return null;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // An empty or null path means downloadFile did not report success.
                                if(!TextUtils.isEmpty(s))
                                    THToast.show(Global.getString(R.string.save_msg, 0));
                                else
                                    THToast.show(R.string.download_failed);
                            }
                        });
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mReceivedError = true;
                showTimeoutView();
            }
        });

        final View activityRootView = findViewById(R.id.activity_root);
        // Treats the soft keyboard as open when the visible frame is more than 300 px shorter than
        // the root view. With a 1920 px root and a visible frame from 0 to 1000, the difference is
        // 920, so isKeyboardShown becomes true.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);
                        int heightDiff = activityRootView.getRootView()
                                .getHeight() - (r.bottom - r.top);
                        isKeyboardShown = heightDiff > 300;
                    }
                });

        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            mCurrentUrl = url;
            mWebView.loadUrl(url);
        }

        // Ten quick taps in a 100 dp by 100 dp band at the top centre run DEBUG_JS. A tap within
        // 200 ms of the previous one, or the very first tap, adds to mHitTimes; a slower one
        // restarts the count at 1. On the tenth tap the script runs and the count returns to 0.
        // Returning false leaves every touch to the WebView.
        mWebView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (motionEvent.getY() < DeviceUtils.dpToPx(100) && //触摸点在up区域内
                        motionEvent.getX() > (DeviceUtils.screenWPixels / 2 - DeviceUtils.dpToPx(50)) &&
                        motionEvent.getX() < (DeviceUtils.screenWPixels / 2 + DeviceUtils.dpToPx(50))
                )
                {
                    long now = System.currentTimeMillis();
                    if (mLastTouchTime == 0 || now - mLastTouchTime < 200) {
                        mHitTimes++;

                    } else {
                        mHitTimes = 1;
                    }
                    if (mHitTimes == 10) {  //连续点击10下上传log
                        mWebView.loadUrl(DEBUG_JS);
                        THToast.show("Log sent with magic!");
                        mHitTimes = 0;
                    }
                    mLastTouchTime = now;
                }
            }
            return false;
        });
    }

    private View mErrorHint;

    /**
     * Inflates the retry view from its ViewStub on first use only, since a stub can be inflated
     * once; later calls just show it again. Its click reloads only after an error, and it clears
     * mReceivedError so an error from the new load can set it again.
     */
    private void showTimeoutView() {
        if (mErrorHint == null) {
            ViewStub vs = findViewById(R.id.web_timeoutVS);
            vs.inflate();

            mErrorHint = findViewById(R.id.web_timeout);
            mErrorHint.setOnClickListener(view -> {
                if (mReceivedError) {
                    mReloadPressed = true;
                    mWebView.reload();
                    mReceivedError = false;
                }
            });
        }

        mErrorHint.setVisibility(View.VISIBLE);
    }

    private void hideTimeoutView() {
        if (mErrorHint == null) {
            return;
        }

        mErrorHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (!isKeyboardShown) {
            if (isBackRegisteredByJs) {
                isRefreshWebPage = true;
                back();
                isBackRegisteredByJs = false;
                return;
            }

            if (mWebView.canGoBack()) {
                isRefreshWebPage = true;
                mWebView.goBack();

                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        isRefreshWebPage = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mCheckTimeout);
        if (mWebView != null) {
            mWebView.destroy();
        }
    }


    @JavascriptInterface
    public void toast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void invoke(String string) {
        if(!WebSafeBaseActivity.isWhiteListedUrl(mCurrentUrl)) {
            return;
        }
        InvokeInfo info = mGson.fromJson(string, InvokeInfo.class);
        switch (info.name) {
            case "routeTo": {
                routeTo(info);
                break;
            }
            case "share": {
                // share shows dialogs, so it is moved to the UI thread.
                runOnUiThread(() -> share(info));
                break;
            }
            case "openWebView": {
                openWebView(info);
                break;
            }
            case "getAppInfo": {
                getAppInfo(info);
                break;
            }
            case "getCurrentUser": {
                getCurrentUser(info);
                break;
            }
            case "getBabiesList": {
                getBabiesList(info);
                break;
            }
            case "getCurrentBaby": {
                getCurrentBaby(info);
                break;
            }
            case "getCurrentRelation": {
                getCurrentRelation(info);
                break;
            }
            case "applyActivity": {
                applyActivity(info);
                break;
            }
            case "applyPayment": {
                applyPayment(info);
                break;
            }
            case "registerBackButton": {
                registerBackButton();
                break;
            }
            case "unregisterBackButton": {
                unregisterBackButton();
                break;
            }
            case "hideQuitHint": {
                // Lets the page end the progress dialog and the timeout check itself, as
                // onPageFinished would.
                hideDialog();
                mHandler.removeCallbacks(mCheckTimeout);
                timeout = false;
                break;
            }
            case "getGeoLocation":{
                getGeoLocation(info);
                break;
            }
            default: {
                String error = String.format(INVOKE_ERROR_1, info.name);
                onInvokeError(info.id, info.callback, error, "404");
            }
        }
    }

    /**
     * Dialog show and hide go through mHandler, so they may be called from any thread.
     */
    protected void showDialog() {
        mHandler.sendEmptyMessage(MSG_WHAT_SHOW_DIALOG);
    }

    protected void hideDialog() {
        mHandler.sendEmptyMessage(MSG_WHAT_HIDE_DIALOG);
    }

    private void ready() {
        callEvent("ready", null);
    }

    private void back() {
        callEvent("back", null);
    }

    private void refresh() {
        callEvent("active", null);
    }

    /**
     * Page events reach App.DeviceCallback as a serialized EventResult carrying the event name and
     * data; ready, back and active all pass null data.
     */
    private void callEvent(String event, Object data) {
        EventResult result = new EventResult();
        result.event = event;
        result.data = data;
        callJs("App.DeviceCallback", mGson.toJson(result));
    }

    private void registerBackButton() {
        isBackRegisteredByJs = true;
    }

    private void unregisterBackButton() {
        isBackRegisteredByJs = false;
    }

    private void applyActivity(InvokeInfo info) {
        // params[0] selects one of four actions. back steps back in history, or finishes when
        // there is none. quit finishes. main brings the main activity to the top, reusing an
        // existing instance. Anything else is reported to the callback.
        if ("back".equals(info.params[0])) {
            if (isBackClicked) {
                return;
            }

            runOnUiThread(() -> {
                if (mWebView.canGoBack()) {
                    isRefreshWebPage = true;
                    isBackClicked = true;
                    mWebView.goBack();
                    // Clears isBackClicked after 500 ms, so back requests arriving before then are
                    // ignored.
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT_BACK_CLICKED, 500);
                } else {
                    finish();
                }
            });
        } else if ("quit".equals(info.params[0])) {
            finish();
        } else if("main".equals(info.params[0])){
            Intent intent = new Intent(WebBaseActivity.this, Mice2020MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else {
            String error = String.format(INVOKE_ERROR_2, info.params[0]);
            onInvokeError(info.id, info.callback, error, null);
        }
    }

    private SquareShareDialog shareDialog;

    /**
     * With facebook as params[0], the share map is read from params[1] and the Facebook share
     * starts at once. Any other first parameter opens the chooser dialog, whose choice reaches
     * shareTo, which reads the map from params[0].
     */
    private void share(final InvokeInfo info) {
        if ("facebook".equals(info.params[0])) {
            mLastFacebookShareId = info.id;
            mLastFacebookShareCallback = info.callback;

            Map params = (Map) info.params[1];
            String title = (String) params.get("title");
            String text = (String) params.get("text");
            String imgPath = (String) params.get("image");
            String url = (String) params.get("url");
            try {
                url = new URL(new URL(mCurrentUrl), imgPath).toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            SNSShareHelper.dealShare(super.shareDialog, WebBaseActivity.this, null, 0, "facebook", null, title, text, null, url);
        }else {
            shareForBigCircle(info);
        }
    }

    @Override
    protected void onFacebookDialogComplete(Sharer.Result result) {
        InvokeResult invokeResult = new InvokeResult();
        invokeResult.id = mLastFacebookShareId;
        invokeResult.data = true;
        callJs(mLastFacebookShareCallback, mGson.toJson(invokeResult));
    }

    @Override
    protected void onFacebookDialogCancel(FacebookException error) {
         onFacebookDialogError(error);
    }

    @Override
    protected void onFacebookDialogError(FacebookException error) {
        InvokeResult invokeResult = new InvokeResult();
        invokeResult.id = mLastFacebookShareId;
        invokeResult.data = false;
        callJs(mLastFacebookShareCallback, mGson.toJson(invokeResult));
    }

    /**
     * Every payment request is answered with the INVOKE_ERROR_4 message for params[0].
     */
    private void applyPayment(final InvokeInfo info) {
        String error = String.format(INVOKE_ERROR_4, info.params[0]);
        onInvokeError(info.id, info.callback, error, null);
    }
    private void routeTo(InvokeInfo info) {
        String gotoURL = (String) info.params[0];
        try {
            gotoURL = new URL(new URL(mCurrentUrl), gotoURL).toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The cast unboxes, so params[1] must be a Boolean.
        boolean replaceRegister = (boolean) info.params[1];
        Intent intent = new Intent(WebBaseActivity.this, WebBaseActivity.class);
        intent.putExtra(KEY_URL, gotoURL);
        startActivity(intent);
        if (replaceRegister){
            finish();
        }
    }

    private void shareForBigCircle(InvokeInfo info) {
        // The icon and label arrays are matched by index. The label ids are what
        // clickSquareShareDialogItem switches on, and the InvokeInfo rides along as the tag
        // object.
        shareDialog = new SquareShareDialog(this, new int[]{R.drawable.facebook_icon_big, R.drawable.more_hori_black}, new int[]{R.string.trans_share_facebook_visible, R.string.others}, this);
        shareDialog.setTagObject(info);
        shareDialog.show();
    }
    /**
     * Sends the id, error and errorCode as JSON to the page's callback; status is 404 for unknown
     * invoke names and null otherwise.
     */
    private void onInvokeError(String id, String callback, String error, String status) {
        InvokeError invokeError = new InvokeError();
        invokeError.id = id;
        invokeError.error = error;
        invokeError.errorCode = status;
        callJs(callback, mGson.toJson(invokeError));
    }

    @Override
    public void clickSquareShareDialogItem(int txtId, Object... tagObject) {
        switch (txtId){
            case R.string.trans_share_facebook_visible:{
                shareTo((InvokeInfo)tagObject[0], "facebook");
                break;
            }
            case R.string.others:{
                shareTo((InvokeInfo)tagObject[0], null);
                InvokeResult invokeResult = new InvokeResult();
                invokeResult.id = ((InvokeInfo)tagObject[0]).id;
                invokeResult.data = true;
                callJs(((InvokeInfo)tagObject[0]).callback, mGson.toJson(invokeResult));
                break;
            }
        }
    }

    private void shareTo(InvokeInfo info, final String shareTo) {
        // Image and link paths from the page are resolved against mCurrentUrl. If either fails on
        // the non-Facebook path, an empty link is sent. That path also loads the image into a file
        // synchronously before passing its absolute path to the helper.
        Map params = (Map) info.params[0];
        String title = (String) params.get("title");
        String text = (String) params.get("text");
        String imgPath = (String) params.get("image");
        String url = (String) params.get("url");
        String from = (String) params.get("from");
        if ("facebook".equals(shareTo)){
            mLastFacebookShareId = info.id;
            mLastFacebookShareCallback = info.callback;
            String realImagePath = "";
            try {
                realImagePath = new URL(new URL(mCurrentUrl), imgPath).toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            SNSShareHelper.dealShare(super.shareDialog, WebBaseActivity.this, null, 0, "facebook", null, title, text, null, realImagePath);
        } else{
            String realImagePath = "";
            try {
                realImagePath = new URL(new URL(mCurrentUrl), imgPath).toString();
                url = new URL(new URL(mCurrentUrl), url).toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                url = "";
            }
            SNSShareHelper.dealShare(null, WebBaseActivity.this, null , 2, null , null, title, text, ImageLoaderHelper.getInstance().syncGetBmpAsFile(realImagePath).getAbsolutePath(), url);
        }
    }
}
