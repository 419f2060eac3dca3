/*
 * One content item with like, share and view counts, a loved flag, cover, title and introduction,
 * a long add_time and two integer type codes. It is Serializable, so it can pass whole through
 * Java serialization.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

public class FoundBean implements Serializable {

    public int id;
    public int loveno;
    public int shareno;
    public int lookno;
    public int loved;
    public String cover;
    public String title;
    public String introduce;
    public long add_time;
    public int cont_type;//1发现列表 2短视频
    public int type_id;//1场景 2动态 3动画推荐
}
