/*
 * Static helpers that read screen size and density from system resources and night mode from the
 * application's configuration.
 */
package com.soltefen.th_base.utils

import android.content.res.Configuration
import android.content.res.Resources

import com.soltefen.th_base.app.THBaseApplication

class OSUtils {
    companion object {
        fun screenWidth():Int{
            return Resources.getSystem().displayMetrics.widthPixels
        }
        fun screenHeight():Int{
            return Resources.getSystem().displayMetrics.heightPixels
        }
        /**
         * Multiplies by density with no rounding, so 10dp at density 2.75 gives 27.5.
         */
        fun dp2Px(dp:Float):Float{
            return dp * Resources.getSystem().displayMetrics.density
        }
        fun isDarkMode(): Boolean {
            // A null application or null resources yields 0, which reports light mode.
            var nightMode = THBaseApplication.instance?.resources?.configuration?.uiMode ?: 0
            // uiMode also carries the UI type bits, so only the night bits are compared
            return (nightMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
