/*
 * Deprecated event carrying a type code and a deprecated currentIndex. The only constructor
 * overwrites the -1 default of currentIndex.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

@Deprecated
public class ShowOrHideNavBarEvent {

    @Deprecated
    public int currentIndex = -1;
    public int type;

    public ShowOrHideNavBarEvent(int currentIndex, int type) {
        this.currentIndex = currentIndex;
        this.type = type;
    }

}
