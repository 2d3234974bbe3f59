/*
 * Marker event with no fields; receivers can act only on its type.
 */
package com.seltanex.soltefen.views.mice2020.events

class OnCameraRateChanged {
}
