/*
 * One job row that combines job ids and names, an address, integer salary bounds, an experience
 * id, and the company's name, logo, cover and account id.
 */
package com.garvebex.life.bean;

public class EnterpriseJobBean {
    public int id;
    public int job_id;
    public String names;
    public String name;
    public String address;
    public String com_name;
    public String cover;
    public int max_salary;
    public int min_salary;
    public int experience_id;
    public String logo;
    public int account_id;
    public String job_name;
}
