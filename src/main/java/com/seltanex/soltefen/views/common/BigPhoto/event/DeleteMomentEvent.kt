/*
 * Holds one mutable momentId string and has no other state or behavior.
 */
package com.seltanex.soltefen.views.common.BigPhoto.event

class DeleteMomentEvent(var momentId: String)
