/*
 * Screen where a user enters a display name and picks an avatar before the profile is sent to the
 * server. On start the two title lines are filled from the member list and hidden while the
 * keyboard is up; typing and avatar results both re-run checkCanNext, which enables the submit
 * button only when the name and the photo are valid. Clicking the button uploads the name and the
 * chosen photo path; on success the user is stored as completed, the member list is refreshed from
 * the server, and the main screen opens before this one finishes. The avatar path is the state
 * shared by the picker result, the enable check and the upload.
 */
package com.seltanex.soltefen.views.familytree.create.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.List;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;
import velvenor.freedom.tools.KeyboardUtil;

public class ImproveUserInfoActivity extends BaseActivityV2 {
    @BindView(R.id.loRoot)
    ViewGroup rootView;
    @BindView(R.id.improve_user_title_tv)
    TextView tv1;
    @BindView(R.id.improve_user_title_tv2)
    TextView tv2;
    @BindView(R.id.improve_user_name_tv)
    EditText mET;
    @BindView(R.id.improve_user_btn)
    View mBtn;
    @BindView(R.id.add_baby_avatar_tips_iv)
    View ivCamera;
    /**
     * Null until a picker result gives a path whose photo exists; it is used by the enable check,
     * the upload and the stored profile_picture.
     */
    private String avatarSrcPath;

    @Override
    protected void initActivityBaseView() {
        THStatisticsUtils.recordEventOnlyToFB("login_register_info");

        setNavBarColorRes(R.color.white);
        setTitle(null);

        // With more than one member the titles name a non-self member's relation; with null, empty
        // or a single member they use the generic wording.
        List<IMember> allFamily = MemberProvider.getInstance().getTimelineShowAllMembers();
        if(allFamily != null && allFamily.size() > 1) {
            // The loop runs backwards and overwrites the titles on each non-self hit, so the
            // lowest-index one wins: for [self, A, B], B is written at i=2, then A at i=1, and A
            // stays. If every member is self, the titles keep their layout text.
            for (int i = allFamily.size() - 1; i >= 0; i--) {
                if (!allFamily.get(i).isMyself()) {
                    ((TextView) findViewById(R.id.improve_user_title_tv)).setText(Global.getString(R.string.let_us_know_you
                            , StringHelper.getSomebodysStrRelation(allFamily.get(i).getDisplayPeerRelation())));
                    ((TextView) findViewById(R.id.improve_user_title_tv2)).setText(Global.getString(R.string.let_us_know_you_tips, allFamily.get(i).getBaby().hisOrHer(false)));
                }
            }
        }
        else {
            ((TextView) findViewById(R.id.improve_user_title_tv)).setText(Global.getString(R.string.let_us_know_you, Global.getString(R.string.guide_5_line_2).toLowerCase()));
            ((TextView) findViewById(R.id.improve_user_title_tv2)).setText(Global.getString(R.string.let_us_know_you_tips, Global.getString(R.string.you).toLowerCase()));
        }
        // Hides both titles while the keyboard is shown and taller than 100, and shows them again
        // on any other keyboard callback.
        KeyboardUtil.setKeyboardListerToView(this, rootView, (isShowing, keyboardHeight) -> {
            if (isShowing && keyboardHeight > 100) {
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            } else {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // Only afterTextChanged acts, re-checking the button after each edit.
        mET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanNext();
            }
        });
        findViewById(R.id.improve_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetMediaActivity.launchToSquareActivity(ImproveUserInfoActivity.this, 2);
            }
        });
    }

    private void updateUserInfo() {
        showDataLoadProgressDialog();
        // Sends the untrimmed text of the name field and the local avatar path; the four null
        // arguments leave those fields out of this request.
        UserServerFactory.updateUserInfo(mET.getText().toString(), null, null, null, null, avatarSrcPath, updateDataCallback);
    }

    @OnClick(R.id.improve_user_btn)
    public void onClick(View view) {
        if(view.getId() == R.id.improve_user_btn) {
            THStatisticsUtils.recordEventOnlyToFB("A_improve_user_click");
            updateUserInfo();
        }
    }

    private void checkCanNext() {
        // The name is trimmed for this check only, so "  " gives length 0 and the button stays
        // disabled at alpha 0.4 even when a photo exists.
        if(mET.getText().toString().trim().length() > 0 && PhotoTools.Companion.checkPhotoExistsBG(avatarSrcPath)) {
            mBtn.setEnabled(true);
            mBtn.setAlpha(1f);
        }
        else {
            mBtn.setEnabled(false);
            mBtn.setAlpha(0.4f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on the request code alone: 1001 closes this screen, and 8000 takes the path in the
        // "output" extra as the new avatar.
        switch (requestCode) {
            case 1001:
                finish();
                break;
            case 8000:
                if (data != null) {
                    String path = data.getStringExtra("output");
                    if (path != null) {
                        // A path whose photo does not exist is ignored, leaving the old avatar and
                        // the button state unchanged.
                        if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
                            avatarSrcPath = path;
                            ImageLoaderHelper.getInstance().showCircle(avatarSrcPath, (ImageView) findViewById(R.id.improve_user_avatar));
                            ivCamera.setVisibility(View.VISIBLE);
                            checkCanNext();
                        }
                    }
                }
                break;
        }
    }

    private final THDataCallback<User> updateDataCallback = new THDataCallback<User>() {
        @Override
        public void dataLoadSuccess(int reqCode, User data) {
            // The server's user is marked completed and given the local photo path before it is
            // stored, so later reads see both.
            data.profile_completed = true;
            data.profile_picture = avatarSrcPath;
            UserProvider.setUser(data);

            hideProgressDialog();

            //数据通知
            MemberProvider.getInstance().refreshFromServer("register_add_baby", null);

            THStatisticsUtils.recordEventOnlyToFB("login_register_info_done");

            Global.fastLaunchPigMainActivity(ImproveUserInfoActivity.this);
            finish();
        }

        @Override
        public void dataLoadFail(int reqCode, ServerError error) {
            // With no error object, the event reason is "server_error" and the toast shows the
            // network error text; the progress dialog is hidden in both cases.
            THStatisticsUtils.recordEventOnlyToFB("A_improve_user_error", "reason", error != null ? error.error : "server_error");
            THToast.show(error != null ? error.error : Global.getString(R.string.network_error));
            hideProgressDialog();
        }
    };

    /**
     * Puts the caller's class name and the flag in the extras; this class's own code reads
     * neither, since getIntentDataInActivityBase is empty.
     */
    public static void launchActivity(Context context, boolean fromRegister){
        Intent data = new Intent(context, ImproveUserInfoActivity.class);
        data.putExtra("flag", fromRegister);
        data.putExtra("from", context.getClass().getSimpleName());
        context.startActivity(data);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_improve_user;
    }

}
