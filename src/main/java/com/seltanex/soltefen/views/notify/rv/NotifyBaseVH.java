/*
 * Base row holder that binds a notification's HTML title and its prettified time, and opens the
 * notification's URL when the card or title is tapped. Subclasses read the same NotifyVM through
 * helpers for the baby, the first moment and the related user. They can block navigation by
 * overriding canJump.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

import java.util.Date;

public class NotifyBaseVH extends RecyclerView.ViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;

    protected NotifyAdapter.OnNotifyItemClickListener mListener;

    public NotifyVM vm;

    public NotifyBaseVH(View itemView) {
        super(itemView);
        // The tag lets code that holds only the item view get back to its holder.
        itemView.setTag(this);
        ButterKnife.bind(this, itemView);
    }

    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        this.mListener = listener;
        this.vm = vm;
        // An empty msg leaves the title view's existing text untouched.
        if (tvTitle != null && !TextUtils.isEmpty(vm.model.msg)) {
            SpanUtils.setHtmlContent(tvTitle, vm.model.msg);
        }

        if (tvTime != null) {
            // model.time is treated as seconds; the long literal keeps the multiplication to
            // milliseconds in long arithmetic.
            tvTime.setText(DateHelper.prettifyDate(new Date(vm.model.time * 1000L), true));
        }
    }

    protected IMember getBaby(){
        return MemberProvider.getInstance().getMemberByBabyId(vm.model.baby_id);
    }

    protected NMoment getMoment(){
        if(vm.model.getMoments()==null || vm.model.getMoments().isEmpty()){
            return null;
        }else{
            NMoment nMoment = (NMoment) vm.model.getMoments().get(0);
            // init runs on every call, before the moment is handed out.
            nMoment.init();
            return nMoment;
        }
    }

    protected boolean showDateThanAge(){
        IMember m = getBaby();
        // True when the baby id matches no member, or when the member is a pet or the user
        // themself.
        return m==null || m.isPet() || m.isMyself();
    }

    protected IMember getWithUser(){
        return vm.model.getWithUser();
    }

    @Optional
    @OnClick({R.id.layoutCard, R.id.tvTitle})
    void onClickCard(View v){
        if(canJump()) {
            if(vm == null || vm.model == null || TextUtils.isEmpty(vm.model.open_url)){
                return;
            }
            // The listener hears of the click before navigation, and only when a URL exists.
            if(mListener != null) {
                mListener.onNotifyItemClick(vm);
            }
            String open_url = vm.model.open_url;
            SwitchToUriHelper.switchTo(v.getContext(), Uri.parse(open_url), "main_webview");
        }
    }

    /**
     * @return 是否允许跳转。
     */
    public boolean canJump(){
        // Subclasses override this to block navigation.
        return true;
    }
}
