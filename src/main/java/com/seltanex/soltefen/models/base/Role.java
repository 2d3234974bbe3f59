/*
 * Turns role strings into yes-or-no checks and localized labels and descriptions. The is* checks
 * ignore case, but the two switch methods match case exactly, so "CAN_MANAGE" passes isManager yet
 * gets the default label. A null role gives false from the checks and an empty string from both
 * text methods.
 */
package com.seltanex.soltefen.models.base;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.LocalizationUtils;

public class Role {

    public static final String ROLE_MANAGER = "can_manage";
    public static final String ROLE_UPLOADER = "can_upload";
    public static final String ROLE_VIEWER = "can_view";
    public static final String ROLE_VIEWER_LATEST = "can_view_latest";
    public static final String ROLE_NOT_VIEWER = "cannot_view";

    /**
     * The call is made on the constant, so a null role returns false instead of throwing; the same
     * holds for the two checks below.
     */
    public static boolean isManager(String role) {
        return ROLE_MANAGER.equalsIgnoreCase(role);
    }

    public static boolean isUploader(String role) {
        return ROLE_UPLOADER.equalsIgnoreCase(role);
    }

    /**
     * Only can_view matches; can_view_latest and cannot_view both return false.
     */
    public static boolean isReader(String role) {
        return ROLE_VIEWER.equalsIgnoreCase(role);
    }

    public static String getRole(final String role) {
        if (role == null)
            return "";
        // This is the default, so any unmatched role, including one in a different case, gets the
        // same label as ROLE_UPLOADER.
        String roleString = Global.getString(R.string.setting_permission_album_sub_title_1);
        switch (role) {
            case ROLE_MANAGER:
                roleString = Global.getString(R.string.admin);
                break;
            case ROLE_NOT_VIEWER:
                roleString = Global.getString(R.string.role_reader_str_no_permission);
                break;
            case ROLE_UPLOADER:
                roleString = Global.getString(R.string.setting_permission_album_sub_title_1);
                break;
            case ROLE_VIEWER:
                roleString = Global.getString(R.string.setting_permission_album_sub_title_2);
                break;
            case ROLE_VIEWER_LATEST:
                roleString = Global.getString(R.string.setting_permission_album_sub_title_3);
                break;
        }
        return roleString;
    }

    public static String getPermissionDescWithRole(final String role, String myNameForBaby) {
        if (role == null)
            return "";
        // The default for an unmatched role is can_upload_album, not the uploader description
        // built below, which needs the name argument.
        String roleString = Global.getString(R.string.can_upload_album);
        switch (role) {
            case ROLE_MANAGER:
                roleString = Global.getString(R.string.setting_permission_admin_desc);
                break;
            case ROLE_NOT_VIEWER:
                roleString = Global.getString(R.string.can_not_album);
                break;
            case ROLE_UPLOADER:
                // The uploader case and both viewer cases format their text with the photos label
                // joined to myNameForBaby, while the manager and not-viewer texts take no
                // argument.
                roleString = Global.getString(R.string.setting_permission_album_sub_desc_1,
                        LocalizationUtils.concatSomethingOfSomebody(R.string.photos, myNameForBaby));
                break;
            case ROLE_VIEWER:
                roleString = Global.getString(R.string.setting_permission_album_sub_desc_2,
                        LocalizationUtils.concatSomethingOfSomebody(R.string.photos, myNameForBaby));
                break;
            case ROLE_VIEWER_LATEST:
                roleString = Global.getString(R.string.setting_permission_album_sub_desc_3,
                        LocalizationUtils.concatSomethingOfSomebody(R.string.photos, myNameForBaby));
                break;
        }
        return roleString;
    }
}
