package com.seltanex.soltefen.views.pig2019.timeline.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells when an AppBarLayout becomes fully expanded, fully collapsed, or in between (IDLE), and
 * passes every raw offset on too.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOriginalOffsetChange(appBarLayout, verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // A collapsed bar is told again on each offset, so a change of the collapsed height is seen.
        if (state != mCurrentState || state == State.COLLAPSED) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

    public void onOriginalOffsetChange(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
