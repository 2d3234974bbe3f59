/*
 * Edit text that wraps the keyboard's input connection so a listener can intercept typed text and
 * delete presses. onCreateInputConnection wraps the framework connection in CustomInputConnection.
 * That wrapper reports committed and finished composing text, and delete key-down events, to
 * RichEditTextInputListener. A true result stops the default handling; a false result, or no
 * listener at all, lets the wrapped connection handle the input as usual.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;

import velvenor.freedom.tools.LogHelper;

public class RichEditTextBase extends AppCompatEditText {

    /**
     * Public and settable at any time. The wrapper reads it on each input call, so a change
     * applies to the next keystroke.
     */
    public RichEditTextInputListener mRichEditTextInputListener;

    public RichEditTextBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichEditTextClickDeleteListener(RichEditTextInputListener _listener) {
        mRichEditTextInputListener = _listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // No connection means the view does not take keyboard input, and nothing is wrapped.
        if (ic == null) {
            return null;
        }
        // mutable = true lets InputConnectionWrapper.setTarget change the wrapped connection
        // later.
        return new CustomInputConnection(ic, true);
    }


    private class CustomInputConnection extends InputConnectionWrapper {
        /**
         * Filled only when the wrapped connection is a BaseInputConnection. Otherwise
         * finishComposingText skips the report and just delegates.
         */
        BaseInputConnection mInputConnection = null;
        public CustomInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
            if(target instanceof BaseInputConnection) {
                mInputConnection = (BaseInputConnection) target;
            }
        }

        /**
         * Returns false when no listener is set, which makes every caller fall back to the wrapped
         * connection.
         */
        private boolean notifyTextCommit(CharSequence text, String tag) {
            LogHelper.e("velvenor", "commitText = " + text + " tag = " + tag);
            if(mRichEditTextInputListener != null) {
                return mRichEditTextInputListener.inputSomething(RichEditTextBase.this, text);
            }
            return false;
        }

        @Override
        public boolean finishComposingText() {
            if(mInputConnection != null) {
                Editable mEditable = mInputConnection.getEditable();
                // The whole editable content is reported, not just the composing region, and the
                // listener's result is ignored here, so finishing always proceeds.
                if(mEditable != null && !TextUtils.isEmpty(mEditable)) {
                    LogHelper.e("velvenor","finishComposingText = " + mEditable);
                    notifyTextCommit(mEditable, "finishComposingText");
                }
            }
            boolean result = false;

            // An exception from the wrapped connection is dropped, and false is returned instead.
            try {
                result = super.finishComposingText();
            }catch (Exception e) {

            }

            return result;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            LogHelper.e("velvenor","setComposingText text = " + text);
            return super.setComposingText(text, newCursorPosition);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            LogHelper.e("velvenor","commitText = " + text + " newCursorPosition = " + newCursorPosition);
            // When the listener consumes the text, it never reaches the editable.
            if(notifyTextCommit(text, "commitText")) {
                return true;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            LogHelper.e("velvenor","sendKeyEvent = " + new Gson().toJson(event));
            // Only the key-down half of a delete press is offered to the listener, and key-up
            // always passes through. The whole KeyEvent is serialized with Gson for the log line
            // above on every call.
            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if(mRichEditTextInputListener != null && mRichEditTextInputListener.clickDelete(RichEditTextBase.this)) {
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface RichEditTextInputListener {
        //true值，代表这个输入事件自己消化了，不走默认的键盘响应的事件
        //false：没有消化的时候，走自己的
        boolean inputSomething(RichEditTextBase mView, CharSequence mEditable);
        /**
         * Called only for a delete key-down sent through sendKeyEvent; returning true stops the
         * default deletion.
         */
        boolean clickDelete(RichEditTextBase mView);
    }
}
