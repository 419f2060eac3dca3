/*
 * Serializable holder of a place: title, snippet, double lat/lon coordinates and a company name.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    public String title;
    public String snippet;
    public double lat;
    public double lon;
    public String companyName;
}
