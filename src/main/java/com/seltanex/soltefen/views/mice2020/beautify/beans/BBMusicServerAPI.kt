/*
 * Wraps a list of music audio entries, and the list is declared non-null.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class BBMusicServerAPI(val list: List<BBMusicServerAudio>)
