/*
 * Runs one upload task from start to end: it turns a local media item into a task, sends the file
 * through an Aliyun OSS or Amazon S3 helper picked by the upload token, and reacts to every state
 * that the helper or the rest of the app reports. Every state change goes through setState. It
 * drops repeated or out-of-order states. For many error codes it asks THUploadTaskManager to reset
 * the task, first refreshing the token or clearing cached paths where the code calls for it, and
 * it posts statistics once a failure stands or the server finishes. Listeners registered on the
 * task and the manager's shared async listener hear each change through notifyState. The state,
 * the retry counter and the forceRelease flag are shared by setState, resetTask, uploadToServer
 * and holdTask, which blocks a worker until the task leaves its active states.
 */
package com.seltanex.soltefen.uploader.beans;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.repository.db.dba.MultiUploadProcessDBA;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.db.dba.WhisperDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.helpers.AliyunUploadHelper;
import com.seltanex.soltefen.uploader.helpers.AmazonUploadHelper;
import com.seltanex.soltefen.uploader.helpers.BaseUploadHelper;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadMethod;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

/**
 * 上传后端体系错误代码
 * 100 用户本地预处理（未开始）
 * 200 客户端处理完成，并向服务端提交，客户端上传成功（服务端未完成）
 * 400 用户删除
 * 500 用户暂停
 * 600 错误
 * 201 客户端处理完成(服务端也已完成，已经转为Moment)
 */
public abstract class THUploadTask implements ITHUploadMethod, Comparable<THUploadTask> {

    public UploadFileInterface data;
    public String id, tag;
    /**
     * Holds the current lifecycle or error code; it is atomic because helper callbacks, IO jobs
     * and the main thread all read and write it.
     */
    private final AtomicInteger state = new AtomicInteger(UPLOAD_TASK_STATE_DEFAULT);
    /**
     * The last info passed to setState, stored even when the state change itself is then ignored.
     */
    private String stateInfo;
    /**
     * A fraction from 0 to 1. While bytes are being sent, the helper listener caps it at 0.9999,
     * and entering UPLOAD_TASK_STATE_DEFAULT resets it to 0.
     */
    public double progress;
    public long taken_at_gmt;
    /**
     * The local source path, which the file constructor never leaves null (an empty string
     * instead). It also keys the upload-progress rows and the offline uploaded records.
     */
    public String filePath;
    public long babyId;
    /**
     * setState sets this on memory, compression, space and file-too-small errors, so the retry
     * sends the file as it is.
     */
    public boolean skipCompress;//跳过压缩处理，直接上传

    //SharedPreference里的值只做持久化存储使用
    public boolean isNeedDelayToCreateMoment = SharedPreferenceProvider.getInstance().getUserSPBoolean("DELAY_TO_CREATE_MOMENT", false);

    /**
     * One counter for every error kind on this task, so retries spent on one code reduce those
     * left for another. addRetryTimes pre-increments it and resetRetryTimes zeroes it.
     */
    public int isRetryTimes;//重试次数
    public UploadTokenFile uploadToken;
    /**
     * Set by uploadToServer and by the done result; cleared on every error code, by resetTask and
     * by clearDBPathCache; checked by processTaskUploadDone.
     */
    public String serverPath;//上传到服务器上时的Filepath

    public long onceUploadTime;

    public boolean skipNetworkCheck;//是否跳过联网检测
    public boolean skipVIPCheck;//是否跳过VIP检测
    public boolean indieTask = false;//是否是独立的任务

    //for statistics
    public String type4Statistics;
    public long duration4Statistics;
    public boolean quickUpload4Statistics;

    public String faces;

    /**
     * Armed only when the done result arrives on the main thread. It marks the task as timed out
     * if background processing has not started within 20 seconds.
     */
    private DebounceExecutor checkLogicTimeoutSub;
    /**
     * Both helpers are created lazily with the one shared task listener, so their callbacks come
     * back into setState.
     */
    private AliyunUploadHelper mAliyunUploadHelper;
    private AmazonUploadHelper mS3Uploader;
    /**
     * When true, releaseThread reports the worker as free whatever the state. resetTask sets it
     * and uploadToServer clears it.
     */
    private boolean forceRelease = false;

