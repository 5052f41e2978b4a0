// Stand-in for MagicIndicator (not served): what a MagicIndicator hands the page events to.
package net.lucode.hackware.magicindicator.abs;

/**
 * MagicIndicator's own interface also declares notifyDataSetChanged; this one does not.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is set on a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
