// Stand-in for the SmartRefreshLayout 1.1.x library (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the current refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
