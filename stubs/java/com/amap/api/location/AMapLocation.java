// Stand-in for the AMap location SDK's result: the city of a fix (empty when there is none).
package com.amap.api.location;

public class AMapLocation {
    private final String city;

    AMapLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
