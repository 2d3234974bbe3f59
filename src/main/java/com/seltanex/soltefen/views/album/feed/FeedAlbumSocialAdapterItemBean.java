/*
 * Describes one row of the feed album list: a view type from the eight constants, indexes placing
 * the row in the shared entry data and the adapter, and the entry bean itself. The row's texts
 * come from the feed entry at dataIndex: an age string cached after its first computation, a
 * prettified taken date, and the first non-empty moment address. Setters for the adapter index,
 * social index and photo row return the instance, so they can be chained after construction.
 */
package com.seltanex.soltefen.views.album.feed;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean.FamilyFeedsBean;

import java.util.Date;
import java.util.List;

public class FeedAlbumSocialAdapterItemBean {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATE = 2;
    public static final int TYPE_DESC = 3;
    public static final int TYPE_ALBUM = 4;
    public static final int TYPE_TAG = 5;
    public static final int TYPE_SOCIAL = 6;
    public static final int TYPE_LIKE = 7;
    public static final int TYPE_CMT = 8;

    /**
     * Fixed at construction. The index fields default to 0 unless a constructor or setter sets
     * them.
     */
    private final int viewType;
    private int dataIndex;
    private int adapterIndex;
    private int socialIndex;
    private int photoRow;
    private int cmtIndex;

    private boolean hadTag;

    /**
     * The same entry bean can back many rows, and each row picks its feed entry with dataIndex.
     */
    private final FeedAlbumSocialEnterBean enterBean;

    public FeedAlbumSocialAdapterItemBean(int type, FeedAlbumSocialEnterBean enterBean) {
        this.viewType = type;
        this.enterBean = enterBean;
    }

    public FeedAlbumSocialAdapterItemBean(int type, int dataIndex, FeedAlbumSocialEnterBean enterBean) {
        this(type, enterBean);
        this.dataIndex = dataIndex;
    }

    public FeedAlbumSocialAdapterItemBean(int type, int dataIndex, boolean hadTag, FeedAlbumSocialEnterBean enterBean) {
        this(type, enterBean);
        this.hadTag = hadTag;
        this.dataIndex = dataIndex;
    }

    /**
     * In this overload the second int becomes cmtIndex. The overload that takes a boolean sets
     * hadTag instead.
     */
    public FeedAlbumSocialAdapterItemBean(int type, int dataIndex, int cmtIndex, FeedAlbumSocialEnterBean enterBean) {
        this(type, enterBean);
        this.dataIndex = dataIndex;
        this.cmtIndex = cmtIndex;
    }

    public FeedAlbumSocialAdapterItemBean setAdapterIndex(int adapterIndex) {
        this.adapterIndex = adapterIndex;
        return this;
    }

    public FeedAlbumSocialAdapterItemBean setSocialIndex(int socialIndex) {
        this.socialIndex = socialIndex;
        return this;
    }

    public FeedAlbumSocialAdapterItemBean setPhotoRow(int photoRow) {
        this.photoRow = photoRow;
        return this;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public int getSocialIndex() {
        return socialIndex;
    }

    public int getPhotoRow() {
        return photoRow;
    }

    public int getCmtIndex() {
        return cmtIndex;
    }

    public void setCmtIndex(int cmtIndex) {
        this.cmtIndex = cmtIndex;
    }

    public int getType() {
        return viewType;
    }

    public FeedAlbumSocialEnterBean getData() {
        return enterBean;
    }

    public FamilyFeedsBean getEventData() {
        // Casts the data of the feed entry at dataIndex. An index outside the list, or data of
        // another type, throws.
        return (FamilyFeedsBean) enterBean.getFeedData().get(dataIndex).getData();
    }

    /**
     * Null means not computed yet. Once set, even to an empty string, the cached value is returned
     * without rechecking the entry.
     */
    String mBirthdayAge;
    public String getBirthdayAgeStr() {
        if(mBirthdayAge != null)
            return mBirthdayAge;

        mBirthdayAge = "";
        FamilyFeedsBean bean = getEventData();
        // With zero or one user, the birthday comes from that user, then from the member for the
        // baby id, then from the baby record. With a null list or two or more users, the months
        // and days are used instead.
        if(bean.user_list != null && bean.user_list.length <= 1) {
            Date birthday = null;
            if(bean.user_list.length == 1)
                birthday = bean.user_list[0].getBirthday();

            if(birthday == null) {
                IMember member = MemberProvider.getInstance().getMemberByBabyId(bean.getBabyId());
                if(member != null && member.getMBirthday() != null)
                    birthday = new Date(member.getMBirthday());
                else {
                    Baby baby = BabyProvider.getInstance().getBabyById(bean.getBabyId());
                    if(baby != null)
                        birthday = baby.getBirthday();
                }
            }

            // If no birthday was found, the cached result stays empty.
            if(birthday != null)
                mBirthdayAge = LocalizationUtils.getAgeStr(birthday.getTime(), new Date(bean.taken_at_gmt), false);

            return mBirthdayAge;
        }
        else {
            mBirthdayAge = DateHelper.ymddayFromMD(bean.months, bean.days);
            return mBirthdayAge;
        }
    }

    public String getPostDateStr() {
        FamilyFeedsBean bean = getEventData();
        // A taken time of 0 yields null, and the date row passes that to its text view.
        if(bean == null || bean.taken_at_gmt == 0)
            return null;

        return DateHelper.prettifyDate(new Date(bean.taken_at_gmt));
    }

    public String getAddress() {
        FamilyFeedsBean bean = getEventData();
        List<NMoment> moments = bean.layout_detail;
        String address = "";
        if(moments != null && !moments.isEmpty()) {
            // Returns the first non-empty address in list order; for example, null, "" and "Park"
            // give "Park". With none, the result is the empty string.
            for(NMoment moment : moments) {
                if(TextUtils.isEmpty(address))
                    address = moment.address;
                if(!TextUtils.isEmpty(address))
                    break;
            }
        }
        return address;
    }
}
