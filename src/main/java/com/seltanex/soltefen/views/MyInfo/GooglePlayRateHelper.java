/*
 * Opens the app store page for rating and stores the current time in app preferences under
 * "GooglePlayRated". The time is saved before the store opens, so it is saved even if the user
 * never rates.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.content.Context;
import android.content.Intent;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class GooglePlayRateHelper {

    public static void setGooglePlayRated() {
        SharedPreferenceProvider.getInstance().putAppSPLong("GooglePlayRated", System.currentTimeMillis());
    }

    public static void toGooglePlayRate(Context context){
        setGooglePlayRated();
        Intent intent = Global.APP_STORE_HOLDER.getAppStoreIntent();
        // If no app can handle the store intent, a toast is shown and the browser fallback intent
        // is started instead.
        if(Global.APP_STORE_HOLDER.haveIntent(context, intent)){
            context.startActivity(intent);
        }else{
            THToast.show(R.string.not_installed_gp);
            context.startActivity(Global.APP_STORE_HOLDER.getAppStoreBrowserIntent());
        }
    }
}
