/*
 * Full detail for one job. The outer object holds the nested JobsBean plus integer send and coll
 * flags. JobsBean carries the posting's location, coordinates, times, counters, descriptive text
 * and salary range.
 */
package com.garvebex.life.bean;

public class EnterpriseJobDetailBean {

    public JobsBean jobs;
    public int send;
    public int coll;

    public static class JobsBean {

        public int id;
        public String names;
        public int type_id;
        public int company_id;
        public String address;
        public String detail_addr;
        public String position;
        public double lon;
        public double lat;
        /**
         * begin_time and flush_time are longs, so they can hold values above the int limit of
         * 2,147,483,647.
         */
        public long begin_time;
        public int status;
        public long flush_time;
        public int flush_num;
        public int search_num;
        public String name;
        public int experience_id;
        public String bright;
        public String uuid;
        public String description;
        public String requirement;
        public String cover;
        public String logo;
        public String scale;
        public String acp_address;
        public int jobs_num;
        /**
         * The salary bounds are two separate ints, and nothing here enforces that min_salary is no
         * greater than max_salary.
         */
        public int max_salary;
        public int min_salary;
    }
}
