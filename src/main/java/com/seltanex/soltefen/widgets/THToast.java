/*
 * Shows short or long toasts on the UI thread with a global throttle: a toast requested within
 * three seconds of the last accepted one is dropped. toastSingle adds a per-key limit on top,
 * recording in toastMap when each business key last showed a toast and skipping repeats within an
 * interval, five seconds by default. networkErrorShow shows a fixed offline message and returns
 * whether the network was unavailable.
 */
package com.seltanex.soltefen.widgets;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

public class THToast {

    /**
     * Time in milliseconds of the last toast request for each business key; a missing or zero
     * entry counts as never shown.
     */
    public static Map<String, Long> toastMap = new HashMap<String, Long>();

    private static long latestToastTime = 0;
    private static String latestToast;

    public static void show(int id) {
        show(Global.getString(id));
    }

    public static void show(final CharSequence contect) {
        show(contect, null, Toast.LENGTH_SHORT);
    }

    private static void show( final CharSequence contact,final Drawable icon,final int duration) {
        if(contact != null) {
            // The timestamp changes only when a toast is accepted, so dropped calls don't extend
            // the quiet period; for example, requests at 0 s, 2 s and 3.1 s show the first and the
            // third.
            if(System.currentTimeMillis() - latestToastTime >= 3000) {//3秒内只展示一个toast
                latestToastTime = System.currentTimeMillis();
                latestToast = contact.toString();
                // Posting through ThreadHelper lets callers use any thread, and the application
                // context means no activity is needed.
                ThreadHelper.runOnUI(() -> Toast.makeText(SolteFenApplication.getInstance(), contact, duration).show());
            }
        }
    }

    public static void showLong(final CharSequence contect) {
        show(contect, null, Toast.LENGTH_LONG);
    }

    public static void debugShow(final CharSequence contect) {
    }

    public static boolean networkErrorShow() {
        if(!NetworkUtils.isNetAvailable()) {
            show(R.string.prompt_network_off);
            return true;
        }
        return false;
    }

    public static void toastSingle(String businessKey, int stringId) {
        toastSingle(businessKey, 5000, Global.getString(stringId));
    }

    public static void toastSingle(String businessKey, String toastContent) {
        toastSingle(businessKey, 5000, toastContent);
    }

    public static void toastSingle(final String businessKey, long toastDurationInterval, int stringId) {
        toastSingle(businessKey, toastDurationInterval, Global.getString(stringId));
    }

    /**
     * Does nothing when the key or the content is empty. The key's time is recorded whether or not
     * the global three-second throttle in show lets the toast through; with an interval of 5000
     * ms, calls at 0 ms and 4000 ms show only once.
     */
    public static synchronized void toastSingle(final String businessKey, long toastDurationInterval, final String toastContent) {
        if(!TextUtils.isEmpty(businessKey) && !TextUtils.isEmpty(toastContent)) {
            Long latestTime = toastMap.get(businessKey);
            if(latestTime == null || latestTime == 0) {
                show(toastContent);
                toastMap.put(businessKey, System.currentTimeMillis());
            }
            else if(System.currentTimeMillis() - latestTime > toastDurationInterval) {
                show(toastContent);
                toastMap.put(businessKey, System.currentTimeMillis());
            }
        }
    }


    public final static class THToastBusinessKey {

        // avchat net
        public static final String THTOAST_KEY_AVCHAT_NET_BAD = "THTOAST_KEY_AVCHAT_NET_BAD";

    }
}
