/*
 * State of one sent resume, with public fields: send, look, face and inappropriate times as longs,
 * a person summary, the position's salary and experience id, and an is_buy flag.
 */
package com.garvebex.life.bean;

public class ResumeStateBean {
    public int id;
    public int account_id;
    public int hope_salary_max;
    public int hope_salary_min;
    public long send_time;
    public long inappropriate_time;
    public long look_time;
    public long face_time;
    public String names;
    public String cover;
    public String nickname;
    /**
     * fromTime is a String kept beside the long timestamps, and nothing here derives it from them.
     */
    public String fromTime;
    public String address;
    public int min_salary;
    public int max_salary;
    public int experience_id;
    public int sendid;
    public String icon;
    public int status;
    public int birthday;
    public int sex;
    public int is_buy;//是否是标兵用户
}
