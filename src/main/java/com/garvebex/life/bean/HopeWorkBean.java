/*
 * Holds one job-expectation entry: a hope id, a salary range, a city, a job type id and names. The
 * constructor sets all of them at once, and matching getters and setters read or replace each
 * field.
 */
package com.garvebex.life.bean;

public class HopeWorkBean {

    private int hope_id;
    private int hope_salary_max;
    private int hope_salary_min;
    private String hope_city;
    private int job_type_id;
    private String names;

    /**
     * The argument order is hope_id, max salary, min salary, city, job type id, names, so the
     * maximum comes before the minimum. A call such as (1, 5000, 8000, ...) meant as 5000 to 8000
     * stores 5000 as the maximum and 8000 as the minimum. Nothing checks that the minimum is at
     * most the maximum.
     */
    public HopeWorkBean(int hope_id, int hope_salary_max, int hope_salary_min, String hope_city, int job_type_id, String names) {
        this.hope_id = hope_id;
        this.hope_salary_max = hope_salary_max;
        this.hope_salary_min = hope_salary_min;
        this.hope_city = hope_city;
        this.job_type_id = job_type_id;
        this.names = names;
    }

    public String getHope_city() {
        return hope_city;
    }

    public int getHope_id() {
        return hope_id;
    }

    public int getHope_salary_max() {
        return hope_salary_max;
    }

    public int getHope_salary_min() {
        return hope_salary_min;
    }

    public int getJob_type_id() {
        return job_type_id;
    }

    public String getNames() {
        return names;
    }

    public void setHope_city(String hope_city) {
        this.hope_city = hope_city;
    }

    public void setHope_id(int hope_id) {
        this.hope_id = hope_id;
    }

    public void setHope_salary_max(int hope_salary_max) {
        this.hope_salary_max = hope_salary_max;
    }

    public void setHope_salary_min(int hope_salary_min) {
        this.hope_salary_min = hope_salary_min;
    }

    public void setJob_type_id(int job_type_id) {
        this.job_type_id = job_type_id;
    }

    public void setNames(String names) {
        this.names = names;
    }

    @Override
    public String toString() {
        // Lists every field for debugging, quoting only the two String fields. A null city or
        // names prints as 'null'.
        return "HopeWorkBean{" +
                "hope_id=" + hope_id +
                ", hope_salary_max=" + hope_salary_max +
                ", hope_salary_min=" + hope_salary_min +
                ", hope_city='" + hope_city + '\'' +
                ", job_type_id=" + job_type_id +
                ", names='" + names + '\'' +
                '}';
    }
}
