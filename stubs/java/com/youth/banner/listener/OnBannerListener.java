// Stand-in for the Youth Banner 1.4.x library (not served by Maven Central): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index into the list given to setImages. */
    void OnBannerClick(int position);
}
