package com.garvebex.life.bean;

/**
 * Has the same fields as JobCateBean; sort and include_num are stored as sent.
 */
public class HopeJobBean {

    /**
     * "id": 1,
     * "parent_id": 1,
     * "sort": 20,
     * "names": "娱乐传媒",
     * "include_num": 199
     */

    public int id;
    public int parent_id;
    public int sort;
    public String names;
    public int include_num;
}
