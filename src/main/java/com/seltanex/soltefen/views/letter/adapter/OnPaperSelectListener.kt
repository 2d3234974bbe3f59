/*
 * Receives the paper the user chose in the paper adapter.
 */
package com.seltanex.soltefen.views.letter.adapter

import com.seltanex.soltefen.views.letter.beans.FutureLetterPaper

interface OnPaperSelectListener {
    fun select(paper: FutureLetterPaper)
}
