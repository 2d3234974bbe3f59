/*
 * Holds a moment plus two boolean display and post flags.
 */
package com.seltanex.soltefen.views.mice2020.beautify

import com.seltanex.soltefen.models.NMoment

class MiceBeauty4PhotoEnterBean(val moment: NMoment, val isOrigShow: Boolean, val post: Boolean) {
}
