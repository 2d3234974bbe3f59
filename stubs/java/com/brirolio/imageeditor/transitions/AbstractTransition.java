// Stand-in for com.brirolio.imageeditor.transitions.AbstractTransition (the image editor's video renderer, cut away from this program; its GL shaders are not part of this source): a transition names its effect and keeps its length.
package com.brirolio.imageeditor.transitions;

/**
 * The renderer's GL transitions (the shaders are not part of this source): a transition only
 * names the effect that joins two clips and keeps its length, in milliseconds,
 * which IEManager sets.
 */
public abstract class AbstractTransition {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
