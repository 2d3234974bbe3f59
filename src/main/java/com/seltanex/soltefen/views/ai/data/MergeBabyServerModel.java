/*
 * Holds two server strings; isValid requires only game_enter_img to be non-empty and does not
 * check open_url.
 */
package com.seltanex.soltefen.views.ai.data;

import android.text.TextUtils;

public class MergeBabyServerModel {

    public String open_url;
    public String game_enter_img; // 合体入口头像

    public boolean isValid() {
        return !TextUtils.isEmpty(game_enter_img);
    }
}
