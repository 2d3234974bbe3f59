/*
 * Marker event that carries no data.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.events

class AddTagContentEvent
