/*
 * Topic detail with a name, an introduce text, a cover, a useno count and a list of DynamicBean
 * entries.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class TopicsDetailBean {

    public String name;
    public String introduce;
    public String cover;
    public int useno;
    public ArrayList<DynamicBean> list;

}
