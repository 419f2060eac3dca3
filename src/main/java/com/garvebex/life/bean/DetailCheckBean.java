package com.garvebex.life.bean;

public class DetailCheckBean {
    /**
     * The meaning of 0 and 1 depends on the pair listed below and is reversed in the last case.
     */
    public int type_status;

    /**
     * 用户-人才  0向用户寻简  1未寻简
     * 用户-企业   0向用户寻求帮助  1未寻求
     * 企业-人才  0收藏   1未收藏
     * 企业-企业  0未屏蔽   1屏蔽
     */
}
