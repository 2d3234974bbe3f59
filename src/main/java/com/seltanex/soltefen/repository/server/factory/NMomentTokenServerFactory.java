/*
 * Fetches the upload token file with a blocking Retrofit call and returns the parsed result after
 * calling its initUploadTokenFile(). It returns null when no user is signed in, when the server
 * answers with an error, or when the call throws. Each failure is recorded as a statistics event
 * that carries the server error or exception text plus the current API server URL. A host-lookup
 * or connect failure also resets the token server to a new base URL before returning.
 */
package com.seltanex.soltefen.repository.server.factory;

import android.text.TextUtils;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取上传token文件
 */
public class NMomentTokenServerFactory {
    public static UploadTokenFile createUploadTokenFile(){
        if(!UserProvider.hasUser()){
            return null;
        }

        UploadTokenFile uptokenFile = null;
        try{
            Call<UploadTokenFile> call = ServerServiceFactory.getNMomentUptokenService()
                    .createUploadTokenFile(null, GlobalData.gNeedUploadAccTimes==null?null:"true");
            Response<UploadTokenFile> resp = call.execute();
            if(resp.isSuccessful()){
                uptokenFile = resp.body();
                uptokenFile.initUploadTokenFile();
            }else{
                String error = String.valueOf(THNetworkHelper.getServerError(resp));
                THStatisticsUtils.recordEventOnlyToOurServer("获取上传token出错", "服务器信息:" + error
                        +"|NowServer:"+THNetworkHelper.getAPIServerUrl(false));
            }
        }catch (Exception e){
            // Only these two reachability failures switch the token server; any other exception is
            // just recorded.
            if(e instanceof UnknownHostException || e instanceof ConnectException){
                ServerServiceFactory.resetTokenServer(THNetworkHelper.getTokenServerUrl(true));
            }
            String error = e.getMessage();
            THStatisticsUtils.recordEventOnlyToOurServer("获取上传token出错", "异常信息:" + (TextUtils.isEmpty(error)?e.getLocalizedMessage():error)
                    +"|NowServer:"+THNetworkHelper.getAPIServerUrl(false));
        }

        return uptokenFile;
    }
}
