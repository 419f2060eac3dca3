/*
 * One job row: position id, title, position and bright text, an integer send_time, salary bounds,
 * an experience id and the company name.
 */
package com.garvebex.life.bean;

public class LoveListBean {
    public int id; //职位ID
    public String names;
    public String position;
    public String bright;
    public int send_time;
    public int max_salary;//职位最高月薪
    public int min_salary;//职位最低月薪
    public int experience_id;
    public String name;//公司名称
}
