// Stand-in for the Baidu location SDK (com.baidu.location): a device position, not served by any registry.
package com.baidu.location;

/**
 * A located position.
 */
public class BDLocation {

    private double mLatitude;
    private double mLongitude;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }
}
