/*
 * Reports either a chosen City or a dismissal, through two separate methods.
 */
package com.garvebex.life.ui.home.callbacks;

import com.garvebex.life.dao.address.City;

public interface CityPickerCallback {

    void onCitySelected(City city);

    void onDismiss();
}
