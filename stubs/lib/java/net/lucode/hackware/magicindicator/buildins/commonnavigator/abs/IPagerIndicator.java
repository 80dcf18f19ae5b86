// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
// serves: only the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the titles (a line, for instance) that follows the pager.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title sits, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
