/*
 * Asks the user to type DELETE before confirming a tag deletion. Cancel closes without a callback.
 * OK closes and reports true only when the text matches; otherwise a toast is shown and the dialog
 * stays open.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.widgets.THToast;

public class ImageTagDeleteDialog extends BaseDialog {

    @BindView(R.id.member_delete_et)
    EditText mET;

    private TagDeleteDialogListener listener;

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_image_tag_delete;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        ButterKnife.bind(this, view);

        setCustomWidthAndHeight(DeviceUtils.dpToPx(320), null);
    }

    /**
     * Both buttons route here; every click except a failed OK ends in dismiss.
     */
    @OnClick({R.id.member_delete_cancel, R.id.member_delete_ok})
    void onViewClick(View v) {
        // The match is exact and case-sensitive, so "delete" or " DELETE" is rejected.
        if (v.getId() == R.id.member_delete_ok) {
            if (!"DELETE".equals(mET.getText().toString())) {
                THToast.show(R.string.family_member_delete_confirm_hint);
                return;
            } else if (listener != null) {
                listener.isConfirmDelete(true);
            }
        }

        dismiss();
    }

    public void setListener(TagDeleteDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The listener may be null, in which case a correct OK still dismisses without a callback.
     */
    public static void showDialog(FragmentManager fm, TagDeleteDialogListener listener) {
        ImageTagDeleteDialog dialog = new ImageTagDeleteDialog();
        dialog.setListener(listener);
        dialog.show(fm);
    }

    public interface TagDeleteDialogListener {
        void isConfirmDelete(boolean confirm);
    }
}
