/*
 * Backs a vertical calendar of one baby's timeline. loadData takes a batch of timeline events on a
 * background scheduler, works out the calendar's date range, and indexes moments, diaries and
 * not-yet-uploaded moments by day key. It then tells the ICalendarView on the main thread whether
 * to reload or only refresh. Calendar cells then query getMoment, getDiary, getUnUpload and the
 * hadNearBy methods with a day key. The baby id and a lazily fetched member are shared state that
 * canUpload and getAgeTxt also read, and two static helpers find which RecyclerView row covers the
 * list's vertical center.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.model.THCalendar;
import com.pribevia.calendar.thread.ThreadCalendarLibExecutorHelper;
import com.pribevia.calendar.view.CalendarVerticalView;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineBaseModel;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class MiceCalendarPresenter {
    /**
     * Stays -1 until the first loadData with a non-null bean, which is what needRefresh tests.
     */
    private long currentBabyId = -1;
    /**
     * The three maps are built fresh off the main thread and then swapped in whole; volatile makes
     * each new reference visible to main-thread readers, who see either null or a complete map.
     */
    private volatile HashMap<String, NEvents> diaryMap;
    private volatile HashMap<String, NEvents> momentMap;
    private volatile HashMap<String, Boolean> unUpload;
    /**
     * Cached member for currentBabyId; loadData clears it when the baby changes, and canUpload or
     * getAgeTxt fetch it again on demand.
     */
    private IMember currentMember;

    private final ICalendarView mUI;
    public MiceCalendarPresenter(ICalendarView ui) {
        mUI = ui;
    }

    public long getCurrentBabyId() {
        return currentBabyId;
    }

    /**
     * For the user's own member, upload is allowed only once a server timeline sort list exists
     * and is non-empty; any other member decides through its own canUpload, and a member that
     * cannot be resolved gives false.
     */
    public boolean canUpload() {
        if(currentMember == null) {
            currentMember = MemberProvider.getInstance().getMemberByBabyId(currentBabyId);
        }
        if(currentMember != null) {
            if(currentMember.isMyself()){
                List<String> sort = MemberProvider.getInstance().getServerTimelineSort();
                return sort != null && !sort.isEmpty();
            }else {
                return currentMember.canUpload();
            }
        }
        return false;
    }

    /**
     * Returns {start, end} in millis, each reduced to its calendar day by formatTime. The start is
     * ten months before the birthday (or before now when birthday is null), moved earlier if the
     * last moment time is earlier; the end is now, moved later if the first moment time is later.
     * A single taken time serves as both ends of the moment range.
     */
    public long[] getTimeRange(Long birthday) {
        long[] momentRange = null;
        List<Long> momentTimes = NMomentFactory.getInstance().getCalendarMomentTakenTimes(currentBabyId);
        if(momentTimes != null && !momentTimes.isEmpty()) {
            if(momentTimes.size() >= 2) {
                momentRange = new long[]{momentTimes.get(momentTimes.size() - 1), momentTimes.get(0)};
            }else {
                momentRange = new long[]{momentTimes.get(0), momentTimes.get(0)};
            }
        }

        Calendar mCurrentCalendar = Calendar.getInstance();
        if(birthday != null) {
            mCurrentCalendar.setTimeInMillis(birthday);
        }
        mCurrentCalendar.add(Calendar.MONTH, -10);
        if(momentRange != null) {
            return new long[]{formatTime(Math.min(mCurrentCalendar.getTimeInMillis(), momentRange[0])), formatTime(Math.max(System.currentTimeMillis(), momentRange[1]))};
        }else {
            return new long[]{formatTime(mCurrentCalendar.getTimeInMillis()), formatTime(System.currentTimeMillis())};
        }
    }

    /**
     * Only year, month and day are passed to THCalendar, so the time of day never reaches the
     * result; Calendar.MONTH is zero-based, so a MONTH of 0 becomes month 1.
     */
    private long formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        THCalendar thCalendar = new THCalendar();
        thCalendar.setYear(calendar.get(Calendar.YEAR));
        thCalendar.setMonth(calendar.get(Calendar.MONTH) + 1);
        thCalendar.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return thCalendar.getTimeInMillis();
    }

    public boolean needRefresh() {
        return currentBabyId == -1;
    }

    /**
     * A null bean clears the moment and diary maps and asks for a plain refresh without touching
     * the range. Otherwise a new baby id switches state and shows loading, and the maps are nulled
     * at once so cell lookups return nothing until the background pass swaps in the new ones.
     */
    public void loadData(CalendarVerticalView calendarVerticalView, RefreshCalendarBean bean) {
        if(bean == null) {
            diaryMap = null;
            momentMap = null;
            if(mUI != null) {
                mUI.refreshUI();
            }
            return;
        }

        if (currentBabyId != bean.babyId) {
            currentBabyId = bean.babyId;
            mUI.showLoading();
            currentMember = null;
        }

        diaryMap = null;
        momentMap = null;
        // Runs on the calendar library's scheduler; its Boolean result says whether the range is
        // new, which decides whether onNext calls reloadUI or refreshUI.
        Single.just(bean.data).map(list -> {
            boolean needReload = false;
            IMember mb = MemberProvider.getInstance().getMemberByBabyId(currentBabyId);
            if(mb != null) {
                // 没有生日时按一年前处理
                calendarVerticalView.setBirthdayCalendar(mb.getMBirthday() != null ? mb.getMBirthday() : (System.currentTimeMillis() - 31536000000L));
            }
            // A view with no range yet, or a computed range that differs at either end, forces a
            // reload; an equal range keeps the view's existing range object.
            long[] range = calendarVerticalView.getRange();
            if (range == null) {
                range = getTimeRange(mb != null ? mb.getMBirthday() : null);
                needReload = true;
            } else {
                long[] newRange = getTimeRange(mb != null ? mb.getMBirthday() : null);
                if (range[0] != newRange[0] || range[1] != newRange[1]) {
                    range = newRange;
                    needReload = true;
                }
            }
            calendarVerticalView.setRange(range);

            HashMap<String, NEvents> newMomentMap = new HashMap<>();
            HashMap<String, NEvents> newDiaryMap = new HashMap<>();
            HashMap<String, Boolean> newUnUpload = new HashMap<>();
            Calendar time = Calendar.getInstance();
            if (list != null) {
                for (MemberTimelineBaseModel model : list) {
                    // Every item must be a MemberTimelineEvent; any other model throws here, and
                    // the Single ends in onError without updating the UI. Items sharing a day key
                    // overwrite each other, so the last one in the list wins.
                    NEvents e = ((MemberTimelineEvent) model).getData();
                    time.setTimeInMillis(e.taken_at_gmt);
                    if (e.isDiary()) {
                        newDiaryMap.put(THCalendar.getKey(time), e);
                    } else {
                        newMomentMap.put(THCalendar.getKey(time), e);
                    }
                }
                // Unuploaded moments are gathered only when the list is non-null; with a null list
                // unUpload becomes an empty map.
                List<NMoment> unMoment = NMomentFactory.getInstance().getCalendarMomentUnUpload(currentBabyId);
                if (unMoment != null && !unMoment.isEmpty()) {
                    for (NMoment nMoment : unMoment) {
                        time.setTimeInMillis(nMoment.taken_at_gmt);
                        newUnUpload.put(THCalendar.getKey(time), true);
                    }
                }
            }
            // Assigned only after all three maps are filled, so readers never see a half-built
            // map.
            momentMap = newMomentMap;
            diaryMap = newDiaryMap;
            unUpload = newUnUpload;
            return needReload;
        }).subscribeOn(ThreadCalendarLibExecutorHelper.schedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean needReload) {
                        super.onNext(needReload);
                        if(mUI != null) {
                            if (needReload) {
                                mUI.reloadUI();
                            } else {
                                mUI.refreshUI();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public NEvents getMoment(String pos) {
        if (momentMap != null) {
            return momentMap.get(pos);
        }
        return null;
    }

    /**
     * True when any stored day key contains pos as a substring; a full key matches itself, and a
     * shorter pos can match many days. Each call scans every key.
     */
    public boolean hadNearByMoment(String pos) {
        return momentMap != null && !momentMap.keySet().stream().filter(p -> p.contains(pos)).collect(Collectors.toList()).isEmpty();
    }

    public NEvents getDiary(String pos) {
        if (diaryMap != null) {
            return diaryMap.get(pos);
        }
        return null;
    }
    public boolean hadNearByDiary(String pos) {
        return diaryMap != null && !diaryMap.keySet().stream().filter(p -> p.contains(pos)).collect(Collectors.toList()).isEmpty();
    }

    /**
     * A missing key and a map not yet built both read as false.
     */
    public boolean getUnUpload(String pos) {
        if (unUpload != null) {
            Boolean flag = unUpload.get(pos);
            return flag != null && flag;
        }
        return false;
    }

    /**
     * Returns an empty string when the member or its birthday is unknown; otherwise returns the
     * age at takenTime measured from the birthday, via LocalizationUtils.
     */
    public String getAgeTxt(long takenTime) {
        if(currentMember == null) {
            currentMember = MemberProvider.getInstance().getMemberByBabyId(currentBabyId);
        }
        return currentMember != null && currentMember.getMBirthday() != null
                ? LocalizationUtils.getAgeStrForMoment(currentMember.getMBirthday(), new Date(takenTime)) : "";
    }

    /**
     * reloadUI follows a range change, refreshUI follows new data in an unchanged range, and
     * showLoading follows a switch of baby.
     */
    public interface ICalendarView {
        void reloadUI();
        void refreshUI();
        void showLoading();
    }

    /**
     * Returns the adapter position of the first visible child whose vertical span covers the
     * RecyclerView's center line. If none does, including when there are no children, it returns
     * the child count instead of a position.
     */
    public static int getCenterYChildPosition(RecyclerView recyclerView){
        int childCount = recyclerView.getChildCount();
        if(childCount > 0){
            for(int i=0;i<childCount;i++){
                View childAt = recyclerView.getChildAt(i);
                if(isChildInCenterY(recyclerView, childAt)){
                    return recyclerView.getChildAdapterPosition(childAt);
                }
            }
        }
        return childCount;
    }

    /**
     * Compares screen coordinates, and the test is inclusive. For example, a parent at screen y
     * 100 with height 800 has center 500, so a child from 450 to 550 matches, as does one whose
     * edge lies exactly on 500. A parent with no children gives false.
     */
    public static boolean isChildInCenterY(RecyclerView parent, View view){
        int childCount = parent.getChildCount();
        int[] parentLocation = new int[2];
        int[] location = new int[2];

        parent.getLocationOnScreen(parentLocation);
        int parentCenterY = parentLocation[1] + parent.getHeight()/2;
        if(childCount > 0){
            view.getLocationOnScreen(location);
            int topY = location[1];
            int bottomY = topY + view.getHeight();
            if(topY <= parentCenterY && bottomY >= parentCenterY){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }
}
