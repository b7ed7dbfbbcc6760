// Stand-in for the SmartRefreshLayout 1.1.x library (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the current refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Starts a refresh as if the user had pulled; false when one is already running. */
    boolean autoRefresh();
}
