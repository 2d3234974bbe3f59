/*
 * Runs subclasses through a fixed creation order: the transition style, then intent parsing,
 * action bar setup, layout inflation, ButterKnife binding, view init and data load. It also
 * provides helpers for the action bar, the status and navigation bars, the soft keyboard, the
 * clipboard and runtime permissions. For permissions, integer tags are mapped to groups of
 * permission strings. Rx subscriptions registered through addRxTask are unsubscribed in onDestroy
 * if their soft reference is still set. isUIPaused, kept by onPause and onResume, suppresses the
 * data-load dialog while the activity is paused.
 */
package com.seltanex.soltefen.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.appsflyer.AppsFlyerLib;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.InviteCodeHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import velvenor.freedom.os.helper.ActivityDialogHelper;

import rx.Subscription;

public abstract class BaseActivityV2 extends AppCompatActivity implements ActivitySolteFenInterface {

	/**
	 * Tag values taken by checkPermission and requestPermissionByTag; permissionNamesOf turns each
	 * into its permission strings, and a tag it does not list yields none.
	 */
	public final static int REQUEST_WRITE_STORAGE		= 112;
	public final static int REQUEST_CAMERA				= 113;	//权限组
	public final static int REQUEST_READ_CONTACTS		= 114;
	public final static int REQUEST_LOCATION			= 115;	//权限组
	public final static int REQUEST_RECORD				= 116;
	private final static int REQUEST_READ_PHONE_STATE	= 117;
	public final static int REQUEST_CALENDAR			= 119;	//权限组
	public final static int REQUEST_ONLY_CAMERA			= 120;
	public final static int REQUEST_MEDIA_LOCATION		= 121;
	public final static int REQUEST_NOTIFICATION		= 123;	//android 13以上

	/**
	 * Request code openAppSettings passes to startActivityForResult, so the return from the
	 * settings screen reaches onActivityResult under this code.
	 */
	protected static final int REQUEST_PERMISSION_SETTING = 24325;

	/**
	 * Updated in onResume and onPause; isUIPaused gates showDataLoadProgressDialog.
	 */
	public boolean isResuming = false;
	public boolean isUIPaused = false;

	/**
	 * Created on first use by addRxTask and set to null in onDestroy; because only soft references
	 * are held, a subscription the collector has already cleared is skipped at teardown.
	 */
	private List<SoftReference<Subscription>> mRxSubscriptionList;

	/**
	 * Filled in by BaseActivityV2_ViewBinding; each of these header views stays null when the
	 * layout lacks its id.
	 */
	@BindView(R.id.ivBaseBack)
	protected ImageView ivBaseBack;
	@BindView(R.id.tvBaseTitle)
	protected TextView tvBaseTitle;
	@BindView(R.id.ivBaseMore)
	protected ImageView ivBaseMore;
	@BindView(R.id.tvBaseMore)
	protected TextView tvBaseMore;
	/**
	 * Holds the layout id returned by onCreateBase; zero or a negative value makes onCreate skip
	 * setContentView.
	 */
	public int currentLayoutId;
	/**
	 * Color applied to the whole title on each setTitle call; null leaves the title's own styling.
	 */
	private Integer titleColor;
	private boolean changedABColor;

	/**
	 * Called by onCreate after super.onCreate and the action bar setup; the result is stored in
	 * currentLayoutId.
	 */
	public abstract int onCreateBase();
	/**
	 * Called before super.onCreate and before any layout exists; savedInstanceState is null on a
	 * first launch.
	 */
	protected abstract void getIntentDataInActivityBase(Bundle savedInstanceState);
	/**
	 * Runs right after ButterKnife binding, from setContentView or from onCreate, so bound fields
	 * are already set.
	 */
	protected abstract void initActivityBaseView();
	/**
	 * Runs once per onCreate, after view init and before the launch statistics check.
	 */
	protected abstract void loadDataOnCreate();

	/**
	 * Replaced in onCreate and in finish by the value of getPendingTransitionStyle.
	 */
	public AppCompatBaseActivity.PendingTransitionStyle mPendingTransitionStyle = AppCompatBaseActivity.PendingTransitionStyle.AnimSliding;

	@CallSuper
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Picks the enter animation first: AnimSliding sets the window animation style, and the
		// other styles call overridePendingTransition.
		overridePendingTransitionStyle(getPendingTransitionStyle());

		// Runs before super.onCreate and before the layout is built, so initActivityBaseView and
		// loadDataOnCreate can rely on the values read here.
		getIntentDataInActivityBase(savedInstanceState);
		super.onCreate(savedInstanceState);

