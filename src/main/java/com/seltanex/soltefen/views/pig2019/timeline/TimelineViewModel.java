/*
 * Holds one LiveData for calendar refresh requests.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltanex.soltefen.views.pig2019.timeline.calendar.RefreshCalendarBean;

public class TimelineViewModel extends ViewModel {
    public MutableLiveData<RefreshCalendarBean> refreshDataLiveData = new MutableLiveData<>();

    /**
     * postValue can be called from any thread; if several values are posted before delivery,
     * observers see only the last.
     */
    public void postEvents(RefreshCalendarBean bean) {
        refreshDataLiveData.postValue(bean);
    }


}
