// Stand-in for the Youth Banner 1.4.x library (not served by Maven Central): only the members this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity values. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    /** Default time between pages, in ms. */
    public static final int TIME = 2000;
}
