// Stand-in for MagicIndicator (not served): a tab that tells where its content (text) sits, in
// the tab's parent's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * There is no content top or bottom, unlike MagicIndicator's.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentRight();
}
