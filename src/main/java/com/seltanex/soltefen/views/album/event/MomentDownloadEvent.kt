/*
 * Immutable holder of an id, a nullable path, a nullable flag and a share flag.
 */
package com.seltanex.soltefen.views.album.event

class MomentDownloadEvent(val id: String, val path:String?, val isOriginShow:Boolean?, val shareIt:Boolean)