		AppsFlyerLib.getInstance().start(this);
		// Comes after super.onCreate so that the support action bar exists.
		initActionbar();
		setNavBarColorRes(R.color.white);

		currentLayoutId = onCreateBase();
		// A positive id goes through the overridden setContentView, which binds and calls
		// initActivityBaseView. Otherwise the same two steps run here on whatever view tree the
		// window already holds, so each path runs them once.
		if(currentLayoutId > 0) {
			setContentView(currentLayoutId);
		}
		else {
			ButterKnife.bind(this);
			initActivityBaseView();
		}

		loadDataOnCreate();

		checkStatistics();
	}

	private void initActionbar() {
		// Throwables from the action bar setup are swallowed so that onCreate continues.
		try {
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				ViewHelper.fixActionBarTitleGap(getWindow());
			}

			// Sets the elevation to zero; showActionBarShadow restores it from
			// R.dimen.action_bar_shadow.
			hideActionBarShadow();
		} catch (Throwable e) {
		}
	}

	/**
	 * Needs a support action bar, since getSupportActionBar is not null-checked here; the custom
	 * view is centered, with wrap width and full height.
	 */
	public void setCustomActionBarView(@LayoutRes int idActionBarView) {
		final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View customActionBarView = getLayoutInflater().inflate(idActionBarView, null);
		getSupportActionBar().setCustomView(customActionBarView, lp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		// The custom view's parent is cast to Toolbar. Zeroing its insets, including the one kept
		// beside the navigation icon, lets the custom view use the full width of the bar.
		Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
		parent.setContentInsetStartWithNavigation(0);
		parent.setContentInsetsAbsolute(0, 0);
	}

	public void showBackBtn() {
		if(getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void hideBackBtn() {
		if(getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	public void setActionBarElevation(float e) {
		if(getSupportActionBar() != null)
			getSupportActionBar().setElevation(e);
	}

	public void setActionBarBackBtnColor(int res) {
		setActionBarBackBtnReallyColor(ResourceUtils.getColorResource(res));
	}

	public void setActionBarTitleColor(int res) {
		// Only stores the color; it is applied on the next setTitle call, so call this before
		// setting the title.
		titleColor = ResourceUtils.getColorResource(res);
	}

	/**
	 * Click handler for the optional back image, wired by the binding class; it behaves like the
	 * system back.
	 */
	@Optional
	@OnClick(R.id.ivBaseBack)
	void onClickBaseBack(View view) {
		onBackPressed();
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		customTitleColor();
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		customTitleColor();
	}

	/**
	 * Wraps the whole current title in one foreground color span and passes it to super.setTitle,
	 * because calling this.setTitle would re-enter this method without end. Example: the title
	 * "Home" gets a span over characters 0 to 4.
	 */
	private void customTitleColor() {
		if(titleColor != null) {
			Spannable text = new SpannableString(getTitle());
			text.setSpan(new ForegroundColorSpan(titleColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			super.setTitle(text);
		}
	}

	/**
	 * Takes an ARGB color value, not a resource id. SRC_ATOP paints the color over the icon's
	 * opaque pixels and keeps its transparent ones, so the arrow keeps its shape and changes
	 * color.
	 */
	public void setActionBarBackBtnReallyColor(int color) {
		changedABColor = true;
		Drawable homeAsUpIndicator = ResourceUtils.getDrawable(R.drawable.back_appmain);
		homeAsUpIndicator.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
	}

	public void setActionbarColorRes(int colorRes) {
		setActionbarColor(ResourceUtils.getColorResource(colorRes));
	}
	/**
	 * Takes a color value; setActionbarColorRes resolves a resource id first.
	 */
	public void setActionbarColor(int color) {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
	}
	public void showActionBar() {
		if(getSupportActionBar() != null)
			getSupportActionBar().show();
	}
	public void hideActionBar() {
		if(getSupportActionBar() != null)
			getSupportActionBar().hide();
	}
	public void hideActionBarShadow() {
		if(getSupportActionBar() != null)
			getSupportActionBar().setElevation(0f);
	}
	public void showActionBarShadow() {
		if(getSupportActionBar() != null)
			getSupportActionBar().setElevation(ResourceUtils.getDimension(R.dimen.action_bar_shadow));
	}

	/**
	 * Only the WindowDecorActionBar implementation exposes this switch; any other action bar type
	 * is left unchanged.
	 */
	public void disableActionBarShowHideAnimation() {
		ActionBar ab = getSupportActionBar();
		if (ab == null) {
			return;
		}
		if (ab instanceof WindowDecorActionBar) {
			((WindowDecorActionBar) ab).setShowHideAnimationEnabled(false);
		}
	}

	public void setNavBarIconDark() {
		// Reads the current flags and changes one bit, so other system UI flags survive. Example:
		// flags 0x400 become 0x410 after setNavBarIconDark, and setNavBarIconLight turns them back
		// into 0x400.
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

		uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	public void setNavBarIconLight() {
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

		uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		// Binding must follow super.setContentView because the views exist only after inflation;
		// every call rebinds and runs initActivityBaseView again.
		ButterKnife.bind(this);
		initActivityBaseView();
	}
	public void setNavBarColorRes(int colorRes) {
		// Errors while resolving or applying the color are swallowed; onCreate calls this with
		// white.
		try {
			setNavBarColor(ResourceUtils.getColorResource(colorRes));
		} catch (Throwable e) {
		}
	}
	public void setNavBarColor(int color) {
		getWindow().setNavigationBarColor(color);
	}
	// Takes a color value (the primary dark color is the status bar's).
	public void setPrimaryDarkColor(int color) {
		getWindow().setStatusBarColor(color);
	}
	/**
	 * Despite the parameter name, takes a color resource id and resolves it, unlike
	 * setPrimaryDarkColor.
	 */
	public void setStatucBarColor(int color) {
		getWindow().setStatusBarColor(ResourceUtils.getColorResource(color));
	}

	public void setStatusBarTransparent() {
		if (DeviceUtils.isOPPO()) {
		}
		else if (DeviceUtils.isXiaomi()) {

		}
		else {
		}

		Window window = getWindow();

		// Replaces all system UI flags with a fullscreen, stable layout so that content draws
		// under the status bar; flags set earlier, such as light-icon bits, are dropped.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// A status bar color is drawn only when the window draws the system bar backgrounds.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	public void setStatusAndNavBarTransparent() {
		// Lets the window extend past the screen decor limits, so content runs under both the
		// status bar and the navigation bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public void setActionBarTransparent() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setStatusBarTransparentWithoutNavBar() {
		Window window = getWindow();

		// The translucent-status flag would override setStatusBarColor, so it is cleared before
		// the color is set; the navigation bar flags are left as they are.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	public void setNavBarTransparent() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	public void clearNavBarTransparent() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	/**
	 * The vendor branch clears a dark-icon window flag. Otherwise all system UI flags are reset to
	 * 0, which also drops any fullscreen layout flags set earlier.
	 */
	public void setStatusBarLightColor() {
		if (DeviceUtils.isMeizu()) { //flyMe OS
			FlymeSetStatusBarLightMode(getWindow(), false);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(0);
		}
	}

	/**
	 * Dark status bar icons come from vendor reflection under two device checks, or from
	 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on other devices; that last call replaces every other system
	 * UI flag.
	 */
	public void setStatusBarDarkTheme() {
		if (DeviceUtils.isXiaomi()) {
			MIUISetStatusBarLightMode(this, true);
		} else if (DeviceUtils.isMeizu()) { //flyMe OS
			FlymeSetStatusBarLightMode(getWindow(), true);
		} else {
			//google官方方式. 需要target sdk ver 23以上
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	/**
	 * 设置状态栏图标为深色和魅族特定的文字风格
	 * 可以用来判断是否为Flyme用户
	 *
	 * @param window 需要设置的窗口
	 * @param dark   是否把状态栏字体及图标颜色设置为深色
	 * @return boolean 成功执行返回true
	 */
	private static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				// These fields are looked up by reflection; where they are missing,
				// getDeclaredField throws and the method returns false without changing anything.
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The bit comes from a static field, hence getInt(null), and is set or cleared in
				// the instance field of the attributes. The change takes effect only when the
				// attributes are written back through setAttributes.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 设置MIUI状态栏字体图标为深色
	 *
	 * @param activity 需要设置的页面
	 * @param darkmode 是否把状态栏字体及图标颜色设置为深色
	 * @return boolean 成功执行返回true
	 */
	private static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {

		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {
			Class clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				// Looked up by name at runtime; where the class, field or method is missing, the
				// method returns false before touching any system UI flags.
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				// Passes the flag as both arguments to turn it on, and passes 0 with the flag to
				// turn it off.
				if (darkmode) {
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
				} else {
					extraFlagField.invoke(window, 0, darkModeFlag);
				}
				result = true;
			} catch (Exception e) {
				return result;
			}

			try {
				// Also sets the standard light-status flag together with a fullscreen layout, or
				// clears all flags. Failures in this step are ignored, and result stays true.
				if (darkmode) {
					activity.getWindow().getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
							View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				} else {
					activity.getWindow().getDecorView().setSystemUiVisibility(0);
				}
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * Subclasses override this to change the enter and exit animations; a null result falls back
	 * to AnimSliding.
	 */
	protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
		return AppCompatBaseActivity.PendingTransitionStyle.AnimSliding;
	}

	private void overridePendingTransitionStyle(AppCompatBaseActivity.PendingTransitionStyle animSliding) {
		if(animSliding == null)
			mPendingTransitionStyle = AppCompatBaseActivity.PendingTransitionStyle.AnimSliding;
		else
			mPendingTransitionStyle = animSliding;
		updatePendingTransitionStyle();
	}

	private void updatePendingTransitionStyle(){
        // AnimSliding applies a window animation style instead of a one-off transition; None
        // passes 0, 0 to turn the animation off.
        switch (mPendingTransitionStyle) {
            case AnimScale:
				overridePendingTransition(R.anim.scale_in_activity, R.anim.fade_out);
				break;
            case AnimFade:
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
            case AnimSlidingUp:
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
				break;
            case None:
				overridePendingTransition(0, 0);
				break;
            case AnimSliding:
            default:
				getWindow().setWindowAnimations(R.style.activitySlidingAnimation);
				break;
        }
    }

	private void checkStatistics() {
		// Skips the work when StatisticsProcessor's launchStatisticsFlag is already set.
		if(StatisticsProcessor.getInstance().launchStatisticsFlag) {
			return;
		}

		ThreadHelper.runOnIO(()->{
			// Reads the intent on the IO thread. hasCategory can be true while category is null,
			// when the extra holds null or a value that is not a string.
			boolean hasCategory = getIntent() != null && getIntent().hasExtra("category");
			String category = getIntent() != null ? getIntent().getStringExtra("category") : null;
			String type = getIntent() != null ? getIntent().getStringExtra("type") : null;

			StatisticsProcessor.getInstance().postLaunchStatistics(hasCategory, category, type);
		});
	}

	/**
	 * Null is ignored, and the list is created on first use. Only a soft reference is stored, so
	 * this registration alone does not keep the subscription reachable.
	 */
	public void addRxTask(Subscription rxSubscription) {
		if (rxSubscription == null) {
			return;
		}
		if (mRxSubscriptionList == null) {
			mRxSubscriptionList = new ArrayList<>();
		}

		SoftReference<Subscription> subscriptionSoftReference = new SoftReference<>(rxSubscription);

		mRxSubscriptionList.add(subscriptionSoftReference);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isUIPaused = false;
		isResuming = true;
		// Runs on every resume, not only the first one.
		InviteCodeHelper.checkInviteCode(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isUIPaused = true;
		isResuming = false;
	}

	@CallSuper
	@Override
	protected void onDestroy() {
		// Dismisses any helper dialog before teardown. It then unsubscribes each registered
		// subscription whose reference is still set; setting the list to null lets a later
		// addRxTask start a new one.
		hideProgressDialog();
		super.onDestroy();
		if (mRxSubscriptionList != null) {
			for (SoftReference<Subscription> subscriptionSoftReference : mRxSubscriptionList) {
				if (subscriptionSoftReference != null && subscriptionSoftReference.get() != null) {
					subscriptionSoftReference.get().unsubscribe();
				}
			}
			mRxSubscriptionList.clear();
			mRxSubscriptionList = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// The home (up) button acts as back.
		if (i == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 隐藏progressdialog
	 */
	@Override
	public void hideProgressDialog() {
		ActivityDialogHelper.removeDialog(this);
	}

	/**
	 * 显示progressdialog
	 */
	@Override
	public void showWaitingUncancelDialog() {
		// Posts to the UI thread, so this may be called from a background thread.
		runOnUiThread(new Runnable() {

			public void run() {
				ActivityDialogHelper.showWaitingUncancelDialog(BaseActivityV2.this);
			}
		});
	}
	@Override
	public void showDataLoadProgressDialog() {
		// Skipped while paused; unlike showWaitingUncancelDialog, it runs on the caller's thread.
		if (isUIPaused) {
			return;
		}
		ActivityDialogHelper.showDataLoadProgressDialog(this);
	}

	@Override
	public void finish() {
		super.finish();

		// overridePendingTransition has to come right after finish to change the exit animation;
		// for AnimSliding, the window style is applied again instead.
		overridePendingTransitionStyle(getPendingTransitionStyle());
	}

	public void clearClipboard() {
		try {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			if (clipboard == null) {
				return;
			}
			// 清除剪贴板
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				clipboard.clearPrimaryClip();
			} else {
				// Below API 28 there is no clearPrimaryClip, so the clip is replaced with an empty
				// plain-text clip.
				ClipData clipDataCurr = ClipData.newPlainText("", "");
				clipboard.setPrimaryClip(clipDataCurr);
			}

			// Afterward, drops the cached invite key and stores OpenInstallDisable=true in the
			// boost preferences; any exception is printed and swallowed.
			FamilyServerFactory.gLatestInviteKey = null;
			SharedPreferenceProvider.getInstance().getBoostSP().putBoolean("OpenInstallDisable", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示键盘，加载Activity的时候使用，和下面一个方法不可重用
	 */
	public void showSoftInput() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * showSoftInput:(显示输入法). <br/>
	 */
	public void showSoftInput(View view) {
		InputMethodManager inputManager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it hides a keyboard that is already
		// visible; the view only supplies the context.
		inputManager.toggleSoftInput(0, 0);
	}

	/**
	 * hiddenSoftInput:(关闭输入法). <br/>
	 */
	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		// With nothing focused, the content root supplies the window token.
		if (view == null) {
			view = findViewById(android.R.id.content);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * hiddenSoftInput:(关闭输入法). <br/>
	 */
	public void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void requestPermission(DataCallback<Boolean> callback, String... permissions) {
		RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
		// RxPermissions emits a Boolean that is true only when every requested permission is
		// granted; with a null callback, the result is dropped.
		rxPermissions
				.request(permissions)
				.subscribe(new BaseRxSubscriber<Boolean>() {

					@Override
					public void onNext(Boolean granted) {
						if (callback != null) {
							callback.dataLoadSuccess(granted);
						}
					}
				});
	}

	public void requestPermissionByTag(int tag, DataCallback<Boolean> callback){
		requestPermission(callback, permissionNamesOf(tag));
	}

	/**
	 * Stops at the first permission not granted. A tag with no permissions, such as an unknown tag
	 * or REQUEST_NOTIFICATION below Android 13, returns true.
	 */
	public boolean checkPermission(int tag) {
		String[] permissions = permissionNamesOf(tag);
		boolean granted = true;
		for (String permission : permissions) {
			int check = ContextCompat.checkSelfPermission(this, permission);
			if (check != PackageManager.PERMISSION_GRANTED)		{
				granted = false;
				break;
			}
		}

		return granted;
	}

	private String[] permissionNamesOf(int tag) {
		// Starts out empty, so a tag with no matching case returns a zero-length array.
		String[] permissions = new String[0];
		switch (tag) {
			case REQUEST_CALENDAR:
				permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
				break;
			case REQUEST_CAMERA:
				permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
				break;
			case REQUEST_LOCATION:
				permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
				break;
			case REQUEST_NOTIFICATION:
				// below Android 13 notifications need no runtime permission
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
					permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
				}
				break;
			case REQUEST_ONLY_CAMERA:
				permissions = new String[]{Manifest.permission.CAMERA};
				break;
			case REQUEST_READ_CONTACTS:
				permissions = new String[]{Manifest.permission.READ_CONTACTS};
				break;
			case REQUEST_RECORD:
				permissions = new String[]{Manifest.permission.RECORD_AUDIO};
				break;
			case REQUEST_READ_PHONE_STATE:
				permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
				break;
			case REQUEST_WRITE_STORAGE:
				// When DeviceUtils.isUpAs13() holds, media read permissions replace the storage
				// pair; ACCESS_MEDIA_LOCATION is added when either isUpAs13 or isUpAsQ holds.
				if (DeviceUtils.isUpAs13()) {
					permissions = new String[]{
							Manifest.permission.READ_MEDIA_IMAGES,
							Manifest.permission.READ_MEDIA_VIDEO,
							Manifest.permission.ACCESS_MEDIA_LOCATION
					};
				} else {
					if (DeviceUtils.isUpAsQ()) {
						permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION};
					}
					else {
						permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
					}
				}
				break;
			case REQUEST_MEDIA_LOCATION:
				permissions = new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION};
				break;
		}
		return permissions;
	}

	/**
	 * True only when both fine and coarse location are granted, the same pair
	 * checkPermission(REQUEST_LOCATION) tests.
	 */
	public boolean hasLocationPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A package URI built from this app's package name opens this app's own details screen.
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
	}

	/**
	 * 保持屏幕常亮，该方法将设置FLAG_KEEP_SCREEN_ON flag
	 */
	public void keepScreen() {
		//设置屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
