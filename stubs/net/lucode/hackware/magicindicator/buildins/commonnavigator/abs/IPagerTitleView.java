// Stand-in for MagicIndicator (not served): one tab of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The tab being scrolled away from; leavePercent runs 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The tab being scrolled toward; enterPercent runs 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
