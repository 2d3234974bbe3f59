/*
 * Wraps Android logging; d and e log only when mDebug is true, which is false, and Log splits long
 * messages into info-level chunks.
 */
package velvenor.freedom.tools;

import android.util.Log;

public class LogHelper {
    public static final boolean mDebug = false;

    /**
     * 打印太长时自动切割
     */
    public static void Log(String tag, String msg) {
        // For the tag "App" each chunk is 1998 characters, so a 5000-character message prints as
        // 1998, 1998 and 1004.
        int segmentSize = 2001-tag.length();
        while (msg.length() > segmentSize) {
            Log.i(tag, msg.substring(0, segmentSize));
            msg = msg.substring(segmentSize);
        }
        Log.i(tag, msg);
    }

    public static void d(String tag, String message) {
        if (!mDebug)
            return;
        Log(tag,message);
    }

    public static void e(String msg){
        if(mDebug){
            Log.e("LogHelper",msg);
        }
    }

    public static void e(String tag,String msg){
        if(mDebug){
            Log(tag,msg);
        }
    }


}
