// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView (MagicIndicator; not served): a tab title that follows selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent goes from 0 to 1 while this title becomes the selected one. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** leavePercent goes from 0 to 1 while this title stops being the selected one. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
