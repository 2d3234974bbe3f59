package com.seltanex.soltefen.widgets.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Content shown over the guide mask: its view, where it is anchored on the target and its offsets.
 */
public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
