/*
 * Finds the dialling code for the device's country. It uses the SIM country ISO code and falls
 * back to the system locale's country when the SIM value is empty.
 */
package com.seltanex.soltefen.views.auth.login.area;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.seltanex.soltefen.R;

public class CountryCodeUtil {

    public static String GetCountryZipCode(Context context) {
        // SIM 卡国家码优先，为空时使用系统语言地区
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String CountryID = tm.getSimCountryIso().toUpperCase();
        if (TextUtils.isEmpty(CountryID)) {
            CountryID = context.getResources().getConfiguration().locale.getCountry();
        }

        // Each entry is split on commas. The first entry whose second field equals the country
        // code, after trimming, gives back its first field; if nothing matches, the result is an
        // empty string.
        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(CountryID.trim())) {
                return g[0];
            }
        }
        return "";
    }

}