    /**
     * Error codes. A code gets retry handling and statistics in setState only if isErrorState
     * accepts it.
     */
    public static final int UPLOAD_TASK_ERROR_NETWORK_ERROR = 601;
    public static final int UPLOAD_TASK_ERROR_FILE_NOT_FOUND = 602;
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT = 603;
    public static final int UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD = 604;
    public static final int UPLOAD_TASK_ERROR_OUT_OF_MEMORY = 605;//内存不足
    public static final int UPLOAD_TASK_ERROR_COMPRESS_ERROR = 606;//压缩失败
    public static final int UPLOAD_TASK_ERROR_SPACE_OVERFLOW = 607;//磁盘空间不够
    public static final int UPLOAD_TASK_ERROR_VIDEO_THUMBNAIL = 608;//视频缩列图失败
    public static final int UPLOAD_TASK_ERROR_VIDEO_DURATION_NULL = 609;//视频时长获取为0
    public static final int UPLOAD_TASK_ERROR_FILE_FORAMT_NOT_SUPPORT = 610;//文件格式不支持
    public static final int UPLOAD_TASK_ERROR_TH_LOGIC_TIMEOUT = 611;//客户端逻辑处理超时
    public static final int UPLOAD_TASK_ERROR_PHOTO_PATH = 612;//图片路径错误
    public static final int UPLOAD_TASK_ERROR_DEVICE_UUID_MISS = 613;//设备唯一标识为空
    public static final int UPLOAD_TASK_ERROR_BEAUTY_PHOTO_FILE_MISS = 614;//画质修复图片丢失
    public static final int UPLOAD_TASK_ERROR_BEAUTY_VIDEO_O_THUMB_FILE_MISS = 615;//画质修复视频O缩列图丢失
    public static final int UPLOAD_TASK_ERROR_BEAUTY_VIDEO_O_FILE_MISS = 616;//画质修复视频O丢失
    public static final int UPLOAD_TASK_ERROR_BEAUTY_VIDEO_B_THUMB_FILE_MISS = 617;//画质修复视频B缩列图丢失
    public static final int UPLOAD_TASK_ERROR_BEAUTY_VIDEO_UPLOAD_PATH_ERROR = 618;//画质修复视频路径错误
    public static final int UPLOAD_TASK_ERROR_BEAUTY_UNKNOWN = 619;//画质修复错误
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_CREATE_ERROR = 620;//服务端生成文件错误
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_EXISTS = 621;//服务端，文件已经存在
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_NOT_ALLOW = 622;
    public static final int UPLOAD_TASK_ERROR_VIDEO_PATH_WRONG = 624;//视频路径错误
    public static final int UPLOAD_TASK_ERROR_VIDEO_TO_PHOTO = 625;
    public static final int UPLOAD_TASK_ERROR_EXIST = 626;//文件已存在
    public static final int UPLOAD_TASK_ERROR_200_ERR = 627;//标记为成功，但是最终并不成功
    public static final int UPLOAD_TASK_ERROR_UPLOAD_TOKEN_SERVICE_UNSUPPORT = 628;//上传token中的service不在能支持的服务中
    public static final int UPLOAD_TASK_ERROR_GET_TOKEN_FAIL = 629;//上传token获取失败
    //上传错误
    public static final int UPLOAD_TASK_ERROR_ALI_TIME_OUT = 630;
    /**
     * This code lies outside the 630 to 640 block that getErrorInfo labels as timeouts, so it is
     * shown with the generic failure text.
     */
    public static final int UPLOAD_TASK_ERROR_TIMEOUT = 634;
    public static final int UPLOAD_TASK_ERROR_SSL_HANDSHAKE_TIME_OUT = 632;
    public static final int UPLOAD_TASK_ERROR_ALI_READ_TIME_OUT = 633;
    public static final int UPLOAD_TASK_ERROR_ALI_CONNECT_TIMED_OUT = 631;
    public static final int UPLOAD_TASK_ERROR_ALI_CONNECT_RESET = 635;
    public static final int UPLOAD_TASK_ERROR_ALI_SERVER_CANT_CONNECT = 636;
    public static final int UPLOAD_TASK_ERROR_NETWORK_NO_ROUTE_TO_HOST = 637;
    public static final int UPLOAD_TASK_ERROR_NETWORK_UNABLE_TO_RESOLVE_HOST = 638;
    public static final int UPLOAD_TASK_ERROR_TH_SERVER_CANT_CONNECT = 639;
    /**
     * setState drops this code unless the task is currently uploading, except for diary tasks.
     */
    public static final int UPLOAD_TASK_ERROR_ALI_SDK_TIMEOUT = 640;
    public static final int UPLOAD_TASK_ERROR_NETWORK_SSL_HANDSHAKE_ABORTED = 641;
    public static final int UPLOAD_TASK_ERROR_ALI_SOFTWARE_CAUSED_CONNECTION_ABORT = 642;
    public static final int UPLOAD_TASK_ERROR_ALI_UNEXPECTED_CONNECTION = 643;
    public static final int UPLOAD_TASK_ERROR_CONNECTION_CLOSE_BY_PEER = 644;
    public static final int UPLOAD_TASK_ERROR_645 = 645;
    public static final int UPLOAD_TASK_ERROR_S3_CONNECTION_RESET = 646;
    public static final int UPLOAD_TASK_ERROR_S3_TIMEOUT_X = 647;
    public static final int UPLOAD_TASK_ERROR_S3_SSL_TIMEOUT = 648;
    public static final int UPLOAD_TASK_ERROR_S3_TIMEOUT = 649;
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_500 = 650;
    public static final int UPLOAD_TASK_ERROR_BABY_DELETED = 651;
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_502 = 652;
    public static final int UPLOAD_TASK_ERROR_NEED_FAMILY = 653;
    public static final int UPLOAD_TASK_ERROR_PRIVACY_PARAM_ERROR = 654;
    public static final int UPLOAD_TASK_ERROR_USER_LOGOUT = 655;
    public static final int UPLOAD_TASK_ERROR_BABY_ID_MISS = 656;
    public static final int UPLOAD_TASK_ERROR_SERVER_403 = 657;
    public static final int UPLOAD_TASK_ERROR_658 = 658;
    public static final int UPLOAD_TASK_ERROR_SERVER_PATH = 659;
    public static final int UPLOAD_TASK_ERROR_660 = 660;
    public static final int UPLOAD_TASK_ERROR_661 = 661;
    public static final int UPLOAD_TASK_ERROR_NO_UPLOAD_PERMISSION = 662;
    public static final int UPLOAD_TASK_ERROR_PATH_MIME_TYPE_ERROR = 663;
    public static final int UPLOAD_TASK_ERROR_UNEXPECTED_END = 664;
    public static final int UPLOAD_TASK_ERROR_STREAM_WAS_RESET = 665;
    public static final int UPLOAD_TASK_ERROR_DEAD_SYSTEM = 666;
    public static final int UPLOAD_TASK_ERROR_CREATE_MOMENT_UUID = 667;
    public static final int UPLOAD_TASK_ERROR_ANDROID_Q_READ_FILE_RUI_ERROR = 668;
    public static final int UPLOAD_TASK_ERROR_669 = 669;
    public static final int UPLOAD_TASK_ERROR_SDK = 670;
    public static final int UPLOAD_TASK_ERROR_ALI_NO_SUCH_404 = 671;
    public static final int UPLOAD_TASK_ERROR_ALI_DIVIDE_BY_ZERO = 672;
    public static final int UPLOAD_TASK_ERROR_ALI_BROKEN_PIPE = 673;
    public static final int UPLOAD_TASK_ERROR_CERT_PATH_VALIDATOR_EXCEPTION = 674;
    public static final int UPLOAD_TASK_ERROR_ALI_STREAM_CLOSED = 675;
    public static final int UPLOAD_TASK_ERROR_ALI_OSS_TASK_NULL = 676;
    public static final int UPLOAD_TASK_ERROR_ALI_NO_SPACE = 677;
    public static final int UPLOAD_TASK_ERROR_ALI_CACHE_CANT_CREATE = 678;
    public static final int UPLOAD_TASK_ERROR_ALI_MD5_INVALID = 679;
    public static final int UPLOAD_TASK_ERROR_ALI_INVALID_ACCESS_KEY_ID = 680;
    public static final int UPLOAD_TASK_ERROR_TH_SIZE_NO_SAME = 681;
    public static final int UPLOAD_TASK_ERROR_ALI_FILE_NOT_FOUND = 682;
    public static final int UPLOAD_TASK_ERROR_683 = 683;
    public static final int UPLOAD_TASK_ERROR_684 = 684;
    public static final int UPLOAD_TASK_ERROR_685 = 685;
    public static final int UPLOAD_TASK_ERROR_686 = 686;
    public static final int UPLOAD_TASK_ERROR_S3_Access_Denied = 687;
    public static final int UPLOAD_TASK_ERROR_S3_SOFTWARE_CAUSED_CONNECTION_ABORT = 688;
    public static final int UPLOAD_TASK_ERROR_S3_UNKNOW = 689;
    public static final int UPLOAD_TASK_ERROR_CATCH = 690;
    public static final int UPLOAD_TASK_ERROR_RECVFROM_FAILED = 691;
    public static final int UPLOAD_TASK_ERROR_VID_UNKNOWN_ERROR = 692;
    public static final int UPLOAD_TASK_ERROR_VID_URI_ERR = 693;
    public static final int UPLOAD_TASK_ERROR_4_DEBUG = 698;//用于debug
    public static final int UPLOAD_TASK_ERROR_UNKNOW = 699;
    /**
     * setState handles this like the space errors: the retry skips compression.
     */
    public static final int UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_FILE_TOO_SMALL = 923;

