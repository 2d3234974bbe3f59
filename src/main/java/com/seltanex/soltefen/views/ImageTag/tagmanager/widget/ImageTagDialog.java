/*
 * Shows a fixed-width dialog for one image tag. Depending on the mode, it either collects
 * attribute values (new or modify) or confirms a removal (delete or delete-all), then reports the
 * outcome through an OnResultListener. The static showDialog variant creates the dialog and sets
 * the mode, special flag, tag, taken, title, message and listener. initView binds the views, and
 * refreshView turns the mode into button labels, colours and visible sections, building one
 * ItemView per tag attribute. On a tap, onClick picks a callback by mode; for save actions,
 * saveValue first copies the item view values back into the tag and range-checks them.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView.AttrItemViewFactory;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView.ItemView;
import com.seltanex.soltefen.widgets.THToast;

import java.util.List;

/**
 *
 * 点击图片tag标签后弹出的可编辑性tag属性信息的弹窗
 *
 */
public class ImageTagDialog extends BaseDialog {

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_imagetag_detail;
    }

    /**
     * New and modify show the attribute container; delete and delete-all hide it and show the
     * message text instead.
     */
    public static final int MODE_NEW = 0;
    public static final int MODE_DELETE = 1;
    public static final int MODE_MODIFY = 2;
    public static final int MODE_DELETE_ALL = 3;

    /**
     * The id tv_cancel carries the removal action in delete and non-special modify modes and is
     * labelled remove or confirm there, while tv_ok is then labelled cancel.
     */
    @BindView(R.id.iv_tag_icon) ImageView mTagIconIv;
    @BindView(R.id.tv_tag_name) TextView mTagNameTv;
    @BindView(R.id.tv_msg) TextView mMsgTv;
    @BindView(R.id.tv_cancel) TextView mCancelTv;
    @BindView(R.id.tv_ok) TextView mOkTv;
    @BindView(R.id.ll_container) LinearLayout mContainer;

    /**
     * Starts as MODE_DELETE until one of the mode setters runs.
     */
    private int mode  = MODE_DELETE;
    private TagEntity tag;
    /**
     * Among the three short helpers, only showHeightDialog sets this; in modify mode it turns the
     * removal action into a plain cancel.
     */
    private boolean isSpecial;
    private OnResultListener mListener;
    String title;
    String msg;

    /**
     * Passed unchanged to AttrItemViewFactory for each attribute view; the delete-all helper sets
     * it to -1.
     */
    public long taken;

    /**
     * Fixes the dialog width at 280 dp and applies the current mode, so mode, tag, title and msg
     * must already hold their values when this runs.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);
        refreshView();
    }

    /**
     * A tag whose attribute list is non-null, even when empty, opens in modify mode; a null list
     * gives delete mode.
     */
    public void setMode(boolean hasFiled) {
        mode = hasFiled ? MODE_MODIFY : MODE_DELETE;
    }

    public void setNewMode(){
        mode = MODE_NEW;
    }

    public void setDeleteAllMode(){
        mode = MODE_DELETE_ALL;
    }

    public void setData(TagEntity tag) {
        this.tag = tag;
    }

    public void setTaken(long taken){
        this.taken = taken;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public void setTitle(String title) { this.title = title; }
    public void setMsg(String msg) { this.msg = msg; }

    public void setListener(OnResultListener listener) {
        this.mListener = listener;
    }

    /**
     * The soft keyboard is hidden from the tapped view's window before any callback runs.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            // tv_cancel always dismisses. In delete, modify and delete-all modes it calls
            // deleteClick with the tag, or cancelClick when special; in new mode it calls
            // cancelClick.
            case R.id.tv_cancel: {
                switch (mode) {
                    case MODE_DELETE:
                    case MODE_MODIFY:
                    case MODE_DELETE_ALL: {
                        if (mListener != null) {
                            if(isSpecial) {
                                mListener.cancelClick();
                            } else {
                                // In delete-all mode the tag from showDeleteDialog is null, so
                                // deleteClick receives null there.
                                mListener.deleteClick(tag);
                            }
                        }
                        break;
                    }
                    case MODE_NEW: {
                        if(mListener != null) {
                            mListener.cancelClick();
                        }
                    }
                }
                dismiss();
                break;
            }
            // tv_ok dismisses only when a listener is set, and for modify and new only when
            // saveValue also succeeds. With a null listener, the && skips saveValue and the dialog
            // stays open.
            case R.id.tv_ok: {
                switch (mode) {
                    case MODE_MODIFY: {
                        if(mListener != null && saveValue()) {
                            mListener.modifyClick(tag);
                            dismiss();
                        }
                        break;
                    }
                    // In these modes tv_ok is labelled cancel, so it reports cancelClick.
                    case MODE_DELETE:
                    case MODE_DELETE_ALL:{
                        if(mListener != null) {
                            mListener.cancelClick();
                            dismiss();
                        }
                        break;
                    }
                    case MODE_NEW:{
                        if(mListener != null && saveValue()) {
                            mListener.saveClick(tag);
                            dismiss();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows tag_name, falling back to relation_name when tag_name is empty. Delete-all then
     * overwrites that with title. Delete mode shows tv_msg with the text the layout already holds,
     * while delete-all fills it from msg.
     */
    private void refreshView() {
        if(tag != null) {
            mTagNameTv.setText(TextUtils.isEmpty(tag.tag_name)?tag.relation_name:tag.tag_name);
        }
        switch (mode) {
            case MODE_DELETE: {
                mCancelTv.setText(Global.getString(R.string.remove));
                mCancelTv.setTextColor(ResourceUtils.getColorResource(R.color.btn_red));
                mOkTv.setText(Global.getString(R.string.cancel));
                mOkTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
                mMsgTv.setVisibility(View.VISIBLE);
                mContainer.setVisibility(View.GONE);
                break;
            }
            case MODE_DELETE_ALL: {
                mTagNameTv.setText(title);
                mCancelTv.setText(Global.getString(R.string.confirm));
                mCancelTv.setTextColor(ResourceUtils.getColorResource(R.color.btn_red));
                mOkTv.setText(Global.getString(R.string.cancel));
                mOkTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
                mMsgTv.setVisibility(View.VISIBLE);
                mMsgTv.setText(msg);
                mContainer.setVisibility(View.GONE);
                break;
            }
            case MODE_MODIFY: {
                // Special modify shows a grey cancel in place of the red remove, matching onClick,
                // which then calls cancelClick instead of deleteClick.
                if(isSpecial) {
                    mCancelTv.setText(Global.getString(R.string.cancel));
                    mCancelTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
                } else {
                    mCancelTv.setText(Global.getString(R.string.remove));
                    mCancelTv.setTextColor(ResourceUtils.getColorResource(R.color.btn_red));
                }
                mOkTv.setText(Global.getString(R.string.save));
                mMsgTv.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
                loadAttributeView();
                break;
            }
            case MODE_NEW: {
                mCancelTv.setText(Global.getString(R.string.cancel));
                mOkTv.setText(Global.getString(R.string.save));
                mMsgTv.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
                loadAttributeView();
                break;
            }
        }
    }

    /**
     * 添加单个tag的属性信息
     */
    private void loadAttributeView() {
        // Adds one ItemView per attribute in list order, and saveValue relies on child i matching
        // attribute i. A null or empty list returns before removeAllViews, leaving the container
        // as inflated. The tag must be non-null here.
        List<TagEntity.TagAttribute> attributeList = tag.tag_field_info;
        if (attributeList == null || attributeList.size() == 0) {
            return;
        }
        mContainer.removeAllViews();
        for (TagEntity.TagAttribute attribute : attributeList) {
            ItemView view = AttrItemViewFactory.createItemView(getContext(), attribute, taken);
            mContainer.addView(view);
        }
    }

    /**
     * Returns true without changes when the tag has no attributes. Otherwise it clears the tag's
     * values, then for each attribute reads child i's value, stores it in columns_value and
     * appends it with addValue, rebuilding the list in attribute order.
     */
    private boolean saveValue() {
        if (tag.tag_field_info == null) {
            return true;
        }

        int childCount = tag.tag_field_info.size();
        if (childCount == 0) {
            return true;
        }
        tag.clearValues();
        for (int i = 0; i < childCount; i++) {
            TagEntity.TagAttribute attribute = tag.tag_field_info.get(i);
            ItemView itemView = (ItemView) mContainer.getChildAt(i);
            String value = itemView.getValue();
            // Height and weight must parse to a value from 0 to 500 inclusive, with an empty entry
            // counting as 0. For example, "520" shows the illegal_data toast and returns false, so
            // onClick keeps the dialog open.
            if(TagUtil.isHeightTag(attribute.columns_name) || TagUtil.isWeightTag(attribute.columns_name)){
                float floatValue = TextUtils.isEmpty(value) ? 0 : StringHelper.valueToFloat(value);
                if(floatValue>500 || floatValue<0){
                    THToast.show(R.string.illegal_data);
                    return false;
                }
            }

            attribute.columns_value = value;

            // Height attributes get unit cm and weight attributes get kg; other attributes keep
            // their existing data_unit.
            if(TagUtil.isHeightTag(attribute.columns_name)){
                attribute.data_unit = "cm";
            }else if(TagUtil.isWeightTag(attribute.columns_name)){
                attribute.data_unit = "kg";
            }
            tag.addValue(value);
        }
        return true;
    }

    /**
     * A class with empty bodies rather than an interface, so callers override only the callbacks
     * their mode can trigger.
     */
    public static class OnResultListener {
        public void saveClick(TagEntity tag) {}

        public void modifyClick(TagEntity tag) {}

        public void deleteClick(TagEntity tag) {}

        public void cancelClick() {}
    }


    /**
     * For an existing tag, tag must be non-null, since showDialog reads its attribute list to
     * choose between modify and delete.
     */
    public static void showDialog(FragmentManager fm, boolean isNew, TagEntity tag, long taken, OnResultListener listener){
        showDialog(fm, isNew, false, false, tag, taken, "", "", listener);
    }

    /**
     * Delete-all confirmation with no tag and taken set to -1; title replaces the tag name and msg
     * fills the message.
     */
    public static void showDeleteDialog(FragmentManager fm, String title, String msg, OnResultListener listener){
        showDialog(fm, false, true, false, null, -1, title, msg, listener);
    }

    /**
     * Existing-tag dialog with isSpecial set, so the removal action becomes a cancel.
     */
    public static void showHeightDialog(FragmentManager fm, TagEntity tag, long taken, OnResultListener listener){
        showDialog(fm, false, false, true, tag, taken, "", "", listener);
    }

    /**
     * Builds the dialog, calls show, then picks the mode: isNew wins over isDeleteAll, and
     * otherwise the tag's attribute list decides through setMode. The remaining fields are set
     * after show.
     */
    public static void showDialog(FragmentManager fm, boolean isNew, boolean isDeleteAll, boolean isSpecial, TagEntity tag, long taken, String title, String msg, OnResultListener listener){
        ImageTagDialog dialog = new ImageTagDialog();
        dialog.show(fm);
        if(isNew){
            dialog.setNewMode();
        }else if(isDeleteAll){
            dialog.setDeleteAllMode();
        }else{
            dialog.setMode(tag.tag_field_info != null);
        }
        dialog.setSpecial(isSpecial);
        dialog.setData(tag);
        dialog.setTaken(taken);
        dialog.setTitle(title);
        dialog.setMsg(msg);
        dialog.setListener(listener);
    }

}
