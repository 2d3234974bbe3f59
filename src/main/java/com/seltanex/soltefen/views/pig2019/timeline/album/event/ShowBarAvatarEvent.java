/*
 * Carries one boolean flag, showAvatar, set at construction time.
 */
package com.seltanex.soltefen.views.pig2019.timeline.album.event;

public class ShowBarAvatarEvent {
    public boolean showAvatar;

    public ShowBarAvatarEvent(boolean showAvatar){
        this.showAvatar = showAvatar;
    }
}
