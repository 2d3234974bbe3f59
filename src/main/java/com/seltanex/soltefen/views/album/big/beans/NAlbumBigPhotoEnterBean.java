/*
 * Holds what a big-photo viewer is opened with: its own copy of the moments to page through, the
 * starting position, on/off switches for parts of the screen, and optionally the timeline's event
 * list so the viewer can step to a neighbouring day. Each setter returns the same object, so a
 * caller can build it in one chained expression. The index lookups return null when out of range
 * instead of throwing. Date helpers label the neighbouring day, and resetMoment applies a reloaded
 * moment to the copy.
 */
package com.seltanex.soltefen.views.album.big.beans;

import android.os.Bundle;
import android.text.TextUtils;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class NAlbumBigPhotoEnterBean {
    public List<NMoment> moments;
    public Bundle bundle;

    public boolean isFeed() {
        return isFeed;
    }

    public boolean isFeed = false;

    public int indexInMoments;
    /**
     * Starting page chosen by setIndex or setCurrentMomentId; -1 means neither has picked one, and
     * it is kept apart from indexInMoments given to the constructor.
     */
    public int index = -1;
    public boolean showAllMoment = true;
    public boolean showSocialBar = true;
    public boolean showTagBtn = true;
    public boolean showOptionMenu = true;
    public boolean isLoadMore = true;
    public int positionInParent = -1;
    public String eventId; //需要获取更多moments时必须赋值
    public String selectedMomentId;
    public boolean launchCmt;
    public boolean launchCmtKeyboard;
    public boolean canEditCaption = false;

    public boolean bigModeDownload = false;

    /**
     * @param indexOfMoments 给moments数据的指定index
     * @param moments 要展示的moments列表
     */
    public NAlbumBigPhotoEnterBean(int indexOfMoments, List<NMoment> moments) {
        // The list is copied, so removals done here by resetMoment never reach the caller's list;
        // a null list becomes an empty one.
        indexInMoments = indexOfMoments;
        this.moments = moments == null ? new ArrayList<>() : new ArrayList<>(moments);

        // eventId is taken from the first moment only when that moment exists and is non-null,
        // otherwise it stays null until set directly.
        if(!CollectionUtils.isEmpty(moments) && moments.get(0) != null) {
            eventId = moments.get(0).event_id;
        }
    }

    public NAlbumBigPhotoEnterBean setShowAllMoments(boolean showAll) {
        showAllMoment = showAll;
        return this;
    }

    /**
     * 需要给入进来的moments
     * @param index
     * @param data
     */
    public NAlbumBigPhotoEnterBean setMoments(int index, List<NMoment> data) {
        this.indexInMoments = index;
        // Unlike the constructor, null data is not accepted here, because the ArrayList copy
        // constructor throws NullPointerException on null.
        this.moments = new ArrayList<>(data);
        return this;
    }

    /**
     * 是否允许加载更多moments
     * @param is
     */
    public NAlbumBigPhotoEnterBean setIsLoadMore(boolean is) {
        isLoadMore = is;
        return this;
    }

    /**
     * 初始化moments的位置
     * @param index
     */
    public NAlbumBigPhotoEnterBean setIndex(int index) {
        this.index = index;
        return this;
    }

    public NAlbumBigPhotoEnterBean setIsFeed(boolean isFeed) {
        this.isFeed = isFeed;
        return this;
    }

    /**
     * social bar是否显示
     *
     * @param flag
     */
    public NAlbumBigPhotoEnterBean setShowSocialBar(boolean flag) {
        showSocialBar = flag;
        return this;
    }


    /**
     * 是否显示标注标签的按钮
     *
     * @param flag
     */
    public NAlbumBigPhotoEnterBean setShowTagBtn(boolean flag) {
        showTagBtn = flag;
        return this;
    }

    /**
     * 是否显示more按钮
     *
     * @param flag
     */
    public NAlbumBigPhotoEnterBean setShowOptionMenu(boolean flag) {
        showOptionMenu = flag;
        return this;
    }

    /**
     * 在大图列表外面的position
     * @param position
     */
    public NAlbumBigPhotoEnterBean setPositionInParent(int position) {
        positionInParent = position;
        return this;
    }

    /**
     * 指定初始化展示的momentId
     *
     * @param momentId
     * @return
     */
    public NAlbumBigPhotoEnterBean setCurrentMomentId(String momentId) {
        // The id is stored even when empty, but only a non-empty id is searched for. With ids [a,
        // b, c] and "b", index becomes 1. When nothing matches, index keeps its earlier value (-1
        // by default).
        selectedMomentId = momentId;
        if (TextUtils.isEmpty(momentId)) {
            return this;
        }
        if (null != moments) {
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).id.equals(momentId)) {
                    setIndex(i);
                    break;
                }
            }
        }
        return this;
    }

    /**
     * 设置是否可以编辑这张图片的标题
     * @param flag
     * @return
     */
    public NAlbumBigPhotoEnterBean setDescCanEdit(boolean flag) {
        canEditCaption = flag;
        return this;
    }

    /**
     * 设置是否可以高清图下载到本地
     * @param flag
     */
    public NAlbumBigPhotoEnterBean setBigModeDownload(boolean flag) {
        bigModeDownload = flag;
        return this;
    }

    /**
     * 设置是否从服务器重新获取新的Moment信息
     * @param flag
     */
    public NAlbumBigPhotoEnterBean setNeedLoadFromServer(boolean flag) {
        needLoadFromServer = flag;
        return this;
    }

    /**
     * 是否要从大图列表外，加载后一天或者前一天的数据
     */
    public boolean needLoadFromServer = true;
    /**
     * Position of the current event in timelineAllEvents; the neighbouring days are read at this
     * position minus one and plus one.
     */
    public int indexInAllEvents;
    public List<NEvents> timelineAllEvents;

    /**
     * 设置允许切换前后天图片的所有events
     * 和当前切换位置
     * @param timelineAllEvents
     */
    public NAlbumBigPhotoEnterBean setAllTimelineData(int indexInAllData, List<NEvents> timelineAllEvents) {
        indexInAllEvents = indexInAllData;
        this.timelineAllEvents = timelineAllEvents;
        return this;
    }

    public NAlbumBigPhotoEnterBean launchCmtKeyboard(boolean launchKeyboard) {
        launchCmtKeyboard = launchKeyboard;
        return this;
    }
    public NAlbumBigPhotoEnterBean launchCmt(boolean lauch) {
        launchCmt = lauch;
        return this;
    }

    public NAlbumBigPhotoEnterBean setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public NMoment getMomentByIndex(int momentIndex) {
        if(null != moments && momentIndex > -1 && momentIndex < moments.size()) {
            return moments.get(momentIndex);
        }
        return null;
    }

    public NEvents getFrontOrBackEvent(int index) {
        if(null != timelineAllEvents
                && index < timelineAllEvents.size()
                && index > -1) {
            return timelineAllEvents.get(index);
        }
        return null;
    }

    public String getNextDayEventDate() {
        // The next day is one position earlier in the list. With indexInAllEvents 3 it reads event
        // 2; at 0 the lookup returns null and so does this method. The date is shown relative to
        // the baby's birthday when one is found, otherwise as a plain prettified date.
        NEvents nextDayEvent = getFrontOrBackEvent(indexInAllEvents - 1);
        Date date = getBirthdayByEvent(nextDayEvent);
        if(date != null)
            return DateHelper.ymddayFromBirthday(date, new Date(nextDayEvent.taken_at_gmt));
        else if(nextDayEvent != null)
            return DateHelper.prettifyDate(new Date(nextDayEvent.taken_at_gmt));
        return null;
    }

    public String getPreviousDayEventDate() {
        // Mirror of getNextDayEventDate at position plus one: with indexInAllEvents 3 it reads
        // event 4, and past the end of the list it returns null.
        NEvents preDayEvent = getFrontOrBackEvent(indexInAllEvents + 1);
        Date date = getBirthdayByEvent(preDayEvent);
        if(date != null)
            return DateHelper.ymddayFromBirthday(date, new Date(preDayEvent.taken_at_gmt));
        else if(preDayEvent != null)
            return DateHelper.prettifyDate(new Date(preDayEvent.taken_at_gmt));
        return null;
    }

    public Date getBirthdayByEvent(NEvents event) {
        if(event != null) {
            // The member is looked up by the event's baby_id, and its birthday number is used as
            // epoch milliseconds for the Date; no member or no birthday gives null.
            IMember baby = MemberProvider.getInstance().getMemberByBabyId(event.baby_id);
            return baby != null && baby.getMBirthday() != null ? new Date(baby.getMBirthday().longValue()) : null;
        }

        return null;
    }

    /**
     * 这个eventId必须要有值，当enter里moments没有或者为范型对象时
     * @return
     */
    public String getEventId() {
        // An explicit eventId wins; otherwise the first moment's event_id is used, and an empty
        // list gives null.
        if(!TextUtils.isEmpty(eventId))
            return eventId;
        else {
            if (moments != null && moments.size() > 0)
                return moments.get(0).event_id;
        }

        return null;
    }

    public String getPhotoByPosition(int index, int photoRecommendWidth) {
        return moments != null && index < moments.size() ? moments.get(index).getPicture(null, photoRecommendWidth) : null;
    }

    public void resetMoment(NMoment moment) throws Exception {
        if (moment == null || moments == null)
            return;

        // An active moment is merged into the first entry with the same id through change(), so
        // the object already in the list is kept. An inactive one removes the first matching
        // entry. When no id matches, the list is left as it was.
        if(moment.active) {
            for (NMoment m : moments) {
                if (m.id.equals(moment.id)) {
                    m.change(moment);
                    break;
                }
            }
        }else {
            Iterator<NMoment> it = moments.iterator();
            while (it.hasNext()) {
                if (it.next().id.equals(moment.id)) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
