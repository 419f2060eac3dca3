/*
 * Full detail of one job posting: company and job text fields, a salary range, lon and lat as
 * doubles, and int flags for shielding, collection, hiding and sending.
 */
package com.garvebex.life.bean;

public class PositionDetailBean {


    public String uuid;

    public String job_name;
    public int account_id;
    public String company_name;
    public String company_address;
    public String logo;
    public String scale;
    public String job_position;
    public int min_salary;
    public int max_salary;
    public int experience_id;
    public String bright;
    public String requirement;
    public String description;
    public int is_shield;
    public double lon;
    public double lat;
    public String detail_addr;
    public int is_collection;
    public int job_num;
    /**
     * create_time is a long, while begin times elsewhere in these beans are sometimes plain ints.
     */
    public long create_time;
    public int is_hide;
    /*是否投递过  0未投递  3:试用中
    */
    public int is_send;

}
