/*
 * Reads the child rows of the Area table from the address database by matching each row's Pid
 * column against a parent id. Each query opens the shared database through the AddressDbMaster
 * singleton, runs one greenDAO query, copies the rows into a new ArrayList and closes the database
 * again, so no session stays open between calls.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.dao.address.AddressDbMaster;
import com.garvebex.life.dao.address.Area;
import com.garvebex.life.dao.address.AreaDao;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.dao.address.DaoSession;
import com.garvebex.life.ui.home.callbacks.HomeMarker;

import java.util.ArrayList;
import java.util.List;

public class AreaQueryRepository implements HomeMarker {
    /**
     * Returns every Area whose Pid equals the province's id. A province with no children, or a
     * query that throws, gives an empty list. The close comes after the try, so it also runs after
     * a caught failure.
     */
    public ArrayList<Area> queryChildAreas(Area province) {
        ArrayList<Area> areas = new ArrayList<>();
        AddressDbMaster.getIt().openDatabase();
        DaoSession session = AddressDbMaster.getIt().getDaoSession();
        try {
            List<Area> childAreas = session.getAreaDao().queryBuilder().where(AreaDao.Properties.Pid.eq(province.getId())).build().list();
            areas.addAll(childAreas);
        } catch (Exception e) {
            // a failed query yields an empty list
        }
        AddressDbMaster.getIt().closeDatabase();
        return areas;
    }

    /**
     * The same Pid lookup against the Area table, keyed by a City's id instead of an Area's.
     */
    public ArrayList<Area> queryChildAreasOfCity(City city) {
        ArrayList<Area> areas = new ArrayList<>();
        AddressDbMaster.getIt().openDatabase();
        DaoSession session = AddressDbMaster.getIt().getDaoSession();
        try {
            List<Area> childAreas = session.getAreaDao().queryBuilder().where(AreaDao.Properties.Pid.eq(city.getId())).build().list();
            areas.addAll(childAreas);
        } catch (Exception e) {
            // a failed query yields an empty list
        }
        AddressDbMaster.getIt().closeDatabase();
        return areas;
    }
}
