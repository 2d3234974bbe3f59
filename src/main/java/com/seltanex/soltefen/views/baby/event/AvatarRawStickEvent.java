/*
 * Holds a single path string, set in the constructor and read directly as a public field.
 */
package com.seltanex.soltefen.views.baby.event;

public class AvatarRawStickEvent {
    public AvatarRawStickEvent(String path) {
        this.path = path;
    }

    public String path;
}
