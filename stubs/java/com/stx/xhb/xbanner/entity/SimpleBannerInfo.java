// Stand-in for the XBanner library (not served by Maven Central): only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** Base of the data items given to XBanner.setBannerData. */
public abstract class SimpleBannerInfo {
}
