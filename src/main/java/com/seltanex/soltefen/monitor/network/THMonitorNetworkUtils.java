/*
 * Probes several servers with plain GET requests and builds a readable network diagnostic text.
 * report() calls reportLineToUrl for each target; that method times one request through a lazily
 * built, reused OkHttp client and formats the URL, elapsed time and a status label into one line.
 * The upload target comes from the cached uploader token rather than a fixed URL. After all
 * probes, report() counts the error and abnormal labels in its own text to choose the closing
 * summary line.
 */
package com.seltanex.soltefen.monitor.network;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class THMonitorNetworkUtils {
    /**
     * Built on first use by getOkHttpClient and then reused for every probe made by this instance.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Returns the placeholder "NULL" when no token is cached or its endpoint is empty, so the
     * report still gets a line for this target.
     */
    private String requestUploadToken(){
        UploadTokenFile tokenFile = UploaderTokenManager.getUploaderToken();
        if(tokenFile == null || TextUtils.isEmpty(tokenFile.endpoint))
            return "NULL";

        return reportLineToUrl(tokenFile.endpoint);
    }

    public String reportLineToUrl(String url){
        if(TextUtils.isEmpty(url))
            return "NULL";

        StringBuffer buffer = new StringBuffer();
        String status;
        long cost, start;

        start=System.currentTimeMillis();
        try {
            buffer.append(url).append(" ");
            Response response = requestAUrl(url);
            if(response != null) {
                // Uses OkHttp's sent and received timestamps, so the time covers the network
                // exchange itself; any HTTP code, including 4xx and 5xx, gets the normal label
                // here.
                cost = response.receivedResponseAtMillis()-response.sentRequestAtMillis();
                status = "正常 " + response.code() + " " + response.message();
                // The body is never read, so closing releases the connection.
                response.close();
            }else{
                cost = System.currentTimeMillis()-start;
                status = "异常";
            }
        }catch (Throwable e){
            cost = System.currentTimeMillis()-start;
            status = "错误 " + e.getMessage();
        }

        buffer.append("耗时:");
        // Picks a unit by size: 450 gives "450ms", 1500 gives "1.5s", 90000 gives "1min" because
        // the minute and hour branches use integer division, and 3700000 gives "1h".
        if(cost < 1000){
            buffer.append(cost+"ms ");
        }else if(cost < 60*1000){
            buffer.append(cost/1000.0+"s ");
        }else if(cost < 60*60*1000){
            buffer.append(cost/(60*1000)+"min ");
        }else{
            buffer.append(cost/(60*60*1000)+"h ");
        }
        return buffer.append("状态:"+status).toString();
    }

    private Response requestAUrl(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return FirebasePerfOkHttpClient.execute(getOkHttpClient().newCall(request));
    }

    private  OkHttpClient getOkHttpClient(){
        if(mOkHttpClient == null){
            mOkHttpClient = new OkHttpClient.Builder()
                    .followSslRedirects(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    public String report(){
        StringBuffer buffer = new StringBuffer();

        buffer.append("\n连接主服务:");
        buffer.append(reportLineToUrl(THNetworkHelper.getAPIServerUrl(false)));
        buffer.append("\n连接统计服务:");
        buffer.append(reportLineToUrl(THNetworkHelper.getLogServerUrl(false)));
        buffer.append("\n连接上传Endpoint:");
        buffer.append(requestUploadToken());
        buffer.append("\n连接阿里云JP:");
        buffer.append(reportLineToUrl("http://storage-jp.example"));
        buffer.append("\n连接网址:");
        buffer.append(reportLineToUrl("http://memo-site.example"));
        buffer.append("\n连接网址:");
        buffer.append(reportLineToUrl("http://www.google.com"));
        buffer.append("\n");

        // Splitting on a label yields one more piece than it has occurrences, so two failed probes
        // give three pieces and a count of 2; a length above 1 means the label appeared at least
        // once.
        String errLines[] = buffer.toString().split("错误");
        String warnLines[] = buffer.toString().split("异常");
        if(errLines.length>1 || warnLines.length>1)
            buffer.append("=== 错误:"+(errLines.length>1?(errLines.length-1):0)+"/异常:"+(warnLines.length>1?(warnLines.length-1):0)+" ===");
        else
            buffer.append("===***=== 网络状态 一切正常 ===***===");

        return buffer.toString();
    }
}
