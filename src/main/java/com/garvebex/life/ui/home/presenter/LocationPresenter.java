/*
 * Runs a one-shot, high-accuracy AMap location request and reports the coordinates to
 * LocationCallback. locate creates the client and the option on its first call, applies the
 * settings again each time and restarts location. onLocationChanged, registered as the listener,
 * stops the client on success and passes latitude and longitude on, or reports failure when the
 * error code is non-zero.
 */
package com.garvebex.life.ui.home.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garvebex.life.ui.base.App;
import com.garvebex.life.ui.home.callbacks.LocationCallback;
import com.garvebex.life.ui.home.callbacks.ResultState;

public class LocationPresenter implements ResultState, AMapLocationListener {
    private LocationCallback view;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption;


    public LocationPresenter(LocationCallback view) {
        this.view = view;
    }

    public void locate() {
        if (null == locationClient) {
            // Created on the first locate call and reused by later calls.
            locationClient = new AMapLocationClient(App.getAppContext());
        }
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        //初始化定位参数
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        locationOption.setOnceLocation(true);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.stopLocation();
        // The stopLocation call just before this one means a repeated locate restarts the client
        // rather than adding a second start to one already running.
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored, and the view gets neither callback.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // Error code 0 counts as a fix. The client is stopped before the view is told. Any
                // other code leads to onLocationFailed and a log line with the code and the error
                // info.
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
                view.onLocationReceived(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                view.onLocationFailed();
                //定位失败,错误日志输出
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

}
