/*
 * Holds timeline state shared between screens: plain fields for the selected tab and the two
 * drag-bar labels, and LiveData streams that carry album and calendar scroll times, nav data and
 * the weekly expressions position to whoever observes them. The getters hand out the mutable
 * streams themselves, so observers and any other holder of a stream see the same instance.
 */
package com.seltanex.soltefen.views.pig2019.timeline.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

public class TimelineScrollViewModel extends ViewModel {
    private String ageDragBarText;
    private int currentTabIndex;
    private String dateDragBarText;

    private MutableLiveData<Long> scrollAlbumObserve = new MutableLiveData<>();
    private MutableLiveData<Long> scrollCalendarObserve = new MutableLiveData<>();
    /**
     * Public and written by others, since nothing in this class sets it; the map is keyed by
     * integers, each with its own list.
     */
    public MutableLiveData<LinkedHashMap<Integer, List<Integer>>> getNavDataObserve = new MutableLiveData<>();
    /** The (baby id, time) the weekly expressions list should show; 0 as time means its top. */
    private final MutableLiveData<Pair<Long, Long>> weeklyExpressionsPosition = new MutableLiveData<>();

    public void setCurrentTabIndex(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * postValue may be called from any thread; if several times are posted before the main thread
     * runs, observers receive only the last one.
     */
    public void timelineAlbumScroll(long time){
        scrollAlbumObserve.postValue(time);
    }

    public void timelineCalendarScroll(long time){
        scrollCalendarObserve.postValue(time);
    }

    /**
     * Unlike the scroll calls, this uses setValue, so it must run on the main thread and observers
     * get the pair at once.
     */
    public void alignWeeklyExpressions(long babyId, long time) {
        weeklyExpressionsPosition.setValue(new Pair<>(babyId, time));
    }

    public MutableLiveData<Pair<Long, Long>> getWeeklyExpressionsPosition() {
        return weeklyExpressionsPosition;
    }

    public String getAgeDragBarText() {
        return ageDragBarText;
    }

    public void setAgeDragBarText(String ageDragBarText) {
        this.ageDragBarText = ageDragBarText;
    }

    public String getDateDragBarText() {
        return dateDragBarText;
    }

    public void setDateDragBarText(String dateDragBarText) {
        this.dateDragBarText = dateDragBarText;
    }

    public MutableLiveData<Long> getScrollAlbumObserve() {
        return scrollAlbumObserve;
    }

    public MutableLiveData<Long> getScrollCalendarObserve() {
        return scrollCalendarObserve;
    }
}
