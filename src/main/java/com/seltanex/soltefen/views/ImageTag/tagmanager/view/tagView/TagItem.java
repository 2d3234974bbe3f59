/*
 * Renders one tag as a rounded label. setValue styles the inner TextView for a dark or light
 * background, then branches: a regular tag with an id gets optional icon and arrow drawables, one
 * without an id becomes an orange "+ name" prompt, and a family tag gets no drawables and wider
 * left padding. The view's tag holds the tag or user id, so callers can read it back with
 * getTag().
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

public class TagItem extends RelativeLayout {

    private TextView mTextView;

    public TagItem(Context context) {
        super(context);
        init();
    }

    public TagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so mTextView exists before any setValue call.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, this, true);
        mTextView = (TextView)findViewById(R.id.tvLabel);
    }


    public void setValue(TagEntity tagEntity) {
        setValue(tagEntity, false);
    }

    public void setValue(TagEntity tagEntity, boolean showTagIcon) {
        setValue(tagEntity, showTagIcon, false);
    }

    /**
     * A null entity leaves the view unchanged. Base colours are set first so the empty-id branch
     * can override them.
     */
    public void setValue(TagEntity tagEntity, boolean showTagIcon, boolean forBlackBg) {
        if (tagEntity == null) {
            return;
        }

        mTextView.setTextColor(ResourceUtils.getColorResource(forBlackBg ? R.color.white : R.color.th_gray_dark));
        mTextView.setBackgroundResource(forBlackBg ? R.drawable.bg_btn_half_radius : R.drawable.bg_btn_half_radius_efefef);

        mTextView.setText(tagEntity.getName());
        if (!tagEntity.isFamilyTag()) {
            setTag(tagEntity.tag_id);
            // A null or empty id shows tag_name, not getName(), in orange.
            if (TextUtils.isEmpty(tagEntity.tag_id)) {
                mTextView.setText("+ " + tagEntity.tag_name);
                mTextView.setTextColor(ResourceUtils.getColorResource(R.color.th_orange));
                mTextView.setBackgroundResource(R.drawable.bg_btn_half_radius_orange_stroke);
            } else {
                // The tag icon appears only when showTagIcon is true, white on a black background.
                // The arrow appears only when tag_field_info has at least one entry; 0 means no
                // drawable.
                ViewHelper.setTextViewDrawable(mTextView, showTagIcon ? (forBlackBg ? R.drawable.tag_white_icon : R.drawable.tag_black_icon) : 0, 0, (tagEntity.tag_field_info != null && tagEntity.tag_field_info.size() > 0) ? R.drawable.icon_arrow_black : 0, 0);
            }
        } else {
            setTag(tagEntity.user_id);
            ViewHelper.setTextViewDrawable(mTextView, 0, 0, 0, 0);
        }
        setAvatar(tagEntity);
    }

    /**
     * Family tags get 36dp left and 8dp right padding; all others get 10dp on each side.
     */
    private void setAvatar(TagEntity tagEntity) {
        if (tagEntity != null && tagEntity.isFamilyTag()) {
            mTextView.setPadding(DeviceUtils.dpToPx(36), 0, DeviceUtils.dpToPx(8), 0);
        } else {
            mTextView.setPadding(DeviceUtils.dpToPx(10), 0, DeviceUtils.dpToPx(10), 0);
        }
    }

}
