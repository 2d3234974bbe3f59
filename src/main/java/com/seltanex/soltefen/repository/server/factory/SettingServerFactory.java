/*
 * Wraps the settings endpoints of SettingService in static calls that each fetch the service from
 * ServerServiceFactory. Every method except putSetting4UploadWifiOnly enqueues its request so it
 * runs asynchronously, and each reports a NotificationSettingModel through a THRetrofitCallback
 * that wraps the caller's THDataCallback.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;

public class SettingServerFactory {

    /**
     * Reads the settings without changing any; the result or the failure arrives through callback.
     */
    public static void getSettings(THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().getSettings().enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    /**
     * Each putSetting4 method with a callback sends one boolean flag, and the callback receives
     * the NotificationSettingModel that the response carries.
     */
    public static void putSetting4MailUpload(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4MailUpload(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSetting4PushNewCaption(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4PushNewCaption(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSetting4PushComment(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4PushComment(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSetting4PushLike(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4PushLike(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSetting4PushThisDay(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4PushThisDay(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSetting4PushBabyFoot(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4PushBabyFoot(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSetting4PushMilestone(boolean push, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSetting4PushMilestone(push).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    /**
     * Unlike the other methods, this one runs the request synchronously with execute() and blocks
     * the calling thread until the server answers. It discards the response and swallows every
     * exception, including network failures, so the caller learns nothing about success.
     */
    public static void putSetting4UploadWifiOnly(boolean uploadWifiOnly) {
        try {
            ServerServiceFactory.getSettingService().putSetting4UploadWifiOnly(uploadWifiOnly).execute();
        } catch (Exception ignored) {}
    }

    /**
     * Photo order and age display take a String that is passed to the service unchanged, with no
     * check made here.
     */
    public static void putSettingPhotoOrder(String photoOrder, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSettingPhotoOrder(photoOrder).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }

    public static void putSettingAgeDisplay(String showBabyAge, THDataCallback<NotificationSettingModel> callback) {
        ServerServiceFactory.getSettingService().putSettingAgeDisplay(showBabyAge).enqueue(new THRetrofitCallback<NotificationSettingModel>(callback));
    }
}
