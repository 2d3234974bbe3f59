/*
 * Shows an upload notification as up to two event previews, newest first, plus a details label
 * when the notification lists more than two ids. Every click path checks first that the baby
 * member still exists. Event-view and parent clicks that find no member tell the listener, show a
 * toast and post a delete event for the notification; otherwise they fall through to the base card
 * click. canJump applies the same member check before deferring to the base class.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.notify.event.DeleteNotifyEvent;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.seltanex.soltefen.views.notify.widget.NotifyEventView;
import com.seltanex.soltefen.widgets.THToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

class NotifyUploadVH extends NotifyBaseVH implements NotifyEventView.OnParentClickListener {
    @BindView(R.id.vEvent1)
    NotifyEventView vEvent1;
    @BindView(R.id.vEvent2)
    NotifyEventView vEvent2;

    @BindView(R.id.tvViewDetails)
    View tvViewDetails;

    @OnClick({R.id.vEvent1, R.id.vEvent2})
    void eventClick(View view){
        if(null == MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id)){
            if(mListener!=null){
                mListener.onNotifyItemClick(vm);
            }
            THToast.show(R.string.prompt_deleted_content2);
            EventBus.getDefault().post(new DeleteNotifyEvent(vm.model.id));
        }else {
            onClickCard(view);
        }
    }

    NotifyUploadVH(View itemView) {
        super(itemView);
        // Taps on the row outside the event views go straight to onClickCard, without the member
        // check in eventClick.
        itemView.setOnClickListener(this::onClickCard);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);

        // Holders are reused, so the label is hidden first and shown again only when it applies.
        tvViewDetails.setVisibility(View.GONE);
        int count = 0;
        try {
            // open_url is decoded and then split on commas to count ids: "a%2Cb%2Cc" decodes to
            // "a,b,c", which gives three ids, so the details label is shown.
            String decoded = TextUtils.isEmpty(vm.model.open_url) ? "" : URLDecoder.decode(vm.model.open_url, "UTF-8");
            String[] ids = !TextUtils.isEmpty(vm.model.open_url) ? decoded.split(",") : null;
            count = ids != null ? ids.length : 0;
            if(null != ids && ids.length > 2){
                tvViewDetails.setVisibility(View.VISIBLE);
            }
        } catch (UnsupportedEncodingException e) {
            // If decoding throws, count stays 0 and the label stays hidden.
            e.printStackTrace();
        }

        boolean showDay = showDateThanAge();
        vEvent1.setVisibility(View.GONE);
        vEvent2.setVisibility(View.GONE);
        vEvent1.setOnParentClickListener(this);
        vEvent2.setOnParentClickListener(this);
        if (vm.model.getUserFeeds()!=null&&vm.model.getUserFeeds().size()>0) {
            // With no ids in open_url, the number of feeds decides whether a second preview
            // appears.
            if(count == 0){
                count = vm.model.getUserFeeds().size();
            }
            // newest first
            Collections.sort(vm.model.getUserFeeds(), (o1, o2) -> Long.compare(o2.taken_at_gmt, o1.taken_at_gmt));
            // After the sort, index 0 is the latest feed.
            vEvent1.setVisibility(View.VISIBLE);
            vEvent1.setCollapseSize(3);
            vEvent1.setShowDateThanAge(showDay);
            vEvent1.setData(vm.model.getUserFeeds().get(0));
            // Both limits must pass: one id in open_url with three feeds shows only the first
            // preview.
            if (count>1 && vm.model.getUserFeeds().size()>1) {
                vEvent2.setVisibility(View.VISIBLE);
                vEvent2.setCollapseSize(3);
                vEvent2.setShowDateThanAge(showDay);
                vEvent2.setData(vm.model.getUserFeeds().get(1));
            }
        }
    }

    @Override
    public boolean canJump() {
        // A missing member blocks navigation with a toast; otherwise the base class decides.
        if(null == MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id)){
            THToast.show(R.string.toast_no_permissio);
            return false;
        }else {
            return super.canJump();
        }
    }

    @Override
    public void parentClick(View view) {
        if(null == MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id)){
            if(mListener!=null){
                mListener.onNotifyItemClick(vm);
            }
            THToast.show(R.string.prompt_deleted_content2);
            EventBus.getDefault().post(new DeleteNotifyEvent(vm.model.id));
        }else {
            onClickCard(view);
        }
    }
}