    /**
     * Lifecycle codes. releaseThread treats 0, 100, 300, 301, 302, 303 and 304 as active, and
     * every other code as letting the worker go.
     */
    public static final int UPLOAD_TASK_STATE_DEFAULT = 0;//初始化状态
    public static final int UPLOAD_TASK_STATE_PREPARE = 100;//准备阶段，Prepare in queue
    public static final int UPLOAD_TASK_STATE_VIDEO_START = 101;//视频上传进入第一阶段
    public static final int UPLOAD_TASK_STATE_BEAUTY_PART_DONE = 202;//画质修复私有数据上传完成
    public static final int UPLOAD_TASK_STATE_TH_DONE = 201;//服务器处理完成
    /**
     * Reached when the file is stored. Non-beauty tasks then run processTaskUploadDone, while
     * listeners are recycled only on 201.
     */
    public static final int UPLOAD_TASK_STATE_DONE = 200;//客户端处理完成
    public static final int UPLOAD_TASK_STATE_DELETE = 400;//删除状态
    public static final int UPLOAD_TASK_STATE_UPLOADING = 300;//上传中
    public static final int UPLOAD_TASK_STATE_VIDEO_ASYNC_PROCESSING = 301;//异步任务处理进行中
    public static final int UPLOAD_TASK_STATE_BEAUTY_UPLOADING = 302;//画质修复私有数据上传中
    public static final int UPLOAD_TASK_STATE_VIDEO_U1 = 303;//视频上传阶段1
    public static final int UPLOAD_TASK_STATE_VIDEO_U2 = 304;//视频上传阶段2
    public static final int UPLOAD_TASK_STATE_VIDEO_WAIT_ASYNC_PROCESS = 305;//视频等待服务器处理完成
    public static final int UPLOAD_TASK_STATE_WAIT = 500;//暂停/等待
    /**
     * A generic error: setState does not let it overwrite a more specific error code already
     * recorded.
     */
    public static final int UPLOAD_TASK_STATE_ERROR = 600;//出错

    public THUploadTask() {

    }

    /**
     * Copies identity, capture time, baby id and event id from the item. An NMoment supplies its
     * local resource path and any other item its original photo path. Beauty moments fall back to
     * the original photo path when the first path is empty, and null becomes an empty string.
     */
    public THUploadTask(UploadFileInterface file) {
        this.data = file;
        this.id = file.getClientId();
        this.filePath = (file instanceof NMoment) ? ((NMoment) file).local_res_path : file.getOriginalPhotoLocal();
        if(TextUtils.isEmpty(this.filePath) && file.isBeautyNMoment()){//解决画质修复异常
            this.filePath = file.getOriginalPhotoLocal();
        }
        if(this.filePath == null)
            this.filePath = "";
        this.taken_at_gmt = file.getTaken_at_gmt();
        this.babyId = file.getBabyId();
        // The event id is kept as tag and returned by getEventId.
        this.tag = file.getEventId();
    }

    /**
     * Follows the Wi-Fi-only upload setting: with it on, only Wi-Fi counts as available.
     */
    public static boolean isNetworkForUploadAvailable(){
        return Global.getUploadWifi() ? NetworkUtils.isWifiAvailable() : NetworkUtils.isNetAvailable();
    }

    public void setState(int state) {
        setState(state, null);
    }

