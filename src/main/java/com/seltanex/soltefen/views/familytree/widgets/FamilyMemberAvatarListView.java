/*
 * Builds a row of overlapping round member avatars inside a FrameLayout, placing each ImageView by
 * its left and top margins. The fluent setters only store sizing and style values, so they must be
 * called before setData, which clears old children and lays everything out again through
 * showAvatars. showSpecialList is a separate fixed-style layout that ignores maxShow, the border
 * settings and showMoreAvatar. Both layouts skip null entries and repeated member ids, and wrap to
 * a new line when the next left margin would push an avatar past the screen width.
 */
package com.seltanex.soltefen.views.familytree.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.IMember;
import com.noober.background.drawable.DrawableCreator;

import java.util.HashSet;

public class FamilyMemberAvatarListView extends FrameLayout {

    /**
     * Last array passed to setData or showSpecialList; showAvatars reads it, including its raw
     * length for the more-icon check.
     */
    private IMember[] mData;

    private int avatarDpSize = 25;
    /**
     * Index of the last slot filled; up to maxShow + 1 views are added, so the default of 2 gives
     * three.
     */
    private int maxShow = 2;
    private int spaceDpSize = 0;

    /**
     * Step between avatars as a fraction of avatar size, used when spaceDpSize is 0; 0.5 makes
     * each avatar cover half of the one before it.
     */
    private float avatarSpaceRatio = 0.5f;
    /**
     * Passed to Global.getColor for the ring background; zero falls back to R.color.white.
     */
    private int borderColor = 0;
    private int borderWidth = 1;

    private boolean needFirstAvatarSpace = true;
    private boolean showMoreAvatar = true;

    public FamilyMemberAvatarListView(Context context) {
        super(context);
    }

    public FamilyMemberAvatarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyMemberAvatarListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FamilyMemberAvatarListView setNeedFirstAvatarSpace(boolean need) {
        needFirstAvatarSpace = need;
        return this;
    }

    public FamilyMemberAvatarListView setAvatarDpSize(int dpSize) {
        avatarDpSize = dpSize;
        return this;
    }

    public FamilyMemberAvatarListView setSpaceDpSize(int dpSize) {
        spaceDpSize = dpSize;
        return this;
    }

    public FamilyMemberAvatarListView setMaxShow(int max) {
        maxShow = max;
        return this;
    }

    public FamilyMemberAvatarListView setBorderColor(int color) {
        borderColor = color;
        return this;
    }

    public FamilyMemberAvatarListView setBorderWidth(int dpSize) {
        borderWidth = dpSize;
        return this;
    }

    /**
     * Null or empty input hides the view and leaves earlier children in place; otherwise the
     * children are removed before showAvatars adds new ones, so repeated calls do not stack
     * avatars.
     */
    public void setData(IMember[] data) {
        mData = data;

        if (mData == null || mData.length < 1) {
            setVisibility(GONE);
        } else {
            removeAllViewsInLayout();
            setVisibility(VISIBLE);
            showAvatars();
        }
    }

    public FamilyMemberAvatarListView setShowMoreAvatar(boolean showMoreAvatar) {
        this.showMoreAvatar = showMoreAvatar;
        return this;
    }

