package com.seltanex.soltefen.views.im.map;

/**
 * Something drawn on the member map at one position (a cluster of moments). Each map engine
 * subclass holds its own marker; zIndex orders the markers, later symbols above.
 */
public abstract class THMapSymbol {
    protected THLatLng center;
    protected float zIndex;

    public abstract void setVisible(boolean visible);

    public abstract void remove();
}
