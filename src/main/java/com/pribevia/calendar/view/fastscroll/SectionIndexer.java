package com.pribevia.calendar.view.fastscroll;

/**
 * Texts an adapter supplies for its positions: the fast-scroll bubble and the top bar.
 */
public interface SectionIndexer {

    /**
     * 快速滑动气泡的文字
     */
    CharSequence getSectionText(int position);

    /**
     * 顶部定位栏的文字
     */
    CharSequence getTopBarText(int position);
}