    private void showAvatars() {
        int margin = 0;
        int margintop = 0;
        int i = 0;
        int avatarSize = DeviceUtils.dpToPx(avatarDpSize);
        // When set, the first avatar starts one full avatar width in from the left.
        if (needFirstAvatarSpace)
            margin = avatarSize;

        // Ids already drawn; a repeated id is skipped without advancing i, so duplicates do not
        // use up a slot.
        HashSet<String> ids = new HashSet<>();

        for (IMember m : mData) {
            if (m == null || ids.contains(m.getMId())) {
                continue;
            }
            // The break is checked after the null and duplicate skips. Example with maxShow 2 and
            // five distinct members: i 0 and 1 show avatars, i 2 shows the more icon, and i 3
            // stops the loop.
            if (i > maxShow) {
                break;
            }

            ids.add(m.getMId());

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(avatarSize, avatarSize);
            param.leftMargin = margin;
            param.topMargin = margintop;
            ImageView civ = new ImageView(getContext());
            // A corner radius equal to the full avatar size makes the background a circle; the
            // padding set below insets the image by borderWidth dp, so this background shows as a
            // ring.
            Drawable d = new DrawableCreator.Builder()
                    .setSolidColor(Global.getColor(borderColor != 0 ? borderColor : R.color.white))
                    .setCornersRadius(DeviceUtils.dpToPx(avatarDpSize)).build();
            civ.setBackgroundDrawable(d);
            civ.setPadding(DeviceUtils.dpToPx(borderWidth),
                    DeviceUtils.dpToPx(borderWidth),
                    DeviceUtils.dpToPx(borderWidth),
                    DeviceUtils.dpToPx(borderWidth));
            addView(civ, param);

            if (showMoreAvatar) {
                //最后一个加号
                if (i == maxShow && mData.length >= maxShow) {
                    civ.setImageResource(R.drawable.icon_circle_more);
                } else {
                    m.showMemberAvatar(civ);
                }
            } else {
                m.showMemberAvatar(civ);
            }

            // Default step example: avatarDpSize 25 with ratio 0.5 moves the next avatar 12.5 dp
            // to the right; a nonzero spaceDpSize replaces this step.
            if (spaceDpSize == 0)
                margin += DeviceUtils.dpToPx(avatarDpSize * avatarSpaceRatio);
            else
                margin += DeviceUtils.dpToPx(spaceDpSize);
            // The wrap check uses the screen width rather than this view's width; on a wrap, the
            // next avatar starts at the left edge 30 dp lower.
            if (margin > DeviceUtils.screenWPixels - avatarSize - getPaddingRight() - getPaddingLeft()) {
                margin = 0;
                margintop = margintop + DeviceUtils.dpToPx(30);
            }
            i++;
        }
    }

    /**
     * Shows up to five distinct members with a white point background and a 1 dp ring, then always
     * appends a more icon after them; null or empty input hides the view.
     */
    public void showSpecialList(IMember[] data) {
        if (data == null || data.length < 1) {
            setVisibility(GONE);
            return;
        }

        mData = data;
        removeAllViewsInLayout();
        setVisibility(VISIBLE);
        int margin = 0;
        int margintop = 0;
        int i = 0;
        int avatarSize = DeviceUtils.dpToPx(avatarDpSize);
        // This start offset is 5 raw pixels, not converted from dp.
        if (needFirstAvatarSpace)
            margin = 5;

        HashSet<String> ids = new HashSet<>();

        for (IMember m : mData) {
                if (m == null || ids.contains(m.getMId())) {
                    continue;
                }
                if (i >= 5) {
                    break;
                }

            ids.add(m.getMId());

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(avatarSize, avatarSize);
            param.leftMargin = margin;
            param.topMargin = margintop;
            ImageView civ = new ImageView(getContext());
            civ.setBackgroundResource(R.drawable.point_white);
            civ.setPadding(DeviceUtils.dpToPx(1),
                    DeviceUtils.dpToPx(1),
                    DeviceUtils.dpToPx(1),
                    DeviceUtils.dpToPx(1));
            addView(civ, param);

            // An empty or null avatar URL falls back to the male placeholder; otherwise the image
            // is loaded as a circle.
            if(TextUtils.isEmpty(m.getMAvatar())){
                civ.setImageResource(R.drawable.avatar_male);
            }else{
                ImageLoaderHelper.getInstance().showCircle(m.getMAvatar(), civ);
            }

            // Integer division: with avatarDpSize 25 the step is 25 + 1 = 26 dp, so avatars sit
            // side by side with a small gap instead of overlapping.
            margin += DeviceUtils.dpToPx(avatarDpSize + avatarDpSize / 14);
            if (margin > DeviceUtils.screenWPixels - avatarSize - getPaddingRight() - getPaddingLeft()) {
                margin = 0;
                // Wrapped rows here move down only 5 dp.
                margintop = margintop + DeviceUtils.dpToPx(5);
            }
            i++;
        }

        // The trailing more icon sits at the margin left after the last avatar, including any
        // wrap.
        ImageView civ = new ImageView(getContext());
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(avatarSize, avatarSize);
        param.leftMargin = margin;
        param.topMargin = margintop;
        civ.setBackgroundResource(R.drawable.point_white);
        civ.setPadding(DeviceUtils.dpToPx(1),
                DeviceUtils.dpToPx(1),
                DeviceUtils.dpToPx(1),
                DeviceUtils.dpToPx(1));
        addView(civ, param);
        civ.setImageResource(R.drawable.icon_circle_more);
    }

}
