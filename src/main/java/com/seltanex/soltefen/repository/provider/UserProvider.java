/*
 * Holds the signed-in User in a static field, read back from preferences JSON when the class
 * loads, otherwise a placeholder with id -1. setUser with a real id replaces it and updates
 * MemberProvider's "self" entry and sort lists. It also saves JSON on an IO thread, tags
 * statistics and posts UpdateUserEvent. A null user or id -1 restores the placeholder and deletes
 * the saved JSON. hasUser and getUserId read the field, with -1 meaning no user.
 */
package com.seltanex.soltefen.repository.provider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.event.UpdateUserEvent;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

public class UserProvider {

    private static final String USER_SP = "USER_SP";

    private static User gUser = new User(-1L);

    static {
        String json = SharedPreferenceProvider.getInstance().getUserSP().getString(USER_SP, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                gUser = gson.fromJson(json, User.class);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void setUser(User user) {
        if (gUser != null && user != null) {
            // An incoming user without password_status keeps the one already held.
            if (gUser.password_status != null && user.password_status == null) {
                user.password_status = gUser.password_status;
            }
        }
        if (user != null && user.id != -1) {
            gUser = user;
            final UserEntity selfUser = new UserEntity(gUser);
            selfUser.relation = "self";
            MemberProvider.getInstance().updateMemberCache(selfUser);
            MemberProvider.getInstance().saveServerChatSort(user.close_family_ids);
            MemberProvider.getInstance().saveServerTimelineSort(user.timeline_family_ids);
            // The lambda reads gUser when it runs, so if setUser runs again first, the newer user
            // is written.
            ThreadHelper.runOnIO(() -> {
                SharedPreferenceProvider.getInstance()
                        .putUserSPString(USER_SP, new Gson().toJson(gUser));
            });

            StatisticsProcessor.getInstance().setUserId(gUser.id);

            EventBus.getDefault().post(new UpdateUserEvent(user));
        } else {
            gUser = new User(-1L);
            SharedPreferenceProvider.getInstance().removeUserSP(USER_SP);
        }
    }

    public static boolean hasUser() {
        return getUserId() != -1;
    }

    public static long getUserId() {
        return gUser.id;
    }

    public static User getUser() {
        return gUser;
    }
}
