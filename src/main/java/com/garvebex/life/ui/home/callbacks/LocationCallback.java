/*
 * Reports either boxed longitude and latitude values, or a failure carrying no data.
 */
package com.garvebex.life.ui.home.callbacks;

public interface LocationCallback {

    void onLocationReceived(Double longitude, Double latitude);

    void onLocationFailed();
}
