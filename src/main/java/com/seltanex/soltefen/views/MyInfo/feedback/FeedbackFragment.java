/*
 * Lets the user write feedback, attach pictures, choose a family member and submit the result.
 * Sending runs in stages. onClick first offers the picker when no screenshot is attached.
 * sendFeedback then validates the input, resolves each picked path to a file on an io thread,
 * wraps the files in a THFeedbackTask for upload, and once the task reports done, posts the text,
 * email, category and uploaded URLs to the server. sendFeedback clears sendCompleted, the server
 * callbacks or the file-stage error handler set it again, and onClick ignores taps while it is
 * clear. A successful post raises a FeedbackSuccessEvent and finishes the activity with RESULT_OK.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.FeedbackCategories;
import com.seltanex.soltefen.repository.server.model.FeedbackItem;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.beans.THFeedbackTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.MyInfo.event.FeedbackSuccessEvent;
import com.seltanex.soltefen.views.baby.SelectBabyDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.thcommon.util.StatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import velvenor.freedom.os.io.FileUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackFragment extends FragmentBase implements FeedbackPictureAdapter.PictureAdapterListener {


    /**
     * Links the picker launched in onClickAdd to its result in onActivityResult.
     */
    private final static int REQUEST_CODE_GET_IMAGE = 8324;


    @BindView(R.id.vip_detail_back_btn)
    View backBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtFeedbackContent)
    EditText txtFeedbackContent;
    @BindView(R.id.txtFeedbackEmail)
    EditText txtFeedbackEmail;
    @BindView(R.id.feedback_tips_TV)
    TextView txtTopTips;
    @BindView(R.id.btnSend)
    TextView btnSend;
    @BindView(R.id.feedback_baby_header)
    ViewGroup feedbackBabyHeader;
    @BindView(R.id.view_baby_header_space)
    View viewBabyHeaderSpace;


    @BindView(R.id.tvTipsFeedBack)
    TextView tvTipsFeedBack;
    @BindView(R.id.cl_top_header)
    ViewGroup clTopHeader;


    private FeedbackPictureAdapter mAdapter;

    /**
     * Filled asynchronously in loadDataOnCreate. It stays null until then, and stays null if that
     * call fails.
     */
    private Map<String, String> mCategories;
    /**
     * Sent with every feedback post. loadDataOnCreate sets it to an empty string.
     */
    private String mSelectedCategory;
    /**
     * Read from the arguments and used only in the page-entry log.
     */
    private String mDefaultCategory;
    private boolean showUninstallReason;

    /**
     * The member the feedback is about. It starts as the current selection and changes through the
     * baby header dialog. The server post maps it to a baby id.
     */
    private String memberId;

    public static FeedbackFragment newInstance(String category, boolean showUninstallReason) {
        FeedbackFragment fragment = new FeedbackFragment();

        Bundle bundle = new Bundle();
        bundle.putString(FeedbackActivity.KEY_DEFAULT_CATEGORY, category);
        bundle.putBoolean("show_uninstall", showUninstallReason);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Without arguments, the category stays null and the uninstall flag stays false.
        if(getArguments() != null) {
            mDefaultCategory = getArguments().getString(FeedbackActivity.KEY_DEFAULT_CATEGORY);
            showUninstallReason = getArguments().getBoolean("show_uninstall");
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.feedback;
    }

    /**
     * True while no send is in progress.
     */
    boolean sendCompleted = true;

    @OnClick(R.id.vip_detail_back_btn)
    void back(View view) {
        getActivity().finish();
    }

    @Override
    protected void initActivityBaseView() {
        memberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        // Pushes the back button down by the status bar height, because the hosting activity makes
        // the status bar transparent.
        ViewHelper.resetLayoutParams(backBtn).setTopMargin(StatusUtil.getStatusBarHeight(getContext())).requestLayout();

        // The member header is shown only when the timeline member list is non-empty.
        if (!MemberProvider.getInstance().getTimelineShowAllMembers().isEmpty()) {
            viewBabyHeaderSpace.setVisibility(View.VISIBLE);
            feedbackBabyHeader.setVisibility(View.VISIBLE);
        }

        // No auth token means a guest. Guests see the email field, which sendFeedback then
        // requires. Signed-in users get the options menu instead.
        if (TextUtils.isEmpty(THNetworkHelper.getAuthToken())) {
            txtFeedbackEmail.setVisibility(View.VISIBLE);
            tvTipsFeedBack.setText(R.string.feedbacks_tip_not_login);
        } else {
            setHasOptionsMenu(true);
        }

        // Moving focus onto the button triggers its click handler immediately.
        btnSend.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnSend.performClick();
                }
            }
        });

        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Attachments are laid out three per row. The adapter calls back into this fragment to
        // add, open and remove pictures.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new FeedbackPictureAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        txtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button enabled only while there is content. sendFeedback still checks
                // for empty content on its own.
                btnSend.setEnabled(txtFeedbackContent.getText().length() > 0);
            }
        });

        // The uninstall flag is logged as the string "true" or "false".
        THStatisticsUtils.recordEventOnlyToOurServer("A_feedback_page_enter", mDefaultCategory, ""+showUninstallReason);
    }

    @Override
    protected void loadDataOnCreate() {
        // Pre-fills the email from the stored user when one exists.
        if (UserProvider.getUser() != null && !TextUtils.isEmpty(UserProvider.getUser().email)) {
            txtFeedbackEmail.setText(UserProvider.getUser().email);
        }

        refreshCurrentMemberInfo();

        // The success callback only stores the map. A failure leaves mCategories null.
        UserServerFactory.getFeedbackCategories(new THDataCallback<FeedbackCategories>() {
            @Override
            public void dataLoadSuccess(int statusCode, FeedbackCategories data) {
                mCategories = data.categories;
            }

            @Override
            public void dataLoadFail(int statusCode, ServerError error) {

            }
        });
        mSelectedCategory = "";
    }



    @OnClick(R.id.btnSend)
    public void onClick(View v) {
        hideKeyboard();
        if (v.getId() == R.id.btnSend) {
            // Taps that arrive while a send is running are dropped.
            if (sendCompleted) {
                //如果用户未添加任何截图给出弹窗提示，允许用户添加或不添加直接发送
                if(mAdapter.getPicPaths().size() < 1) {
                    // With no pictures, a dialog asks first. Choosing to add opens the picker, and
                    // the user must tap send again afterwards. Declining sends the text alone.
                    new FeedbackScreenshotDialog().show(getParentFragmentManager(), addPhotos -> {
                        if(addPhotos) {
                            onClickAdd();
                        }
                        else {
                            sendFeedback();
                        }
                    });
                    return;
                }

                sendFeedback();
            }
        }
    }

    private void feedbackHistory() {
        Intent intent = new Intent(getContext(), FeedbackHistoryActivity.class);
        startActivity(intent);
    }

    private void sendFeedback() {
        // The checks run in order: network, then email for guests, then content. Each failure
        // shows a toast and leaves sendCompleted untouched.
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        final String email = txtFeedbackEmail.getText().toString();
        final String content = txtFeedbackContent.getText().toString();

        // An email is demanded only when there is no auth token. A signed-in user can send with an
        // empty or malformed email.
        if (TextUtils.isEmpty(THNetworkHelper.getAuthToken()) && (TextUtils.isEmpty(email) || !StringHelper.isEmail(email))) {
            THToast.show(R.string.label_feedback_email);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            THToast.show(R.string.prompt_feedback_empty);
            return;
        }

        // Cleared before the dialog opens, so further taps during the upload are ignored.
        sendCompleted = false;

        showWaitingUncancelDialog();
        // This chain also runs with no pictures. The empty array becomes an empty list, and the
        // upload task is built from it.
        Observable.from(mAdapter.getPicPathsArray())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        File result;
                        try {
                            // A picked item's path is its content URI string, which is resolved
                            // through FileUtils first. If that throws, the path is passed to
                            // ImageHelper.compressAndSaveImage with 1080, and the path it returns
                            // is used instead.
                            result = FileUtils.getAndroidQMediaFileByOriginalFilePath(s);
                        } catch (Exception e) {
                            e.printStackTrace();

                            result = new File(ImageHelper.compressAndSaveImage(s, null, 1080));
                        }
                        return result;
                    }
                })
                .toList()
                .observeOn(Schedulers.io())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // Each file becomes a simple moment whose local path is the only field set
                        // here.
                        List<NMoment> uploadList = new ArrayList<>();
                        for (File file : files) {
                            NMoment nMoment = NMoment.createSimpleMoment();
                            nMoment.local_res_path = file.getAbsolutePath();
                            uploadList.add(nMoment);
                        }
                        THFeedbackTask thFeedbackTask = new THFeedbackTask(uploadList);
                        thFeedbackTask.addUploadTaskListener(new ITHUploadTaskListener() {
                            @Override
                            public void onTHUploadTaskStateChangedListener(String tag, double progress, int resultCode, String resultMsg) {
                                // 200: upload task finished successfully
                                if (resultCode == THUploadTask.UPLOAD_TASK_STATE_DONE) {
                                    // URLs are gathered in task order. Videos use video_path, and
                                    // everything else uses getRealPicture. Empty values are
                                    // skipped, so the list can be shorter than the number of
                                    // attachments.
                                    List<String> urlList = new ArrayList<>();
                                    for (NMoment nMoment : thFeedbackTask.getFeedbackPics()) {
                                        String url;
                                        if (nMoment.isVideo()) {
                                            url = nMoment.video_path;
                                        } else {
                                            url = nMoment.getRealPicture();
                                        }
                                        if (!TextUtils.isEmpty(url)) {
                                            urlList.add(url);
                                        }

                                        // del local file
                                        if (nMoment.local_res_path != null && nMoment.local_res_path.contains(SolteFenApplication.getInstance().getPackageName())) {
                                            // Only local files whose path contains the app's
                                            // package name are deleted. Other paths are left
                                            // alone.
                                            FileUtils.delete(nMoment.local_res_path);
                                        }
                                    }

                                    // The post is subscribed on io and observed on the main
                                    // thread, because onNext touches the dialog and the activity.
                                    UserServerFactory.feedback(MemberProvider.getInstance().getBabyIdByMemberId(memberId), content, email, mSelectedCategory, urlList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<ResponseBody>() {
                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            hideProgressDialog();
                                            FeedbackItem item = new FeedbackItem();
                                            item.content = content;
                                            // Attachments hold the locally picked paths, not the
                                            // uploaded URLs. They are copied into a new list so
                                            // later adapter changes do not alter the event.
                                            item.setAttachments(new ArrayList<>(mAdapter.getPicPaths()));
                                            item.created_at = new Date();
                                            EventBus.getDefault().post(new FeedbackSuccessEvent(item));

                                            // RESULT_OK tells a caller that used
                                            // startActivityForResult that the send succeeded.
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                            sendCompleted = true;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            hideProgressDialog();
                                            sendCompleted = true;
                                        }
                                    });
                                    // Runs as soon as the post is subscribed, without waiting for
                                    // its response.
                                    Global.reportLogs();
                                }
                            }
                        });
                        // The task's runnable is run directly on the current io thread rather than
                        // being queued.
                        thFeedbackTask.createTask(null).run();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the path-resolution stage end up here, which closes the
                        // dialog and allows another send.
                        hideProgressDialog();
                        sendCompleted = true;
                    }
                });
    }

    @Override
    public void onClickAdd() {
        BaseActivityV2 activity = (BaseActivityV2) getActivity();
        if(activity == null) {
            return;
        }
        // With permission 112 granted, a content picker opens. Otherwise the permission is
        // requested, and on a grant this method runs again.
        if (activity.checkPermission(112)) {
            Intent i = new Intent();
            i.setType("image/*,video/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(i, REQUEST_CODE_GET_IMAGE);
        } else {
            activity.requestPermissionByTag(112, new DataCallback<Boolean>() {

                @Override
                public void dataLoadSuccess(Boolean result, Object... args) {
                    // A denial leaves the picker closed.
                    if (result) {
                        onClickAdd();
                    }
                }

                @Override
                public void dataLoadFail(Object... args) {
                }
            });
        }
    }

    @Override
    public void onClickClick(ImageView ivImage, String url) {
        hideKeyboard();

        // Outside FeedbackActivity, a tap on a picture only hides the keyboard.
        if (getActivity() instanceof FeedbackActivity) {
            ((FeedbackActivity) getActivity()).getDrag2OffHelper().showSinglePhoto(ivImage, url);
        }
    }

    @Override
    public void onClickRemove(int index) {
        mAdapter.removePicture(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with data adds a picture, and its URI is stored in string form.
        if (requestCode == REQUEST_CODE_GET_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            String filePath = data.getData().toString();
            mAdapter.addPicture(filePath);
        }
    }

    @OnClick(R.id.feedback_baby_header)
    void clickBabyHeader() {
        // The chosen member replaces memberId, so later sends use that member's baby id.
        new SelectBabyDialog(memberId, true, (member, dialog) -> {
            memberId = member.getMId();
            refreshCurrentMemberInfo();
            dialog.dismiss();
        }).show(getParentFragmentManager());
    }

    private void refreshCurrentMemberInfo() {
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        // An unknown id leaves the header unchanged.
        if (member == null) {
            return;
        }
        member.showMemberAvatar(findImageViewById(R.id.feedback_baby_header_avatar));
        findTextViewById(R.id.feedback_baby_header_tv).setText(member.getMName());
    }
}