    /**
     * The central transition. Guards run first, then handling per state, then one common
     * assignment and notify at the end unless a branch has returned early.
     */
    public void setState(int state, String info) {
        // A call from the main thread only raises a debug toast; the transition still goes ahead.
        if(Looper.myLooper() == Looper.getMainLooper()){
            THToast.debugShow("报警：速联系Zed");
        }

        this.stateInfo = info;
        // Progress reports arrive as UPLOADING again and again. They notify listeners with the
        // unchanged current state and stop here; only the first report after PREPARE or
        // VIDEO_START goes on to store 300.
        if(state == UPLOAD_TASK_STATE_UPLOADING){
            if(info != null)
                LogHelper.e("THUPLOADER_TAG", "上传中:"+info);
            notifyState(info);
            if(this.state.get() != UPLOAD_TASK_STATE_PREPARE && this.state.get() != UPLOAD_TASK_STATE_VIDEO_START)
                return;
        }

        // Once a task is deleted, it ignores every further state.
        if(this.state.get() == UPLOAD_TASK_STATE_DELETE){
            return;
        }

        if(this.state.get() == state){
            return;
        }

        // A late SDK timeout is ignored unless the task is mid-upload, so it cannot turn a
        // finished, paused or failed task into a timeout.
        if(!(this instanceof THDiaryUploadTask) && state == UPLOAD_TASK_ERROR_ALI_SDK_TIMEOUT && this.state.get() != UPLOAD_TASK_STATE_UPLOADING){
            return;
        }

        if(isErrorState(state)){

            LogHelper.e("Kay", "SET:" + filePath + "=" + state);

            // Any error discards the server key, so nothing after an error reuses the old key.
            serverPath = null;

            // Keeps the specific code when a generic 600 follows an error already recorded.
            if(isErrorState() && state == UPLOAD_TASK_STATE_ERROR) {
                return;
            }
            // Audio and diary tasks skip retries and statistics; they only store and announce the
            // code.
            if(this instanceof THAudioUploadTask || this instanceof THDiaryUploadTask){
                this.state.set(state);
                notifyState(info);
                return;
            }
            // A task with no local file, unless it is a beauty moment, is removed through the
            // manager instead of being marked failed.
            if(TextUtils.isEmpty(filePath) && !data.isBeautyNMoment()){
                THUploadTaskManager.getInstance().deleteTask(id);
                return;
            }
            // Each case either retries, by storing the code, notifying and asking the manager to
            // reset the task, or breaks out, so the code stays and statistics are posted.
            switch (state) {
                case UPLOAD_TASK_ERROR_FILE_NOT_FOUND:
                    if(TextUtils.isEmpty(this.filePath)){
                        THUploadTaskManager.getInstance().deleteTask(id);
                        return;
                    }
                    break;
                // Turns on OSS SDK logging for Aliyun tokens, then shares the network-error
                // handling below.
                case UPLOAD_TASK_ERROR_ALI_SDK_TIMEOUT: {//表示客户端执行SDK任务超时
                    UploadTokenFile token = this.uploadToken;
                    if (token != null && token.isAliyunUpload()) {
                        OSSLog.enableLog();
                    }
                }
                // fall through
                case UPLOAD_TASK_ERROR_ALI_TIME_OUT:
                case UPLOAD_TASK_ERROR_ALI_CONNECT_TIMED_OUT://表示服务端连接超时
                case UPLOAD_TASK_ERROR_SSL_HANDSHAKE_TIME_OUT://表示SSL握手超时
                case UPLOAD_TASK_ERROR_ALI_READ_TIME_OUT:
                case UPLOAD_TASK_ERROR_ALI_CONNECT_RESET://表示服务端连接被关闭。
                case UPLOAD_TASK_ERROR_ALI_SERVER_CANT_CONNECT:
                case UPLOAD_TASK_ERROR_NETWORK_NO_ROUTE_TO_HOST:
                case UPLOAD_TASK_ERROR_NETWORK_UNABLE_TO_RESOLVE_HOST:
                case UPLOAD_TASK_ERROR_ALI_SOFTWARE_CAUSED_CONNECTION_ABORT:
                case UPLOAD_TASK_ERROR_ALI_UNEXPECTED_CONNECTION://遇到非预期的连接
                case UPLOAD_TASK_ERROR_ALI_FILE_NOT_FOUND:
                case UPLOAD_TASK_ERROR_S3_SOFTWARE_CAUSED_CONNECTION_ABORT:
                    // The code is stored and announced before the retry decision; when no retry
                    // follows, the common tail stores and announces the same code again.
                    this.state.set(state);
                    notifyState(info);
                    // Toggles this id in the shared set under a class-wide lock: one network
                    // failure adds it, the next removes it, and so on.
                    synchronized (THUploadTask.class) {
                        if(GlobalData.gChangeUploadTypeTask == null){
                            GlobalData.gChangeUploadTypeTask = new HashSet<String>();
                        }
                        if(GlobalData.gChangeUploadTypeTask.contains(this.id))
                            GlobalData.gChangeUploadTypeTask.remove(this.id);
                        else
                            GlobalData.gChangeUploadTypeTask.add(this.id);
                    }
                    // The counter is shared, so with no earlier retries, failures 1 and 2 retry.
                    // On the third, if acceleration is supported, gNeedUploadAccTimes grows, and
                    // below 15 a token refresh is requested when the token lacks acceleration. The
                    // second addRetryTimes call then gives 4, so an accelerated token retries once
                    // more. On the next failure the calls give 5 and 6, and the code falls
                    // through.
                    if (addRetryTimes() < 3) {
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    if(GlobalData.gServerSupportUploadAcc != null && GlobalData.gServerSupportUploadAcc) {

                        if(GlobalData.gNeedUploadAccTimes == null)
                            GlobalData.gNeedUploadAccTimes = 1;
                        else
                            GlobalData.gNeedUploadAccTimes += 1;
                        if(!UploaderTokenManager.getUploaderToken().has_accelerate) {
                            if(GlobalData.gNeedUploadAccTimes < 15) {
                                resetToken("c");
                            }
                        }
                        if(UploaderTokenManager.getUploaderToken().has_accelerate && addRetryTimes() < 6){
                            THUploadTaskManager.getInstance().resetTask(id);
                            return;
                        }
                    }
                    break;
                case UPLOAD_TASK_ERROR_USER_LOGOUT:
                    // Stops the helper and queues the removal. The break then stores 655 and posts
                    // statistics, while the queued job moves the task to DELETE on another thread.
                    deleteTask();
                    break;
                case UPLOAD_TASK_ERROR_SDK: {
                    UploadTokenFile token = this.uploadToken;
                    if (token != null && token.isAliyunUpload()) {
                        OSSLog.enableLog();
                    }
                    break;
                }
                case UPLOAD_TASK_ERROR_GET_TOKEN_FAIL:
                case UPLOAD_TASK_ERROR_ALI_INVALID_ACCESS_KEY_ID:
                    // Flips gNeedUploadAccTimes between null and 1, then falls through to the
                    // token refresh and the path clearing.
                    if(GlobalData.gNeedUploadAccTimes != null)
                        GlobalData.gNeedUploadAccTimes = null;
                    else
                        GlobalData.gNeedUploadAccTimes = 1;
                    // fall through
                case UPLOAD_TASK_ERROR_EXIST:
                case UPLOAD_TASK_ERROR_ALI_NO_SUCH_404:
                case UPLOAD_TASK_ERROR_ALI_MD5_INVALID:
                case UPLOAD_TASK_ERROR_TH_SIZE_NO_SAME:
                    // Asks for a fresh token on an IO thread and goes on into the path clearing
                    // and the retry.
                    resetToken("b");
                    // fall through
                case UPLOAD_TASK_ERROR_PHOTO_PATH:
                case UPLOAD_TASK_ERROR_200_ERR:
                case UPLOAD_TASK_ERROR_SERVER_PATH:
                case UPLOAD_TASK_ERROR_PATH_MIME_TYPE_ERROR:
                case UPLOAD_TASK_ERROR_CREATE_MOMENT_UUID:
                    // Clears the stored server paths and the progress row, then retries while the
                    // shared counter stays below 6, so retries already spent on other codes count
                    // against that limit.
                    clearDBPathCache();
                    if(addRetryTimes() < 6){
                        this.state.set(state);
                        notifyState(info);
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    break;
                case UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_EXISTS:
                    // For Aliyun tokens this sets the per-user delay flag once, both in memory and
                    // in preferences, so tasks created later for the user start with it on.
                    if(!isNeedDelayToCreateMoment){
                        UploadTokenFile token = this.uploadToken;
                        if (token != null && token.isAliyunUpload()) {
                            isNeedDelayToCreateMoment = true;
                            SharedPreferenceProvider.getInstance().putUserSPBoolean("DELAY_TO_CREATE_MOMENT", true);
                        }
                    }
                    clearDBPathCache();
                    if(addRetryTimes() < 6){
                        this.state.set(state);
                        notifyState(info);
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    break;
                case UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_CREATE_ERROR:
                    // Ignored entirely while the task already holds 603, which leaves that state
                    // untouched.
                    if(getState() == UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT)
                        return;
                    // Only the progress row is cleared here; the moment's stored paths stay.
                    clearDBUrlCache();
                    if(addRetryTimes() < 6){
                        this.state.set(state);
                        notifyState(info);
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    break;
                case UPLOAD_TASK_ERROR_DEVICE_UUID_MISS:
                    // Retries only if a new device id could be set. The post-increment compares
                    // the old count, so retries happen while it was 0 to 4, and a failed reset
                    // leaves the counter unchanged.
                    if(DeviceUtils.resetTHUUID() && isRetryTimes++ < 5){
                        this.state.set(state);
                        notifyState(info);
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    break;
                case UPLOAD_TASK_ERROR_OUT_OF_MEMORY:
                case UPLOAD_TASK_ERROR_COMPRESS_ERROR:
                    // Marks the device as low-end for the whole app before falling into the retry
                    // without compression.
                    SharedPreferenceProvider.getInstance().getAppSPEditor().putBoolean("IS_LOW_DEVICE", true).apply();
                    // fall through
                case UPLOAD_TASK_ERROR_SPACE_OVERFLOW:
                case UPLOAD_TASK_ERROR_ALI_NO_SPACE:
                case UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_FILE_TOO_SMALL:
                    // The retry uploads the original file without compression.
                    skipCompress = true;
                    if(addRetryTimes() < 6){
                        this.state.set(state);
                        notifyState(info);
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    break;
                case UPLOAD_TASK_ERROR_VIDEO_PATH_WRONG:
                case UPLOAD_TASK_ERROR_VIDEO_TO_PHOTO:
                case UPLOAD_TASK_ERROR_TIMEOUT:
                case UPLOAD_TASK_ERROR_ALI_DIVIDE_BY_ZERO:
                case UPLOAD_TASK_ERROR_ALI_BROKEN_PIPE:
                case UPLOAD_TASK_ERROR_ALI_CACHE_CANT_CREATE:
                    // These codes retry as they are, with no change to the cache or the token.
                    if(addRetryTimes() < 6){
                        this.state.set(state);
                        notifyState(info);
                        THUploadTaskManager.getInstance().resetTask(id);
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Statistics go out only for errors that reach this point, meaning final failures or
            // codes with no retry, and never for the plain network error.
            if(state != UPLOAD_TASK_ERROR_NETWORK_ERROR){
                postStatisticsToTHServer(state);
            }
        } else if (state == UPLOAD_TASK_STATE_DONE) {
            // Beauty moments keep the info as their server path and skip both the duplicate-done
            // guard and the processing below.
            if(data != null && data.isBeautyNMoment()){
                this.serverPath = info;
                this.state.set(UPLOAD_TASK_STATE_BEAUTY_PART_DONE);
            }else{
                int currentState = this.state.get();
                // A second done report, or one after the server has finished, is dropped.
                if(currentState == UPLOAD_TASK_STATE_DONE || currentState == UPLOAD_TASK_STATE_TH_DONE){
                    return;
                }

                this.serverPath = info;
                this.state.set(state);

                // Rich-text media, cloud files, diaries and feedback end at the common tail with
                // state 200 and without processTaskUploadDone.
                if(data != null && (data instanceof RichVideoDataModel || data instanceof RichImageDataModel)){
                    //富文本图文，不生成Moment
                }else if(this instanceof THUploadFileTask){
                    //文件云盘，不生成Moment
                }else if(this instanceof THDiaryUploadTask){
                }else if(this instanceof THFeedbackTask){
                }else if(Looper.myLooper() != Looper.getMainLooper()){
                    // On a worker thread the result is processed at once, returning before the
                    // common notify; listeners learn the outcome only through later state changes.
                    processTaskUploadDone();
                    return;
                }else {
                    THToast.debugShow("通知Zed UI线程200");
                    // On the main thread the work moves to an IO thread. The 20000 ms debounce
                    // sets 611 if the task is still at 200 when it fires, and the IO job cancels
                    // it as soon as it starts, so the timeout fires only when that job waits more
                    // than 20 seconds to begin.
                    long LOGIC_TIMEOUT_MS = 20_000L;
                    // Cancels any earlier timer so that only one is pending.
                    if (checkLogicTimeoutSub != null) {
                        checkLogicTimeoutSub.cancel();
                    }
                    checkLogicTimeoutSub = new DebounceExecutor((int) LOGIC_TIMEOUT_MS);
                    checkLogicTimeoutSub.execute(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (getState() == UPLOAD_TASK_STATE_DONE) {
                                setState(UPLOAD_TASK_ERROR_TH_LOGIC_TIMEOUT);
                            }

                            if (checkLogicTimeoutSub != null){
                                checkLogicTimeoutSub.cancel();
                            }
                            checkLogicTimeoutSub = null;
                            return null;
                        }
                    });

                    ThreadHelper.runOnIO(() -> {
                        if (checkLogicTimeoutSub != null) {
                            checkLogicTimeoutSub.cancel();
                            checkLogicTimeoutSub = null;
                        }
                        this.state.set(UPLOAD_TASK_STATE_DONE);
                        processTaskUploadDone();
                    });
                }
            }
        } else if (state == UPLOAD_TASK_STATE_DELETE) {
            LogHelper.e("THUPLOADER_TAG", "删除任务:"+filePath);
            try {
                // Removes the offline uploaded records under both the path from
                // getDirectFilePathWithQ and the raw path, unless the task failed with 604.
                // Exceptions here are only printed and do not stop the delete.
                if(!TextUtils.isEmpty(filePath) && this.state.get() != UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD){
                    String qSDCardPath = FileUtils.getDirectFilePathWithQ(filePath);
                    NMomentUploadedDaoOfflineDBA.getInstance().deleteExistData(babyId, qSDCardPath);
                    NMomentUploadedDaoOfflineDBA.getInstance().deleteExistData(babyId, filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.state.set(state);
            notifyState(info);
            // Listeners are cleared here, so the second notify in the common tail reaches only the
            // manager's async listener.
            recycle();
        } else if (state == UPLOAD_TASK_STATE_WAIT) {//这里只修改状态
            LogHelper.e("THUPLOADER_TAG", "暂停任务:"+filePath);
        }else if(state == UPLOAD_TASK_STATE_UPLOADING){

        }else if(state == UPLOAD_TASK_STATE_DEFAULT){
            // Going back to the initial state also restarts progress from 0.
            setProgress(0);
        }else{
            LogHelper.e("THUPLOADER_TAG", "状态改变:"+state);
        }

        this.state.set(state);
        notifyState(info);

        // Server-side completion posts success statistics with code 0 and drops the listeners; it
        // is the only success path that recycles.
        if (state == UPLOAD_TASK_STATE_TH_DONE) {//成功
            postStatisticsToTHServer(0);
            LogHelper.e("THUPLOADER_TAG", "创建Moment成功:"+id);
            recycle();
        }
    }

    /**
     * Runs after the done result. The checks for a missing server path, or a non-video key on a
     * video task, apply only when the task is a THImageUploadTask. A task that passes marks its
     * progress row uploaded and hands the key to uploadedToNotifyServer.
     */
    private void processTaskUploadDone() {
        //服务端路径为空，或视频任务的服务端路径不是视频时，判定为失败
        if(this instanceof THImageUploadTask && (TextUtils.isEmpty(serverPath) || (this instanceof THVideoUploadTask && !isVideoFilePath(serverPath)))){
            // Records the failure to the app's own statistics server before the state change.
            THStatisticsUtils.recordEventOnlyToOurServer("A_Upload_200_err", "I:"+serverPath+"="+getState()+"="+this);
            // UPLOAD_TASK_ERROR_200_ERR clears the path cache and retries up to five times.
            setState(UPLOAD_TASK_ERROR_200_ERR, "A:"+serverPath+"="+getState()+"="+this);
        }else{
            // Marks the row keyed by the local path as uploaded, then passes the server key on.
            MultiUploadProcessDBA.getInstance().setTaskToUploaded(filePath);
            uploadedToNotifyServer(serverPath);
        }
    }

    /**
     * Builds one upload record. The service name gets an "_acc" suffix when the token is
     * accelerated, the path is sent only as an MD5 hash, and any positive code counts as an error
     * while 0 means success; for example, 607 gives "error" and "607".
     */
    private void postStatisticsToTHServer(int state){
        String thisUserService = null;
        String path = filePath;
        if(uploadToken != null)
            thisUserService = uploadToken.has_accelerate ? uploadToken.service + "_acc" : uploadToken.service;
        try {
            // Anything the statistics call throws is swallowed, so reporting does not interrupt
            // the state change.
            StatisticsProcessor.getInstance().postUploadStatistics(id, StringHelper.MD5(path), state > 0 ? "error" : "success", state > 0 ? String.valueOf(state) : "0", thisUserService, type4Statistics, skipCompress, duration4Statistics, babyId, quickUpload4Statistics);
        } catch (Throwable t) {}

        // Error codes are also sent as an "upload_error" event, with the code as text.
        if(isErrorState(state)){
            THStatisticsUtils.recordEventOnlyToFB("upload_error", "code", ""+state);
        }
    }

    public int getState() {
        return this.state.get();
    }

    public String getStateInfo() {
        return stateInfo;
    }

    /**
     * Listeners are keyed by class name, so there is at most one per listener class and a new
     * instance of the same class replaces the old one. Soft references let unused listeners be
     * collected.
     */
    private final HashMap<String, SoftReference<ITHUploadTaskListener>> mListenerCache = new HashMap<>(2);

    public void addUploadTaskListener(ITHUploadTaskListener listener) {
        if(listener == null)
            return;
        synchronized (mListenerCache) {
            mListenerCache.put(listener.getClass().getName(), new SoftReference<ITHUploadTaskListener>(listener));
        }
    }

    /**
     * Removes by class name, so it drops whichever instance of that class is registered, not
     * necessarily this one.
     */
    public void removeUploadTaskListener(ITHUploadTaskListener listener) {
        if(listener == null)
            return;
        synchronized (mListenerCache) {
            mListenerCache.remove(listener.getClass().getName());
        }
    }

    /**
     * A deleted task registers nothing; otherwise the listener is added. This class returns null
     * in both cases.
     */
    public Runnable createTask(ITHUploadTaskListener listener) {
        if (getState() == UPLOAD_TASK_STATE_DELETE)
            return null;

        addUploadTaskListener(listener);

        return null;
    }

    /**
     * Tells a waiting worker whether it may move on: true when forceRelease is set or the state is
     * not active. For example, 300 gives false, while 500 or any error gives true.
     */
    public boolean releaseThread() {
        if (forceRelease)
            return true;

        int state = getState();
        return !(state == UPLOAD_TASK_STATE_DEFAULT
                || state == UPLOAD_TASK_STATE_PREPARE
                || state == UPLOAD_TASK_STATE_UPLOADING
                || state == UPLOAD_TASK_STATE_VIDEO_ASYNC_PROCESSING
                || state == UPLOAD_TASK_STATE_BEAUTY_UPLOADING
                || state == UPLOAD_TASK_STATE_VIDEO_U1
                || state == UPLOAD_TASK_STATE_VIDEO_U2);
    }

    /**
     * Records the upload in the progress table. Video tasks key the row by the path being sent;
     * image tasks key it by their original path and store the sent path as a second value.
     * forceRelease is cleared so holdTask waits for this attempt. uploadToken must be set, and an
     * unknown service fails with 628.
     */
    public void uploadToServer(String filePath, String serverPath) {
        this.serverPath = serverPath;
        if(this instanceof THVideoUploadTask){
            MultiUploadProcessDBA.getInstance().addData(filePath, null, serverPath);
        }else if(this instanceof THImageUploadTask){
            MultiUploadProcessDBA.getInstance().addData(this.filePath, filePath, serverPath);
        }

        forceRelease = false;

        if (uploadToken.isAliyunUpload()){
            UploadTokenFile token = uploadToken;
            getAliyunUploadHelper().uploadWithAliyun(this.id, filePath, serverPath, token);
        }else if (uploadToken.isAmazonUpload()){
            UploadTokenFile token = uploadToken;
            getS3Uploader().upload(this.id, token, serverPath, filePath);
        }else{
            setState(UPLOAD_TASK_ERROR_UPLOAD_TOKEN_SERVICE_UNSUPPORT);
        }
    }

    private ITHUploadTaskListener mTaskListener;
    /**
     * One listener, built lazily and shared by both helpers, that maps their callbacks onto
     * setState.
     */
    private ITHUploadTaskListener getTaskListener(){
        if(mTaskListener == null){
            mTaskListener = (taskId, progress, state, info) -> {
                switch (state){
                    case UPLOAD_TASK_STATE_DONE:
                        // Done is handled on an IO thread. A video task whose key is not a video
                        // goes to VIDEO_START instead of finishing, and setState then accepts its
                        // next UPLOADING report.
                        ThreadHelper.runOnIO(() -> {
                            if(THUploadTask.this instanceof THVideoUploadTask && !isVideoFilePath(serverPath)){
                                setState(UPLOAD_TASK_STATE_VIDEO_START, info);
                            }else{
                                setState(UPLOAD_TASK_STATE_DONE, info);
                            }
                        });
                        break;
                    case UPLOAD_TASK_STATE_UPLOADING:
                        // Caps progress so 100% is never shown before the done state; for example,
                        // 1.0 becomes 0.9999.
                        if(progress >= 1.0)
                            progress = 0.9999;
                        setProgress(progress);
                        // The info carries the progress and the helper's text, joined by "=".
                        setState(UPLOAD_TASK_STATE_UPLOADING, progress+"="+info);
                        break;
                    case UPLOAD_TASK_STATE_DELETE:
                        // Falls through to the default, whose second DELETE call is dropped by the
                        // deleted guard.
                        setState(UPLOAD_TASK_STATE_DELETE);
                        // fall through
                    default:
                        setState(state, info);
                        break;
                }
            };
        }
        return mTaskListener;
    }

    public AliyunUploadHelper getAliyunUploadHelper() {
        if(mAliyunUploadHelper == null)
            mAliyunUploadHelper = new AliyunUploadHelper(getTaskListener());
        return mAliyunUploadHelper;
    }

    public AmazonUploadHelper getS3Uploader(){
        if(mS3Uploader == null)
            mS3Uploader = new AmazonUploadHelper(getTaskListener());
        return mS3Uploader;
    }

    public void setProgress(double progress){
        this.progress = progress;
    }

    /**
     * Restarts a task that is queued, paused or failed by returning it to DEFAULT and resetting
     * the helper for the token's service. Active, done or deleted tasks return false.
     */
    public boolean restartTask() {
        if (getState() == UPLOAD_TASK_STATE_PREPARE
                || getState() == UPLOAD_TASK_STATE_WAIT
                || isErrorState()
                || getState() == UPLOAD_TASK_ERROR_NETWORK_ERROR) {

            this.setState(UPLOAD_TASK_STATE_DEFAULT);

            if(uploadToken != null) {
                if (uploadToken.isAliyunUpload())
                    getAliyunUploadHelper().resetUpload();
                else if (uploadToken.isAmazonUpload())
                    getS3Uploader().resetUpload();
            }
            return true;
        }

        return false;
    }

    /**
     * Refuses paused, failed, deleted and finished (200) tasks. From the main thread the WAIT
     * change runs on an IO thread, but the helper is paused at once.
     */
    public boolean pauseTask() {
        if (getState() == UPLOAD_TASK_STATE_WAIT || isErrorState() || getState() == UPLOAD_TASK_STATE_DELETE || getState() == UPLOAD_TASK_STATE_DONE)
            return false;

        if(Looper.myLooper() == Looper.getMainLooper()){
            ThreadHelper.runOnIO(()->{
                setState(UPLOAD_TASK_STATE_WAIT);
            });
        }else{
            setState(UPLOAD_TASK_STATE_WAIT);
        }
        if(uploadToken != null) {
            if (uploadToken.isAliyunUpload())
                getAliyunUploadHelper().pauseUpload();
            else if (uploadToken.isAmazonUpload())
                getS3Uploader().pauseUpload();
        }

        return true;
    }

    /**
     * Stops the helper now. The state change and the removal of the monitor entry, the moment, the
     * whisper and, when it was the event's last moment, the event, all run on the secondary pool.
     * With an empty id nothing is queued, yet the method still returns true.
     */
    public boolean deleteTask() {
        if (getState() == UPLOAD_TASK_STATE_DELETE)
            return false;

        if(uploadToken != null) {
            if (uploadToken.isAliyunUpload())
                getAliyunUploadHelper().deleteUpload();
            else if (uploadToken.isAmazonUpload())
                getS3Uploader().deleteUpload();
        }

        if(!TextUtils.isEmpty(id)){
            String clientId = id;
            ThreadHelper.runOnSecondaryPool(()->{
                setState(UPLOAD_TASK_STATE_DELETE);
                UploadStateMonitorBean.delete(this.id, this.serverPath);

                // The event id is read before deleteMoment, while the moment is still stored.
                String sId = NMomentFactory.getInstance().getEventIdByMomentId(clientId);
                NMomentFactory.getInstance().deleteMoment(clientId);
                WhisperDBA.getInstance().deleteWhisper(clientId);

                // Only UUID event ids are checked, and the event is removed once no moment is
                // left, as with a count of 0.
                if(StringHelper.isUUID(sId)){
                    long momentCount = NMomentFactory.getInstance().getMomentCountByEventId(sId);
                    if (momentCount < 1) {
                        NEventsFactory.getInstance().deleteNEventsInDBById(sId);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Treats a string as a server key when it is non-empty and has none of the local-storage
     * markers, the content scheme or an http(s) prefix. For example,
     * "/storage/emulated/0/DCIM/a.jpg" gives false and "a/b.jpg" gives true.
     */
    public static boolean isTHServerUri(String path){
        if(TextUtils.isEmpty(path)
                || path.startsWith("/mnt/") || path.startsWith("/data/") || path.startsWith("/Removable/") || path.startsWith("content://")
                || path.contains("Android") || path.contains("storage/") || path.contains("emulated/") || path.contains("sdcard/") || path.contains("/MicroSD/") || path.contains("/Camera/") || path.contains("/system/") || path.contains("/Wallpapers/") || path.contains("/DCIM/") || path.contains("/external/")
                || path.startsWith("http://") || path.startsWith("https://")){
            return false;
        }else{
            return true;
        }
    }

    //重置任务状态，并重传
    public boolean resetTask() {

        // Refuses a task already at DEFAULT. Otherwise it returns the task there, resets the
        // helper, and records the retry against the old serverPath before clearing it, so the
        // monitor sees the key of the failed attempt.
        if(getState() == UPLOAD_TASK_STATE_DEFAULT)
            return false;

        setState(UPLOAD_TASK_STATE_DEFAULT);
        if(uploadToken != null) {
            if (uploadToken.isAliyunUpload())
                getAliyunUploadHelper().resetUpload();
            else if (uploadToken.isAmazonUpload())
                getS3Uploader().resetUpload();
        }

        UploadStateMonitorBean.addRetryTimes(id, serverPath);
        serverPath = null;
        // Lets holdTask return at once, even though DEFAULT counts as active.
        forceRelease = true;

        return true;
    }

    /**
     * Blocks the calling thread, polling once a second, until releaseThread is true; on the main
     * thread this would freeze the UI.
     */
    public void holdTask() {
        while (!releaseThread()) {
            SystemClock.sleep(1000);
        }
    }

    /**
     * Runs on an IO thread: it drops the cached token, fetches a fresh one into uploadToken and
     * logs the source tag. Callers carry on before it completes.
     */
    public void resetToken(String source){
        ThreadHelper.runOnIO(()->{
            UploadTokenFile.clearUplaodToken();
            uploadToken = UploaderTokenManager.getUploaderToken(true);
            THStatisticsUtils.recordEvent(null, "request_upload_token", "source", source);
        });
    }

    /**
     * Pre-increment: the first call returns 1.
     */
    public int addRetryTimes(){
        return ++isRetryTimes;
    }

    public void resetRetryTimes(){
        isRetryTimes = 0;
    }

    /**
     * Copies the values under the lock, so callers iterate without holding it and listeners may
     * register or unregister during a notify.
     */
    public Iterator<SoftReference<ITHUploadTaskListener>> getAllUploadTaskListener() {
        if (mListenerCache == null)
            return null;

        synchronized (mListenerCache) {
            return new ArrayList<>(mListenerCache.values()).iterator();
        }
    }

    private final static long lastTipsTime = 0;

    /**
     * Calls each live listener synchronously with the current progress and state, skipping
     * collected ones. The manager's async listener is called on a background thread and checked
     * again there, since it may be cleared in between; that job reads progress and state when it
     * runs.
     */
    public void notifyState(String info) {
        if (mListenerCache != null) {
            Iterator<SoftReference<ITHUploadTaskListener>> i = getAllUploadTaskListener();
            while (i.hasNext()) {
                SoftReference<ITHUploadTaskListener> srl = i.next();
                if (srl != null && srl.get() != null) {
                    srl.get().onTHUploadTaskStateChangedListener(id, this.progress, state.get(), info);
                }
            }
        }

        if(THUploadTaskManager.getInstance().asyncTaskListener != null){
            ThreadHelper.runOnBG(()->{
                if(THUploadTaskManager.getInstance().asyncTaskListener != null){
                    THUploadTaskManager.getInstance().asyncTaskListener.onTHUploadTaskStateChangedListener(id, THUploadTask.this.progress, state.get(), info);
                }
            });
        }
    }

    /**
     * Asks the token for the server key for the given type. It returns null without a token, or
     * for any type other than picture, video, audio and file.
     */
    public String createUploadServerFileName(String type, String localPath) {
        if(uploadToken == null)
            return null;

        String filePath = null;
        if ("picture".equals(type)) {
            filePath = uploadToken.getUploadKeyForPicture(id, localPath);
        } else if ("video".equals(type)) {
            filePath = uploadToken.getUploadKeyForVideo(id, localPath, null);
        } else if ("audio".equals(type)) {
            filePath = uploadToken.getUploadKeyForAudio(id, localPath);
        } else if ("file".equals(type)) {
            filePath = uploadToken.getUploadKeyForFile(id, localPath);
        }

        return filePath;
    }

    /**
     * Orders tasks by capture time, oldest first; equal times compare as 0.
     */
    @Override
    public int compareTo(THUploadTask that) {
        if(this.taken_at_gmt  >  that.taken_at_gmt){
            return 1;
        } else if (this.taken_at_gmt  ==  that.taken_at_gmt){
            return 0;
        } else{
            return -1;
        }
    }

    @Override
    public String getEventId() {
        return tag;
    }

    public boolean isErrorState(){
        return isErrorState(getState());
    }
    public static boolean isErrorState(int state){
        // The error range is 600 to 699 inclusive, and the server's file-too-small error 923
        // outside it counts as well.
        return state >= UPLOAD_TASK_STATE_ERROR && state <= UPLOAD_TASK_ERROR_UNKNOW || state == UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_FILE_TOO_SMALL;
    }

    /**
     * Maps a code to display text. The switch matches 632 first. Other codes from 630 to 640 show
     * the timeout text with the code, such as "[633]", and everything else, including 634, shows
     * the generic failure text with the code.
     */
    public static String getErrorInfo(int state, Long babyId) {
        switch (state){
            case UPLOAD_TASK_ERROR_NETWORK_ERROR:
                return Global.getString(R.string.uploading_state_wait_network);
            case UPLOAD_TASK_ERROR_FILE_NOT_FOUND:
            case UPLOAD_TASK_ERROR_ALI_FILE_NOT_FOUND:
                return Global.getString(R.string.uploading_state_file_not_found);
            case UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT:
                return Global.getString(R.string.label_upload_queue_tab_uploadsame);
            case UPLOAD_TASK_ERROR_SPACE_OVERFLOW:
                return Global.getString(R.string.system_download_error_insufficient_space);
            case UPLOAD_TASK_ERROR_VIDEO_THUMBNAIL:
                return Global.getString(R.string.video_thumbnail_fail);
            case UPLOAD_TASK_ERROR_VIDEO_DURATION_NULL:
                return Global.getString(R.string.videoDurationNull);
            case UPLOAD_TASK_ERROR_FILE_FORAMT_NOT_SUPPORT:
                return Global.getString(R.string.file_format_not_support);
            case UPLOAD_TASK_ERROR_BABY_DELETED:
                return Global.getString(R.string.baby_deleted_when_uploading);
            case UPLOAD_TASK_ERROR_SSL_HANDSHAKE_TIME_OUT:
                return Global.getString(R.string.serverUnreachable);
            case UPLOAD_TASK_ERROR_SOLTEFEN_NOT_ALLOW:
                // With no baby id, member or baby, or an expiry of 0, the trial-expired text is
                // used.
                if(babyId != null) {
                    IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                    if(member != null) {
                        Baby baby = member.getBaby();
                        if (baby != null && baby.vip_expiration > 0){
                            return Global.getString(R.string.vip_state_exvip_desc);
                        }
                    }
                }
                return Global.getString(R.string.vip_baby_state_trial_expired);
        }
        if(state >= UPLOAD_TASK_ERROR_ALI_TIME_OUT && state <= UPLOAD_TASK_ERROR_ALI_SDK_TIMEOUT){
            return Global.getString(R.string.timeout) + "[" + state + "]";
        }
        return Global.getString(R.string.label_upload_queue_state_failed) + " [" + state + "]";
    }

    /**
     * Checks the suffix case-sensitively, so ".JPG" does not count as a photo.
     */
    public static boolean isPhotoFilePath(String path){
        return path.endsWith(".jpg")||path.endsWith(".jpeg")||path.endsWith(".png")||path.endsWith(".gif");
    }

    /**
     * An empty or null path gives false; otherwise the MIME type derived from the path decides.
     */
    public static boolean isVideoFilePath(String path){
        if(TextUtils.isEmpty(path))
            return false;
        return MimeType.isVideo(MimeType.fileToType(path));
    }

    /**
     * Drops the progress row keyed by the local path.
     */
    public void clearDBUrlCache(){
        MultiUploadProcessDBA.getInstance().deleteByKey(filePath);
    }

    /**
     * Blanks the picture, video and audio server paths in the stored moment for this client id and
     * saves it, then clears serverPath and the progress row, leaving no stored key for the retry
     * to reuse.
     */
    public void clearDBPathCache(){
        NMoment moment = NMomentFactory.getInstance().getDataByClientId(id, false);
        if(moment != null){
            moment.setPicture(null);
            moment.video_path = null;
            moment.audio_path = null;
            NMomentFactory.getInstance().addOrUpdateData(moment);
        }

        serverPath = null;

        clearDBUrlCache();
    }

    /**
     * Receives the server key once processTaskUploadDone accepts it; it does nothing in this
     * class.
     */
    public void uploadedToNotifyServer(String serverPath){

    }

    /**
     * Drops all listeners; it is called when the task is deleted or the server has finished.
     */
    public void recycle() {
        if (mListenerCache != null) {
            synchronized (mListenerCache) {
                mListenerCache.clear();
            }
        }
    }

    /**
     * Any token that is not Aliyun gets the S3 helper, including unsupported services; the token
     * must not be null.
     */
    public BaseUploadHelper getUploadHelper(UploadTokenFile uploadToken){
        return uploadToken.isAliyunUpload() ? getAliyunUploadHelper() : getS3Uploader();
    }

}
