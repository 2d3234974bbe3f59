package velvenor.freedom.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soltefen.th_base.app.THBaseApplication;

/**
 * Follows the soft keyboard by watching how much of the window a view tree still sees: when the
 * visible frame shrinks by more than a fifth of the screen, the keyboard is taken as open with
 * that height. The last height seen is kept (also across launches) for layouts that need it
 * before the keyboard opens.
 */
public class KeyboardUtil {
    private static final String SP_NAME = "velvenor_keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";
    private static int keyboardHeight = 0;

    public interface OnKeyboardStateChangeListener {
        void onKeyboardStateChange(boolean isShow, int keyboardHeight);
    }

    /**
     * @return the last keyboard height seen in pixels, 0 before any was seen
     */
    public static int getKeyboardHeight() {
        if (keyboardHeight <= 0 && THBaseApplication.Companion.getInstance() != null) {
            keyboardHeight = preferences(THBaseApplication.Companion.getInstance()).getInt(KEY_HEIGHT, 0);
        }
        return keyboardHeight;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void saveKeyboardHeight(Context context, int height) {
        if (height <= 0 || height == keyboardHeight) return;
        keyboardHeight = height;
        if (context != null) {
            preferences(context).edit().putInt(KEY_HEIGHT, height).apply();
        }
    }

    /**
     * Calls listener whenever the keyboard opens, closes or changes height, as seen from view.
     *
     * @return the layout listener added to view's tree, to hand to recycleKeyboardListener
     */
    public static ViewTreeObserver.OnGlobalLayoutListener setKeyboardListerToView(
            final Activity activity, final View view, final OnKeyboardStateChangeListener listener) {
        if (view == null) return null;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastShow = false;
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                if (screenHeight <= 0) return;
                int hidden = screenHeight - r.bottom;
                boolean isShow = hidden > screenHeight / 5;
                int height = isShow ? hidden : 0;
                if (isShow) {
                    saveKeyboardHeight(activity != null ? activity.getApplicationContext() : view.getContext(), hidden);
                }
                if (isShow == lastShow && height == lastHeight) return;
                lastShow = isShow;
                lastHeight = height;
                if (listener != null) {
                    listener.onKeyboardStateChange(isShow, height);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /**
     * Removes a listener that setKeyboardListerToView added to view's tree.
     */
    public static void recycleKeyboardListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) return;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
