package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.repository.server.model.VipStateBean;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberStatusListActivity extends BaseActivityV2 {
    @BindView(R.id.family_member_status_rv)
    RecyclerView mRV;

    FamilyMemberStatusListAdapter adapter;
    VipStateBean data;
    EnterBean enterBean;

    @Override
    protected void getIntentDataInActivityBase(Bundle bundle) {
        try {
            // The VipStateBean arrives as a sticky EventBus event, not as an Intent extra.
            // It stays until this screen finishes (onDestroy), so a screen made again by a rotation
            // reads it too, and the next launch reads the bean posted for that launch.
            // If no event is pending, the null result throws here and the screen closes.
            enterBean = EventBus.getDefault().getStickyEvent(EnterBean.class);
            data = enterBean.bean;
        }catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.storage);

        mRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamilyMemberStatusListAdapter();
        mRV.setAdapter(adapter);
    }

    @Override
    protected void loadDataOnCreate() {
        // Covers a sticky event that carried a null bean.
        if(data == null) {
            finish();
            return;
        }

        adapter.setData(data.getAllBabies());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && enterBean != null) {
            EventBus.getDefault().removeStickyEvent(enterBean);
        }
        super.onDestroy();
    }

    @Override
    public int onCreateBase() {
        return R.layout.family_member_status_list;
    }

    public static void launchActivity(Context context, VipStateBean b) {
        Intent it = new Intent(context, FamilyMemberStatusListActivity.class);
        // Posted before startActivity so the event is already waiting when
        // getIntentDataInActivityBase reads it.
        EventBus.getDefault().postSticky(new EnterBean(b));
        context.startActivity(it);
    }

    public static class EnterBean {
        public VipStateBean bean;

        public EnterBean(VipStateBean bean) {
            this.bean = bean;
        }
    }
}
