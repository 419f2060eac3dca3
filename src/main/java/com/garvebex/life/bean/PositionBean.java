/*
 * One job position summary with public fields: names, a salary range, long times, and counters for
 * refreshes, expectations, free uses and coin.
 */
package com.garvebex.life.bean;

public class PositionBean {
    public int id;
    public String names;
    public long flush_time;
    public String name;
    public String position;
    public int min_salary;
    public int max_salary;
    public long begin_time;
    public String address;
    public String bright;
    public int flush_num;
    public int expect_count;
    public int flush_count;
    public int free_count;
    public int coin;
    public int experience_id;//职位状态
}
