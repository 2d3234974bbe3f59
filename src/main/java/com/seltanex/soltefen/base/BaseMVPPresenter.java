package com.seltanex.soltefen.base;

/**
 * A presenter of the MVP screens: it lets its view go when the screen closes.
 */
public interface BaseMVPPresenter {

    void destory();
}
