// Stand-in for the XBanner library (not served by Maven Central): only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** Base of the data items given to XBanner.setBannerData. */
public abstract class SimpleBannerInfo {

    /** The image of this item (a URL, a resource id, ...), for the app's own loader. */
    public abstract Object getXBannerUrl();
}
