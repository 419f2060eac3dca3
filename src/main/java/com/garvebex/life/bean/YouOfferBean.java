/*
 * Holds one job offer as public mutable fields with no methods, so callers read and write values
 * directly; salaries and times are ints and coordinates are doubles.
 */
package com.garvebex.life.bean;

public class YouOfferBean {
    public String address;
    public int begin_time;
    public String bright;
    public String detail_addr;
    public int experience_id;
    public int face_time;
    public int id;
    public int job_id;
    public double lat;
    public String logo;
    public double lon;
    public int max_salary;
    public int min_salary;
    public String name;
    public String names;
    public String position;
    public String scale;
    public int send_time;
    public String tel;

}
