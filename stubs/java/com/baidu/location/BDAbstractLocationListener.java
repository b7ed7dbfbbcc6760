// Stand-in for the Baidu location SDK (location service, not rebuilt): only the members this app calls.
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a location service that is not rebuilt): receives the
 * reports of a LocationClient.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
