/*
 * Record with an id, a logo, a name, a position, an address and two account ids: account_id and
 * account_id_com.
 */
package com.garvebex.life.bean;

public class ShieldBean {

    public int id;
    public String logo;
    public String name;
    public String position;
    public int account_id;
    public String address;
    public int account_id_com;
}
