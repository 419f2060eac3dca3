package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * 刷新 ： 点赞 浏览量
 */
public class RefreshBean implements Serializable {

    /**
     * Only int fields, so Serializable needs nothing extra; absent counts read 0.
     */
    public int lovono;
    public int loved; // 0/1 | 是/否点赞, 可空
    public int lookno;
    public int shareno;

}
