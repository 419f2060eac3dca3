package com.garvebex.life.bean;

/**
 * Same is_focus codes as FansCraftsmanBean, with logo and name in place of icon and nickname.
 */
public class FansEnterpriseBean {
    public int is_focus;//返回是否关注,0是未关注, 1是互相关注, 2是关注你, 3是你关注的
    public int account_id;
    public String logo;
    public String name;
}
