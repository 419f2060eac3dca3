/*
 * One company row in search results: ids, name, cover, address, scale and an integer creation
 * date.
 */
package com.garvebex.life.bean;

public class EnterpriseSearchBean {
    public int id;
    public int account_id;
    public String name;
    public String cover;
    public String address;
    public String scale;
    public int create_date;
}
