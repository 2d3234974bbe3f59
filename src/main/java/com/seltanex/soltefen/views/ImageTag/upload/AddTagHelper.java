/*
 * Turns a list of moments into the flat, day-grouped rows the tag-upload screen shows, and passes
 * list events on to its activity. getListData sorts moments newest first and groups them by day
 * key into header models. It then emits, for each day, the header, that day's line rows and a
 * footer. Footer models and expand state are kept in maps keyed by day, so they carry over when
 * the list is rebuilt. EventBus handlers run on the main thread and pass expand, collapse and edit
 * events to the attached AddTagActivity.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import com.seltanex.soltefen.base.BaseRxUIHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadBaseModel;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadFooterModel;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadHeaderModel;
import com.seltanex.soltefen.views.ImageTag.upload.event.ListCollapsEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.ListExpandEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.SingleEventEditEvent;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTagHelper extends BaseRxUIHelper<AddTagActivity, Object> {

    boolean isUploading = false;
    /**
     * Headers from an earlier build, keyed by day; only their isExpend flag is read back, so a
     * rebuilt header keeps its expanded or collapsed state.
     */
    public Map<Long, UploadHeaderModel> headerData = new HashMap<Long, UploadHeaderModel>();
    /**
     * Footers keyed by day, created the first time a day appears and reused on later builds with
     * their dayMoments replaced.
     */
    public Map<Long, UploadFooterModel> footerData = new HashMap<>();

    public AddTagHelper(AddTagActivity ui) {
        super(ui);
    }

    @Override
    public Object backgroundGetData() {
        return null;
    }

    @Override
    public void onBackgroundGetDataException(String exceptionMsg) {
        super.onBackgroundGetDataException(exceptionMsg);
        THToast.show("Load failed : " + exceptionMsg);
    }

    @Override
    public void onBackgroundGetDataDone(Object object) {
        if(object == null)
            return;

        getUI();
    }

    /**
     * Each handler does nothing when no UI is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListExpandEvent event) {
        if(getUI() != null) {
            // The event's position picks the row; true expands it and false (below) collapses it.
            getUI().listExpandOrCollapse(event.position, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListCollapsEvent event) {
        if(getUI() != null) {
            getUI().listExpandOrCollapse(event.position, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleEventEditEvent event) {
        if(getUI() != null) {
            getUI().setData();
        }
    }

    /**
     * Changes momentList itself: it is sorted, emptied and refilled in grouped order, so on return
     * the caller's list matches the moment order of the rows. Returns null, not an empty list, for
     * null or empty input.
     */
    public List<UploadBaseModel> getListData(List<NMoment> momentList) {
        if (momentList == null || momentList.size() == 0)
            return null;
        // newest first
        Collections.sort(momentList, (nMoment, t1) -> Long.compare(t1.taken_at_gmt, nMoment.taken_at_gmt));

        List<UploadBaseModel> uploadList = new ArrayList<>();//完整数据集（Header+Body+Footer）
        List<UploadHeaderModel> headerList = new ArrayList<>();
        Map<Long, UploadHeaderModel> mapHeader = new HashMap<>();

        for (NMoment moment : momentList) {
            // Non-local moments are initialised before their taken_at_gmt is turned into a day
            // key.
            if (!moment.isLocal()) {
                moment.init();
            }
            long key = DateHelper.getYearDayKey(moment.taken_at_gmt);
            UploadHeaderModel headerModel = mapHeader.get(key);
            // The first moment reached for a day creates its header, so headerList follows the
            // sorted order, newest day first.
            if (headerModel == null) {
                headerModel = new UploadHeaderModel();
                headerModel.days = key;
                headerModel.addMoment(moment);
                mapHeader.put(key, headerModel);
                headerList.add(headerModel);
            } else {
                headerModel.addMoment(moment);
            }
        }

        momentList.clear();//原数据集不需要，清空，后面根据结果集来取数据

        // Example: moments from today at 10:00 and 08:00 and from yesterday at 09:00 give header
        // today, today's lines, footer today, header yesterday, yesterday's lines, footer
        // yesterday.
        for (int i = 0; i < headerList.size(); i++) {
            UploadHeaderModel uploadHeaderModel = headerList.get(i);
            if (headerData.containsKey(headerList.get(i).days)) {
                uploadHeaderModel.isExpend = headerData.get(headerList.get(i).days).isExpend;
            }
            uploadList.add(headerList.get(i));
            uploadList.addAll(headerList.get(i).getLines());

            UploadFooterModel footerModel;
            if (footerData.containsKey(headerList.get(i).days)) {
                footerModel = footerData.get(headerList.get(i).days);
                // A reused footer gets this build's moments for its day, so it reflects the
                // current data.
                footerModel.dayMoments = headerList.get(i).dayMoments;
            } else {
                footerModel = new UploadFooterModel(headerList.get(i).days, headerList.get(i).dayMoments);
                footerData.put(headerList.get(i).days, footerModel);
            }
            uploadList.add(footerModel);
            momentList.addAll(headerList.get(i).dayMoments);
        }

        return uploadList;
    }
}
