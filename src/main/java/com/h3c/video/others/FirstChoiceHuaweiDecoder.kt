package com.h3c.video.others

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector

/**
 * Used on HUAWEI and HONOR devices: the device's own HiSilicon decoders ("*.hisi.*") are tried
 * first, then the others in the default order.
 */
class FirstChoiceHuaweiDecoder : MediaCodecSelector {

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val infos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        // sortedBy is stable, so each group keeps the default order.
        return infos.sortedBy { if (it.name.contains(".hisi.", ignoreCase = true)) 0 else 1 }
    }
}
