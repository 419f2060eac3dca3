/*
 * Detail view of one resume: the int flags send and coll, a uuid, and a nested ResumeBean that
 * holds the person's fields plus lists of work and education history entries. All nested classes
 * are static, so each can be created without an enclosing instance. Every field is public and
 * there is no logic, so a list stays null until it is set.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class PersonDetailBean {


    public int send;// 0/1 //是否投递了该简历
    public int coll;//是/ 否收藏了该简历

    /**
     * Typed as the nested PersonDetailBean.ResumeBean, so it cannot hold a
     * com.garvebex.life.bean.ResumeBean.
     */
    public ResumeBean resume;
    public String uuid;

    /**
     * Inside this class the name ResumeBean means this nested type, not
     * com.garvebex.life.bean.ResumeBean.
     */
    public static class ResumeBean {
        public int id;
        public int account_id;
        public String icon;
        public String nickname;
        public int sex;
        public String name;
        public int birthday;
        public String address;
        public String mobile;
        public String job_time;
        public String hope_city;
        /**
         * The salary range is kept as separate min and max ints, and nothing here checks that min
         * is not above max.
         */
        public int hope_salary_min;
        public int hope_salary_max;
        public int hope_job_id;
        public String self_evaluation;
        public int is_hide;
        public int flush_time;
        public int refresh_resume;
        public ArrayList<String> image;
        public ArrayList<String> video;
        public int view_number;
        public int number_of_apply;
        public int invitation_for_interview;
        public int unsuited;
        public int search_num;
        public int dynamic_number;
        public String names;
        public ArrayList<WorkhisBean> workhis;
        public ArrayList<EducationhisBean> educationhis;

        /**
         * One work history entry. Its dates are kept as strings and are not parsed.
         */
        public static class WorkhisBean {

            public int id;
            public String work_date;
            public String leave_date;
            public String company_name;
            public String position;
            public String job_description;
            public int account_id;
            public int is_shield;
        }

        /**
         * One education history entry. The start is named begin_date and the end is named
         * end_time.
         */
        public static class EducationhisBean {

            public int id;
            public int account_id;
            public String history_describe;
            public String study_history;
            public String begin_date;
            public String end_time;
            public String school_name;
            public String major;
        }
    }


}
