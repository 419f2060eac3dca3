/*
 * Public-field summary of a followed listing: logo, name, scale, position and an int jobs_num
 * count.
 */
package com.garvebex.life.bean;

public class ConcernBean {
    public int account_id;//招聘信息的账号id，也就是展示账号的id
    public String logo;
    public String name;
    public String scale;
    public String position;
    public int jobs_num;

}
