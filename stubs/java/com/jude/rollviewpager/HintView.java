// Stand-in for com.jude.rollviewpager.HintView (RollViewPager; not served): the page marks under a RollPagerView.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
