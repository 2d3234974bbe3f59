/*
 * Reports whether the device lists arm64-v8a among either its 64-bit or its general supported
 * ABIs.
 */
package com.seltanex.soltefen.helper

import android.os.Build

object SystemHelper {

    @JvmStatic
    fun supportArm64(): Boolean {
        return Build.SUPPORTED_64_BIT_ABIS.contains("arm64-v8a")
                || Build.SUPPORTED_ABIS.contains("arm64-v8a")
    }

}
