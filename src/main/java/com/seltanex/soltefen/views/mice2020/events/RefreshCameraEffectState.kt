/*
 * Marker event with no fields; its type alone is the whole message.
 */
package com.seltanex.soltefen.views.mice2020.events

class RefreshCameraEffectState {
}
