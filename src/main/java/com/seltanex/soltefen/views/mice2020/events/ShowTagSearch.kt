/*
 * Pairs an EditText with a show flag that defaults to true.
 */
package com.seltanex.soltefen.views.mice2020.events

import android.widget.EditText

class ShowTagSearch(val et: EditText, val showFlag: Boolean = true) {

}
