package com.garvebex.life.bean;

/**
 * These counters mirror FoundBean's loved, loveno, lookno and shareno fields.
 */
public class FoundDetailBean {
    public int id;
    public int loved;//1点赞 0未点赞
    public int loveno;//点赞数量
    public int lookno;//阅读数
    public int shareno;//分享
    public String url;
}
