/*
 * Company information summary: logo, name, coin count, integer vip, approval and info-status
 * flags, three further counters, and a vip day count.
 */
package com.garvebex.life.bean;

public class FirmMyinfoBean {
    public String logo;
    public String name;
    public int coin;
    public int is_vip;
    public int approve;
    public int info_status;
    public int a;//职位审核中
    public int b;//未提交
    public int c;//未通过
    public int vip_days;
}
