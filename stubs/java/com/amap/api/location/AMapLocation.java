// Stand-in for the AMap location SDK's result: the named place (city, province) of a fix, or an
// error code (non-zero) with its text when there is none.
package com.amap.api.location;

public class AMapLocation {
    private final String city;
    private final String province;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(String city, String province, int errorCode, String errorInfo) {
        this.city = city;
        this.province = province;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
