/*
 * Hosts a WebView page and lets the page call back into the app through a JavaScript bridge. The
 * "url" extra goes first through shouldOverrideUrlLoadingForWebSafe, which hands app schemes,
 * intents, mail and apk links to other activities; any other URL goes to loadUrlAddHeader, which
 * adds an auth header only for the four whitelisted server prefixes. Page calls to invoke are
 * accepted only while mCurrentUrl is whitelisted and are dispatched by name to routing, sharing
 * and activity-control handlers that answer through callJs. A 30-second timer per page load and
 * onReceivedError show a retry view. File inputs open a pick-or-capture chooser whose result
 * returns through onActivityResult.
 */
package com.seltanex.soltefen.views.common.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.activity.WebActivityBase;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SNSShareHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.SquareShareDialog;
import com.raldevio.shop.ui.web.PMWebActivity;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.webview.THWebChromeClient;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.tools.LogHelper;

import org.json.JSONObject;

/**
 * Also acts as the share dialog's click listener, so the dialog reports the chosen target back to
 * this activity.
 */
public class WebSafeBaseActivity extends WebActivityBase implements SquareShareDialog.SquareShareDialogItemClickListener {
	/**
	 * Format strings for error replies to the page; %s receives the unknown invoke name or the
	 * unknown applyActivity parameter.
	 */
	private static final String INVOKE_ERROR_1 = "Invoke name [%s] NOT exists!";
	private static final String INVOKE_ERROR_2 = "Parameter [%s] in [applyActivity] NOT exists!";

    /**
     * Stays null until onCreateOptionsMenu runs, so every use of it checks for null first;
     * progress events can arrive before the menu exists.
     */
    protected Menu mOptionsMenu;

    private SquareShareDialog shareDialog;
    /**
     * InvokeInfo stored by the "showShareBtn" call. The refresh button's share action later passes
     * it to the share dialog.
     */
    private Object shareInfo;
	/**
	 * When true, the refresh menu item turns into a share button after each full page load.
	 * onBackPressed clears it.
	 */
	private boolean isShowShareBtn;
	/**
	 * Target file for a camera capture, created fresh each time the chooser opens. It is checked
	 * in onActivityResult when the result carries no data.
	 */
	private File mTmpCameraFile;

    protected boolean hasActionBar = true;
	protected boolean titleFromWeb = false;
	protected boolean actionIsClose = false;
	/**
	 * Set once a loaded URL carries th_disable_back=true. After that, neither the back key nor
	 * onBackPressed can leave the activity, and nothing in this class sets it back to false.
	 */
	private boolean disableBack = false;

    /**
     * Set by onReceivedError or by the timeout runnable. It gates the retry click, and while it is
     * true, onPageFinished keeps the error view up.
     */
    private boolean mReceivedError;
    /**
     * Marks a reload started from the retry view, so that only that reload's clean finish hides
     * the error view again.
     */
    private boolean mReloadPressed;
    private View mErrorHint;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, which looks up views; initView must run before
		// loadDataToView, which needs mWebView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_base);
		initView();
		loadDataToView();

