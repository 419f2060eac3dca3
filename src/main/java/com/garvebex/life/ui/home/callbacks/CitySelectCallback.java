/*
 * Declares one method that passes the selected City to an implementer.
 */
package com.garvebex.life.ui.home.callbacks;

import com.garvebex.life.dao.address.City;

public interface CitySelectCallback {

    void onCitySelected(City city);
}
