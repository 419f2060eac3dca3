/*
 * Summary of one resume with public fields: names, sex, job_time, an int birthday, a salary range
 * and an int send_time.
 */
package com.garvebex.life.bean;

public class RefondResumeBean {

    public int id;
    public int account_id;
    public String nickname;
    public String names;
    public int sex;
    public String job_time;
    public int birthday;
    public int hope_salary_min;
    public int hope_salary_max;
    public int send_time;
}
