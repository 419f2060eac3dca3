/*
 * Reports one of two outcomes: a loaded list of CityModel entries, or an error carrying no
 * details.
 */
package com.garvebex.life.ui.home.callbacks;

import com.garvebex.life.bean.CityModel;

import java.util.ArrayList;

public interface CityListCallback {

    void onCitiesLoaded(ArrayList<CityModel> cityModelList);

    void onError();
}
