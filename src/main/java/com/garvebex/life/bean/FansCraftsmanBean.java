package com.garvebex.life.bean;

/**
 * Shares the is_focus codes with FansCraftsmanBean and FansEnterpriseBean; keep both in step.
 */
public class FansCraftsmanBean {
    public int is_focus;//返回是否关注,0是未关注, 1是互相关注, 2是关注你, 3是你关注的
    public int account_id;
    public String icon;
    public String nickname;
}
