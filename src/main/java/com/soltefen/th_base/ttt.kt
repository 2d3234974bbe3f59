/*
 * The single method xxx logs "Hello" at error level with tag H4c.
 */
package com.soltefen.th_base

import android.util.Log

class ttt {
    fun xxx() {
        Log.e("H4c", "Hello")
    }
}
