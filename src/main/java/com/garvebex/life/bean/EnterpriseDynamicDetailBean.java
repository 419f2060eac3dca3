/*
 * Pairs a company's name, logo, account id and coll flag with a list of DynamicBean entries.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class EnterpriseDynamicDetailBean {
    public String name;
    public String logo;
    public int account_id;
    public int coll;
    public ArrayList<DynamicBean> list;
}
