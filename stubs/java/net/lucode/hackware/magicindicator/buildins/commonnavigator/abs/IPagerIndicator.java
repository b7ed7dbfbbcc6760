// Stand-in for the MagicIndicator library (not served by Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageSelected(int position);

    /** Gives the bounds of every title view, in page order, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
