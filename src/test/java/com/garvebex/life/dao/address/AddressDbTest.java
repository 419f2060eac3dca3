/*
 * Checks the queries made on address.db. Before each test, AddressDbPresenter copies the database
 * and its callback must report only "copied"; after each test, the AddressDbMaster database is
 * closed. The tests cover CityListPresenter's chapter list and nearest city, then the DAO and
 * AreaQueryRepository going from cities to districts to streets. Callback results are collected as
 * strings in the order they arrive, so one assertEquals checks both content and order.
 */
package com.garvebex.life.dao.address;

import static org.junit.Assert.assertEquals;

import com.garvebex.life.bean.CityModel;
import com.garvebex.life.ui.home.callbacks.CityListCallback;
import com.garvebex.life.ui.home.callbacks.CityPickerCallback;
import com.garvebex.life.ui.home.callbacks.ThreeStepCallback;
import com.garvebex.life.ui.home.presenter.AddressDbPresenter;
import com.garvebex.life.ui.home.presenter.AreaQueryRepository;
import com.garvebex.life.ui.home.presenter.CityListPresenter;
import com.garvebex.life.util.ChoiceRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The queries that the city list, the location and the address pickers make on the shipped
 * address.db, copied into place as at start.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressDbTest {

    /**
     * This list is filled by the copy callback and the picker callback, and it is cleared after
     * the copy check so each test starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void copyDatabase() {
        // The assert right after the call needs copyDatabase to have reported its result before it
        // returns; onCopyStarted is ignored so that only the outcome is recorded.
        new AddressDbPresenter(new ThreeStepCallback() {
            @Override
            public void onCopyFailed() {
                calls.add("copy failed");
            }

            @Override
            public void onSuccess() {
                calls.add("copied");
            }

            @Override
            public void onCopyStarted() {
            }
        }).copyDatabase();
        assertEquals(List.of("copied"), calls);
        calls.clear();
    }

    @After
    public void closeDatabase() {
        // JUnit runs this after every test, including a failed one.
        AddressDbMaster.getIt().closeDatabase();
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Items are either City or Area; anything else fails the cast with ClassCastException.
            names.add(item instanceof City ? ((City) item).getName() : ((Area) item).getName());
        }
        return names;
    }

    @Test
    public void cityListHasCurrentThenHotCitiesThenLetters() {
        // The selected city fills the 当前 chapter, as the first expected entry shows.
        ChoiceRepository.getInstance().setSelectedCity(new City(0L, "全国"));
        List<String> chapters = new ArrayList<>();
        new CityListPresenter(new CityListCallback() {
            @Override
            public void onCitiesLoaded(ArrayList<CityModel> models) {
                for (CityModel model : models) {
                    // Each chapter becomes its title followed by its names, for example "S [上海,
                    // 深圳]".
                    chapters.add(model.chapter + " " + names(model.cities));
                }
            }

            @Override
            public void onError() {
                chapters.add("error");
            }
        }).loadCityList();

        // After the hot cities come letter chapters in alphabetical order, and two cities sharing
        // an initial, 上海 and 深圳, share one chapter.
        assertEquals(List.of("当前 [全国]", "热门城市 [北京, 上海, 广州, 深圳]", "B [北京]", "G [广州]",
                "H [杭州]", "N [宁波]", "S [上海, 深圳]"), chapters);
    }

    @Test
    public void locationFindsTheNearestCity() {
        new CityListPresenter(new CityPickerCallback() {
            @Override
            public void onCitySelected(City city) {
                calls.add(city.getId() + " " + city.getName());
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        }).loadNearestCity(22.6, 114.1);

        assertEquals(List.of("440300 深圳"), calls);
    }

    @Test
    public void pickersGoFromCityToDistrictsToStreets() {
        List<City> cities = AddressDbMaster.getIt().getDaoSession().getCityDao().queryBuilder()
                .where(CityDao.Properties.Id.gt(0)).build().list();
        assertEquals(List.of("北京", "上海", "杭州", "宁波", "广州", "深圳"), names(cities));

        AreaQueryRepository repository = new AreaQueryRepository();
        // cities.get(0) is 北京, so its districts are checked first, then the streets of its first
        // district, 东城区.
        List<Area> districts = repository.queryChildAreasOfCity(cities.get(0));
        assertEquals(List.of("东城区", "朝阳区", "海淀区"), names(districts));
        assertEquals(List.of("东华门街道", "景山街道"), names(repository.queryChildAreas(districts.get(0))));
    }
}
