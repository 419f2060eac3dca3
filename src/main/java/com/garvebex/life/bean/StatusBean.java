package com.garvebex.life.bean;

/**
 * Single status field with codes listed below; it reads 0 when never set.
 */
public class StatusBean {

    public int status; //收藏状态：-1: 未登录  0： 未收藏简历  1：已收藏简历
}
