package com.garvebex.life.bean;

/**
 * 类描述: 关注工匠的实体类
 */
public class ConcernCraftsmanBean {
    public int account_id;//账号id
    public String nickname;    //昵称
    /**
     * icon stays null when the source omits it; account_id reads 0.
     */
    public String icon;

}
