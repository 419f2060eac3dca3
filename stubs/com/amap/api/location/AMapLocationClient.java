/*
 * Stand-in for AMap location SDK's AMapLocationClient (com.amap.api:location 5.5.0 is served, but
 * under Robolectric it never answers a request: there is no GPS, and its network fix needs AMap's
 * servers). A location comes from a device, so this client reports the device's location from
 * the setting amap.location (a system property, "latitude,longitude", e.g.
 * -Damap.location=39.9087,116.3975); without it, or when it can't be read, every answer is
 * error 13 (no fix). Answers reach the listener on the main thread: one for a once-only
 * request, else one every two seconds until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty("amap.location");
        String[] parts = setting == null ? new String[0] : setting.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            location.setErrorInfo("定位失败，设备没有位置（未设置 amap.location）");
        }
        return location;
    }
}
