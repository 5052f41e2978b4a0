// Stand-in for MagicIndicator (not served): the position helper indicators use.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {
    /**
     * The data of the tab at index; an index before the first or past the last tab gets a tab of
     * the nearest one's size, shifted by whole tab widths, so indicators can move toward it.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) return positionDataList.get(index);
        PositionData ref = index < 0 ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
        int steps = index < 0 ? index : index - positionDataList.size() + 1;
        int shift = steps * ref.width();
        PositionData result = new PositionData();
        result.mLeft = ref.mLeft + shift;
        result.mRight = ref.mRight + shift;
        result.mContentLeft = ref.mContentLeft + shift;
        result.mContentRight = ref.mContentRight + shift;
        return result;
    }
}
