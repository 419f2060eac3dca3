/*
 * Stand-in for AMap location SDK's AMapLocation (com.amap.api:location; see AMapLocationClient
 * for why it is a stand-in): one answer to a location request, a fix or an error.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No fix: no Wi-Fi list, no cell and no GPS. */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
