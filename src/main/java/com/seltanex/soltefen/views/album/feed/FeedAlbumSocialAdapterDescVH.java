/*
 * Shows a feed entry's caption collapsed to three lines, with a button that expands it to full
 * length and back. bindData hides the whole row when there is no caption. Otherwise it measures
 * the caption to decide whether the button is needed and applies the expanded or collapsed line
 * limit. clickBtn flips the state and rebinds the held bean through the same path.
 */
package com.seltanex.soltefen.views.album.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;

public class FeedAlbumSocialAdapterDescVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {

    @BindView(R.id.album_social_adapter_desc_real_root)
    ViewGroup mRealRoot;

    @BindView(R.id.album_social_adapter_tag_flow_view_left_divider)
    ViewGroup mLeftDivider;

    @BindView(R.id.album_social_adapter_desc_root)
    ViewGroup mRoot;

    @BindView(R.id.album_social_adapter_descTV)
    TextView descTV;
    @BindView(R.id.album_social_adapter_moreBtn)
    TextView moreBtn;

    /**
     * Expanded state belongs to the holder, and bindData resets it when a different bean is bound.
     * A reused holder starts collapsed for the next bean.
     */
    boolean isExpand;

    public FeedAlbumSocialAdapterDescVH(@NonNull View itemView) {
        super(itemView);


        // Item margins are set in code: 26dp at the start and 15dp at the end.
        ViewHelper.resetLayoutParams(itemView).setStartMargin(DeviceUtils.dpToPx(26)).setEndMargin(DeviceUtils.dpToPx(15)).requestLayout();
        // Padding in dp: left 10, top 10, right 25, bottom 0.
        moreBtn.setPadding(DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(25), 0);
    }

    @Override
    public void bindData(FeedAlbumSocialAdapterItemBean bean) {
        // Compared against mData before super.bindData is called. A rebind of the same bean from
        // clickBtn keeps the toggled state, while any other bean collapses it.
        if (bean != mData)
            isExpand = false;
        super.bindData(bean);

        // The early return on a hidden row leaves descTV and moreBtn as they were.
        if(bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getEventData().caption)) {
            setRootVisibility(View.GONE);
            return;
        }
        setRootVisibility(View.VISIBLE);

        // The measured text is the caption plus a fixed suffix, so the count reflects slightly
        // more text than the caption alone.
        String text = bean.getEventData().caption + "占位";


        // Text is measured at 16sp in the screen width minus 64dp. For example, a caption
        // measuring 5 lines gives 5 > 3, so the button shows: view_all while collapsed, and
        // collapse after a tap.
        int lineCount = ViewHelper.measureTextViewlineCount(text, DeviceUtils.spToPx(16), DeviceUtils.screenWPixels - DeviceUtils.dpToPx(64));
        moreBtn.setText(isExpand ? R.string.collapse : R.string.view_all);
        moreBtn.setVisibility(lineCount > 3 ? View.VISIBLE : View.GONE);

        if(isExpand)
            descTV.setMaxLines(Integer.MAX_VALUE);
        else
            descTV.setMaxLines(3);
        descTV.setText(bean.getEventData().caption);
        descTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
    }

    private void setRootVisibility(int root) {
        // Height 0 together with GONE keeps a hidden row from taking space.
        ViewHelper.resetLayoutParams(mRealRoot).setHeight(root == View.VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : 0).requestLayout();
        mRealRoot.setVisibility(root);
    }

    @OnClick(R.id.album_social_adapter_moreBtn)
    void clickBtn() {
        isExpand = !isExpand;
        // Rebinding with the held bean skips the reset in bindData and redraws with the new
        // max-lines value and label.
        bindData(mData);
    }
}
