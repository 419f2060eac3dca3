/*
 * Serializable profile holder, filled through one fourteen-argument constructor and adjusted
 * afterwards through setters. It nests a HopeJobBean for the desired job and holds it by
 * reference, so changes to that object show through getHope_job. Both classes override toString to
 * print every field, and the outer toString includes the nested bean by calling the nested
 * toString.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * Title:BasicPersonalDataBean.java
 * Description: 基础信息的实体类
 */
public class BasicPersonalDataBean implements Serializable {

    private int account_id;
    private String icon;
    private String nickname;
    /**
     * Stored without a check, so values outside the noted ones are kept unchanged.
     */
    private int sex;//性别1男2女
    private String birthday;
    /**
     * start_work and end_work are ints stored as given; nothing requires start_work to be below
     * end_work.
     */
    private int start_work;
    private int end_work;
    private HopeJobBean hope_job;
    /**
     * The salary bounds are separate ints with no check, so min 6000 with max 4000 is accepted
     * unchanged.
     */
    private int hope_salary_min;
    private int hope_salary_max;
    private String hope_city;
    private String address;
    private String school;
    private String self_evaluation;

    /**
     * The only constructor, with no no-argument form: all fourteen values, including a possibly
     * null hope_job, are fixed at creation and can change later only through the setters.
     */
    public BasicPersonalDataBean(int account_id, String icon, String nickname, int sex, String birthday, int start_work, int end_work, HopeJobBean hope_job, int hope_salary_min, int hope_salary_max, String hope_city, String address, String school, String self_evaluation) {
        this.account_id = account_id;
        this.icon = icon;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.start_work = start_work;
        this.end_work = end_work;
        this.hope_job = hope_job;
        this.hope_salary_min = hope_salary_min;
        this.hope_salary_max = hope_salary_max;
        this.hope_city = hope_city;
        this.address = address;
        this.school = school;
        this.self_evaluation = self_evaluation;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getStart_work() {
        return start_work;
    }

    public int getEnd_work() {
        return end_work;
    }

    /**
     * Returns the stored HopeJobBean itself, so setters called on the result change this profile's
     * job too.
     */
    public HopeJobBean getHope_job() {
        return hope_job;
    }

    public int getHope_salary_min() {
        return hope_salary_min;
    }

    public int getHope_salary_max() {
        return hope_salary_max;
    }

    public String getHope_city() {
        return hope_city;
    }

    public String getAddress() {
        return address;
    }

    public String getSchool() {
        return school;
    }

    public String getSelf_evaluation() {
        return self_evaluation;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setStart_work(int start_work) {
        this.start_work = start_work;
    }

    public void setEnd_work(int end_work) {
        this.end_work = end_work;
    }

    public void setHope_job(HopeJobBean hope_job) {
        this.hope_job = hope_job;
    }

    public void setHope_salary_min(int hope_salary_min) {
        this.hope_salary_min = hope_salary_min;
    }

    public void setHope_salary_max(int hope_salary_max) {
        this.hope_salary_max = hope_salary_max;
    }

    public void setHope_city(String hope_city) {
        this.hope_city = hope_city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSelf_evaluation(String self_evaluation) {
        this.self_evaluation = self_evaluation;
    }

    @Override
    public String toString() {
        // Builds one line from all fields; hope_job is concatenated, so it prints through
        // HopeJobBean.toString, or as null when unset.
        return "BasicPersonalDataBean{" +
                "account_id=" + account_id +
                ", icon='" + icon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", start_work=" + start_work +
                ", end_work=" + end_work +
                ", hope_job=" + hope_job +
                ", hope_salary_min=" + hope_salary_min +
                ", hope_salary_max=" + hope_salary_max +
                ", hope_city='" + hope_city + '\'' +
                ", address='" + address + '\'' +
                ", school='" + school + '\'' +
                ", self_evaluation='" + self_evaluation + '\'' +
                '}';
    }

    /**
     * Static nested and Serializable on its own, with int fields plus a names string. Like its
     * outer class it has no no-argument constructor, and sort and parent_id are stored as given.
     */
    public static class HopeJobBean implements Serializable {
        /**
         * id : 6
         * names : 内墙抹灰
         * include_num : 1
         * sort : 6
         * parent_id : 1
         */

        private int id;
        private String names;
        private int include_num;
        private int sort;
        private int parent_id;

        /**
         * Sets all five fields at once; there is no partial form.
         */
        public HopeJobBean(int id, String names, int include_num, int sort, int parent_id) {
            this.id = id;
            this.names = names;
            this.include_num = include_num;
            this.sort = sort;
            this.parent_id = parent_id;
        }

        public int getId() {
            return id;
        }

        public String getNames() {
            return names;
        }

        public int getInclude_num() {
            return include_num;
        }

        public int getSort() {
            return sort;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public void setInclude_num(int include_num) {
            this.include_num = include_num;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        @Override
        public String toString() {
            // The prefix is a fixed literal rather than being taken from getClass, so it does not
            // follow renames of this class.
            return "HobeJobBean{" +
                    "id=" + id +
                    ", names='" + names + '\'' +
                    ", include_num=" + include_num +
                    ", sort=" + sort +
                    ", parent_id=" + parent_id +
                    '}';
        }
    }
}
