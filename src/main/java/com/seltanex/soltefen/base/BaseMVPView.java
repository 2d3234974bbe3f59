package com.seltanex.soltefen.base;

/**
 * A view of the MVP screens: it is given its presenter when the presenter is made.
 */
public interface BaseMVPView<P> {

    void setPresenter(P presenter);
}
