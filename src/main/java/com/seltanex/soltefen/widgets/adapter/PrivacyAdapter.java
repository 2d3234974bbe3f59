package com.seltanex.soltefen.widgets.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy choices of a moment for a spinner or a list dialog: family ("private"), parents,
 * myself and public, each shown by its display name. Moments of someone else leave out
 * "myself"; setHidePublic leaves out "public". initData builds the list and must run after the
 * setters that change it.
 */
public class PrivacyAdapter extends BaseAdapter {

    public static final String PRIVACY_PRIVATE = "private";
    public static final String PRIVACY_PARENTS = "parents";
    public static final String PRIVACY_MYSELF = "myself";
    public static final String PRIVACY_PUBLIC = "public";
    public static final String PRIVACY_CUSTOM = "custom";

    /** Shows a first row telling what the choice is for (see getView). */
    public boolean showHintItem = false;

    private final long[] mBabyIds;
    private final boolean mIsOthersMoment;
    private final List<String> mPrivacies = new ArrayList<>();
    private boolean mIsMyselfUpload = true;
    private boolean mHidePublic = false;
    private int mLayoutResId = 0;
    private int mItemBgResId = 0;
    private boolean mShowCustomArrow = true;
    private boolean mShowIcon = false;
    private boolean mIfShowHead = true;

    /**
     * @param babyIds the babies the moment belongs to; may be null
     * @param isOthersMoment true when the moment was uploaded by someone else
     */
    public PrivacyAdapter(long[] babyIds, boolean isOthersMoment) {
        mBabyIds = babyIds;
        mIsOthersMoment = isOthersMoment;
    }

    public void initData() {
        mPrivacies.clear();
        mPrivacies.add(PRIVACY_PRIVATE);
        mPrivacies.add(PRIVACY_PARENTS);
        if (!mIsOthersMoment && mIsMyselfUpload) {
            mPrivacies.add(PRIVACY_MYSELF);
        }
        if (!mHidePublic) {
            mPrivacies.add(PRIVACY_PUBLIC);
        }
        notifyDataSetChanged();
    }

    public void setIsMyselfUploadFlag(boolean isMyselfUpload) {
        mIsMyselfUpload = isMyselfUpload;
        if (!mPrivacies.isEmpty()) {
            initData();
        }
    }

    public void setHidePublic(boolean hidePublic) {
        mHidePublic = hidePublic;
        if (!mPrivacies.isEmpty()) {
            initData();
        }
    }

    public void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public void setItemBgResId(int itemBgResId) {
        mItemBgResId = itemBgResId;
    }

    public void setShowCustomArrow(boolean showCustomArrow) {
        mShowCustomArrow = showCustomArrow;
    }

    public void setShowIcon(boolean showIcon) {
        mShowIcon = showIcon;
    }

    public void setIfShowHead(boolean ifShowHead) {
        mIfShowHead = ifShowHead;
    }

    /**
     * The privacy value at the position; "private" for a position outside the list.
     */
    public String getPrivacy(int position) {
        if (position < 0 || position >= mPrivacies.size()) {
            return PRIVACY_PRIVATE;
        }
        return mPrivacies.get(position);
    }

    /**
     * The position of the value, or 0 (family) when it is not in the list.
     */
    public int getPositionByPrivacy(String privacy) {
        int index = mPrivacies.indexOf(privacy);
        return index < 0 ? 0 : index;
    }

    @Override
    public int getCount() {
        return mPrivacies.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrivacy(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            int p = DeviceUtils.dpToPx(12);
            tv.setPadding(p, p, p, p);
            tv.setTextSize(15);
            if (mItemBgResId != 0) {
                tv.setBackgroundResource(mItemBgResId);
            }
        }
        String memberId = null;
        if (mBabyIds != null && mBabyIds.length > 0) {
            memberId = MemberProvider.getInstance().getMemberIdByBabyId(mBabyIds[0]);
        }
        tv.setText(getPrivacyName(getPrivacy(position), memberId));
        return tv;
    }

    public static String getPrivacyName(String privacy) {
        return getPrivacyName(privacy, null);
    }

    /**
     * The display name of a privacy value. memberId (the baby's member) decides whether "myself"
     * means only the uploader or the uploader and the album's admins.
     */
    public static String getPrivacyName(String privacy, String memberId) {
        if (privacy == null) {
            privacy = PRIVACY_PRIVATE;
        }
        switch (privacy) {
            case PRIVACY_PARENTS:
                return Global.getString(R.string.rdo_visibility_parents);
            case PRIVACY_MYSELF: {
                IMember member = memberId == null ? null : MemberProvider.getInstance().getMemberById(memberId);
                boolean justMyself = member == null || member.isAdmin();
                return Global.getString(justMyself ? R.string.rdo_visibility_myself : R.string.rdo_visibility_myself_and_admin);
            }
            case PRIVACY_PUBLIC:
                return Global.getString(R.string.rdo_visibility_public);
            case PRIVACY_CUSTOM:
                return Global.getString(R.string.rdo_visibility_custom);
            case PRIVACY_PRIVATE:
            default:
                return Global.getString(R.string.rdo_visibility_private);
        }
    }
}
