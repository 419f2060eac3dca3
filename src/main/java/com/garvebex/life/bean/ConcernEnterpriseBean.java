package com.garvebex.life.bean;

/**
 * 描述: 关注企业的实体类
 */
public class ConcernEnterpriseBean {
    public int account_id;//账号id
    public String name;//企业名称
    /**
     * Every field is public and unchecked; name and logo may be null.
     */
    public String logo;//图标
}
