package com.seltanex.soltefen.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.repository.server.model.AuthSNSPlatformModel;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Facebook/Google accounts linked to the signed-in user, kept in the user preferences
 * ("AUTHENTICATIONS") between the server's answers.
 */
public class AuthenticationsModel {

    private static final String KEY = "AUTHENTICATIONS";

    private final List<AuthSNSPlatformModel> authentications;

    public AuthenticationsModel(List<AuthSNSPlatformModel> authentications) {
        this.authentications = authentications != null ? new ArrayList<>(authentications) : new ArrayList<>();
    }

    public static AuthenticationsModel getAuthenticationsModel() {
        String json = SharedPreferenceProvider.getInstance().getUserSPString(KEY, null);
        List<AuthSNSPlatformModel> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<AuthSNSPlatformModel>>() {}.getType());
            } catch (Throwable ignored) {
            }
        }
        return new AuthenticationsModel(list);
    }

    public synchronized void saveAuthenticationsModel() {
        SharedPreferenceProvider.getInstance().putUserSPString(KEY, new Gson().toJson(authentications));
    }

    public synchronized AuthSNSPlatformModel getAuthSNSPlatformModelByPlat(String plat) {
        for (AuthSNSPlatformModel m : authentications) {
            if (m != null && plat != null && plat.equalsIgnoreCase(m.provider)) {
                return m;
            }
        }
        return null;
    }

    public boolean haveAccountByPlat(String plat) {
        return getAuthSNSPlatformModelByPlat(plat) != null;
    }

    public String getAccountNameByPlat(String plat) {
        AuthSNSPlatformModel m = getAuthSNSPlatformModelByPlat(plat);
        if (m == null) return null;
        return !TextUtils.isEmpty(m.name) ? m.name : m.email;
    }

    /** Whether the linked account may be unlinked (not the one the user signed up with). */
    public boolean getAccountRegisterByPlat(String plat) {
        AuthSNSPlatformModel m = getAuthSNSPlatformModelByPlat(plat);
        return m == null || !m.register;
    }

    public long getAuthIdByPlat(String plat) {
        AuthSNSPlatformModel m = getAuthSNSPlatformModelByPlat(plat);
        return m == null ? 0 : m.id;
    }

    public synchronized void removeSNSAccountByPlatMemory(String plat) {
        Iterator<AuthSNSPlatformModel> it = authentications.iterator();
        while (it.hasNext()) {
            AuthSNSPlatformModel m = it.next();
            if (m != null && plat != null && plat.equalsIgnoreCase(m.provider)) {
                it.remove();
            }
        }
    }

    /** Takes the server's link of one platform in place of the one kept. */
    public synchronized void updateAuthenticationModel(AuthSNSPlatformModel model) {
        if (model == null) return;
        removeSNSAccountByPlatMemory(model.provider);
        authentications.add(model);
    }
}
