package com.seltanex.soltefen.base.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.common.RequestPermissionActivity;
import com.seltanex.soltefen.widgets.bar.ActionbarBase;

/**
 * Base of the older screens, on top of BaseActivityV2: the optional toolbar used as action bar and
 * content container (bound by AppCompatBaseActivity_ViewBinding), the transition styles, and
 * permission requests answered through a RequestPermissionListener.
 */
public abstract class AppCompatBaseActivity extends BaseActivityV2 {

    public enum PendingTransitionStyle {
        AnimSliding, AnimSlidingUp, AnimFade, AnimScale, None
    }

    public interface RequestPermissionListener {
        void requestPermissionSuccess(int permissionType);

        void requestPermissionFail(int permissionType);

        /** Refused with "don't ask again": only the app settings can grant it now. */
        default void requestPermissionNeverAskAgain(int permissionType) {
            requestPermissionFail(permissionType);
        }
    }

    protected Toolbar mToolBarAsActionBar;
    protected ViewGroup mContentVG;
    private ActionbarBase mActionbarBase;

    /**
     * The action bar helper. On first use the bound toolbar, when there is one, becomes the
     * support action bar.
     */
    public ActionbarBase getActionbarBase() {
        if (mActionbarBase == null) {
            mActionbarBase = new ActionbarBase();
            if (mToolBarAsActionBar != null) {
                if (getSupportActionBar() == null) {
                    setSupportActionBar(mToolBarAsActionBar);
                }
                mActionbarBase.setToolbarCustom(mToolBarAsActionBar);
            }
            mActionbarBase.setActionBar(getSupportActionBar());
        }
        return mActionbarBase;
    }

    public void setScreenPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Hides the screen's header: the bound toolbar and the action bar.
     */
    public void hideToolbar() {
        if (mToolBarAsActionBar != null) {
            mToolBarAsActionBar.setVisibility(View.GONE);
        }
        hideActionBar();
    }

    /**
     * The header text: the base title view when the layout has one, else the action bar title.
     */
    public void setActivityHeaderLabel(String label) {
        if (tvBaseTitle != null) {
            tvBaseTitle.setText(label);
        } else {
            setTitle(label);
        }
    }

    /**
     * Light status bar icons again: clears only the dark-icons flag (set by setStatusBarDarkTheme),
     * keeping the other system UI flags.
     */
    public void clearStatusBarLightTheme() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * A permission refused for good: the screen that explains it and leads to the app settings.
     * Its result comes back under REQUEST_PERMISSION_SETTING.
     */
    public void openRequestPermissionActivity(int permissionType) {
        RequestPermissionActivity.start(this, REQUEST_PERMISSION_SETTING, permissionType);
    }

    public void requestCameraPermission(RequestPermissionListener listener) {
        requestPermissionWithListener(REQUEST_ONLY_CAMERA, listener, Manifest.permission.CAMERA);
    }

    public void requestWriteStoragePermission(RequestPermissionListener listener) {
        if (DeviceUtils.isUpAs13()) {
            requestPermissionWithListener(REQUEST_WRITE_STORAGE, listener, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            requestPermissionWithListener(REQUEST_WRITE_STORAGE, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public void requestRecordPermission(RequestPermissionListener listener) {
        requestPermissionWithListener(REQUEST_RECORD, listener, Manifest.permission.RECORD_AUDIO);
    }

    protected void requestPermissionWithListener(final int type, final RequestPermissionListener listener, final String... permissions) {
        requestPermission((granted, parameters) -> {
            if (listener == null) return;
            if (Boolean.TRUE.equals(granted)) {
                listener.requestPermissionSuccess(type);
                return;
            }
            boolean canAskAgain = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    canAskAgain = true;
                    break;
                }
            }
            if (canAskAgain) {
                listener.requestPermissionFail(type);
            } else {
                listener.requestPermissionNeverAskAgain(type);
            }
        }, permissions);
    }
}
