/*
 * Scans the device's regular media codecs for HEVC entries and sorts each into hardware or
 * software, encoder or decoder. The four resulting flags are either sent as two statistics events
 * or shown to the user in a long toast.
 */
package com.seltanex.soltefen.helper;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;

public class CodecHelper {
    public static void checkH265(boolean ourServerOnly){
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfos = list.getCodecInfos();
        boolean hardwareEncoder = false;
        boolean softwareEncoder = false;
        boolean hardwareDecoder = false;
        boolean softwareDecoder = false;
        for (MediaCodecInfo codecInfo : codecInfos) {
            String name = codecInfo.getName();
            // A case-sensitive substring test on the codec name, so only names containing
            // lowercase "hevc" count.
            if (name.contains("hevc")) {
                if (codecInfo.isEncoder()) {
                    if (isHardware(codecInfo)) {
                        hardwareEncoder = true;
                    } else {
                        softwareEncoder = true;
                    }
                } else {
                    if (isHardware(codecInfo)) {
                        hardwareDecoder = true;
                    } else {
                        softwareDecoder = true;
                    }
                }
                // Every matched codec name is logged at error level under the CODEC tag.
                Log.e("CODEC", codecInfo.getName());
            }
        }

        if(ourServerOnly){
            // Each event carries the hardware flag, then the software flag, as "true" or "false"
            // strings.
            THStatisticsUtils.recordEventOnlyToOurServer("hevc_encode_support", String.valueOf(hardwareEncoder), String.valueOf(softwareEncoder));
            THStatisticsUtils.recordEventOnlyToOurServer("hevc_decode_support", String.valueOf(hardwareDecoder), String.valueOf(softwareDecoder));
        }else{
            // For example, hardware-only support gives "HE true SE false HD true SD false".
            StringBuffer sb = new StringBuffer();
            sb.append("HE ");
            sb.append(hardwareEncoder);
            sb.append(" SE ");
            sb.append(softwareEncoder);
            sb.append(" HD ");
            sb.append(hardwareDecoder);
            sb.append(" SD ");
            sb.append(softwareDecoder);
            Toast.makeText(SolteFenApplication.getInstance(), sb.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isHardware(MediaCodecInfo info) {
        // From API 29, the codec's own hardware-acceleration flag decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return info.isHardwareAccelerated();
        }
        // Before API 29, treat every non-Google codec as hardware
        return !info.getName().startsWith("OMX.google.");
    }
}