		setNavBarIconDark();
	}

    /**
     * Starts a page with only a URL; the other extras read by initView keep their defaults. A
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, because Android refuses to
     * start an activity from it without a task.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebSafeBaseActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null "url" extra leaves the WebView empty. A URL that the override handles natively is
     * launched elsewhere, and this activity closes at once because it has no page to show.
     */
    private void loadDataToView() {
        mCurrentUrl = getIntent().getStringExtra("url");
        if(mCurrentUrl != null) {
            if(shouldOverrideUrlLoadingForWebSafe(mCurrentUrl)) {
                finish();
            } else {
                // The query flag __th_hides_top_bar=true hides the action bar for this page even
                // when the "action" extra asked for one.
                if("true".equals(Uri.parse(mCurrentUrl).getQueryParameter("__th_hides_top_bar"))) {

                    hideActionBar();

                }
                loadUrlAddHeader(mCurrentUrl);
            }
        }
    }

    /**
     *
     * @param url
     * 判断是否是白名单内的地址来决定是否需要添加Header
     */
    private void loadUrlAddHeader(String url) {
        // The auth token goes only to URLs that start with one of the four THNetworkHelper server
        // URLs. A URL without a host, or any failure while reading those URLs, falls back to a
        // plain load with no header.
        boolean isInWhiteList = false;
        if(null!=Uri.parse(url).getHost()) {
            try {
                // The do/while(false) only lets the first matching prefix break out early. The
                // loop body runs exactly once.
                do {
                    if (url.startsWith(THNetworkHelper.getAPIServerUrl(false))) {
                        isInWhiteList = true;
                        break;
                    } else if (url.startsWith(THNetworkHelper.getWebServerUrl(false))) {
                        isInWhiteList = true;
                        break;
                    }else if (url.startsWith(THNetworkHelper.getShopServerUrl(false))) {
                        isInWhiteList = true;
                        break;
                    }else if (url.startsWith(THNetworkHelper.getLogServerUrl(false))) {
                        isInWhiteList = true;
                        break;
                    }
                } while (false);
            }catch(Exception e){
                // a failing server url check counts as not in the white list
                isInWhiteList = false;
            }
        }

        if(isInWhiteList) {
            LogHelper.e("URL", "White list");
            mWebView.loadUrl(url, getHeader());
        }else{
            LogHelper.e("URL", "NOT White list");
            mWebView.loadUrl(url);
        }
    }

    /**
     * Performs the same prefix check as loadUrlAddHeader, but returns false for a null URL as
     * well. invoke uses it to refuse bridge calls from pages outside the list.
     */
    public static boolean isWhiteListedUrl(String url) {
        if(url == null || null == Uri.parse(url).getHost()) {
            return false;
        }
        try {
            return url.startsWith(THNetworkHelper.getAPIServerUrl(false))
                    || url.startsWith(THNetworkHelper.getWebServerUrl(false))
                    || url.startsWith(THNetworkHelper.getShopServerUrl(false))
                    || url.startsWith(THNetworkHelper.getLogServerUrl(false));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a new map on every call, so each whitelisted load reads the current auth token as
     * "token <value>" and sends a cache-control max-age of 100 seconds.
     */
    public Map<String, String> getHeader(){
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "token " + THNetworkHelper.getAuthToken());
        header.put("cache-control", "max-age=100");
        return header;
    }

    private void initView(){
		// Intent extras with defaults: "action" shows the action bar (true), "title" lets the page
		// title replace the bar title (false), "back" turns the up arrow into a close icon that
		// finishes directly (false), and "extra" is a fixed title; when it is empty, the app name
		// is used.
		hasActionBar = getIntent().getBooleanExtra("action", true);
		titleFromWeb = getIntent().getBooleanExtra("title", false);
		actionIsClose = getIntent().getBooleanExtra("back", false);
		String title = getIntent().getStringExtra("extra");
		setTitle(TextUtils.isEmpty(title) ? Global.getString(R.string.app_name) : title);

        if(!hasActionBar) {
			hideActionBar();
        }

		if(actionIsClose){
			getSupportActionBar().setHomeAsUpIndicator(ResourceUtils.getDrawable(R.drawable.close_black));
		}

		// DOM and database storage are enabled so pages can keep data locally between loads.
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setDomStorageEnabled(true);      //localstorage
		mWebView.getSettings().setDatabaseEnabled(true);        //sql storage

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true); //the page based on screen's size
		//no zoom
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setDisplayZoomControls(false);
		//must click to play
		mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);

		WebView.setWebContentsDebuggingEnabled(false);

		// Compatibility mode lets an https page load some http subresources instead of blocking
		// all mixed content.
		mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		//UA
		final String ua = mWebView.getSettings().getUserAgentString() +" "+THNetworkHelper.getUserAgent();
		mWebView.getSettings().setUserAgentString(ua);
        //message
        mWebView.addJavascriptInterface(this, "AndroidDevice");
		// Each file-chooser entry point stores its callback and opens the same image chooser.
		// Older WebViews use the single-Uri openFileChooser forms; newer ones call
		// onShowFileChooser with a Uri array. Returning true there tells the WebView that the
		// callback will be answered.
		mWebChromeClient = new THWebChromeClient(this, mWebView){
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				uploadMessage = uploadMsg;
				openImageChooserActivity();
			}

			public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
				uploadMessage = uploadMsg;
				openImageChooserActivity();
			}

			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
				uploadMessage = uploadMsg;
				openImageChooserActivity();
			}

			@Override
			public boolean onShowFileChooser( WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams ){
				uploadMessageAboveL = filePathCallback;
				openImageChooserActivity();
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if(titleFromWeb){
					WebSafeBaseActivity.this.setTitle(title);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Without an action bar there is no menu item to update. At 100 percent, the item
				// shows either a share label or a static refresh; below 100, it shows the spinner.
				if(hasActionBar) {
					if (newProgress == 100){
						if(isShowShareBtn){
							if(mOptionsMenu == null)
								return;
							MenuItem item = mOptionsMenu.findItem(R.id.btnRefresh);

							item.setIcon(null);
							item.setTitle(R.string.share);
							MenuItemCompat.setActionView(item, null);
						}else {
							setRefreshActionButtonState(mOptionsMenu, R.id.btnRefresh, false);
						}
					}
					else {
						setRefreshActionButtonState(mOptionsMenu, R.id.btnRefresh, true);
					}
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				// Replaces the JavaScript confirm() box with the app's two-button dialog. Confirm
				// answers result.confirm(); any cancel, including the cancel button, answers
				// result.cancel(). The page's script waits until one of them is called.
				SimpleDialogTwoBtn menu = new SimpleDialogTwoBtn(WebSafeBaseActivity.this, view1 -> {
					result.confirm();
					LogHelper.e("confirm", "confirm");
				});
				menu.setCancelListener(view12 -> menu.cancel());
				menu.setOnCancelListener(dialog -> {
					result.cancel();
					LogHelper.e("confirm", "cancel");
				});
				menu.setDefMsgContent(message);
				menu.show();
				return true;
			}
		};
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is taken over (true is returned): special URLs are launched
				// natively, and all other URLs are reloaded through loadUrlAddHeader, so
				// whitelisted pages get the auth header on every hop, not only on the first load.
				if(shouldOverrideUrlLoadingForWebSafe(url)) {
					return true;
				}else {
                    loadUrlAddHeader(url);
                    return true;
                }
			}

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each start bumps mPageLoadSeq and arms a 30-second check. The check fires only
                // if the page has not finished and no later load has started. Example: page A
                // starts with seq 1, page B starts with seq 2 after ten seconds; A's runnable
                // later sees 1 != 2 and does nothing.
                mCurrentUrl = url;
                //如果超过30秒还未加载完成，认为超时
                timeout = true;
                final int loadSeq = ++mPageLoadSeq;
                setRefreshActionButtonState(mOptionsMenu, R.id.btnRefresh, true);
                ThreadHelper.postOnUIDelayed(() -> {
                    if(timeout && loadSeq == mPageLoadSeq){
                        mReceivedError = true;
                        if(mWebView != null){
                            mWebView.stopLoading();
                        }
                        showTimeoutView();
                    }
                }, TIME_OUT);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing timeout disarms the pending runnable. The error view is hidden only
                // after a retry-triggered reload that finished without a new error.
                timeout = false;
                if(!mReceivedError){
                    if(mReloadPressed){
                        hideTimeoutView();
                        mReloadPressed = false;
                    }
                }
                // mCurrentUrl was set in onPageStarted, so the th_disable_back flag is read from
                // the page that just finished; the up arrow is hidden to match.
                if("true".equals(Uri.parse(mCurrentUrl).getQueryParameter("th_disable_back"))) {
                    disableBack = true;
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mReceivedError = true;
                showTimeoutView();
            }
        });
		// Treats the soft keyboard as shown when the root view is more than 300 px taller than the
		// visible frame. Example: root 1920 and visible frame 1100 give 820 > 300, so it is shown.
		// onBackPressed reads the flag.
		final View activityRootView = findViewById(R.id.activity_root);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				() -> {
                    Rect r = new Rect();
                    activityRootView.getWindowVisibleDisplayFrame(r);
                    isKeyboardShown = activityRootView.getRootView().getHeight() - (r.bottom - r.top) > 300;
                });
	}

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if(keyCode != KeyEvent.KEYCODE_BACK)
	        return super.onKeyUp(keyCode, event);

	    if(mWebChromeClient.isVideoFullScreenPlaying()){
	        mWebChromeClient.hideCustomView();
	    }else if (mWebView.canGoBack()) {
			mWebView.goBack();
		}else if(!disableBack){
			finish();
		}

	    return true;
	}

    /**
     * The ViewStub is inflated only on first use, then the same view is shown again. A tap retries
     * only while an error is flagged. The flag is cleared at once, so a clean finish of that
     * reload lets onPageFinished hide the view.
     */
    private void showTimeoutView() {
        if(mErrorHint == null){
            ViewStub stub = (ViewStub)findViewById(R.id.web_timeoutVS);
            stub.inflate();
            mErrorHint = findViewById(R.id.web_timeout);
            //点击重试
            mErrorHint.setOnClickListener(view1 -> {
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
        if(mErrorHint == null){
            return;
        }
        mErrorHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true when the URL was dealt with outside the WebView and must not be loaded. The
     * "soltefen-shop" check must come before the broader "soltefen" prefix, which would also match
     * it. Only http and https URLs reach the end, where they are recorded as current and false is
     * returned.
     */
    public boolean shouldOverrideUrlLoadingForWebSafe(final String url) {
        if (url.startsWith("soltefen-shop")) {
            Intent intent = new Intent(this, PMWebActivity.class);
            String openUrl = Uri.parse(url).getQueryParameter("url");
            intent.putExtra("URL", openUrl);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return true;
        }else if(url.startsWith("soltefen") || url.startsWith(SwitchToUriHelper.SCHEME_SOLTEFEN)){
            try {
                // App-scheme links are routed in-app, and this page closes unless back is
                // disabled. Routing failures are swallowed, but the URL still counts as handled.
                SwitchToUriHelper.switchTo(WebSafeBaseActivity.this, Uri.parse(url), null);
                if(!disableBack) {
                    finish();
                }
            }catch (Exception e){}
            return true;
        }
        else if(url.startsWith("mailto:")){
            Intent goMail = new Intent(Intent.ACTION_SENDTO);
            goMail.setData(Uri.parse(url));
            startActivity(goMail);
            return true;
        }
        else if (url.endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
                return true;
            } catch (Exception e) {
                LogHelper.e("velvenor", e.getMessage());
                return true;
            }
        }
        else if(url.startsWith("intent://m.jd.com/#Intent")){
            Intent intent = new Intent();
            //processing intent scheme
            String scheme = null, packageName = null;
            String[] segs = url.split(";");
            for(String seg : segs){
                if(seg.endsWith(";")){
                    seg = seg.substring(0, seg.length()-1);
                }
                if(seg.startsWith("scheme=")){
                    scheme = seg.substring(7);
                }else if(seg.startsWith("package=")){
                    packageName = seg.substring(8);
                }else if(seg.startsWith("intent")){
                    seg = seg.substring(6);
                }
            }
            try {
                intent.setAction(Intent.ACTION_VIEW);
                if(!TextUtils.isEmpty(packageName)){
                    intent.setPackage(packageName);
                }
                if(!TextUtils.isEmpty(scheme)) {
                    intent.setData(Uri.parse(scheme));
                }
                startActivity(intent);
                return true;
            } catch (Exception e) {
                LogHelper.e("velvenor", e.getMessage());
            }
        }else if(url.startsWith("intent:")){
            try {
                // Intent URIs are parsed with the browsable category added and the component and
                // selector cleared, so the page cannot name a specific, non-browsable activity to
                // launch.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                LogHelper.e("velvenor", e.getMessage());
                return true;
            }
        }else if(!url.startsWith("http")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if(intent.resolveActivity(getPackageManager()) != null){
                startActivity(intent);
            }
            return true;
        }
        mCurrentUrl = url;
        return false;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.url_scan, menu);
		mOptionsMenu = menu;
		// The menu starts out in the refreshing state, because the first load is usually still
		// running when the menu is created.
		setRefreshActionButtonState(mOptionsMenu, R.id.btnRefresh, true);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// One menu item serves as share while a share button is requested, and as reload of
		// mCurrentUrl otherwise. The reload goes through loadUrlAddHeader so that the header rules
		// still apply.
		case R.id.btnRefresh:
            if(isShowShareBtn){
                shareWeb();
            }else{
                if(mWebView != null) {
                    if(!TextUtils.isEmpty(mCurrentUrl)) {
                        loadUrlAddHeader(mCurrentUrl);
                    }
                }
            }
            break;
        case android.R.id.home:
        	// With the close icon, home finishes outright; otherwise it behaves like back and
        	// walks WebView history first.
        	if(actionIsClose)
        		finish();
        	else
        		onBackPressed();
        	return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
	 * 分享
	 */
	private void shareWeb() {
        showShareDialog(shareInfo);
	}
	
	@Override
	public void onBackPressed() {

		// While the keyboard is up, the default back handling runs instead of WebView history. A
		// failing history check also falls back to it.
		if(disableBack) {
			return;
		}

        isShowShareBtn = false;

        if(!isKeyboardShown) {
            try {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e){
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if(mWebView != null){
			// The WebView is destroyed when the window goes away, so it must not be used
			// afterwards.
			mWebView.destroy();
		}
	}

	@JavascriptInterface
	public void toast(String json){
        Toast.makeText(WebSafeBaseActivity.this, json, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void invoke(String json) {
        if(!isWhiteListedUrl(mCurrentUrl)) {
            return;
        }
        InvokeInfo info = mGson.fromJson(json, InvokeInfo.class);
        switch (info.name) {
            case "getCurrentRelation":
                getCurrentRelation(info);
                break;
            case "getCurrentBaby":
                getCurrentBaby(info);
                break;
            case "getCurrentUser":
                getCurrentUser(info);
                break;
            case "getBabiesList":
                getBabiesList(info);
                break;

            case "share":
                shareForBigCircle(info);
                break;
            case "routeTo":
                routeTo(info);
                break;
            case "routeToNative":
                routeToNative(info);
                break;
            case "applyActivity":
                applyActivity(info);
                break;
            case "openBrowser":
                openBrowser(info);
                break;
            case "getGeoLocation":
                getGeoLocation(info);
                break;
            case "getAppInfo":
                getAppInfo(info);
                break;

            case "routeWithOpenUrl":
                openUrl(info);
                break;
            case "openWebView":
                openWebView(info);
                break;

            //显示分享按钮，点击之后弹出分享对话框
            case "showShareBtn":
                // Only records the request. The menu item switches to "share" on the next full
                // load reported by onProgressChanged.
                isShowShareBtn = true;
                shareInfo = info;
                break;
            default:
                String msg = String.format(INVOKE_ERROR_1, info.name);
                onInvokeError(info.id, info.callback, msg, "404");
                break;
        }
    }

    private void openUrl(InvokeInfo info){
        // Forwards the first parameter to SwitchToUriHelper with the source tag "main_webview".
        SwitchToUriHelper.switchTo(this, (String) (info.params[0]), "main_webview");
    }

    private void applyActivity(InvokeInfo info){
        // params[0] selects the action: "quit" finishes, "back" runs onBackPressed on the UI
        // thread, and "main" brings Mice2020MainActivity forward. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance and drops the activities above it. Anything else is answered with
        // INVOKE_ERROR_2.
        if("quit".equals(info.params[0])){
            finish();
        }else if("back".equals(info.params[0])){
            ThreadHelper.runOnUI(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }else if("main".equals(info.params[0])){
            Intent intent = new Intent(this, Mice2020MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else{
            String msg = String.format(INVOKE_ERROR_2, info.params[0]);
            onInvokeError(info.id, info.callback, msg, null);
        }
    }

    private void routeToNative(InvokeInfo info){
        // params[0] is a fully qualified activity class name inside this application's package; an
        // optional params[1] is a JSON object string whose fields become extras. JSON that cannot
        // be parsed aborts the launch.
        String className = (String)info.params[0];
        String paramsExtra = null;
        if(info.params.length>1 && info.params[1]!=null) {
            paramsExtra = (String)info.params[1];
        }
        Intent intent;

        intent = new Intent();
        intent.setClassName(SolteFenApplication.getInstance(), className);
        if(!TextUtils.isEmpty(paramsExtra)){
            try {
                JSONObject jso = new JSONObject(paramsExtra);
                putJsoToIntent(jso, intent);
            }catch(Exception e){
                LogHelper.e("velvenor", e.getMessage());
                return;
            }
        }

        startActivity(intent);
    }

    /**
     * Copies only scalar values: Long and Integer both become long extras, and Strings and
     * Booleans are kept as they are. Doubles, nulls, arrays and nested objects are skipped.
     * Example: {"id":5,"name":"a","x":1.5} gives id=5L and name="a", and x is dropped.
     */
    private static void putJsoToIntent(JSONObject jso, Intent intent) {
        if (jso == null || intent == null || jso.length() <= 0){
            return;
        }

        Iterator<String> iterator = jso.keys();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object object = jso.get(key);
                if (object instanceof Long) {
                    intent.putExtra(key, (Long) object);
                } else if (object instanceof Integer) {
                    intent.putExtra(key, ((Integer) object).longValue());
                } else if (object instanceof String) {
                    intent.putExtra(key, (String) object);
                } else if (object instanceof Boolean) {
                    intent.putExtra(key, (Boolean) object);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 打开新页面
     */
    private void routeTo(InvokeInfo info){
        // Resolves params[0] against the current page URL. Example: base ".../x/y.html" with
        // "z.html" gives ".../x/z.html". A malformed base leaves the raw string. params[1] must be
        // a Boolean that says whether this page closes after opening the new one.
        String url = (String)info.params[0];
        try {
            URL base = new URL(mCurrentUrl);
            URL full = new URL(base, url);
            url = full.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        boolean closeCurrentPage = (Boolean)info.params[1];

        Intent intent = new Intent(this, WebSafeBaseActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        if(closeCurrentPage){
            finish();
        }
    }

    /**
     * 打开浏览器
     */
    private void openBrowser(InvokeInfo info) {
        // Opens params[0] in an external viewer; an empty URL or a launch failure does nothing.
        String webUrl = (String)(info.params[0]);
        if(!TextUtils.isEmpty(webUrl)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(webUrl));
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 分享大圈
     */
    private void shareForBigCircle(InvokeInfo info) {
        // If params[1] is "wxMessage", the dialog is skipped and the share goes straight to the
        // platform keyed "facebook"; otherwise the dialog is shown. Both run on the UI thread
        // because this is reached from the bridge.
        ThreadHelper.runOnUI(() -> {
            if((info.params.length>1) && "wxMessage".equals((String)(info.params[1]))) {
                shareTo(info, "facebook");
            }
            else {
                showShareDialog(info);
            }
        });
    }

    private void showShareDialog(Object object) {
        // The icon and label arrays are parallel, and the label ids are also the item ids that
        // clickSquareShareDialogItem switches on. The tag object is handed back as the first extra
        // argument on click.
        shareDialog = new SquareShareDialog(this, new int[] {
                R.drawable.facebook_icon_big, R.drawable.share_item_messenger,
                R.drawable.more_hori_black},
                new int[] {
                        R.string.trans_share_facebook_visible,
                        R.string.trans_share_fbmsg_visible,
                        R.string.others}, this);
        shareDialog.setTagObject(object);
        shareDialog.show();
    }

    /**
     * The error goes to the page as JSON through the callback named in the request, carrying the
     * request id so the page can match the reply.
     */
    private void onInvokeError(String id, String callback, String msg, String errorCode) {
        InvokeError error = new InvokeError();
        error.id = id;
        error.error = msg;
        error.errorCode = errorCode;
        callJs(callback, mGson.toJson(error));
    }

    @Override
    public void clickSquareShareDialogItem(int id, Object... objects) {
        // info is the InvokeInfo attached as the dialog's tag object, or null if none was
        // attached. Only the third choice also replies to the page, with data true.
        InvokeInfo info = null;
        if((objects != null) && (objects.length>0)) {
            info = (InvokeInfo)objects[0];
        }

        switch (id) {
            case R.string.trans_share_facebook_visible:
                shareTo(info, "facebook");
                break;
            case R.string.trans_share_fbmsg_visible:
                shareTo(info, "message");
                break;
            case R.string.others:

                shareTo(info, null);
                InvokeResult result = new InvokeResult();
                result.id = info.id;
                result.data = true;
                callJs(info.callback, mGson.toJson(result));
                break;
        }
    }

    private void shareTo(InvokeInfo info, String platform){
        // params[0] is read as the Gson map for a JSON object with title, text, image, url and
        // from. Without one, title and text fall back to the current URL, and the image and link
        // are empty.
        LinkedTreeMap ltm = null;
        if((info != null) && (info.params.length>0)) {
            ltm = (LinkedTreeMap) (info.params[0]);
        }
        String title = ltm != null ? (String)ltm.get("title") : mCurrentUrl;
        String text = ltm != null ? (String)ltm.get("text") : mCurrentUrl;
        String imageUrl = ltm != null ? (String)ltm.get("image") : "";
        String newsUrl = ltm != null ? (String)ltm.get("url") : "";
        String from = ltm != null ? (String)ltm.get("from") : "";

        if("facebook".equals(platform)){
            // For this platform the link shared is the first non-empty one of the current page
            // URL, the payload's url, and the image URL.
            String webUrl = "";
            if((mCurrentUrl != null) && (!TextUtils.isEmpty(mCurrentUrl))) {
                webUrl = mCurrentUrl;
            }
            else if((newsUrl != null) && (!TextUtils.isEmpty(newsUrl))) {
                webUrl = newsUrl;
            }
            else {
                webUrl = imageUrl;
            }

            SNSShareHelper.dealShare(super.shareDialog, this, null, 0, "facebook", null, title, text, null, webUrl);
        }
        else {
            // Image and link are resolved against the current page, the same way routeTo does. A
            // malformed base empties the link, and it also empties the image if that failed first.
            String resolvedImageUrl = "";
            try {
                URL base = new URL(this.mCurrentUrl);
                URL full = new URL(base, imageUrl);
                resolvedImageUrl = full.toString();

                base = new URL(this.mCurrentUrl);
                full = new URL(base, newsUrl);
                newsUrl = full.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                newsUrl = "";
            }
            imageUrl = resolvedImageUrl;

            // Fetches the image synchronously into a file and shares the local path when it
            // succeeds. The mode passed is 1 when no image is left and 2 otherwise.
            File file = ImageLoaderHelper.getInstance().syncGetBmpAsFile(imageUrl);
            if (file != null) {
                imageUrl = file.getAbsolutePath();
            }
            SNSShareHelper.dealShare(null, WebSafeBaseActivity.this, null, TextUtils.isEmpty(imageUrl) ? 1 : 2, null, null, title, text, imageUrl, newsUrl);
        }
    }

	/**
	 * Shows the indeterminate progress layout as the item's action view while refreshing, and
	 * removes it otherwise. A null menu or a missing item leaves everything unchanged.
	 */
	private void setRefreshActionButtonState(Menu __mOptionsMenu, int id, boolean refreshing) {
        if(__mOptionsMenu == null)
            return;
		MenuItem refreshItem = __mOptionsMenu.findItem(id);
		if (refreshItem != null) {
			if (refreshing) {
				MenuItemCompat.setActionView(refreshItem, R.layout.actionbar_indeterminate_progress);
			} else {
				MenuItemCompat.setActionView(refreshItem, null);
			}
		}
	}

    private void openImageChooserActivity() {
        Intent i = getPickImageIntent(this);
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Gathers one targeted intent per app that can pick from the gallery or take a photo. The last
     * one becomes the chooser's main intent and the rest are extra choices. Returns null when no
     * app matches either intent.
     */
    private Intent getPickImageIntent(Context context) {
        Intent chooserIntent = null;

		mTmpCameraFile = new File(IOHelper.getTmpFilePath(System.currentTimeMillis() + ".jpg"));

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		takePhotoIntent.putExtra("return-data", true);
		// The camera writes its photo to mTmpCameraFile, so the result intent may come back with
		// no data.
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mTmpCameraFile)); // 将拍取的照片保存到指定URI
        intentList = addIntentsToList(context, intentList, pickIntent);
        intentList = addIntentsToList(context, intentList, takePhotoIntent);

        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    /**
     * Each resolving package gets its own copy of the intent, locked to that package, so each app
     * shows as a separate choice.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or results with no pending file callback, are ignored.
        if(requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        if(uploadMessage == null && uploadMessageAboveL == null){
            return;
        }

		Uri result = null;

        // Check that the response is a good one
        if(resultCode == Activity.RESULT_OK) {
            if(intent != null) {
                result = intent.getData();
            } else if( mTmpCameraFile != null && PhotoTools.Companion.checkPhotoExistsBG(mTmpCameraFile.getAbsolutePath())) {
				// If there is not data, then we may have taken a photo
				result = Uri.fromFile(mTmpCameraFile);
            }
        }

		// The array callback takes priority. Each callback is cleared after it receives a value,
		// so the next chooser starts clean.
		if(uploadMessageAboveL != null){
			onActivityResultAboveL(requestCode, resultCode, intent);
		}else if(uploadMessage != null){
			uploadMessage.onReceiveValue(result);
			uploadMessage = null;
		}
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if(requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null){
            return ;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
				// If there is not data, then we may have taken a photo
				if( mTmpCameraFile != null && PhotoTools.Companion.checkPhotoExistsBG(mTmpCameraFile.getAbsolutePath())) {
					results = new Uri[]{Uri.fromFile(mTmpCameraFile.getAbsoluteFile())};
				}
            } else {
                // Multiple picks arrive as ClipData, but a non-null data string replaces them with
                // a single-item array.
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

	/**
	 * Pending file-chooser callbacks: the single-Uri form from openFileChooser and the array form
	 * from onShowFileChooser.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;

	private THWebChromeClient mWebChromeClient;
	/**
	 * True from page start until page finish; the delayed timeout check reads it.
	 */
	public boolean timeout;
	/**
	 * Incremented on each page start, so a timeout check can tell whether its own load is still
	 * the latest one.
	 */
	private int mPageLoadSeq;
	
    private static final int TIME_OUT = 1000*30;	//30秒
}
