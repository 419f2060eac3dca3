/*
 * Public-field summary of one resume entry. create_date and flush_time are ints here, while
 * birthday and job_time are strings, and the salary bounds are not checked against each other.
 */
package com.garvebex.life.bean;

public class CraftsManBean {
    public int id;
    public int account_id;
    public String cover;
    public String nickname;
    public int sex;
    public String birthday;
    public int visitno;
    public int create_date;
    public int recommend;
    public int flush_time;
    public String names;
    public int hope_salary_min;
    public int hope_salary_max;
    public String job_time;//工龄
}
