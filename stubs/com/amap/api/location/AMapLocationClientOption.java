// Stand-in for AMap's AMapLocationClientOption: the settings of a location request, kept as given.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Battery_Saving exists here; AMap's AMapLocationMode also has Hight_Accuracy and
     * Device_Sensors.
     */
    public enum AMapLocationMode { Battery_Saving }

    private AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    private boolean onceLocation, onceLocationLatest, needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationClientOption setOnceLocation(boolean v) { onceLocation = v; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean v) { onceLocationLatest = v; return this; }
    public AMapLocationClientOption setNeedAddress(boolean v) { needAddress = v; return this; }
}
