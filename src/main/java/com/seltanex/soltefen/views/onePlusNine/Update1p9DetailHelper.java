/*
 * Throttles server refreshes driven by progress values. When the progress moves at least 10 from
 * the last value that fired, it asks the server to update detail data for the currently selected
 * member's baby. On success it logs the progress and posts RefreshAlbumHeaderEvent.
 */
package com.seltanex.soltefen.views.onePlusNine;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.pig2019.timeline.album.event.RefreshAlbumHeaderEvent;

import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class Update1p9DetailHelper {
    /**
     * Static and shared by all callers, starting at 0, so the first call fires only when progress
     * is 10 or more.
     */
    private static int lastUpdateProgress = 0;
    public static void onProgress(final int progress) {
        // Starting from 0, progress 15 fires and stores 15, 20 is skipped since the gap is 5, and
        // 25 fires. A drop from 100 to 0 also fires.
        if (Math.abs(progress - lastUpdateProgress) >= 10){
            // Stored before the request, so a failed request still counts and does not retry until
            // the next step of 10.
            lastUpdateProgress = progress;
            IMember mem = MemberProvider.getInstance().getCurrentSelectedMember();
            // With no selected member nothing is sent, but the progress is already recorded.
            if (mem != null) {
                BabyServerFactory.updateBaby1p9Detail(mem.getBabyId(), new THDataCallback<ResponseBody>() {
                    @Override
                    public void dataLoadSuccess(int localCode, ResponseBody res) {
                        LogHelper.e("Update1p9DetailHelper", progress + "");
                        EventBus.getDefault().post(new RefreshAlbumHeaderEvent());
                    }

                    @Override
                    public void dataLoadFail(int errorCode, ServerError error) {
                    }
                });
            }
        }
    }
}
