/*
 * Sends an SMS code to a phone number, collects the 4-digit reply, verifies it with the server,
 * and then either registers or logs the user in before opening the main screen. The number and
 * country code arrive as a sticky EventBus event that is held in vm, which is saved to and
 * restored from the instance Bundle. One hidden EditText takes the typed digits, and its watcher
 * copies them into four display boxes. When it reaches four characters, checkVerifyCode,
 * checkPhoneAvailable and then register or login run in turn, and both of the last two share
 * regiOrLoginHandler. A one-second RxJava ticker counts down before the resend link becomes
 * clickable again.
 */
package com.seltanex.soltefen.views.auth.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.blankj.utilcode.util.LogUtils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;
import com.seltanex.soltefen.client.PushUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.EmailCheckModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.auth.login.event.LoginFinishEvent;
import com.seltanex.soltefen.views.auth.login.widget.SignInErrorWarnDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginVerifyActivity extends SNSBaseActivity {

    @BindView(R.id.tv_confirmation_desc)
    TextView tvConfirmationDesc;
    /**
     * The only field that receives keyboard input; edtArr and lines only mirror its text and
     * cursor position.
     */
    @BindView(R.id.etFake) EditText etFake;
    @BindViews({  R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4})
    public EditText[] edtArr;
    @BindViews({R.id.line1, R.id.line2, R.id.line3, R.id.line4})
    public View[] lines;

    @BindView(R.id.tv_resend) TextView tvResend;
    @BindViews({R.id.cardView1, R.id.cardView2, R.id.cardView3, R.id.cardView4})
    public View[] cardViews;

    private Subscription intervalSubscription;

    /**
     * Carries launch data from launchActivity to the new instance; verifyCode is filled in by
     * completeInput.
     */
    private static class VM {
        int type;
        String phone;
        String verifyCode;
        String phoneCode;
    }
    private VM vm;
    /**
     * Seconds left before resend is allowed; doResend resets it to GAP_SEND and each ticker event
     * lowers it by one.
     */
    private int second = 30;

    private static final int GAP_SEND = 30;
    /**
     * Set by register() or login() just before the request, and read by regiOrLoginHandler to
     * decide whether to treat the result as a registration.
     */
    private boolean serverConfirmedPhoneIsLogin = false;

    /**
     * The VM is posted as a sticky event before the activity starts, so
     * getIntentDataInActivityBase can pick it up. For example, a country code of "+86" is stored
     * as "86", and a null code leaves phoneCode null.
     */
    public static void launchActivity(Context context, String phone, String countryCode) {
        VM vm = new VM();
        vm.type = 1;
        vm.phone = phone;
        if (countryCode != null) {
            vm.phoneCode = countryCode.replace("+", "");
        }
        EventBus.getDefault().postSticky(vm);
        context.startActivity(new Intent(context, LoginVerifyActivity.class));
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent returns the event and also clears it. If the process was recreated and
        // the event is gone, the values are rebuilt from the saved Bundle instead.
        vm = EventBus.getDefault().removeStickyEvent(VM.class);
        if (vm == null && savedInstanceState != null) {
            vm = new VM();
            vm.type = savedInstanceState.getInt("vm_type");
            vm.phone = savedInstanceState.getString("vm_phone");
            vm.phoneCode = savedInstanceState.getString("vm_phone_code");
            vm.verifyCode = savedInstanceState.getString("vm_verify_code");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in getIntentDataInActivityBase.
        if (vm != null) {
            outState.putInt("vm_type", vm.type);
            outState.putString("vm_phone", vm.phone);
            outState.putString("vm_phone_code", vm.phoneCode);
            outState.putString("vm_verify_code", vm.verifyCode);
        }
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBarShadow();
        setNavBarColorRes(R.color.white);
        setTitle(null);

        etFake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with text "12" the boxes show "1", "2", empty, empty, and only
                // lines[2] is visible, marking the next box. With length 4 the check i==length
                // never matches, so no line is visible and completeInput runs. A length over 4
                // fills the four boxes but does not call completeInput.
                int length = s.length();
                for (int i = 0; i < edtArr.length; i++) {
                    if (i<length) {
                        edtArr[i].setText(String.valueOf(s.charAt(i)));
                    } else {
                        edtArr[i].setText(null);
                    }
                    if (i==length) {
                        lines[i].setVisibility(View.VISIBLE);
                    } else {
                        lines[i].setVisibility(View.INVISIBLE);
                    }
                }
                if (length==4) {
                    completeInput();
                }
            }
        });

        // Clearing the text runs the watcher, which empties the boxes and shows the line under the
        // first one.
        etFake.setText(null);
        etFake.requestFocus();
        etFake.postDelayed(() -> KeyboardUtil.showKeyboard(etFake),100);

        tvResend.setOnClickListener(null);
        // This reads vm directly, so it needs vm to have come from the sticky event or the Bundle.
        tvConfirmationDesc.setText("请输入 +"+ vm.phoneCode +" "+vm.phone +" 收到的4位短信验证码");
        // Sends the first code as soon as the screen opens and starts the 30-second countdown.
        doResend();
    }

    private void refreshResendBtn() {
        String tips = "重新获取("+ second +"s)";
        tvResend.setText(tips);
    }

    /**
     * Cancels any earlier ticker so repeated resends don't run two countdowns at once. Events are
     * delivered on the main thread because they touch views.
     */
    private void initInterval() {
        if (intervalSubscription!=null) {
            intervalSubscription.unsubscribe();
        }
        intervalSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isDestroyed())
                            return;

                        // Starting from 30, the display shows 29 after the first tick. On the
                        // thirtieth tick second reaches 0, the link turns black, the ticker stops,
                        // and a listener that resends is installed.
                        second--;
                        if (second<=0) {
                            tvResend.setText("重新发送");
                            tvResend.setTextColor(ResourceUtils.getColorResource(R.color.black));
                            intervalSubscription.unsubscribe();
                            tvResend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    THStatisticsUtils.recordEvent("login_verify_code_resend");
                                    doResend();
                                }
                            });
                        } else {
                            // Keeps the shown value within 0..GAP_SEND.
                            second = Math.max(0, second);
                            second = Math.min(GAP_SEND, second);
                            refreshResendBtn();
                        }
                    }
                });
    }

    /**
     * The send request is asynchronous, so the countdown and the disabled link start at once
     * without waiting for the server's reply.
     */
    private void doResend() {
        sendCode();

        second = GAP_SEND;
        // Removes the resend listener installed when the last countdown ended, so no second
        // request can be made during the new countdown.
        tvResend.setOnClickListener(null);
        tvResend.setTextColor(ResourceUtils.getColorResource(R.color.grey_23));
        refreshResendBtn();
        initInterval();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intervalSubscription.unsubscribe();
    }

    @Override
    protected void loadDataOnCreate() {
    }

    /**
     * Reads the text from etFake, not from the boxes. The progress dialog shown here is hidden by
     * the failure callbacks or by regiOrLoginHandler.
     */
    private void completeInput() {
        vm.verifyCode = etFake.getText().toString();
        if (vm.verifyCode.length()<4) {
            return;
        }

        showDataLoadProgressDialog();
        checkVerifyCode();
    }

    private void checkVerifyCode() {
        UserServerFactory.verifySMSCode(vm.phone,vm.phoneCode,vm.verifyCode, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int code, ResponseBody responseBody) {
                // Only status 204 moves on to checkPhoneAvailable.
                if (code==204) {
                    checkPhoneAvailable();
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                // The message ends with "code=type=error", or has nothing after the colon when
                // serverError is null.
                THToast.show("验证失败:"+ (serverError!=null?serverError.code+"="+serverError.type+"="+serverError.error:""));
                hideProgressDialog();
            }
        });
    }

    /**
     * 查询手机号是否注册过
     */
    private void checkPhoneAvailable() {
        UserServerFactory.checkLogin(vm.phone, vm.phoneCode, new THDataCallback<EmailCheckModel>(){
            @Override
            public void dataLoadSuccess(int code, EmailCheckModel mdl) {
                // A true result leads to register() and false leads to login(). The statistics
                // event is recorded after the request has started.
                if (mdl.result) {
                    register();
                    THStatisticsUtils.recordEvent("signup_create");
                } else {
                    login();
                    THStatisticsUtils.recordEvent("signin_page_signin");
                }
            }
            @Override
            public void dataLoadFail(int code, ServerError error) {
                restoreBtnStateAndToast("验证失败:" + (error != null ? error.code + "=" + error.type + "=" + error.error : ""));
                // Clearing the input resets the boxes through the watcher, so the user can type
                // the code again.
                etFake.setText(null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child activity that returns RESULT_OK closes this screen too and passes RESULT_OK
        // on.
        if (resultCode==RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tv_resend, R.id.vBlock})
    public void onClick(View v) {
        // Only vBlock does anything here: it brings back focus and the keyboard. A tv_resend click
        // reaches this method but falls through.
        if (v.getId()==R.id.vBlock) {
            etFake.requestFocus();
            KeyboardUtil.showKeyboard(etFake);
        }
    }

    private void sendCode() {
        UserServerFactory.sendVerifyCode(vm.phone, vm.phoneCode, false, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int code, ResponseBody responseBody) {
                THStatisticsUtils.recordEvent("login_enter_verify_code_page");
                THToast.show("验证码已发送");
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                THToast.show("验证码发送失败, "+(serverError != null ? serverError.error : ""));
            }
        });
    }

    /**
     * Setting the flag to false makes regiOrLoginHandler treat the result as a registration,
     * whatever is_registration the server returns.
     */
    private void register() {
        serverConfirmedPhoneIsLogin = false;
        UserServerFactory.registerWithPhone(vm.phone, vm.phoneCode,
                null, null, PushUtils.getToke(),
                vm.verifyCode,
                null, null, regiOrLoginHandler);
    }

    /**
     * Setting the flag to true makes regiOrLoginHandler use the server's is_registration value as
     * returned.
     */
    private void login() {
        serverConfirmedPhoneIsLogin = true;
        THStatisticsUtils.recordEventOnlyToOurServer("login_with_phone", null);
        UserServerFactory.login(vm.phone, vm.phoneCode,
                null, null, vm.verifyCode,
                PushUtils.getToke(), regiOrLoginHandler);
    }

    private void restoreBtnStateAndToast(String toastString) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(toastString)) {
            THToast.show(toastString);
        }
    }

    /**
     * Handles the result of both register() and login(). On success it starts the push service and
     * works out isRegister. A registration sets TMP_IS_REGISTER and starts a background load,
     * while a login sets SKIP_CREATE_BABY_IN_REGISTER_LOGIC. Both paths then record statistics and
     * go to the main screen.
     */
    private final THDataCallback<AuthUserModel> regiOrLoginHandler = new THDataCallback<AuthUserModel>() {
        @Override
        public void dataLoadSuccess(int code, AuthUserModel result) {
            hideProgressDialog();
            PushUtils.initPushService();
            LogUtils.d("setIsOpenAi 11: " + result.dumbledore_tab);
            boolean isRegister = result.is_registration;
            if(!serverConfirmedPhoneIsLogin){
                result.is_registration = true;
                isRegister = true;
                GlobalData.gIsUserRegister = true;
            }

            if (isRegister) {
                SharedPreferenceProvider.getInstance().putUserSPBoolean("TMP_IS_REGISTER", true);
                ThreadHelper.runOnBG(new LoginWithMailActivity.BackgroundLoadDataRunnable());
            } else {
                SharedPreferenceProvider.getInstance().putUserSPBoolean("SKIP_CREATE_BABY_IN_REGISTER_LOGIC", true);
            }
            THStatisticsUtils.userLoginOrRegister(isRegister, "phone");
            toHome();
        }

        // Posting LoginFinishEvent lets other login screens that listen for it close themselves,
        // and then this one finishes.
        private void toHome(){
            Global.fastLaunchPigMainActivity(LoginVerifyActivity.this);
            EventBus.getDefault().post(new LoginFinishEvent());
            finish();
        }

        @Override
        public void dataLoadFail(int code, ServerError error) {
            restoreBtnStateAndToast(null);
            postAuthStatistics("oauth_failed", "phone", null, error != null ? error.error : "server_error");
            // Failures are counted only when isRestricted() is false. The warning dialog appears
            // on every third counted failure, so after the 3rd, 6th, 9th and so on.
            if (!isRestricted()) {
                errorTimes++;
                if (errorTimes % 3 == 0) {
                    SignInErrorWarnDialog.showDialog(getSupportFragmentManager());
                }
            }
        }
    };

    /**
     * Counts failed register/login attempts for the lifetime of this activity instance; it is
     * never reset.
     */
    private int errorTimes = 0;

    @Override
    public int onCreateBase() {
        return R.layout.activity_login_verify;
    }
}
