/*
 * Carries the result of a location permission request over EventBus.
 */
package com.seltanex.soltefen.views.im.event;

public class LocationPermissionEvent {
    public boolean authorized;

    public LocationPermissionEvent(boolean b) {
        authorized = b;
    }
}
