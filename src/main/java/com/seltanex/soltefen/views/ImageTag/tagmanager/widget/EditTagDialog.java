/*
 * Lets the user rename a tag: showDialog stores the current name and a listener, initView
 * pre-fills the field and opens the keyboard, and the OK click reports a new name only if it
 * differs. The dialog closes on every handled click.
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

public class EditTagDialog extends BaseDialog {

    String tagName;
    @BindView(R.id.member_delete_et)
    EditText mET;

    private TagNameChangeListener listener;

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_tag_edit;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    /**
     * Runs after showDialog has set tagName. The cursor is placed after the last character, and
     * the keyboard is toggled after a 100ms delay.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        ButterKnife.bind(this, view);

        mET.setText(tagName);
        mET.setSelection(tagName.length());

        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);

        mET.postDelayed(() -> {
            ((InputMethodManager)mET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 100);
    }

    @OnClick({R.id.member_delete_ok})
    void onViewClick(View v) {
        if( v.getId() == R.id.member_delete_ok  ) {
            String newName = mET.getText().toString();
            // Empty input or a change only in case, e.g. "Cat" to "cat", sends nothing.
            if(TextUtils.isEmpty(newName) || newName.equalsIgnoreCase(tagName) )
                ;
            else {
                if( listener != null )
                    listener.OnChanged(newName);
            }

        }

        dismiss();
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setListener(TagNameChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The name and listener must be set before show, since initView reads tagName.
     */
    public static void showDialog(FragmentManager fm, String tagName, TagNameChangeListener listener) {
        EditTagDialog dialog = new EditTagDialog();
        dialog.setTagName(tagName);
        dialog.setListener(listener);
        dialog.show(fm);
    }

    /**
     * Receives the edited name, which is never empty and never equal to the old one ignoring case.
     */
    public interface TagNameChangeListener {
        void OnChanged(String newName);
    }
}
