/*
 * Screen where the user types a phone number to log in or sign up. The number is checked on every
 * edit, and the login button is enabled and fully opaque only while
 * StringHelper.isChinaPhoneNumber accepts it. Tapping the button records a statistics event and
 * opens LoginVerifyActivity with the number and the code read from tvPhoneCode. The activity
 * registers on the default EventBus during view setup and unregisters in onDestroy, finishing
 * itself when a LoginFinishEvent arrives. A country code returned for
 * REQUEST_CODE_GET_COUNTRY_CODE replaces the displayed code.
 */
package com.seltanex.soltefen.views.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.auth.login.event.LoginFinishEvent;
import com.seltanex.soltefen.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginWithPhoneActivity extends SNSBaseActivity {
    /**
     * These views are filled by LoginWithPhoneActivity_ViewBinding from the layout returned by
     * onCreateBase.
     */
    @BindView(R.id.btnPhoneLogin)
    View btnPhoneLogin;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPhoneCode)
    TextView tvPhoneCode;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.btnTxtDelete)
    ImageButton btnTxtDelete;
    /**
     * Refreshed from the views by freshButtonState, so they hold the values last read during setup
     * or the most recent text change.
     */
    private String phone;
    private String phoneCode;
    private static final int REQUEST_CODE_GET_COUNTRY_CODE = 12;

    /**
     * Forwards the caller's invition extra unchanged, passes isSignUp under tag, and starts the
     * screen for a result with request code 100.
     */
    public static void launchActivity(Activity activity, boolean isSignUp) {
        Intent intent = new Intent(activity, LoginWithPhoneActivity.class);
        intent.putExtra("invition", activity.getIntent().getStringExtra("invition"));
        intent.putExtra("tag", isSignUp);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        //NO USE
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_login_with_phone;
    }

    @Override
    protected void initActivityBaseView() {
        // Paired with unregister in onDestroy; while registered, onEvent can close this screen
        // when a LoginFinishEvent is posted.
        EventBus.getDefault().register(this);
        hideActionBarShadow();
        setNavBarColorRes(R.color.white);

        setTitle(null);
        initSpannable();

        ViewHelper.setBtnDelete(etPhone, btnTxtDelete);
        // The watcher hides the delete button when the field is empty and re-checks the login
        // button on every edit.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                btnTxtDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                freshButtonState();
            }
        });
        // Sets the initial button state before any text change happens.
        freshButtonState();
        // The keyboard is opened 200 ms later through the field's message queue rather than
        // immediately.
        etPhone.postDelayed(() -> KeyboardUtil.showKeyboard(etPhone), 200);
        THStatisticsUtils.recordEvent("login_enter_phone_page");
    }

    private void freshButtonState() {
        // phoneCode is taken from the displayed text, so after freshAreaCode shows +44, this
        // stores +44 with its plus sign.
        phoneCode = tvPhoneCode.getText().toString();
        phone = etPhone.getText().toString();
        if (StringHelper.isChinaPhoneNumber(phone)) {
            btnPhoneLogin.setEnabled(true);
            // Alpha 1 when the number is accepted and 0.3 when it is not, so the button's look
            // matches its enabled state.
            btnPhoneLogin.setAlpha(1);
        } else {
            btnPhoneLogin.setEnabled(false);
            btnPhoneLogin.setAlpha(0.3f);
        }
    }


    private void freshAreaCode(String areaCode) {
        // Stores the code without a plus and shows it with one: for 44 the label reads +44.
        phoneCode = areaCode;
        tvPhoneCode.setText("+" + phoneCode);
    }


    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initSpannable() {
        // Builds one text with two links, privacy then terms, separated by a label string; each
        // URL is the web server base, a slash, the getServerLocal value, then /privacy or /terms.
        tvPrivacy.setText(new SpanUtils().setUrlColor(Color.parseColor("#FF4B8A"))
                .setUrlBold(true)
                .append(Global.getString(R.string.privacy_policy)).setUrl(THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/privacy")
                .append(Global.getString(R.string.label_register_email_register_privacy3))
                .append(Global.getString(R.string.terms_of_use)).setUrl(THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/terms")
                .create());
        // A transparent highlight hides the tap background on links, and LinkMovementMethod is
        // what makes the URL spans respond to touches.
        tvPrivacy.setHighlightColor(ResourceUtils.getColorResource(R.color.transparent));
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Delivered on the main thread, and only received while registered, between
     * initActivityBaseView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEvent event) {
        finish();
    }

    @OnClick({R.id.tvNeedHelp, R.id.btnPhoneLogin, R.id.btnPhoneCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPhoneLogin:
                THStatisticsUtils.recordEvent("login_phone_next");
                // phone and phoneCode are the values last read by freshButtonState; the button is
                // enabled only while that number passed the check.
                LoginVerifyActivity.launchActivity(this, phone, phoneCode);
                break;
            case R.id.btnPhoneCode:
                break;
            case R.id.tvNeedHelp:
                // Opens the feedback screen with the source tag login and request code 101.
                FeedbackActivity.launchActivity(this, "login", 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_GET_COUNTRY_CODE is handled here; every other
        // result reaches only the superclass.
        if (requestCode == REQUEST_CODE_GET_COUNTRY_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                String result = bundle.getString("countryNumber");
                if (!TextUtils.isEmpty(result)) {
                    // Drops the first character of countryNumber, so +44 becomes 44, which
                    // freshAreaCode shows as +44; an empty or missing value is ignored.
                    freshAreaCode(result.substring(1));
                }
            }
        }
    }
}
