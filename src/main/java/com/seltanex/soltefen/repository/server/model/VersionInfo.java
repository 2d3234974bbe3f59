package com.seltanex.soltefen.repository.server.model;

import com.soltefen.thcommon.SharedPreferenceProvider;

/**
 * The newest app version the server knows. setNewVersion stores its code where
 * DeviceUtils.hasNewAppVersion reads it ("new_version_code").
 */
public class VersionInfo {
    public int version_code;

    public void setNewVersion() {
        if (version_code > 0) {
            SharedPreferenceProvider.getInstance().getAppSP().putInt("new_version_code", version_code);
        }
    }
}
