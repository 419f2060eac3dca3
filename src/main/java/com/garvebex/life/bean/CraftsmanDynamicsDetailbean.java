/*
 * Profile header fields plus a list of DynamicBean posts; the list is null until assigned.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class CraftsmanDynamicsDetailbean {
    public String icon;
    public ArrayList<DynamicBean> list;
    public String nickname;
    public int account_id;
    public int coll;
    public int sex;

}
