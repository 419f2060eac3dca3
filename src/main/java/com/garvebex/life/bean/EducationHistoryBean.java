/*
 * Holds one education-history record of an account as a mutable value object. The constructor
 * fills all eight fields at once, and matching getters and setters read or replace each field
 * afterwards. Because it implements Serializable, a whole record can pass through Java
 * serialization as one object. Dates are kept as text, and the record is tied to its owner only by
 * the integer account id.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * @package: com.garvebex.life.bean
 * @description: 教育背景
 */
public class EducationHistoryBean implements Serializable {

    /**
     * id : 1
     * begin_date : 2015-06-11
     * end_time : 2016-06-11
     * school_name : 北京大学
     * study_history : 中专
     * major : IT软件
     * history_describe : 我的专业是IT软件的描述。。我的专业是IT软件的描述。。我的专业是IT软件的描述。。我的专业是IT软件的描述。。我的专业是IT软件的描述。。我的专业是IT软件的描述。
     * account_id : 1
     */

    private int id;
    /**
     * Dates are plain strings, as in the sample above. Nothing here parses or compares them, so
     * checking that begin_date falls before end_time is up to the caller.
     */
    private String begin_date;
    private String end_time;
    private String school_name;
    private String study_history;
    private String major;
    private String history_describe;
    /**
     * Links the record to its owning account by numeric id. This is the only link between the
     * record and the account.
     */
    private int account_id;

    /**
     * Parameters follow the field order: id, begin_date, end_time, school_name, study_history,
     * major, history_describe, account_id. The six middle arguments are all String, so swapping
     * two of them still compiles and silently stores the values in the wrong fields.
     */
    public EducationHistoryBean(int id, String begin_date, String end_time, String school_name, String study_history, String major, String history_describe, int account_id) {
        this.id = id;
        this.begin_date = begin_date;
        this.end_time = end_time;
        this.school_name = school_name;
        this.study_history = study_history;
        this.major = major;
        this.history_describe = history_describe;
        this.account_id = account_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHistory_describe() {
        return history_describe;
    }

    public int getId() {
        return id;
    }

    public String getMajor() {
        return major;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getStudy_history() {
        return study_history;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHistory_describe(String history_describe) {
        this.history_describe = history_describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setStudy_history(String study_history) {
        this.study_history = study_history;
    }

    @Override
    public String toString() {
        // Builds a debug string that wraps String fields in single quotes and leaves the ints
        // bare. A null text field prints as the word null inside the quotes, for example
        // school_name='null'.
        return "EducationHistoryBean{" +
                "id=" + id +
                ", begin_date='" + begin_date + '\'' +
                ", end_time='" + end_time + '\'' +
                ", school_name='" + school_name + '\'' +
                ", study_history='" + study_history + '\'' +
                ", major='" + major + '\'' +
                ", history_describe='" + history_describe + '\'' +
                ", account_id=" + account_id +
                '}';
    }
}
