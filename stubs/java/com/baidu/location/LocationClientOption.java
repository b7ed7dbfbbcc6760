// Stand-in for the Baidu location SDK (location service, not rebuilt): only the members this app calls.
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not rebuilt): the settings of a LocationClient. Only
 * isNeedAddress changes what this stand-in reports (province/city are looked up only then); the
 * other settings tune Baidu's own service and have nothing to act on here.
 */
public class LocationClientOption {

    public enum LocationMode { Battery_Saving }

    private boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setLocationMode(LocationMode mode) { }

    public void setCoorType(String coorType) { }

    public void setScanSpan(int scanSpan) { }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) { }

    public void setNeedDeviceDirect(boolean needDeviceDirect) { }

    public void setLocationNotify(boolean locationNotify) { }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) { }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) { }

    public void SetIgnoreCacheException(boolean ignoreCacheException) { }

    public void setOpenGps(boolean openGps) { }

    public void setIsNeedAltitude(boolean isNeedAltitude) { }
}
