// Stand-in for the MagicIndicator library (not served by Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * The library blends between the two colours while the pager scrolls. The stand-in navigator
 * reports whole page changes only, so this title switches colour on selection like its parent.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
