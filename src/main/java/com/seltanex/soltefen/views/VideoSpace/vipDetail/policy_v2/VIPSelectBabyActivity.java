/*
 * Lets a VIP subscriber manage which family babies share the membership. One list shows babies
 * already bound, where tapping a row opens a removal dialog; another shows unbound babies, where
 * tapping binds after checks and a confirm dialog. Entry state arrives in a sticky EnterBean
 * posted by launchActivity, and any state missing from it is fetched with getPigVIPState or
 * getVIPPromotion. Bind and unbind requests run on an IO thread, then reload state and post a
 * sticky PurchaseEvent. vipStateBean drives both lists, while vipDetailStateBean decides whether
 * the quarter-to-annual block loQ2A is shown.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.PigVipStateBean;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.adapter.VIPSelectBabyAdapter;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.dialog.AuthBabyVipWarnningDialog;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.dialog.RemoveVipBabyDialog;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.q2a.QuarterToAnnualActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig.FamilyMemberStatusListAdapter;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig.VIPSelectBabyConfirmDialog;
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VIPSelectBabyActivity extends ActivityBase {
    @BindView(R.id.tvBaseTitle) TextView tvBaseTitle;

    @BindView(R.id.vip_select_baby_time_tv) TextView mUserTime;
    @BindView(R.id.vip_select_baby_desc_tv) TextView mUserDesc;

    @BindView(R.id.vip_select_baby_vip_rv)
    RecyclerView mVIPRV;
    @BindView(R.id.vip_select_baby_rv)
    RecyclerView mRV;

    @BindView(R.id.loQ2A)
    View loQ2A;

    private VIPSelectBabyAdapter mAdapter;
    private FamilyMemberStatusListAdapter mVIPAdapter;

    /**
     * Current user's member VIP expiration multiplied by 1000, set in setVIPData and formatted as
     * a date for the bind confirm dialog.
     */
    long vipExpiration;
    private VipStateBean vipStateBean;
    private VipDetailStateBean vipDetailStateBean;

    /**
     * Removing the sticky event, not just reading it, keeps it from being delivered to a later
     * launch. If no EnterBean was posted, eb is null and the exception is swallowed, so both
     * fields stay null and loadDataOnCreate fetches both from the server.
     */
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        try{
            EnterBean eb = EventBus.getDefault().removeStickyEvent(EnterBean.class);
            this.vipStateBean = eb.bean;
            this.vipDetailStateBean = eb.vipDetailState;
        }catch (Exception e){}
    }

    /**
     * This registration pairs with the unregister in onDestroy, and MemberAddEvent delivery
     * depends on it.
     */
    @Override
    protected void initActivityBaseView() {
        hideToolbar();
        tvBaseTitle.setText(R.string.vip_manage_babies);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A newly added member can change who is bindable, so the caller's result is marked OK and the
     * VIP state is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberAddEvent event){
        setResult(RESULT_OK);
        refreshFromServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event){
    }

    /**
     * Each of the two states is either taken from the entry bean or fetched on its own, so the
     * lists and the Q2A block fill independently and either request may finish first.
     */
    @Override
    protected void loadDataOnCreate() {
        THStatisticsUtils.recordEvent("vip_manage_page");

        if(vipStateBean != null) {
            setVIPData();
        }else {
            refreshFromServer();
        }

        if(vipDetailStateBean == null){
            getVIPDetail();
        }else {
            checkQ2A();
        }
    }

    /**
     * Rebuilds both lists from vipStateBean; it runs again after every refresh and replaces the
     * adapters instead of updating them.
     */
    private void setVIPData(){
        // The current user's member must be present in MemberProvider here; multiplying by 1000L
        // makes the product a long, e.g. 1500 becomes 1500000.
        vipExpiration = MemberProvider.getInstance().getMemberById(""+ UserProvider.getUserId()).getMVIPExpiration() * 1000L;

        mUserTime.setText(vipStateBean.current_user_message);
        mUserDesc.setText(Html.fromHtml(vipStateBean.message));

        mVIPRV.setLayoutManager(new LinearLayoutManager(this));
        mVIPAdapter = new FamilyMemberStatusListAdapter();
        mVIPAdapter.setListener(new FamilyMemberStatusListAdapter.FamilyMemberStatusListListener() {
            @Override
            public void clickItemBtn(Baby item) {
                showRemoveDialog(item);
            }

            @Override
            public void clickMoreBtn(Baby item) {
                showRemoveDialog(item);
            }

            // Both buttons of a bound row lead here; confirming in the dialog dismisses it and
            // unbinds that baby on the server.
            private void showRemoveDialog(Baby item){
                RemoveVipBabyDialog removeVipBabyDialog = new RemoveVipBabyDialog();
                removeVipBabyDialog.setData(item, baby -> {
                    removeVipBabyDialog.dismiss();
                    reportToServerDisconnect(baby);
                });
                removeVipBabyDialog.show(getSupportFragmentManager());
            }
        });
        // The filter drops babies with no local member record as well as the user's own entry, so
        // the shown list can be shorter than the server's.
        if(vipStateBean.getBinded()!=null) {
            //后台返回的数据中包含本人的id，所以过滤本人的id
            List<Baby> binded = new ArrayList<>();
            for (Baby b : vipStateBean.getBindedBabies()) {
                if (MemberProvider.getInstance().getMemberByBabyId(b.id) != null && !MemberProvider.getInstance().getMemberByBabyId(b.id).isMyself()) {
                    binded.add(b);
                }
            }
            mVIPAdapter.setData(binded);
        } else {
            mVIPAdapter.setData(null);
        }
        mVIPRV.setAdapter(mVIPAdapter);


        // The whole unbound section, vip_select_baby_root, is hidden when the server reports no
        // unbound babies.
        if(!vipStateBean.isUnbindedEmpty()) {
            findViewById(R.id.vip_select_baby_root).setVisibility(View.VISIBLE);
            mRV.setLayoutManager(new LinearLayoutManager(this));

            FamilyMemberStatusListAdapter unbindAdapter = new FamilyMemberStatusListAdapter();
            unbindAdapter.setData(vipStateBean.getUnbindedBabies());
            unbindAdapter.setShowBtn(true);
            unbindAdapter.setVIPState(vipStateBean);
            unbindAdapter.setListener(new FamilyMemberStatusListAdapter.FamilyMemberStatusListListener() {
                @Override
                public void clickItemBtn(Baby item) {
                    // A baby flagged vip-disconnected only gets a warning dialog. Otherwise
                    // binding needs rest_binded_count to be at least 1; with 0 the tap returns
                    // without any feedback.
                    if(item.isVip_disconected()){
                        AuthBabyVipWarnningDialog authBabyVipWarnningDialog = new AuthBabyVipWarnningDialog();
                        authBabyVipWarnningDialog.setData(item);
                        authBabyVipWarnningDialog.show(getSupportFragmentManager());
                    }else {
                        if(vipStateBean.rest_binded_count<1){
                            return;
                        }
                        // The dialog shows the expiration as a date and calls reportToServer with
                        // the chosen baby when confirmed.
                        VIPSelectBabyConfirmDialog.show(getSupportFragmentManager(), item, vipStateBean, DateHelper.getYYYYMMDDFormat(vipExpiration),
                                baby -> reportToServer(baby));
                    }
                }

                @Override
                public void clickMoreBtn(Baby item) {

                }
            });
            mRV.setAdapter(unbindAdapter);
        } else {
            findViewById(R.id.vip_select_baby_root).setVisibility(View.GONE);
        }
    }

    /**
     * Uses the currently selected member's baby, or the user's linked baby when none is selected.
     * On failure nothing runs, so loQ2A keeps the visibility the layout gave it.
     */
    private void getVIPDetail(){
        long defaultBabyId = UserProvider.getUser().linked_baby_id;
        IMember currentSelectedMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if(currentSelectedMember != null){
            defaultBabyId = currentSelectedMember.getBabyId();
        }

        BabyServerFactory.getVIPPromotion(defaultBabyId, null, new THDataCallback<VipDetailStateBean>() {
            @Override
            public void dataLoadSuccess(int code, VipDetailStateBean data) {
                vipDetailStateBean = data;
                checkQ2A();
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {

            }
        });
    }

    /**
     * Hides loQ2A first so each call starts from hidden, then shows it only when every condition
     * below holds.
     */
    private void checkQ2A(){
        loQ2A.setVisibility(View.GONE);
        if( vipDetailStateBean == null ||
            !vipDetailStateBean.isSubed() ||
                vipDetailStateBean.plans == null){
            return;
        }

        // months < 12 && gProductDetails != null && subscriber.id == currentUserId && "google_pay" == payment_method
        VideoPriceModel currentPlan = null;
        // Only the first plan flagged current counts, and null entries are skipped.
        for(VideoPriceModel vpm : vipDetailStateBean.plans){
            if(vpm!=null
                    && vpm.current){
                currentPlan = vpm;
                break;
            }
        }

        // The block appears for a plan shorter than a year that the current user bought through
        // Google Pay. For example, a 3-month current plan passes, while a 12-month one fails the
        // months check.
        if(currentPlan!=null
                && currentPlan.months < 12
                && currentPlan.gProductDetails!=null
                && vipDetailStateBean!=null
                && vipDetailStateBean.baby_vip!=null
                && vipDetailStateBean.baby_vip.subscriber!=null
                && vipDetailStateBean.baby_vip.subscriber.id==UserProvider.getUserId()
                && vipDetailStateBean.user_vip!=null
                && "google_pay".equals(vipDetailStateBean.user_vip.payment_method)){
            loQ2A.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null makes reportToServer take the ids from mAdapter's selection set instead of a
     * single baby.
     */
    @OnClick(R.id.vip_select_baby_confirm_btn)
    void confirmClick(){
        reportToServer(null);
    }

    /**
     * Without VIP state the click does nothing; otherwise the bound babies, the promotion detail
     * and the user message are handed over through QuarterToAnnualActivity.EnterBean.
     */
    @OnClick(R.id.btnQ2A)
    void clickQ2A(){
        if(vipStateBean != null) {
            QuarterToAnnualActivity.launchActivity(VIPSelectBabyActivity.this,
                    new QuarterToAnnualActivity.EnterBean()
                            .setBabies(vipStateBean.getBindedBabies())
                            .setVIPDetail(vipDetailStateBean)
                            .setVipDesc(vipStateBean.current_user_message));
        }
    }

    @OnClick(R.id.ivBaseBack)
    void clickBack(){
        onBackPressed();
    }

    /**
     * Builds a comma-separated id list. A given baby contributes only its id; otherwise the
     * selected ids are joined and the trailing comma is dropped, e.g. {5, 9} gives "5,9," and then
     * "5,9", in set order. An empty or absent selection shows a toast and sends no request.
     */
    private void reportToServer(Baby item){
        StringBuffer ids = new StringBuffer();
        if(item != null){
            ids.append(item.id);
        }else {
            HashSet<Long> list = mAdapter != null ? mAdapter.getSelectedBabySet() : null;
            if (list == null || list.size() < 1) {
                THToast.show(R.string.no_selected);
                return;
            }

            for (Object l : list) {
                ids.append(l);
                ids.append(",");
            }
            ids.deleteCharAt(ids.length() - 1);
        }

        // The request runs on Schedulers.io. A 200 or 204 marks the result OK and waits two
        // seconds before completing; any other outcome throws from onNext and ends in onError with
        // an error toast.
        showDataLoadProgressDialog();
        Observable.just(ids.toString())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Response response = BabyServerFactory.setVIPSelectBaby(s);
                        if(response != null && (response.code()==200 || response.code()==204)) {
                            setResult(RESULT_OK);
                            try{
                                Thread.sleep(2000);
                            }catch (InterruptedException e){
                                e.printStackTrace();
                            }
                        }else {
                            throw null;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressDialog();
                        THToast.show(R.string.prompt_input_error);
                    }

                    // After success the VIP state and the member list are reloaded, and a sticky
                    // PurchaseEvent carries the baby's id to other screens.
                    @Override
                    public void onCompleted() {
                        refreshFromServer();
                        MemberProvider.getInstance().refreshFromServer("vip_select_baby", null);
                        EventBus.getDefault().postSticky(new PurchaseEvent(item.getId()));
                    }
                });
    }

    /**
     * Works like reportToServer for one baby but calls setVIPUnSelectBaby, and its onError only
     * hides the progress dialog, without a toast.
     */
    private void reportToServerDisconnect(Baby item){
        showDataLoadProgressDialog();

        Observable.just(String.valueOf(item.id))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Response response = BabyServerFactory.setVIPUnSelectBaby(s);
                        if(response != null && (response.code()==200 || response.code()==204)) {
                            setResult(RESULT_OK);
                            try{
                                Thread.sleep(2000);
                            }catch (InterruptedException e){
                                e.printStackTrace();
                            }
                        }else {
                            throw null;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        refreshFromServer();
                        MemberProvider.getInstance().refreshFromServer("vip_select_baby", null);
                        EventBus.getDefault().postSticky(new PurchaseEvent(item.getId()));
                    }
                });
    }

    /**
     * The response becomes the new vipStateBean before setVIPData redraws both lists; the progress
     * dialog is hidden on both success and failure.
     */
    private void refreshFromServer(){
        showDataLoadProgressDialog();
        BabyServerFactory.getPigVIPState(null, new THDataCallback<PigVipStateBean>() {
            @Override
            public void dataLoadSuccess(int code, PigVipStateBean data) {
                vipStateBean = data;
                setVIPData();
                hideProgressDialog();
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                hideProgressDialog();
            }
        });
    }

    private void finishOnUiThread() {
        ThreadHelper.runOnUI(() -> {
            finish();
        });
    }

    /**
     * Hands state over in a sticky EnterBean posted before the activity starts, so
     * getIntentDataInActivityBase can take it. With no detail, the activity fetches it itself.
     */
    public static void launchActivity(Activity aty, VipStateBean vipStateBean, boolean isFromSubscribe, int requestCode){
        Intent intent = new Intent(aty, VIPSelectBabyActivity.class);
        EventBus.getDefault().postSticky(new EnterBean(vipStateBean, null));
        aty.startActivityForResult(intent, requestCode);
    }

    /**
     * Supplying both states lets the activity skip both initial requests.
     */
    public static void launchActivity(Activity aty, VipDetailStateBean vipDetailState, VipStateBean vipStateBean, boolean isFromSubscribe, int requestCode){
        Intent intent = new Intent(aty, VIPSelectBabyActivity.class);
        EventBus.getDefault().postSticky(new EnterBean(vipStateBean, vipDetailState));
        aty.startActivityForResult(intent, requestCode);
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_vip_select_baby;
    }


    /**
     * Carrier for the sticky handoff; a null field is fetched by the activity instead.
     */
    public static class EnterBean{
        public VipStateBean bean;
        public VipDetailStateBean vipDetailState;
        public EnterBean(VipStateBean bean, VipDetailStateBean vipDetailState){
            this.bean = bean;
            this.vipDetailState = vipDetailState;
        }
    }
}
