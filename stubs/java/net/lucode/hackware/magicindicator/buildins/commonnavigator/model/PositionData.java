// Stand-in for the MagicIndicator library (not served by Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Bounds of one title view and of its content (the text, for a text title), in navigator pixels. */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;
}
