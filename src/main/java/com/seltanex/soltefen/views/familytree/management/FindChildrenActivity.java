/*
 * Screen for finding a child or pet: the user types a search term or scans a QR code, the
 * presenter searches, and the result is shown in FindChildrenResultDialog. A link request for the
 * current result is sent through the presenter's sendInvite, either from the invite button or when
 * a FillRequestDescDoneEvent brings a description. mPresenter is assigned only through
 * setPresenter; loadDataOnCreate builds the presenter with this view and keeps no reference
 * itself. The "type" extra is used as the "from" value in analytics events. When it is "register"
 * the screen is part of sign-up: after a request or a matching result it posts
 * FinishAddBabyForRegisterActivityEvent, refreshes members, sets a flag to skip baby creation and
 * leaves for the main screen. EventBus registration in initActivityBaseView is paired with
 * unregistration in onDestroy.
 */
package com.seltanex.soltefen.views.familytree.management;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.baby.DealInvitationsQRCodeActivity;
import com.seltanex.soltefen.views.familytree.create.event.FinishAddBabyForRegisterActivityEvent;
import com.seltanex.soltefen.views.familytree.management.adapters.FindChildrenAdapter;
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean;
import com.seltanex.soltefen.views.familytree.management.contract.FindChildrenContract;
import com.seltanex.soltefen.views.familytree.management.event.FillRequestDescDoneEvent;
import com.seltanex.soltefen.views.familytree.management.presenters.FindChildrenPresenter;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import velvenor.freedom.os.helper.ActivityDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查找孩子、寵物
 */
public class FindChildrenActivity extends BaseActivityV2 implements FindChildrenContract.IView {
    @BindView(R.id.et_search)
    EditText mET;
    @BindView(R.id.iv_search_clear)
    View clearContentBtn;
    @BindView(R.id.iv_scan_code)
    View QRBtn;
    @BindView(R.id.a_find_children_find_btn)
    TextView mInviteBtn;
    @BindView(R.id.a_find_children_search_btn)
    View searchBtn;
    @BindView(R.id.a_find_children_guide_root)
    ViewGroup mGuideRoot;
    @BindView(R.id.ll_search)
    ViewGroup mSearchBarRoot;
    @BindView(R.id.a_find_children_result_root)
    ViewGroup mResultRoot;
    @BindView(R.id.a_find_children_result_empty_view)
    ViewGroup mResultEmptyView;
    @BindView(R.id.a_find_children_rv)
    RecyclerView mRV;

