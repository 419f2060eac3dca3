/*
 * Groups a chapter string with a list of City; both start as null.
 */
package com.garvebex.life.bean;

import com.garvebex.life.dao.address.City;

import java.util.ArrayList;

public class CityModel {
    public String chapter = null;
    public ArrayList<City> cities = null;
}
