// Stand-in for the Handmark PullToRefresh library (served only as an apklib): only the members this app calls.
package com.handmark.pulltorefresh.library;

/** Texts of a loading indicator. */
public interface ILoadingLayout {

    /** Shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once releasing would start a refresh. */
    void setReleaseLabel(CharSequence releaseLabel);
}
