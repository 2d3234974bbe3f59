/*
 * Packages a batch-processing mode, a list of moments and an optional callback into a
 * builder-style object that is handed to BatchProcessMomentsActivity. launchDownloadMoments
 * fetches an event by id from the server off the main thread. It then opens that activity with a
 * new download-only bean holding the event's moments.
 */
package com.seltanex.soltefen.views.album.albumBatch.entity;

import android.content.Context;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.views.album.albumBatch.BatchProcessMomentsActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterBean {
    /**
     * Mode codes stored in type. launchDownloadMoments always uses TYPE_ONLY_DOWNLOAD and
     * initDeleteTags always uses TYPE_DELETE_TAGS.
     */
    public static final int TYPE_ONLY_DOWNLOAD = 2;
    public static final int TYPE_DELETE_TAGS = 1;

    public int type;
    public List<NMoment> moments;
    /**
     * Declared as a raw type, so any DataCallback fits here; only initDeleteTags sets it.
     */
    public DataCallback callback;

    public EnterBean() {

    }

    public EnterBean setType(int type) {
        this.type = type;
        return this;
    }

    public EnterBean setMoments(List<NMoment> moments) {
        this.moments = moments;
        return this;
    }

    /**
     * Sets all three fields at once, replacing any type or moments set earlier through the other
     * setters.
     */
    public EnterBean initDeleteTags(List<NMoment> moments, DataCallback<ArrayList<NMoment>> callback) {
        this.type = TYPE_DELETE_TAGS;
        this.moments = moments;
        this.callback = callback;
        return this;
    }

    /**
     * Reads no field of this bean; the launched activity gets a new EnterBean built in onNext.
     */
    public void launchDownloadMoments(Context context, String eventId) {
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }
        // The progress dialog is shown, and later hidden, only when context is a BaseActivityV2;
        // other contexts get no dialog.
        if (context instanceof BaseActivityV2) {
            ((BaseActivityV2) context).showDataLoadProgressDialog();
        }

        // getEventFromServer runs on the computation scheduler and the result is delivered on the
        // main thread, where the toast and the activity launch take place.
        Single.just(eventId)
                .map(s -> NEventsFactory.getInstance().getEventFromServer(s))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NEvents>() {
                    @Override
                    public void onNext(NEvents o) {
                        if (context instanceof BaseActivityV2) {
                            ((BaseActivityV2) context).hideProgressDialog();
                        }
                        // A null event shows a load-failed toast instead of opening the activity.
                        if (o != null) {
                            BatchProcessMomentsActivity.launchActivity(context,
                                    new EnterBean().setType(EnterBean.TYPE_ONLY_DOWNLOAD).setMoments(o.moments));
                        } else {
                            THToast.show(R.string.load_failed);
                        }
                    }
                });
    }

}
