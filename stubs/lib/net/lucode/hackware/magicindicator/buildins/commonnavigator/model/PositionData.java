// Stand-in for MagicIndicator (not served): where one tab and its content (text) sit in the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Only horizontal edges here; MagicIndicator's also holds top and bottom.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}
