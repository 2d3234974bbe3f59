/*
 * Mutable request parameters: streaming defaults to true, baby starts null.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

class ParamRelatedQuestion {
    var streaming: Boolean = true
    var baby: ParamBaby? = null
}
