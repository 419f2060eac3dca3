/*
 * Public-field company record: text details, double lon and lat coordinates, and an int status.
 * Nothing is validated or required.
 */
package com.garvebex.life.bean;

public class CompanyInfoBean {
    public String name;
    public int status;
    public String detail_addr;
    public double lon;
    public double lat;
    public String logo;
    public String cover;
    public String address;
    public String tel;
    public String scale;
    public String position;
    public String introduce;
}
