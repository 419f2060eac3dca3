/*
 * Holds search parameters. key starts with a fixed default text, while city starts null and every
 * int filter starts at 0.
 */
package com.garvebex.life.bean;

public class EnterpriseSearchEntity {
    public String key = "北京";
    public String city;
    public int page;
    public int hope_job;
    public int min_salary;
    public int max_salary;
    public int exper;
    public int recommend;
}
