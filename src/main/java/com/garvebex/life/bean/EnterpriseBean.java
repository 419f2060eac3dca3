/*
 * Carries an integer certify flag together with a list of companies, each reduced to id, account
 * id, name and logo.
 */
package com.garvebex.life.bean;

import java.util.List;

public class EnterpriseBean {

    public int certify;
    public List<CompanyBean> company;

    public static class CompanyBean {

        public int id;
        public int account_id;
        public String name;
        public String logo;
    }
}
