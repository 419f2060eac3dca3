/*
 * One position a company has posted: title, salary bounds, bright text and position, plus integer
 * publish and refresh times and refresh counters.
 */
package com.garvebex.life.bean;

public class FirmPositionBean {
    public int id;
    public String names;
    public int experience_id;
    public int max_salary;
    public int min_salary;
    public String position;
    public String bright;
    public int begin_time;//发布时间
    public int flush_count;
    public String name;
    public int flush_num;
    public int flush_time;//刷新时间
}
