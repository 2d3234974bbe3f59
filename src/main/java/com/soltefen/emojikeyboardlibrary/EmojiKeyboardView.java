/*
 * Shows a paged emoji grid as a bottom panel in place of the soft keyboard and passes emoji,
 * delete and send taps to one listener. Setup inflates the layout, wires both buttons and loads
 * emoji data on a worker thread, then hands it to the pager adapter on the main thread. While the
 * view is attached, a global layout listener measures the status bar height and then the soft
 * keyboard height, and hides the panel whenever the soft keyboard appears. show() closes the soft
 * keyboard first and waits before appearing; hide() can reopen it.
 */
package com.soltefen.emojikeyboardlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.soltefen.emojikeyboardlibrary.adapter.EmojiKeyboardVPAdapter;

import java.util.List;

/**
 * Starts hidden; show() and hide() only switch visibility and report the new state to the
 * listener.
 */
public class EmojiKeyboardView extends LinearLayout implements View.OnClickListener {

    public EmojiKeyboardView(Context context) {
        super(context);
        init();
    }

    public EmojiKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private EmojiKeyboardClick mListener;

    private EmojiKeyboardVPAdapter mVPAdapter;

    private ViewPager2 mVP;
    private List<String> mEmojis;

    /**
     * Pixel height used to size the pager; 0 means unknown, and it is set once, either measured or
     * given through setKeyboardHeight.
     */
    private int mKeyboardHeight;
    private int mNotificationBarHeight;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private void init(){
        setVisibility(GONE);
        setOrientation(VERTICAL);

        // 不可点击的view会穿透点击事件  容易误操作
        setClickable(true);

        // Inflates into this view, so the button and pager ids below are looked up among its own
        // children.
        inflate(getContext(), R.layout.emoji_keyboard_view, this);

        setBackgroundColor(Color.parseColor("#D0D3DD"));
        findViewById(R.id.emoji_keyboard_delete_btn).setOnClickListener(this);
        findViewById(R.id.emoji_send_btn).setOnClickListener(this);

        mVP = findViewById(R.id.emoji_keyboard_vp);
        // The adapter gets this view, which is how item clicks reach onClick.
        mVPAdapter = new EmojiKeyboardVPAdapter(this);
        mVP.setAdapter(mVPAdapter);

        // Emoji data is read off the main thread; the list is only checked for being non-empty,
        // and an empty or null result leaves the adapter without data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mEmojis = EmojiKeyboardDataProvider.getInstance().getData(getContext());
                if (mEmojis == null || mEmojis.size() < 1) {
                    return;
                }

                // The adapter may only be changed on the main thread, so the update is posted
                // there.
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVPAdapter.setData(EmojiKeyboardDataProvider.getInstance());
                    }
                });
            }
        }).start();

        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example with a 2000 px display: soft keyboard hidden and visible frame 60..2000
                // gives a bar height of 60; keyboard open with frame 60..1200 gives 1140 px
                // visible, so the keyboard height is 2000 - 1140 - 60 = 800.
                int dh = getResources().getDisplayMetrics().heightPixels;
                Rect rect = new Rect();
                // Outside an Activity the frame keeps this bottom, so the keyboard branch is not
                // taken unless the navigation bar height is negative.
                rect.bottom = dh;
                if (getContext() instanceof Activity) {
                    Activity acy = (Activity) getContext();
                    acy.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                }

                if (dh - getSoftButtonsBarHeight() - rect.bottom > 0) { // 软键盘显示了
                    if (isShowing()) {
                        hide(null);
                    }
                    // Needs the bar height measured first, or it would be counted into the
                    // keyboard height.
                    if (mNotificationBarHeight > 0 && mKeyboardHeight == 0) {
                        mKeyboardHeight = dh - rect.height() - mNotificationBarHeight;
                    }
                } else {
                    if (mNotificationBarHeight == 0) {
                        mNotificationBarHeight = dh - rect.height();
                    }
                }

            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so measuring happens only while the view is in a
        // window.
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.emoji_keyboard_delete_btn) {
            if (mListener != null) mListener.onEmojiDelete();
        } else if (viewId == R.id.emoji_send_btn) {
            if (mListener != null) mListener.onEmojiSend();
        } else {

            // Any other view that routes its click here must carry its emoji string as its tag, or
            // the cast fails.
            if (mListener != null) mListener.onEmojiSelected((String) v.getTag());
        }
    }

    public void show(EditText editText) {
        if (isSoftShowing()) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // The 300 ms delay lets the soft keyboard close; shown at once, the layout listener
            // would still see it open and hide the panel again.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmojiKeyboardView();
                }
            }, 300);
        } else {
            showEmojiKeyboardView();
        }
    }

    private void showEmojiKeyboardView() {

        // While the height is unknown, the pager keeps its height from the layout.
        if (mKeyboardHeight > 0) {
            LinearLayout.LayoutParams EmojiKeyboardVPLp = (LinearLayout.LayoutParams) mVP.getLayoutParams();
            // 50 dp is kept out of the keyboard height; at density 3 an 800 px keyboard leaves 800
            // - 150 = 650 px for the pager.
            int h1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            EmojiKeyboardVPLp.height =  mKeyboardHeight - h1;
            mVP.setLayoutParams(EmojiKeyboardVPLp);
        }

        setVisibility(VISIBLE);

        if (mListener != null) mListener.onEmojiKeyboardShowOrHide(true);
    }

    public void hide(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }

        setVisibility(GONE);

        if (mListener != null) mListener.onEmojiKeyboardShowOrHide(false);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Any non-zero offset, negative too, counts as showing; a non-Activity context always gives
     * false.
     */
    private boolean isSoftShowing() {
        boolean result = false;
        if (getContext() instanceof Activity) {
            Activity acy = (Activity) getContext();
            //获取当前屏幕的真实高度
            int vr = acy.getWindow().getDecorView().getHeight();
            Rect rect = new Rect();
            acy.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            //减去底部导航栏高度
            int offSet = vr - getSoftButtonsBarHeight() - rect.bottom;
            if (offSet != 0) result = true;
        }

        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        // Releases adapter resources when the view leaves the window.
        mVPAdapter.recycler();
    }

    /**
     * Height of the system bar that lies outside the app's display area: real display height minus
     * usable height, for example 2340 - 2214 = 126; 0 when they match or the lookup throws.
     */
    private int getSoftButtonsBarHeight() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int normalH = metrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int realH = metrics.heightPixels;
            if (realH > normalH) {
                return realH - normalH;
            }
        } catch (Throwable t) {

        }
        return 0;
    }

    public void setKeyboardHeight(int maxHeight) {
        // Zero or negative values are ignored; a positive value also stops the layout listener
        // from measuring its own.
        if (maxHeight > 0) {
            mKeyboardHeight = maxHeight;
        }
    }

    /**
     * Puts the send button where the delete button was.
     */
    public void showSendBtn() {
        findViewById(R.id.emoji_keyboard_delete_btn).setVisibility(View.GONE);
        findViewById(R.id.emoji_send_btn).setVisibility(View.VISIBLE);
    }

    public void setListener(EmojiKeyboardClick listener) {
        mListener = listener;
    }

    /**
     * Receiver of emoji picks, delete and send taps, and changes in panel visibility.
     */
    public interface EmojiKeyboardClick {
        void onEmojiSelected(String key);
        void onEmojiDelete();
        void onEmojiSend();
        void onEmojiKeyboardShowOrHide(boolean show);
    }
}
