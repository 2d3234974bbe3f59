/*
 * A comment input bar: the user's avatar, a text field that can carry a reply target, an emoji
 * keyboard, and a send button. initView wires the emoji keyboard to insert or delete text in the
 * field. Each text change reruns refreshSendBtnState, which enables send only for non-empty text
 * and, in fake mode, shows a placeholder instead of the field. Send hands the text to the
 * registered listener and drops the reply target, but leaves the text in place. Detaching removes
 * the text watcher and reply-clear listener, and attaching adds them back.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.widgets.ReplySBEditText;
import com.soltefen.emojikeyboardlibrary.EmojiKeyboardView;

import velvenor.freedom.tools.KeyboardUtil;

public class BabyBookCmtBar extends FrameLayout implements View.OnClickListener, TextWatcher, ReplySBEditText.ClearReplayListener {

    /**
     * Values for setMode. In this class only MODE_FAKE changes behaviour: it swaps the field for
     * the placeholder and stops the emoji button from opening the keyboard.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_HIDE = 1;
    public static final int MODE_FAKE = 2;

    private int mMode = MODE_NORMAL;
    private ImageView mAvatarIV;
    private TextView mFakeView;
    private ReplySBEditText mEditText;
    private EmojiKeyboardView mKeyboard;
    private View mEmojiBtn;
    private ImageView mSendBtn;
    private BabyBookCmtBarListener mListener;
    private LinearLayout inputRootLayout;
    /**
     * Public callbacks that callers assign directly; a null value means no notification.
     */
    public BabyBookCmtBarEmojiListener mEmojiBtnListener;
    public BabyBookCmtBarEmojiStateListener mEmojiStateListener;

    public BabyBookCmtBar(Context context) {
        super(context);
        initView();
    }

    public BabyBookCmtBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BabyBookCmtBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ReplySBEditText getEditText() {
        return mEditText;
    }

    public View getEmojiBtn() {
        return mEmojiBtn;
    }

    private void initView() {
        // Attaching to this frame makes the layout's views its children, which the findViewById
        // calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.babybook_input_bar, this, true);
        // A clickable view consumes touches, so taps on empty parts of the bar do not reach views
        // behind it.
        setClickable(true);
        mAvatarIV = findViewById(R.id.babybook_input_my_avatar_iv);
        mFakeView = findViewById(R.id.babybook_input_tv);
        mEditText = findViewById(R.id.babybook_input_ret);
        mEmojiBtn = findViewById(R.id.babybook_input_emoji);
        mSendBtn = findViewById(R.id.babybook_input_send_btn);
        mKeyboard = findViewById(R.id.babybook_input_emojiKeyboard);
        inputRootLayout = findViewById(R.id.input_root_layout);
        // The field calls onReplayClear when its reply target is removed; this class forwards that
        // to mListener.clearReplay.
        mEditText.clearReplayListener = this;
        mEmojiBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        // The emoji panel takes the height stored for the soft keyboard.
        mKeyboard.setKeyboardHeight(KeyboardUtil.getKeyboardHeight());
        mKeyboard.setListener(new EmojiKeyboardView.EmojiKeyboardClick() {
            @Override
            public void onEmojiSelected(String text) {
                mEditText.getEdittext().append(text);
            }

            @Override
            public void onEmojiDelete() {
                // Backspace is simulated by sending a DEL key down and up pair to the inner edit
                // text, so the field applies its normal delete handling at the cursor.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                mEditText.getEdittext().onKeyDown(KeyEvent.KEYCODE_DEL, down);
                mEditText.getEdittext().onKeyUp(KeyEvent.KEYCODE_DEL, up);
            }

            @Override
            public void onEmojiKeyboardShowOrHide(boolean isShow) {
                if(mEmojiStateListener!=null){
                    mEmojiStateListener.onCmtBarEmojiStateChanged(isShow);
                }
            }

            @Override
            public void onEmojiSend() {

            }
        });
        mEditText.addTextChangedListener(this);

        // With empty text in MODE_NORMAL, this starts the send button disabled and shows the real
        // field.
        refreshSendBtnState();
    }

    public void setMaxHeight(int height) {
        // The field reads mMaxHeight during layout, so requestLayout is needed for a new value to
        // take effect.
        mEditText.mMaxHeight = height;
        mEditText.requestLayout();
    }

    public void setMode(int mode) {
        mMode = mode;

        // Refreshing at once swaps the field and placeholder without waiting for a text change.
        refreshSendBtnState();
    }

    public void setBlackStyle() {
        findViewById(R.id.babybook_input_root).setBackgroundColor(0xFF000000);
        mFakeView.setTextColor(ResourceUtils.getColorResource(android.R.color.white));
        mKeyboard.setBackgroundColor(ResourceUtils.getColorResource(R.color.black_80));
        inputRootLayout.setBackgroundResource(R.drawable.th_dark_r25);
        mEditText.setTextColor(ResourceUtils.getColorResource(android.R.color.white));
    }

    public void hideEmojiBtn(){
        mEmojiBtn.setVisibility(View.GONE);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public int getMode() {
        return mMode;
    }

    public void setText(String text) {
        mEditText.setText(text);
        // Moves the cursor to the end of the new text; for null text the length is 0.
        mEditText.setSelection(mEditText.length());
    }

    public void setSpannableText(SpannableString text) {
        mEditText.setText(text);
        mEditText.setSelection(mEditText.length());
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void refreshSendBtnState() {
        // Recomputes both the send state and, from mMode, which of the field and placeholder is
        // visible.
        mSendBtn.setEnabled(mEditText.getText().length() > 0);

        if (mMode == MODE_FAKE) {
            mFakeView.setVisibility(View.VISIBLE);
            mEditText.setVisibility(View.GONE);
        } else {
            mFakeView.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        }
    }

    public void setAvatar(String url) {
        setAvatar(url, null);
    }

    /**
     * Fallback order: image URL, then a letter avatar built from defName, then no image when both
     * are empty.
     */
    public void setAvatar(String url, String defName) {
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(defName)) {
                mAvatarIV.setImageBitmap(null);
            } else {
                mAvatarIV.setImageBitmap(ImageHelper.getAlphabetAvatar(defName));
            }
        } else {
            ImageLoaderHelper.getInstance().showCircle(url, mAvatarIV);
        }
    }

    public void showCurrentUserAvatar() {
        // Uses the stored user's avatar URL, with their name for the letter-avatar fallback.
        User currentUser = UserProvider.getUser();
        setAvatar(currentUser.getAvatar(), currentUser.getSelfOrName());
    }

    public void requestFocus4Edit(int delay) {
        mEditText.requestFocus4Edit(delay);
    }

    public void requestFocusOnly() {
        mEditText.requestFocus();
    }

    public void clearContent() {
        // Emptying the text and then calling clearFocus hides the soft keyboard and leaves send
        // disabled.
        setText(null);
        clearFocus();
    }

    @Override
    public void clearFocus() {
        mEditText.clearFocus();

        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

        refreshSendBtnState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.babybook_input_send_btn:
                // The emoji panel is closed before the text is handed over.
                if (mKeyboard.isShowing())
                    mKeyboard.hide(mEditText.getEdittext());

                // The field is not cleared here; callers clear it, for example with clearContent.
                if (mListener != null) mListener.onCmtBarSendBtnClicked(mEditText.getText().toString());
                // The reply target is dropped after every send, whether or not a listener is set.
                mEditText.setReplySBText(null);
                break;
            case R.id.babybook_input_emoji:
                // The emoji listener is told about the click even in fake mode, before the mode
                // check returns.
                if(mEmojiBtnListener!=null){
                    mEmojiBtnListener.onCmtBarEmojiClicked();
                }

                if(mMode==MODE_FAKE){
                    return;
                }

                emojiBtnClick();
                break;
        }
    }

    public void hideMyAvatar(){
        mAvatarIV.setVisibility(View.GONE);
    }

    public void emojiBtnClick(){
        // Hides the soft keyboard first so both keyboards are not open together, then toggles the
        // emoji panel.
        hideKeyboard();

        if(mKeyboard.isShowing()){
            mKeyboard.hide(mEditText.getEdittext());
        }else{
            mKeyboard.show(mEditText.getEdittext());
        }
    }

    public void setSendBtnEnable(boolean enable) {
        // The value holds only until the next refresh, which each text change triggers.
        mSendBtn.setEnabled(enable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the reply-clear listener and the watcher that recycle() removes on detach, so a
        // re-attached bar tracks text and reply clearing again.
        mEditText.clearReplayListener = this;
        mEditText.addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        recycle();
    }

    public void recycle() {
        // Also callable directly; onAttachedToWindow restores both hooks.
        mEditText.clearReplayListener = null;
        mEditText.removeTextChangedListener(this);
    }

    public void setCmtBarListener(BabyBookCmtBarListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit recomputes the send state, including edits made by emoji insertion or
        // deletion.
        refreshSendBtnState();
    }

    @Override
    public void onReplayClear() {
        if (mListener != null) mListener.clearReplay();
    }

    public boolean hasReplySB() {
        return mEditText.hasReplySB();
    }

    public void setReplySB(String name) {
        mEditText.setReplySBText(name);
    }

    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public boolean isCanBack(){
        // A back press first closes the emoji panel and returns false to report it was handled;
        // true means the caller may go back.
        if (mKeyboard.isShowing()) {
            mKeyboard.hide(mEditText.getEdittext());
            return false;
        }
        return true;
    }

    //region listener

    public interface BabyBookCmtBarListener {
        void onCmtBarSendBtnClicked(String content);
        void clearReplay();
    }

    public interface BabyBookCmtBarEmojiListener {
        void onCmtBarEmojiClicked();
    }

    public interface BabyBookCmtBarEmojiStateListener{
        void onCmtBarEmojiStateChanged(boolean isShow);
    }

    //endregion
}
