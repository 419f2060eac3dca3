/*
 * Summary of a company account: account id, logo, name and status, plus integer counters for
 * visits, follows, collections, resumes, coins and interviews.
 */
package com.garvebex.life.bean;

public class FirmMyBean {
    public int account_id;
    public int visitno;
    public String logo;
    public String name;
    public int status;
    public int concern_num;
    public int vip_rest_time;
    public int collection_num;
    public int resume_num;
    public int coin;
    public int nosuitable;
    public int interview_count;
}
