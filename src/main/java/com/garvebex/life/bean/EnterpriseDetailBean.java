/*
 * Describes one company in detail. The outer object pairs an integer coll flag and a list of
 * EnterpriseJobBean entries with a nested CompanyBean, which in turn nests the full Account
 * record. All fields are public with no checks, so readers must test the list and nested objects
 * for null themselves.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class EnterpriseDetailBean {
    public int coll;
    public CompanyBean company;
    public ArrayList<EnterpriseJobBean> job;

    public static class CompanyBean {

        public int id;
        public String name;
        public String address;
        public String detail_addr;
        public String cover;
        public String logo;
        public String introduce;
        public String position;
        public String scale;
        /**
         * Coordinates are stored as doubles, apart from the textual address, detail_addr and
         * position fields.
         */
        public double lon;
        public double lat;
        public String tel;
        public int status;
        public Account account;

        public static class Account {

            public int id;
            public String phone;
            public String code;
            public String sessionid;
            public String uuid;
            /**
             * Login and creation times are longs here, while LoginMineBean stores the fields of
             * the same names as ints.
             */
            public long login_date;
            public long create_date;
            public String system;
            public String area;
            public int user_type;
            public String device_token;
            public String unionid;
            public int visitno;
            public long recommend;
            public int statu;
        }
    }
}
