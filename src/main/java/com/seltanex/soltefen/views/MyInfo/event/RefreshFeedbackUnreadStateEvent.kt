/*
 * Empty type with no fields or members; an instance carries nothing but its type.
 */
package com.seltanex.soltefen.views.MyInfo.event

class RefreshFeedbackUnreadStateEvent
