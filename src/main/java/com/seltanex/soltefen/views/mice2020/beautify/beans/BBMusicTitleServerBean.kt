/*
 * Holds a title string and a flag for showing the back button.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class BBMusicTitleServerBean(
        val title: String,
        val show_back_button: Boolean
) {
}
