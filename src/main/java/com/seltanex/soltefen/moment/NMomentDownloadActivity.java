/*
 * Downloads or saves a list of moments one at a time and shows the progress, the result and the
 * save path on a small screen. Callers pass a comma-joined id string in the intent. launchActivity
 * also posts a sticky EnterBean holding the moments, and getIntentDataInActivityBase reads both.
 * Once write-storage permission is granted, the main-thread mHandler drives a loop: each
 * TAG_START_DOWNLOAD advances index and calls downloadFile. downloadFile hands a remote URL to
 * SimpleDownloadUtils or handles a local or content path directly, and each finished item posts
 * TAG_START_DOWNLOAD again until the list runs out and TAG_SUCCESS is shown. The download
 * callbacks only post messages, so status and view changes happen in handleMessage.
 */
package com.seltanex.soltefen.moment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.common.RequestPermissionActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;

import org.greenrobot.eventbus.EventBus;

public class NMomentDownloadActivity extends ActivityBase implements SimpleDownloadUtils.OnDownloadListener{
    /**
     * Request code for RequestPermissionActivity; onActivityResult matches it to check storage
     * permission again once the user comes back.
     */
    protected static final int REQUEST_PERMISSION_SETTING = 24325;
    /**
     * Screen state that decides what the two buttons and the back key do; it starts as DOWNLOADING
     * and changes only in handleMessage.
     */
    private enum Status {
        SUCCESSED,
        FAILED,
        DOWNLOADING
    }

    /**
     * Moment ids from the intent extra, in the order they are processed; stays null when the extra
     * is missing or empty.
     */
    private List<String> mIDList;
    /**
     * Fallback source of moments when an id is not found in NMomentFactory.
     */
    private EnterBean mEnterBean;
    private Status currentStatus = Status.DOWNLOADING;

    @BindView(R.id.tv_cancel)
    public TextView mCancelTv;
    @BindView(R.id.tv_cancel_2)
    public TextView mCancel2Tv;
    @BindView(R.id.tv_save_msg)
    public TextView mSaveMsgTv;
    @BindView(R.id.tv_download_msg)
    public TextView mDownMsgTv;
    @BindView(R.id.download_progress)
    public ProgressBar mProgress;
    @BindView(R.id.iv_status)
    public ImageView mStatusIv;

    public static final int TAG_START_DOWNLOAD = 0;
    public static final int TAG_SUCCESS = 1;
    public static final int TAG_FAILED = 2;
    public static final int TAG_DOWNING = 3;
    public static final int TAG_RETRY = 4;
    private SimpleDownloadUtils downloadUtils;
    /**
     * Position in mIDList of the item being handled; it starts at -1 because each
     * TAG_START_DOWNLOAD increments it before downloadFile, so the first item is 0.
     */
    private int index = -1;

