/*
 * Version record: id, type, a versionno string, info, an int add_time and a url.
 */
package com.garvebex.life.bean;

public class VersionBean {

    public int id;
    public int type;
    public String versionno;
    public String info;
    public int add_time;
    public String url;
}
