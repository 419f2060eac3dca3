/*
 * Full data of one posted job: title, position, address text and coordinates, salary bounds,
 * experience and type ids with the type name, status, parent id, and bright, description and
 * requirement text.
 */
package com.garvebex.life.bean;

public class JobSendBean {
    public int id;
    public String names;
    public String position;
    public int max_salary;//职位最高月薪
    public int min_salary;//职位最低月薪
    public String address;
    public String detail_addr;
    public double lon;
    public double lat;
    public int experience_id;
    public int status;
    public int type_id;
    public String type_name;
    public String bright;
    public int parent_id;
    public String description;
    public String requirement;
}
