/*
 * Maps the timeline's load result to one of three header states and shows or hides the header
 * views for it. resolve turns a nullable emptiness flag and member presence into LOADING, EMPTY or
 * CONTENT, and apply sets the views for that state. applyWeeklyTabs then adjusts the tab bars and
 * pager. It should run after apply, because it copies the sticky header visibility that apply
 * sets.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.R;

final class TimelineHeaderLayoutState {
    enum State {LOADING, EMPTY, CONTENT}

    /**
     * A null timelineEmpty means the result is not known yet and gives LOADING. FALSE without a
     * member also stays LOADING, so CONTENT needs both a known non-empty timeline and a member.
     */
    static State resolve(Boolean timelineEmpty, boolean hasMember) {
        if (Boolean.TRUE.equals(timelineEmpty)) return State.EMPTY;
        return Boolean.FALSE.equals(timelineEmpty) && hasMember
                ? State.CONTENT : State.LOADING;
    }

    static void apply(View root, State state) {
        View heightHolder = root.findViewById(R.id.ll_top_bat);
        ViewGroup.LayoutParams params = heightHolder.getLayoutParams();
        // The params are written only when the height differs, so setLayoutParams and its relayout
        // do not run on every call.
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            heightHolder.setLayoutParams(params);
        }
        heightHolder.setVisibility(state == State.EMPTY ? View.GONE : View.VISIBLE);

        boolean showChrome = state == State.CONTENT;
        root.findViewById(R.id.stick_header_layout).setVisibility(showChrome ? View.VISIBLE : View.INVISIBLE);
        root.findViewById(R.id.list_magic_indicator).setVisibility(showChrome ? View.VISIBLE : View.INVISIBLE);
        // Outside CONTENT the hint is removed and the bar background and shadow are reset, so the
        // bar shows neither over the loading or empty view.
        if (state != State.CONTENT) {
            root.findViewById(R.id.mice_timeline_header_hint).setVisibility(View.GONE);
            root.findViewById(R.id.mice_ab_root).setBackgroundColor(Color.TRANSPARENT);
            root.findViewById(R.id.view_bar_shadow).setAlpha(0F);
        }
        root.findViewById(R.id.view_pager).setVisibility(state == State.LOADING ? View.INVISIBLE : View.VISIBLE);
        root.findViewById(R.id.timeline_initial_loading).setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
    }

    static void applyWeeklyTabs(View root, boolean available, boolean hasMember, boolean sticky) {
        // When tabs are available, the list indicator takes the visibility that apply gave the
        // sticky header; otherwise it is removed.
        root.findViewById(R.id.list_magic_indicator).setVisibility(available ? root.findViewById(R.id.stick_header_layout).getVisibility() : View.GONE);
        boolean showTabs = available && hasMember && sticky;
        root.findViewById(R.id.magic_indicator).setVisibility(showTabs ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.tv_album_title).setVisibility(showTabs ? View.GONE : View.VISIBLE);
        ViewPager pager = root.findViewById(R.id.view_pager);
        pager.setEnabled(hasMember && available);
        // With tabs unavailable, the pager returns to the first page without animation.
        if (!available && pager.getCurrentItem() != 0) pager.setCurrentItem(0, false);
    }
}
