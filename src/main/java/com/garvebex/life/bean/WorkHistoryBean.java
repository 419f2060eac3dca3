/*
 * Holds one work-history record as a plain mutable value: a numeric id and account id, two date
 * strings, company, position and description text, and an int flag. Values are set through the
 * all-fields constructor and read or replaced through getter and setter pairs. No method validates
 * or converts anything, so dates stay as whatever strings were supplied.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * Every field is an int or a String, so default Java serialization can write the whole object
 * without extra handling.
 */
public class WorkHistoryBean implements Serializable {
    private int id;
    private int account_id;
    /**
     * Both dates are raw strings, so comparing them depends on the format the caller supplies, and
     * nothing checks that leave_date comes after work_date.
     */
    private String work_date;
    private String leave_date;
    private String company_name;
    private String position;
    private String job_description;
    /**
     * Kept as an int rather than a boolean; the constructor and setter accept any value.
     */
    private int is_shield;



    /**
     * Arguments follow field order, and several neighbouring parameters are Strings, so swapping
     * two of them (such as work_date and leave_date) still compiles.
     */
    public WorkHistoryBean(int id, int account_id, String work_date, String leave_date, String company_name, String position, String job_description, int is_shield) {
        this.id = id;
        this.account_id = account_id;
        this.work_date = work_date;
        this.leave_date = leave_date;
        this.company_name = company_name;
        this.position = position;
        this.job_description = job_description;
        this.is_shield = is_shield;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_shield() {
        return is_shield;
    }

    public String getJob_description() {
        return job_description;
    }

    public String getLeave_date() {
        return leave_date;
    }

    public String getPosition() {
        return position;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_shield(int is_shield) {
        this.is_shield = is_shield;
    }

    public void setJob_description(String job_description) {
        this.job_description = job_description;
    }

    public void setLeave_date(String leave_date) {
        this.leave_date = leave_date;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    /**
     * String fields are wrapped in single quotes and ints are not, so id 3 with a null position
     * prints as "id=3, … position='null'".
     */
    @Override
    public String toString() {
        return "WorkHistoryBean{" +
                "id=" + id +
                ", account_id=" + account_id +
                ", work_date='" + work_date + '\'' +
                ", leave_date='" + leave_date + '\'' +
                ", company_name='" + company_name + '\'' +
                ", position='" + position + '\'' +
                ", job_description='" + job_description + '\'' +
                ", is_shield=" + is_shield +
                '}';
    }
}
