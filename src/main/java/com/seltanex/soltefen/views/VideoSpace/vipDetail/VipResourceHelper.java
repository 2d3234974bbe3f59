/*
 * Prefetches VIP intro images into the external cache so they already exist locally. preload picks
 * the currently selected member's baby, or else the user's linked baby, and fetches the image list
 * from the server. It then downloads each image on an IO thread, skipping files that are already
 * present. getLocalPathByUrl maps a URL to a file under vip_intros named by its last path segment,
 * so the downloader and any reader agree on the location.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail;

import android.text.TextUtils;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.ServerImage;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipImages;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.io.File;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VipResourceHelper {

    public static void preload() {
        // Without a user there is no linked baby id to fall back on.
        if (!Global.hasUser()) {
            return;
        }
        long babyId = UserProvider.getUser().linked_baby_id;
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        if (member != null) {
            babyId = member.getBabyId();
        }

        BabyServerFactory.getVIPImages(babyId, new THDataCallback<VipImages>() {
            @Override
            public void dataLoadSuccess(int method, VipImages images) {
                if(images != null && images.list != null) {
                    downloadImages(images.list);
                }
            }

            @Override
            public void dataLoadFail(int method, ServerError error) {
            }
        });
    }

    private static void downloadImages(List<ServerImage> serverImages) {
        Observable.from(serverImages)
                .subscribeOn(Schedulers.io())
                .map(serverImage -> {
                    downloadImage(serverImage.src);
                    return serverImage.src;
                }).subscribe();
    }

    private static void downloadImage(String imageUrl) {
        String localPath = getLocalPathByUrl(imageUrl);

        if (!PhotoTools.Companion.checkPhotoExistsBG(localPath)) {
            FileUtils.downloadFileV2(imageUrl, localPath);
        }
    }

    private static String getUrlKey(String url) {
        if(!TextUtils.isEmpty(url)) {
            // Example: "a/b/c.png" yields "c.png". URLs that share a final segment share one cache
            // file. An empty or null URL gives null, which string concatenation turns into a file
            // named "null".
            String[] urlItems = url.split("/");
            if(urlItems.length > 0) {
                return urlItems[urlItems.length - 1];
            }
        }
        return null;
    }

    public static String getLocalPathByUrl(String url) {
        return SolteFenApplication.getInstance().getExternalCacheDir()
                + File.separator + "vip_intros" + File.separator + getUrlKey(url);
    }
}
