/*
 * Detail record for one position, with company name, logo, scale, address, salary range,
 * description texts and a collect flag.
 */
package com.garvebex.life.bean;

public class PositionDetail {

    public int id;
    public String names;//最近一次的
    public String name;
    public String logo;
    public String position;
    public String scale;
    public String address;
    /**
     * begin_time is an int here, while PositionBean keeps it as a long.
     */
    public int begin_time;
    public int min_salary;
    public int max_salary;
    public int experience_id;
    public String bright;
    public String description;
    public String requirement;
    public String detail_addr;
    public int jobs_num;
    public int collect; // 收藏状态：-1: 未登录  0： 未收藏简历  1：已收藏简历
}
