/*
 * Builds the city picker's data from the local address database and finds the city nearest to a
 * coordinate. loadCityList groups cities into chapters (the selected city, the hot cities and one
 * chapter per initial letter) and hands them to the CityListCallback. loadNearestCity reports to
 * the CityPickerCallback. Each constructor fills only one of the two callback fields, so a
 * presenter built for the list must call only loadCityList, and one built for the picker only
 * loadNearestCity. Both methods open the shared database and close it when they are done.
 */
package com.garvebex.life.ui.home.presenter;

import android.database.Cursor;

import com.garvebex.life.bean.CityModel;
import com.garvebex.life.dao.address.AddressDbMaster;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.dao.address.CityDao;
import com.garvebex.life.dao.address.DaoSession;
import com.garvebex.life.ui.home.callbacks.CityListCallback;
import com.garvebex.life.ui.home.callbacks.CityPickerCallback;
import com.garvebex.life.ui.home.callbacks.ListState;
import com.garvebex.life.util.ChoiceRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class CityListPresenter implements ListState {
    private CityPickerCallback cityLocateView;
    private CityListCallback cityListView;

    public CityListPresenter(CityPickerCallback cityLocateView) {
        this.cityLocateView = cityLocateView;
    }

    public CityListPresenter(CityListCallback cityListView) {
        this.cityListView = cityListView;
    }

    /**
     * Chapters are added in a fixed order: current city, hot cities, then the letters A to Z. A
     * letter with no cities is left out, so the result holds at most 28 chapters. Any exception
     * skips onCitiesLoaded and calls onError instead, and the database is closed in both cases.
     */
    public void loadCityList() {
        AddressDbMaster.getIt().openDatabase();
        DaoSession session = AddressDbMaster.getIt().getDaoSession();
        String[] chapters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        try {
            ArrayList<CityModel> cityModels = new ArrayList<>();
            CityModel curCapterModel = new CityModel();
            curCapterModel.chapter = "当前";
            curCapterModel.cities = new ArrayList<>();
            // The first chapter holds a single entry, taken as is from ChoiceRepository.
            curCapterModel.cities.add(ChoiceRepository.getInstance().getSelectedCity());
            cityModels.add(curCapterModel);
            CityModel hotCapterModel = new CityModel();
            hotCapterModel.chapter = "热门城市";
            hotCapterModel.cities = new ArrayList<>();
            // Hot cities are those with Hot above 0, sorted by that value ascending, so a city
            // with Hot 1 is listed before one with Hot 3.
            Query<City> hot_query = session.getCityDao().queryBuilder()
                    .where(CityDao.Properties.Hot.gt(0))
                    .orderAsc(CityDao.Properties.Hot)
                    .build();
            List<City> hotCities = hot_query.list();
            hotCapterModel.cities.addAll(hotCities);
            cityModels.add(hotCapterModel);

            // one query is built and reused with a new initial letter per chapter
            Query<City> query = null;
            for (String chapter : chapters) {
                // setParameter(0, ...) relies on the Capletter condition being the query's only
                // parameter, at index 0.
                if (null == query) {
                    query = session.getCityDao().queryBuilder()
                            .where(CityDao.Properties.Capletter.eq(chapter))
                            .build();
                } else {
                    query.setParameter(0, chapter);
                }
                CityModel capterModel = new CityModel();
                capterModel.chapter = chapter;
                capterModel.cities = (ArrayList<City>) query.list();
                // A letter with no cities produces no chapter. For example, if no city starts with
                // I, the list goes straight from H to J.
                if (capterModel.cities.size() > 0) {
                    cityModels.add(capterModel);
                }
            }
            cityListView.onCitiesLoaded(cityModels);
        } catch (Exception e) {
            cityListView.onError();
        }

        AddressDbMaster.getIt().closeDatabase();
    }

    /**
     * Picks the one row of mc_city that minimizes |lat - city.lat| + |lon - city.lon|, a sum of
     * degree differences rather than a true distance. For example, for 30.0, 120.0 a city at 30.2,
     * 120.1 scores 0.3 and beats a city at 30.0, 120.4, which scores 0.4.
     */
    public void loadNearestCity(Double lat, Double lon) {
        City nearest = null;
        Cursor cursor = null;
        AddressDbMaster.getIt().openDatabase();
        DaoSession session = AddressDbMaster.getIt().getDaoSession();
        try {
            String sql = "select *, abs(lat - " + lat + ") as lat_delta, abs(lon - " + lon + ") as lon_delta from mc_city order by lat_delta + lon_delta limit 1";
            cursor = session.getCityDao().getDatabase().rawQuery(sql, null);
            // A match is exactly one row. An empty table gives zero rows and ends in onDismiss, as
            // does any exception.
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                nearest = new City();
                // Only the id and name columns are copied into the City. The other columns of the
                // row, including the computed deltas, are not read.
                Long id = cursor.getLong(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                nearest.setId(id);
                nearest.setName(name);
                cityLocateView.onCitySelected(nearest);
            } else {
                cityLocateView.onDismiss();
            }
        } catch (Exception e) {
            cityLocateView.onDismiss();
        } finally {
            // The cursor is closed in finally, and the database close below runs after it on both
            // the success and the failure path.
            if (cursor != null) {
                cursor.close();
            }
        }

        AddressDbMaster.getIt().closeDatabase();
    }
}
