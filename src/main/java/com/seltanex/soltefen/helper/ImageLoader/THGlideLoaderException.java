/*
 * Classifies a failed Glide image load into one of the integer codes below, logs and reports it,
 * and can draw a code-labelled placeholder into the target view. reportGlideLoadError must run
 * first, because it stores the URL and fills the map of root causes that getExceptionType,
 * getDetailError and loadErrorImage all read. getExceptionType tests the causes in a fixed
 * priority order, so a load with several causes gets the code of the first branch that matches.
 * code2String turns a code into the report's message, and loadErrorImage turns it into a short
 * label drawn on the main thread.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.drawable.ErrorCodeLoadFailDrawable;
import com.soltefen.lego.Lego;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import velvenor.freedom.tools.LogHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class THGlideLoaderException {

    /**
     * These values are what getExceptionType and reportGlideLoadError return and what the listener
     * and target classes pass to ImageLoaderListener.OnImageLoaderFail.
     */
    public static final int NO_INTERNET_ERROR = 1;
    public static final int CONNECTION_ERROR = 2;
    public static final int LOCAL_FILE_NOT_FOUND_ERROR = 3;
    public static final int REMOTE_SERVER_NOT_FOUND_ERROR = 4;
    public static final int REMOTE_FILE_NOT_FOUND_ERROR = 5;
    public static final int REMOTE_FILE_3XX_ERROR = 6;
    public static final int REMOTE_FILE_4XX_ERROR = 7;
    public static final int REMOTE_FILE_5XX_ERROR = 8;
    public static final int REMOTE_FILE_UNKNOWN_ERROR = 9;
    public static final int SSL_ERROR = 10;
    public static final int LOAD_SUCCESS_CAST_ERROR = 11;
    public static final int OTHER_ERROR = 12;
    public static final int IMAGE_URL_IS_EMPTY = 13;
    public static final int XIAOMI_PERMISSION_601_ERROR = 14;

    /**
     * Set by reportGlideLoadError and read later by getExceptionType and by the main-thread
     * callback in loadErrorImage, so one instance should serve one failure.
     */
    private String mUrl;
    // Root causes keyed by exception class name, first occurrence wins
    private final Map<String, Throwable> map = new LinkedHashMap<>();
    public int reportGlideLoadError(String url, GlideException e) {
        mUrl = url;
        // Clearing keeps causes from an earlier report on a reused instance from leaking into this
        // classification.
        map.clear();

        if(e != null) {
            // Only Glide's root causes are keyed, and by exact class name, so a duplicate class
            // keeps just its first instance.
            for (Throwable error : e.getRootCauses()) {
                if(error == null){
                    continue;
                }

                if (!map.containsKey(error.getClass().getName())) {
                    map.put(error.getClass().getName(), error);
                }
            }
        }

        int errorCode = getExceptionType();
        // The reported text is the code's message, a newline, then one line per distinct cause,
        // ending with ",url:" and the URL.
        String error = code2String(errorCode)+"\n"+getDetailError(url);

        THStatisticsUtils.recordEventOnlyToOurServer("A_IMAGE_LOAD_ERROR", error);
        LogHelper.e("THGlideException", error);

        return errorCode;
    }

    public int getExceptionType(){
        // A null or empty URL returns here, before any cause is looked at and without starting the
        // background check below.
        if(TextUtils.isEmpty(mUrl))
            return IMAGE_URL_IS_EMPTY;

        // Runs in the background and does not change the returned code: a content URI or any URL
        // without "http" is treated as local, and if that photo is missing it is handed to
        // Lego.addDamageItem.
        ThreadHelper.runOnIO(()->{
            if((MimeType.isContent(mUrl) || !mUrl.contains("http")) &&
                    !PhotoTools.Companion.checkPhotoExistsBG(mUrl)) {
                Lego.getInstance().addDamageItem(mUrl);
            }
        });

        // Matching is by exact class name, so a subclass never hits its parent's branch; for
        // example a lone UnknownHostException skips the IOException branch and reaches
        // REMOTE_SERVER_NOT_FOUND_ERROR.
        if(map.containsKey(FileNotFoundException.class.getName())) {
            return LOCAL_FILE_NOT_FOUND_ERROR;
        }
        else if(map.containsKey(HttpException.class.getName())) {
            int code;
            HttpException exception = (HttpException)map.get(HttpException.class.getName());
            if(exception != null
            && (code=exception.getStatusCode()) > 200) {
                if((code >= 300 && code < 400)) {
                    return REMOTE_FILE_3XX_ERROR;
                }
                else if(code >= 400 && code < 500) {
                    return REMOTE_FILE_4XX_ERROR;
                }
                else if(code >= 500) {
                    return REMOTE_FILE_5XX_ERROR;
                }
            }

            return REMOTE_FILE_UNKNOWN_ERROR;
        }
        else if(map.containsKey(SSLHandshakeException.class.getName())
                || map.containsKey(SSLPeerUnverifiedException.class.getName())) {
            return SSL_ERROR;
        }
        else if(map.containsKey(ConnectException.class.getName())) {
            return CONNECTION_ERROR;
        }
        else if(map.containsKey(IOException.class.getName())) {
            // This branch runs only when a plain IOException is also among the root causes; with
            // it, an unknown host counts as no network at all.
            if(map.containsKey(UnknownHostException.class.getName())) {
                return NO_INTERNET_ERROR;
            }
            else if(map.containsKey(SocketTimeoutException.class.getName())) {
                return CONNECTION_ERROR;
            }

            return REMOTE_FILE_NOT_FOUND_ERROR;
        }
        else if(map.containsKey(SocketTimeoutException.class.getName())) {
            return CONNECTION_ERROR;
        }
        else if(map.containsKey(UnknownHostException.class.getName())) {
            return REMOTE_SERVER_NOT_FOUND_ERROR;
        }
        else if(map.containsKey(ClassCastException.class.getName())) {
            // THGlideRequestListener reports a resource of an unsupported type as a wrapped
            // ClassCastException, which lands here.
            return LOAD_SUCCESS_CAST_ERROR;
        }
        else if(map.containsKey(UnsupportedOperationException.class.getName())) {
            return XIAOMI_PERMISSION_601_ERROR;
        }

        return OTHER_ERROR;
    }

    /**
     * Causes appear in first-occurrence order, each as "class:message", plus ", httpCode:" and the
     * status for HttpException.
     */
    public String getDetailError(String url) {
        StringBuilder sb = new StringBuilder();
        for(Throwable e : map.values()) {
            sb.append(e.getClass().getName()).append(":").append(e.getMessage());
            if(e instanceof HttpException) {
                sb.append(", httpCode:").append(((HttpException)e).getStatusCode());
            }
            sb.append("\n");
        }

        sb.append(",url:").append(url);
        return sb.toString();
    }

    /**
     * Codes without a case here, such as LOAD_SUCCESS_CAST_ERROR and OTHER_ERROR, get the final
     * default message.
     */
    public String code2String(int code) {
        switch (code) {
            case NO_INTERNET_ERROR:
                return "无网络";

            case CONNECTION_ERROR:
                return "网络不通，或网络通无法链接服务器";

            case LOCAL_FILE_NOT_FOUND_ERROR:
                return "图片本地文件不存在";

            case REMOTE_SERVER_NOT_FOUND_ERROR:
                return "图片地址服务器连接失败";

            case REMOTE_FILE_NOT_FOUND_ERROR:
                return "图片地址文件不存在";

            case REMOTE_FILE_3XX_ERROR:
                return "图片地址服务器文件3XX";

            case REMOTE_FILE_4XX_ERROR:
                return "图片地址服务器文件4XX";

            case REMOTE_FILE_5XX_ERROR:
                return "图片地址服务器文件5XX";

            case REMOTE_FILE_UNKNOWN_ERROR:
                return "图片地址服务器文件位置错误";

            case SSL_ERROR:
                return "SSL问题";

            case IMAGE_URL_IS_EMPTY:
                return "图片地址为空";
        }

        return "其他错误";
    }

    /**
     * Does nothing once the view has been collected. The label only partly follows the numeric
     * code: IMAGE_URL_IS_EMPTY (13) becomes "e_12", SSL_ERROR becomes "e_SSL", and codes without a
     * case keep "e_-1".
     */
    public void loadErrorImage(int errorCode, WeakReference<ImageView> imageWeak) {
        if(imageWeak == null || imageWeak.get() == null) {
            return;
        }

        String code = "e_-1";
        switch (errorCode) {
            case NO_INTERNET_ERROR:
                code = "e_1";
                break;
            case CONNECTION_ERROR:
                code = "e_2";
                break;
            case LOCAL_FILE_NOT_FOUND_ERROR:
                code = "e_3";
                break;
            case REMOTE_SERVER_NOT_FOUND_ERROR:
                code = "e_4";
                break;
            case REMOTE_FILE_NOT_FOUND_ERROR:
                code = "e_5";
                break;
            // The three HTTP cases append the status, so a 404 is drawn as "e_7(404)".
            case REMOTE_FILE_3XX_ERROR:
            {
                HttpException exception = (HttpException)map.get(HttpException.class.getName());
                code = "e_6";
                if(exception != null) {
                    code += "("+exception.getStatusCode()+")";
                }
                break;
            }
            case REMOTE_FILE_4XX_ERROR:
            {
                HttpException exception = (HttpException)map.get(HttpException.class.getName());
                code = "e_7";
                if(exception != null) {
                    code += "("+exception.getStatusCode()+")";
                }
                break;
            }
            case REMOTE_FILE_5XX_ERROR:
            {
                HttpException exception = (HttpException)map.get(HttpException.class.getName());
                code = "e_8";
                if(exception != null) {
                    code += "("+exception.getStatusCode()+")";
                }
                break;
            }
            case REMOTE_FILE_UNKNOWN_ERROR:
                code = "e_9";
                break;
            case SSL_ERROR:
                code = "e_SSL";
                break;
            case LOAD_SUCCESS_CAST_ERROR:
                code = "e_11";
                break;
            case IMAGE_URL_IS_EMPTY:
                code = "e_12";
                break;
        }

        String finalCode = code;
        // Posting through the main-thread scheduler lets this method be called from any thread,
        // since Glide's into(view) needs the main thread.
        Observable.just(finalCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        ImageView imageView = imageWeak.get();
                        // Draws only while the view's load tag still equals this URL, so a view
                        // that has since been given another image is not overwritten.
                        if(TextUtils.equals(ImageLoaderHelper.getInstance().getLoadTag(imageView), mUrl)) {
                            Glide.with(imageView)
                                    .load(new ErrorCodeLoadFailDrawable(imageView.getContext(), finalCode))
                                    .into(imageView);
                        }
                    }
                });
    }
}
