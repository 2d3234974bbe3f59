/*
 * Edits one text value for a tag in a 280 dp dialog. showDialog stores the current text, an
 * optional hint and a listener, then shows the dialog. initView fills and focuses the field and
 * opens the keyboard. The ok button reports a changed, non-empty value, and every button closes
 * the dialog.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;

public class TagDescEditDialog extends BaseDialog {

    public interface TagDescChangeListener{
        void OnChanged(String newDesc);
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_tag_desc_edit;
    }

    private TagDescChangeListener listener;
    String desc;
    String hintStr;

    @BindView(R.id.txtCaption) EditText mET;
    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        // A null or empty hint keeps the layout's own hint.
        if(!TextUtils.isEmpty(hintStr)) {
            mET.setHint(hintStr);
        }
        mET.setText(desc);
        // Puts the cursor after the existing text, or at 0 when desc is null or empty.
        mET.setSelection(TextUtils.isEmpty(desc)?0:desc.length());
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);
        // The keyboard toggle runs 100 ms later on the field's message queue rather than
        // immediately; HIDE_NOT_ALWAYS is the flag the toggle uses when the keyboard is already
        // showing.
        mET.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 100);
        mET.setFocusable(true);
        mET.requestFocus();
    }

    @OnClick({R.id.member_delete_cancel, R.id.member_delete_ok})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.member_delete_ok: {
                String newDesc = mET.getText().toString();
                // The comparison ignores case, so changing "Cat" to "cat" reports nothing. A null
                // desc never matches, so any non-empty text is then reported.
                if(!TextUtils.isEmpty(newDesc)
                        && !newDesc.equalsIgnoreCase(desc)
                        && listener != null){
                    listener.OnChanged(newDesc);
                }
            }
        }
        dismiss();
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHintStr(String hintStr) { this.hintStr = hintStr;}

    public void setListener(TagDescChangeListener listener) {
        this.listener = listener;
    }

    public static void showDialog(FragmentManager fm, String desc, TagDescChangeListener listener){
        showDialog(fm, desc, null, listener);
    }

    public static void showDialog(FragmentManager fm, String desc, String hintStr, TagDescChangeListener listener){
        TagDescEditDialog dialog = new TagDescEditDialog();
        dialog.setDesc(desc);
        dialog.setHintStr(hintStr);
        dialog.setListener(listener);
        dialog.show(fm);
    }
}
