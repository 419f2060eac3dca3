/*
 * A job category with names, parent id, id, sort order and include count. The constructor sets
 * only id and names, so parent_id, sort and include_num stay 0 until assigned.
 */
package com.garvebex.life.bean;

public class JobCateBean {

    /**
     * names : 校长
     * parent_id : 1
     * id : 73
     * sort : 45
     * include_num : 97
     */

    public String names;
    public int parent_id;
    public int id;
    public int sort;
    public int include_num;

    public JobCateBean(int id, String names) {
        this.id = id;
        this.names = names;
    }
}