    /**
     * Bound to the main looper, so messages posted from download callbacks or from the IO thread
     * update views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message first clears the download text; the failed and progress cases set it
            // again below, and the success case sets it through freshView.
            mDownMsgTv.setText(null);
            switch (msg.what) {
                case TAG_START_DOWNLOAD:
                    currentStatus = Status.DOWNLOADING;
                    index ++;
                    downloadFile();
                    break;
                case TAG_SUCCESS:
                    currentStatus = Status.SUCCESSED;
                    freshView(Status.SUCCESSED);
                    break;
                case TAG_FAILED:
                    currentStatus = Status.FAILED;
                    freshView(Status.FAILED);
                    mDownMsgTv.setText((String) msg.obj);
                    break;
                case TAG_DOWNING:
                    mProgress.setProgress((Integer) msg.obj);
                    // msg.obj is the Integer percentage from onDownloading, used both for the bar
                    // and for the formatted text with a percent sign appended.
                    mDownMsgTv.setText(Global.getString(R.string.download_msg, msg.obj) + "%");
                    break;
                // Unlike TAG_START_DOWNLOAD, retry leaves index unchanged, so the item that failed
                // is downloaded again.
                case TAG_RETRY:
                    freshView(Status.DOWNLOADING);
                    downloadFile();
                    break;
            }
        }
    };

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // String.split drops trailing empty strings, so "a,b," from
            // startMomentDownloadActivity gives the two ids a and b.
            String momentIds = getIntent().getStringExtra("moment_ids");
            if (!TextUtils.isEmpty(momentIds)) {
                mIDList = new ArrayList<>();
                mIDList.addAll(Arrays.asList(momentIds.split(",")));
            }
        }
        // getStickyEvent returns the last EnterBean posted as sticky, or null if there is none;
        // launchActivity posts one just before starting this screen.
        mEnterBean = EventBus.getDefault().getStickyEvent(EnterBean.class);
    }

    //Android O 上改用专门的主题
    @Override
    public void setTheme(int resid) {
        // Only API level 26 exactly gets the replacement, and the resid passed in is ignored
        // there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setTheme(R.style.theme_transparent_fix_o);
        } else {
            super.setTheme(resid);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_moment_download;
    }

    @Override
    protected void initActivityBaseView() {
        setScreenPortrait();
        clearStatusBarLightTheme();
        setPrimaryDarkColor(Color.BLACK);
        hideToolbar();
        // Shows 0% before any progress message arrives.
        mDownMsgTv.setText(Global.getString(R.string.download_msg, "0%"));
    }

    @Override
    protected void loadDataOnCreate() {
        // With no ids there is nothing to download, so the screen closes.
        if(mIDList == null || mIDList.size() == 0)
            finish();

        downloadUtils = SimpleDownloadUtils.get();

        // The download loop starts only once write-storage permission is granted. A plain denial
        // only shows a toast; never-ask-again sends the user to RequestPermissionActivity, whose
        // result returns in onActivityResult.
        requestWriteStoragePermission(new AppCompatBaseActivity.RequestPermissionListener() {
            @Override
            public void requestPermissionSuccess(int requestCode) {
                mHandler.sendEmptyMessage(TAG_START_DOWNLOAD);
            }

            @Override
            public void requestPermissionFail(int requestCode) {
                THToast.show(R.string.no_permission_storage_content);
            }

            @Override
            public void requestPermissionNeverAskAgain(int requestCode) {
                RequestPermissionActivity.start(NMomentDownloadActivity.this, REQUEST_PERMISSION_SETTING, REQUEST_WRITE_STORAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the settings screen, permission is checked again: if granted the loop starts,
        // otherwise the screen closes.
        if(requestCode == REQUEST_PERMISSION_SETTING){
            if(checkPermission(REQUEST_WRITE_STORAGE))
                mHandler.sendEmptyMessage(TAG_START_DOWNLOAD);
            else
                finish();
        }
    }

    private void updateProgress(int progress) {
        mProgress.setProgress(progress);
    }

    /**
     * DOWNLOADING resets the text to 0% and hides the second button. SUCCESSED turns the first
     * button into Done and shows the open-folder button only if ImageHelper.canOpenFolder() allows
     * it. FAILED hides the save message, turns the first button into Retry and shows the second
     * button.
     */
    private void freshView(Status status) {
        switch (status) {
            case DOWNLOADING:
                mProgress.setVisibility(ProgressBar.VISIBLE);
                mStatusIv.setVisibility(ImageView.INVISIBLE);
                mDownMsgTv.setText(Global.getString(R.string.download_msg, "0%"));
                mCancelTv.setText(Global.getString(R.string.cancel));
                mCancel2Tv.setVisibility(View.INVISIBLE);
                break;
            case SUCCESSED:
                mProgress.setVisibility(ProgressBar.INVISIBLE);
                mStatusIv.setVisibility(ImageView.VISIBLE);
                mStatusIv.setImageResource(R.drawable.icon_moment_download_done);
                mDownMsgTv.setText(Global.getString(R.string.download_success));
                mCancelTv.setText(Global.getString(R.string.done));

                if(ImageHelper.canOpenFolder()) {
                    mCancel2Tv.setVisibility(View.VISIBLE);
                    mCancel2Tv.setText(R.string.btn_open_folder);
                }
                break;
            case FAILED:
                mProgress.setVisibility(ProgressBar.INVISIBLE);
                mStatusIv.setVisibility(ImageView.VISIBLE);
                mStatusIv.setImageResource(R.drawable.icon_moment_download_failed);
                mDownMsgTv.setText(Global.getString(R.string.download_failed));
                mSaveMsgTv.setVisibility(View.INVISIBLE);

                mCancelTv.setText(Global.getString(R.string.retry));
                mCancel2Tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The first button acts on currentStatus: while downloading it cancels and closes, after a
     * failure it retries the same item, and after success it returns RESULT_OK and closes.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_cancel_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                switch (currentStatus) {
                    case DOWNLOADING:
                        downloadUtils.cancel();
                        finish();
                        break;
                    case FAILED:
                        mHandler.sendEmptyMessage(TAG_RETRY);
                        break;
                    case SUCCESSED:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                break;
            // The second button closes the screen in every status. After success it first tries to
            // open the folder of the shown path (showQPath when set, else savePath); if that
            // throws, folder opening is turned off through Global and a toast is shown.
            case R.id.tv_cancel_2:
                if(currentStatus == Status.SUCCESSED) {
                    try{
                        ImageHelper.openFolder(this, new File(showQPath == null ? savePath : showQPath).getParent());
                    }catch (Exception e){
                        Global.setCanOpenFolder(false);
                        THToast.show(R.string.toast_open_folder_failed);
                    }
                }
                downloadUtils.cancel();
                finish();
                break;
        }
    }

    /**
     * savePath is the file the current item is written to or read from; showQPath is the path
     * shown for remote downloads, which on Android Q and later points into the DCIM folder.
     */
    private String savePath;
    private String showQPath;
    private long backToQuit;
    @Override
    public void onBackPressed() {
        // While downloading, back must be pressed twice within 1500 ms. For example, a press at t
        // and another at t+1000 cancels and leaves, while a second press at t+2000 only shows the
        // toast again and starts a new window.
        if(currentStatus == Status.DOWNLOADING){
            if((System.currentTimeMillis() - backToQuit) > 1500){
                backToQuit = System.currentTimeMillis();
                THToast.show(R.string.prompt_back_to_cancel_download);
                return;
            }else{
                downloadUtils.cancel();
            }
        }
        super.onBackPressed();
    }

    /**
     * The moment being handled, read after the download for its Exif data, media folder and size.
     */
    private NMoment lastMoment;
    private void downloadFile() {
        // Once index reaches mIDList.size(), every item is done and the else branch posts
        // TAG_SUCCESS.
        if (mIDList != null && index < mIDList.size()) {
            String momentId = mIDList.get(index);

            NMoment moment = NMomentFactory.getInstance().getMomentById(momentId);
            // If a moment is not in NMomentFactory, it is looked up by id in the moments passed
            // through the sticky EnterBean, where a moment may have no id.
            if(moment == null && mEnterBean != null && mEnterBean.moments != null && !mEnterBean.moments.isEmpty()){
                for(NMoment m : mEnterBean.moments){
                    if(momentId.equals(m.id)) {
                        moment = m;
                        break;
                    }
                }
            }
            // A moment found nowhere is skipped and the next item starts.
            if(moment == null) {
                mHandler.sendEmptyMessage(TAG_START_DOWNLOAD);
                return;
            }

            lastMoment = moment;
            // Videos use their video path and other moments their picture URL; the form of this
            // string decides which branch handles the item.
            String url = moment.isVideo() ? moment.getVideoPath() : moment.getPicture(null, null);
            // Local moments need no transfer: only the save message is set, and the next item
            // starts without going through onDownloadSuccess.
            if(moment.isLocal()){
                savePath = moment.getOriginalPhotoLocal();
                mSaveMsgTv.setText(Global.getString(R.string.save_msg, savePath));
                mHandler.sendEmptyMessage(TAG_START_DOWNLOAD);
            }else if(!TextUtils.isEmpty(url)) {
                if(url.contains("content://")){
                    savePath = FileUtils.getDirectFilePathWithQ(url);
                    mSaveMsgTv.setText(Global.getString(R.string.save_msg, savePath));
                    onDownloadSuccess();
                }else if(!url.startsWith("http")){
                    savePath = url;
                    savePath = IOHelper.notifyByDownloadMedia(url, false, null, 0);
                    mSaveMsgTv.setText(Global.getString(R.string.save_msg, savePath));
                    onDownloadSuccess();
                }else{
                    // lastMoment was set above, so the moment's picture_raw_file_size is used; the
                    // 4 MiB value (1024 * 1024 * 4) applies only when lastMoment is null.
                    long fileSize = lastMoment != null ? lastMoment.picture_raw_file_size : 1024 * 1024 * 4;
                    savePath = IOHelper.getDownloadFileName(url, null, moment.isVideo());
                    // Remote files go to SimpleDownloadUtils with this activity as the listener;
                    // the loop goes on through onDownloadSuccess or stops through
                    // onDownloadFailed.
                    downloadUtils.download(url, savePath, fileSize, this);

                    //Android Q的特殊文件路径
                    if(DeviceUtils.isUpAsQ()){
                        // The shown path joins the moment's DCIM download folder with the file
                        // name of savePath.
                        showQPath = IOHelper.getDCIMQPath(moment.getDownloadFolder()) + new File(savePath).getName();
                    }else{
                        showQPath = savePath;
                    }
                    mSaveMsgTv.setText(Global.getString(R.string.save_msg, showQPath));
                }
            }
        } else {
            mHandler.sendEmptyMessage(TAG_SUCCESS);
        }
    }

    @Override
    public void onDownloadSuccess() {
        // The file check, Exif writing and media notification run on an IO thread; only the
        // outcome goes back through mHandler.
        ThreadHelper.runOnIO(()->{
            File file = new File(savePath);
            if (!file.exists()) {
                // A missing file counts as a failure, and the loop waits until Retry is pressed.
                mHandler.sendEmptyMessage(TAG_FAILED);
                return;
            }

            if(lastMoment != null)
                ImageHelper.addPictureExif(file, lastMoment);
            IOHelper.notifyByDownloadMedia(savePath, false, lastMoment != null ? lastMoment.getDownloadFolder() : null, lastMoment != null ? lastMoment.picture_raw_file_size : 1024 * 1024 * 4);
            // Posting TAG_START_DOWNLOAD moves index on to the next item.
            mHandler.sendEmptyMessage(TAG_START_DOWNLOAD);
        });
    }

    @Override
    public void onDownloading(int progress) {
        // The progress is boxed into msg.obj and read back as an Integer in handleMessage.
        mHandler.sendMessage(Message.obtain(mHandler, TAG_DOWNING, progress));
    }

    @Override
    public void onDownloadFailed(String msg) {
        // The message string becomes the download text shown in the failed state.
        mHandler.sendMessage(Message.obtain(mHandler, TAG_FAILED, msg));
    }

    /**
     * Carries the full moment objects through a sticky EventBus event, alongside the id string in
     * the intent.
     */
    public static class EnterBean {
        public List<NMoment> moments;

        public EnterBean(List<NMoment> moments) {
            this.moments = moments;
        }
    }

    public static final int REQUEST_CODE = 131;
    /**
     * Builds the id extra with a trailing comma: {a, b} gives "a,b," in HashSet iteration order. A
     * null or empty set gives an empty string, so the screen closes at once. No EnterBean is
     * posted here.
     */
    public static void startMomentDownloadActivity(Context mContext, HashSet<String> mIDList) {
        Intent intent = new Intent(mContext, NMomentDownloadActivity.class);
        StringBuilder momentIds = new StringBuilder();
        if(mIDList != null) {
            for (String id : mIDList) {
                momentIds.append(id + ",");
            }
        }
        intent.putExtra("moment_ids", momentIds.toString());

        // An Activity starts the screen for a result under REQUEST_CODE so it can receive
        // RESULT_OK from Done; other contexts start it without a result.
        if(mContext instanceof Activity)
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
        else
            ActivityCompat.startActivity(mContext, intent, null);
    }

    /**
     * Only moments with a non-empty id are listed, and the last comma is removed, so ids a and b
     * give "a,b". Every moment, with or without an id, goes into the sticky EnterBean.
     */
    public static void launchActivity(Context context, ArrayList<NMoment> moments){
        Intent intent = new Intent(context, NMomentDownloadActivity.class);

        StringBuilder momentsID = new StringBuilder();
        for (NMoment moment : moments) {
            if(!TextUtils.isEmpty(moment.getId())){
                momentsID.append(moment.getId()).append(",");
            }
        }
        if (momentsID.length() > 1) momentsID.deleteCharAt(momentsID.length() - 1);
        intent.putExtra("moment_ids", momentsID.toString());
        EventBus.getDefault().postSticky(new NMomentDownloadActivity.EnterBean(moments));

        if(context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        else
            ActivityCompat.startActivity(context, intent, null);
    }
}
