/*
 * Declares a class with no fields or members, so instances differ only by identity.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.event

class LegoScanFinishEvent {
}
