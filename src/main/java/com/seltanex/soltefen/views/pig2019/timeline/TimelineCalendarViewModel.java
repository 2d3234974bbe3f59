/*
 * Carries calendar refresh beans through LiveData; postValue lets callers post from any thread,
 * and observers get the latest bean.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltanex.soltefen.views.pig2019.timeline.calendar.RefreshCalendarBean;

public class TimelineCalendarViewModel extends ViewModel {
    public MutableLiveData<RefreshCalendarBean> refreshDataLiveData = new MutableLiveData<>();
    public void postEvents(RefreshCalendarBean bean){
        refreshDataLiveData.postValue(bean);
    }
}
