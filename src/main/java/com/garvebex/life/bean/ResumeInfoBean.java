/*
 * Resume information record with public fields. It keeps a nested HopeJobBean and a separate
 * hope_job_id side by side.
 */
package com.garvebex.life.bean;

public class ResumeInfoBean {

    public int id;
    public String nickname;
    public String cover;
    public String icon;
    public String address;
    public int sex;
    public String school;
    public String job_name;

    public HopeJobBean hope_job;
    /**
     * birthday is a String here, whereas ResumeBean and RefondResumeBean store it as an int.
     */
    public String birthday;
    public int status;
    public int hope_job_id;
    public int account_id;
    public long start_work;
    public long end_work;
    public int hope_salary_min;
    public int hope_salary_max;
    public String hope_city;
    public String self_evaluation;
    public int is_hide;


}
