/*
 * Tag record with an id, an account_id, a name and a search_num count.
 */
package com.garvebex.life.bean;

public class TagBean {
    public int id;

    public int account_id;

    public String name;

    public int search_num;
}
