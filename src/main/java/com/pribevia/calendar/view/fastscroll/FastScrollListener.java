/*
 * Callback interface with start and stop notifications, each receiving a TopBarView.
 */
package com.pribevia.calendar.view.fastscroll;

/**
 * 快速滑动监听接口类
 */
public interface FastScrollListener {
    void onFastScrollStart(TopBarView topBarView);
    void onFastScrollStop(TopBarView topBarView);
}