    /**
     * Adapter that supplies the selected member ids for a request; onDestroy recycles it when it
     * is set.
     */
    private FindChildrenAdapter mAdapter;
    FindChildrenPresenter mPresenter;
    /**
     * Search result that createRelationship sends; clearing the search field sets it to null, and
     * with null no request is made.
     */
    FindChildrenServerBean mResult;
    /**
     * Member id of the owner from the last successful request.
     */
    String latestInviteKey;
    /**
     * Value of the "type" extra; "register" marks the sign-up flow, and the value is logged as
     * "from" in analytics events.
     */
    String mType;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        THStatisticsUtils.recordEventOnlyToFB("link_user_back");
    }

    @Override
    protected void initActivityBaseView() {
        EventBus.getDefault().register(this);
        setNavBarColorRes(R.color.white);
        THStatisticsUtils.recordEventOnlyToFB("link_user_enter", "from", mType);
        if (isFromRegister()) {
            // Only in the sign-up flow is this instance published globally; onDestroy clears the
            // reference.
            GlobalData.gFindChildrenActivity = this;
        }
        mRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative top offset of 30dp pulls each row up over the one above it; at a
                // density of 2.0 that is -60 px.
                outRect.set(0, -DeviceUtils.dpToPx(30), 0, 0);
            }
        });
        mET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the search and clear buttons and hides the QR button; empty
                // text does the reverse, so the QR button never shows at the same time as the
                // search button.
                searchBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                clearContentBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                QRBtn.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            }
        });

        TextView mTips = (TextView) findViewById(R.id.a_find_children_tips);
        mTips.setText(Global.getHtmlFormatStr(R.string.reach_us));

        // The title stays blank until the search bar has finished animating in.
        setTitle(null); //空标题
        mGuideRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadDataOnCreate() {
        new FindChildrenPresenter(this);
    }

    @Override
    public void setPresenter(FindChildrenPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSearchCallback(FindChildrenServerBean result) {
        hideProgressDialog();
        // The dismiss callback sends sign-up users on to the main screen.
        FindChildrenResultDialog.Companion.showIt(getSupportFragmentManager(), result, dialog -> {
            if (isFromRegister())
                toHome();
        });
    }

    @Override
    public void showEmptyView(int errorCode, String errorMsg) {
        hideProgressDialog();
        // The error code and message are not used; the dialog opens with a null result and no
        // dismiss callback.
        FindChildrenResultDialog.Companion.showIt(getSupportFragmentManager(), null, null);
    }

    @OnClick(R.id.web_back)
    void clickSearchGuide(View v) {
        THStatisticsUtils.recordEventOnlyToFB("find_baby", "via", "search");
        // Running animations are cancelled and their listeners dropped first, so an earlier end
        // handler cannot hide or refocus views after this animation starts.
        mGuideRoot.animate().cancel();
        mGuideRoot.animate().setListener(null);
        mGuideRoot.setVisibility(View.VISIBLE);
        mGuideRoot.setAlpha(1f);
        // The guide ends up GONE whether its fade-out ends normally or is cancelled.
        mGuideRoot.animate().alpha(0).setListener(new THAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mGuideRoot.animate().setListener(null);
                mGuideRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mGuideRoot.animate().setListener(null);
                mGuideRoot.setVisibility(View.GONE);
            }
        }).start();

        mSearchBarRoot.animate().cancel();
        mSearchBarRoot.animate().setListener(null);
        // The search bar starts fully transparent and fades in while sliding back to its resting
        // translation of 0.
        mSearchBarRoot.setAlpha(0);
        mSearchBarRoot.setVisibility(View.VISIBLE);
        mSearchBarRoot.animate()
                .alpha(1f)
                .translationY(0)
                .setListener(new THAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mSearchBarRoot.animate().setListener(null);
                        mET.requestFocus();
                        showSoftInput(mET);
                        // The title is set only on a normal end, not on cancel; both paths focus
                        // the field and show the keyboard.
                        setTitle(R.string.find_child_or_pet);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        mSearchBarRoot.animate().setListener(null);
                        mET.requestFocus();
                        showSoftInput(mET);
                    }
                })
                .start();
    }

    @OnClick(R.id.iv_search_clear)
    void clickClearContent(View v) {
        // Clearing drops the previous result, resets the buttons to the empty-text state and hides
        // the result area.
        mResult = null;
        mET.setText(null);
        searchBtn.setVisibility(View.GONE);
        clearContentBtn.setVisibility(View.GONE);
        QRBtn.setVisibility(View.VISIBLE);
        mResultRoot.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_scan_code, R.id.a_find_children_two_qrcode_iv})
    void clickQRBtn(View v) {
        THStatisticsUtils.recordEventOnlyToFB("find_baby", "via", "qr");
        // The scanner opens with the source "find" only after camera permission is granted; a
        // refusal only shows a toast.
        requestPermission(new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean aBoolean, Object... info) {
                DealInvitationsQRCodeActivity.launchActivity(FindChildrenActivity.this, "find");
            }

            @Override
            public void dataLoadFail(Object... info) {
                THToast.show(R.string.no_permission_camera_content);
            }
        }, Manifest.permission.CAMERA);
    }

    @OnClick(R.id.a_find_children_search_btn)
    void clickSearchBtn(View v) {
        mET.clearFocus();
        hideSoftInput();
        // dispatchKeyEvent also calls this on every Enter release, so the presenter can receive an
        // empty term after trimming.
        mPresenter.search(mET.getText().toString().trim());
    }

    @OnClick(R.id.a_find_children_find_btn)
    void clickInviteBtn(View v) {
        // The button and the description event both send with isFamily true; only the event
        // supplies a description.
        createRelationship(true, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FillRequestDescDoneEvent event) {
        createRelationship(true, event.desc);
    }

    private void createRelationship(boolean isFamily, String desc) {
        // A request needs a current result and a network connection; offline gives a toast and
        // nothing is sent.
        if (mResult == null)
            return;
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        THStatisticsUtils.recordEventOnlyToFB("find_baby_send", "from", mType);

        // The relation flag and selected ids are written onto the result bean, which is then
        // handed to sendInvite.
        mResult.l_isFamily = isFamily;
        mResult.l_SelectedBabies = mAdapter.getSelectMId();
        showDataLoadProgressDialog();
        mPresenter.sendInvite(mResult, desc, new THDataCallback() {
            @Override
            public void dataLoadSuccess(int code, Object o) {
                THStatisticsUtils.recordEventOnlyToFB("find_baby_success", "from", mType);
                hideProgressDialog();
                // On success the owner's id is kept and the button switches to its disabled "sent"
                // state.
                latestInviteKey = mResult.getOwner().getMId();
                setSendBtnState(false);
                // In the sign-up flow the flow is closed, members refresh, baby creation is marked
                // skipped, and a non-cancelable single-button dialog appears whose confirm button
                // opens the main screen and finishes this one.
                if (isFromRegister()) {
                    Global.getString(R.string.request_sent_tips, mResult.user.getMDisplayName(), mResult.user.getMDisplayName());
                    EventBus.getDefault().post(new FinishAddBabyForRegisterActivityEvent());
                    MemberProvider.getInstance().refreshFromServer("link_baby", null);
                    SharedPreferenceProvider.getInstance().putUserSPBoolean("SKIP_CREATE_BABY_IN_REGISTER_LOGIC", true);

                    new THTwoDialog.Builder()
                            .setTitle(Global.getString(R.string.tips))
                            .setContent(Global.getString(R.string.recommend_after_register))
                            .setSingleBtnMode(Global.getString(R.string.ok))
                            .setCancelable(false)
                            .setConfirmClickListener(new BaseDialog.DialogBtnClickListener() {
                                @Override
                                public void onBtnClicked(BaseDialog dialog, View view) {
                                    Global.fastLaunchPigMainActivity(FindChildrenActivity.this);
                                    finish();
                                }
                            })
                            .show(FindChildrenActivity.this.getSupportFragmentManager());
                }
                // Logged for every success, with the relation recorded as "family" or "relatives"
                // from isFamily.
                THStatisticsUtils.recordEvent(null, "baby_new_page_connect_send", "from", mType, "relation", isFamily ? "family" : "relatives");
            }

            @Override
            public void dataLoadFail(int code, ServerError errorMsg) {
                // The failure code is logged as text, and the user only sees a generic failure
                // toast.
                THStatisticsUtils.recordEventOnlyToFB("find_baby_fail", "code", code + "");
                hideProgressDialog();
                THToast.show(R.string.request_failed);
            }
        });
    }

    private boolean isFromRegister() {
        return "register".equals(mType);
    }

    private void setSendBtnState(boolean enable) {
        // The button is enabled only when enable is true and the list has items; in every other
        // case it shows the sent text at 0.6 alpha.
        if (enable && mRV.getAdapter().getItemCount() > 0) {
            mInviteBtn.setText(R.string.send_request);
            mInviteBtn.setEnabled(true);
            mInviteBtn.setAlpha(1f);
        } else {
            mInviteBtn.setEnabled(false);
            mInviteBtn.setText(R.string.request_sent);
            mInviteBtn.setAlpha(0.6f);
        }
    }

    @OnClick(R.id.faq_tv)
    void clickHelpBtn(View v) {
        FeedbackActivity.launchActivity(this, 2);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matching only ACTION_UP makes one Enter press run one search; the event still reaches
        // the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            clickSearchBtn(searchBtn);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1 sends sign-up users to the main screen.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && isFromRegister())
                toHome();
        } else if (requestCode == 1) {//二维码
            if (resultCode == Activity.RESULT_OK) {
                ActivityDialogHelper.showDataLoadProgressDialog(this);
                ThreadHelper.postOnUIDelayed(() -> mPresenter.search(data.getStringExtra("id")), 1000);
            }
        } else if (requestCode == 302 && isFromRegister()) {
            EventBus.getDefault().post(new FinishAddBabyForRegisterActivityEvent());
            finish();
        }
    }

    private void toHome() {
        // The event, the member refresh and the skip flag all happen before the main screen opens
        // and this screen finishes.
        EventBus.getDefault().post(new FinishAddBabyForRegisterActivityEvent());
        MemberProvider.getInstance().refreshFromServer("link_baby", null);
        SharedPreferenceProvider.getInstance().putUserSPBoolean("SKIP_CREATE_BABY_IN_REGISTER_LOGIC", true);
        Global.fastLaunchPigMainActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The global reference is cleared before the base teardown, so nothing reaches this screen
        // through it afterward.
        GlobalData.gFindChildrenActivity = null;
        if (mAdapter != null)
            mAdapter.recycle();
        super.onDestroy();
        // Unregistered after the base teardown, paired with the registration in
        // initActivityBaseView.
        EventBus.getDefault().unregister(this);
    }

    public static void launchActivity(Context context) {
        // No "type" extra is set here, so mType is null: the screen is not in the sign-up flow and
        // analytics log no source.
        Intent i = new Intent(context, FindChildrenActivity.class);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(i, 303);
        else
            context.startActivity(i);
    }

    public static void launchActivity(Context context, String type) {
        Intent i = new Intent(context, FindChildrenActivity.class);
        i.putExtra("type", type);
        // Request code 303 is used only when the context is an Activity; any other context gets no
        // result.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(i, 303);
        else
            context.startActivity(i);
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_find_children;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSendInviteResult(boolean success) {
    }
}
