package com.seltanex.soltefen.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.DataCallback;

/**
 * Edits a caption in a small dialog (layout edit_caption_dialog): OK hands the trimmed text to the
 * callback and closes, Cancel only closes. The dialog can be shown again with new text
 * (setContent).
 */
public class SimpleEditCaptionDialog extends Dialog {

    private final DataCallback<String> mCallback;
    private final String mHint;
    private String mContent;
    private EditText mCaptionET;

    public SimpleEditCaptionDialog(Activity activity, String content, String hint, DataCallback<String> callback) {
        super(activity, R.style.theme_dialog_transparent2);
        mContent = content;
        mHint = hint;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_caption_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        mCaptionET = findViewById(R.id.txtCaption);
        mCaptionET.setHint(mHint);
        applyContent();
        findViewById(R.id.member_delete_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.member_delete_ok).setOnClickListener(v -> {
            String caption = mCaptionET.getText().toString().trim();
            mContent = caption;
            if (mCallback != null) {
                mCallback.dataLoadSuccess(caption);
            }
            dismiss();
        });
    }

    public void setContent(String content) {
        mContent = content;
        applyContent();
    }

    private void applyContent() {
        if (mCaptionET == null) {
            return;
        }
        mCaptionET.setText(mContent);
        mCaptionET.setSelection(mCaptionET.getText().length());
    }
}
