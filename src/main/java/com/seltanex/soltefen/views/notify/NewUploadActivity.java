/*
 * Shows newly uploaded moments handed over by a caller. launchActivity passes the title and feed
 * items as a sticky EventBus event, and getIntentDataInActivityBase reads that event back.
 * loadDataOnCreate gets each feed's moments again by id on an IO thread. Back on the UI thread, it
 * opens the large photo viewer when fewer than four moments came back; otherwise it builds one
 * NotifyEventView row per feed, sorted newest first.
 */
package com.seltanex.soltefen.views.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithAlbum;
import com.seltanex.soltefen.views.notify.widget.NotifyEventView;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewUploadActivity extends BaseActivityV2 {
    /**
     * Carries the data for the sticky event; EventBus keeps one sticky event per class, so a later
     * launch replaces this one.
     */
    public static class EnterBean{
        public EnterBean(String title, List<TimelineItemWithAlbum> feeds){
            this.title = title;
            this.feeds = feeds;
        }
        public String title;
        public List<TimelineItemWithAlbum> feeds;
    }
    private EnterBean enterBean;

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.layoutEvents) LinearLayout layoutEvents;

    public static void launchActivity(Context context, String title, List<TimelineItemWithAlbum> feeds){
        Intent intent = new Intent(context, NewUploadActivity.class);
        // The event is posted before the activity starts, so it is already in place when the
        // activity reads it.
        EventBus.getDefault().postSticky(new EnterBean(title, feeds));
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        enterBean = EventBus.getDefault().getStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    protected void loadDataOnCreate() {
        showDataLoadProgressDialog();

        ThreadHelper.Companion.runOnIO(()->{
            List<NMoment> uploadMoments = new ArrayList<>();
            // A one-element array lets the IO lambda set a flag that the UI-thread lambda later
            // reads.
            boolean[] failed = {false};
            if(enterBean != null) {
                // The new moment lists are kept as pending writes and applied only after every
                // fetch for every feed has succeeded, so a failure partway through leaves every
                // feed's layout_detail unchanged.
                List<Runnable> commits = new ArrayList<>();
                try {
                    for (TimelineItemWithAlbum item : enterBean.feeds) {
                        if (item != null && item.getData() != null) {
                            List<NMoment> newDetailList = new ArrayList<>();
                            for (NMoment moment : item.getData().layout_detail) {
                                NMoment nm = NMomentFactory.getInstance().getMomentFromServer(moment.getId());
                                newDetailList.add(nm);
                                uploadMoments.add(nm);
                            }
                            commits.add(() -> item.getData().layout_detail = newDetailList);
                        }
                    }
                    for (Runnable commit : commits) {
                        commit.run();
                    }
                }catch (Throwable e){
                    // On any failure the collected moments are dropped, and the UI step closes the
                    // screen without showing anything.
                    uploadMoments.clear();
                    failed[0] = true;
                }
            }
            ThreadHelper.Companion.runOnUI(()->{
                hideProgressDialog();
                if (failed[0]) {
                    finish();
                    return;
                }
                // Fewer than four moments, including zero when enterBean is null, go to the photo
                // viewer, which starts at gNotifyMomentIndex or 0; for example, three moments open
                // the viewer and this screen finishes.
                if (uploadMoments.size() < 4) {
                    NAlbumBigPhotoActivity.launchActivity(this, new NAlbumBigPhotoEnterBean(GlobalData.gNotifyMomentIndex != null ? GlobalData.gNotifyMomentIndex : 0, uploadMoments));
                    finish();
                } else {
                    notifycationPorcessNNMomentLoadFromServerDoSomeThingsBefore();
                }
            });
        });
    }

    /**
     * Reached only when there are at least four moments, so enterBean is set and feeds has at
     * least one item; the first feed supplies the fallback title and the time.
     */
    private void notifycationPorcessNNMomentLoadFromServerDoSomeThingsBefore(){
        setTitle(R.string.new_upload);
        this.findViewById(R.id.new_photo_title).setVisibility(View.VISIBLE);

        TimelineItemWithAlbum item = enterBean.feeds.get(0);
        tvTitle.setText(TextUtils.isEmpty(enterBean.title) ? item.getFeedHeaderDesc() : enterBean.title);
        if(item.getData() == null){
            return;
        }

        tvTime.setText(DateHelper.prettifyDate(item.getData().created_at, true));
        // If a feed's getData() is null the comparator throws, and the catch lets the rows still
        // be added below.
        try {
            //按时间从迟到早排序
            Collections.sort(enterBean.feeds, (o1, o2) -> Long.compare(o2.getData().taken_at_gmt, o1.getData().taken_at_gmt));
        }catch (Throwable e){}
        for(TimelineItemWithAlbum it : enterBean.feeds) {
            NotifyEventView v = new NotifyEventView(this);
            Baby b = it.getBaby();
            if (b != null){
                IMember member = MemberProvider.getInstance().getMemberByBabyId(b.id);
                // Rows for a member who is the user or a pet show dates instead of ages.
                if(member != null && (member.isMyself() || member.isPet())){
                    v.setShowDateThanAge(true);
                }
            }
            v.setData(it.getData());
            layoutEvents.addView(v);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_new_upload;
    }
}
