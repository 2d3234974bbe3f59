/*
 * Declares an empty class with no fields, so its instances carry no data.
 */
package com.seltanex.soltefen.views.pig2019.events

class ReqFamilyApplyImmediately {
}
