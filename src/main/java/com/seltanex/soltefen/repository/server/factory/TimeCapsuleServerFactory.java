/*
 * Sends time capsule requests through the TimeCapsuleService from ServerServiceFactory. Create,
 * update and fetch by id run synchronously, log any exception and return null in that case. Email
 * update and batch delete are enqueued and report through a callback, and the list query hands
 * back the service's Observable unchanged.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.models.TimeCapsuleCreateBean;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.letter.beans.TimecapsulesContainer;

import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import rx.Observable;

public class TimeCapsuleServerFactory{

    public static TimeCapsule createTimeCapsuleToServer(TimeCapsule nTC) {
        TimeCapsule serverTc=null;

        try {
            // A baby_id of 0 is replaced by the current baby's id from BabyProvider. Retrofit's
            // body() is null for a non-success response, so that case also returns null.
            serverTc = ServerServiceFactory.getTimeCapsuleService().create(
                    nTC.baby_id==0?BabyProvider.getInstance().getCurrentBabyId():nTC.baby_id,
                    new TimeCapsuleCreateBean(nTC)).execute().body();
        } catch (Exception e) {
            LogHelper.e("TimeCapsule ERROR:"+e.getCause()+"="+e.getMessage());
        }
        return serverTc;
    }

    public static TimeCapsule updateTimeCapsuleToServer(TimeCapsule nTC) {
        TimeCapsule serverTc=null;
        try {
            // Success is judged only by HTTP 204, in which case the given nTC itself is returned
            // rather than a server copy; any other code returns null.
            serverTc = ServerServiceFactory.getTimeCapsuleService().update(
                    nTC.id,
                    new TimeCapsuleCreateBean(nTC)).execute().code()==204? nTC :null;
        } catch (Exception e) {
            LogHelper.e("TimeCapsule ERROR:"+e.getCause()+"="+e.getMessage());
        }
        return serverTc;
    }

    public static TimeCapsule getTimecapsuleById(String tcId){
        TimeCapsule capsule=null;
        try {
            capsule =ServerServiceFactory.getTimeCapsuleService().getTimecapsuleById(tcId).execute().body();
        } catch (Exception e) {
            LogHelper.e("TimeCapsule ERROR:"+e.getCause()+"="+e.getMessage());
        }
        return capsule;
    }

    public static void updateEmail(String tcId,String email, THDataCallback<ResponseBody> dataCallback){
        ServerServiceFactory.getTimeCapsuleService().update(tcId, email).enqueue(new THRetrofitCallback<>(dataCallback));
    }


    public static Observable<TimecapsulesContainer> getTimeCapsuleList(long babyId, long updateTime){
        // Nothing is subscribed here, so the request runs only when the caller subscribes to the
        // returned Observable.
        return ServerServiceFactory.getTimeCapsuleService().getTimecapsuleList(babyId, updateTime);
    }


    public static void batchDelete(long babyId , String ids , THDataCallback<ResponseBody> dataCallback){
        // The literal "DELETE" is passed as the second service argument, and ids is sent as a
        // single string.
        ServerServiceFactory.getTimeCapsuleService().batchDelete(babyId,"DELETE",ids).enqueue(new THRetrofitCallback<>(dataCallback));
    }
}
