package com.garvebex.life.bean;

public class CraftsmanSearchEntity {
    public String key;// 关键词

    public int hope_job = -1;// 工种

    public int min_salary;// 最小薪资 默认为0不限

    public int max_salary;// 最大薪资 默认为0不限

    public int min_age;// 最小年龄 默认为0不限

    public int max_age;// 最大年龄 默认为0不限

    public String city; // 城市

    public int recommend = 2;  // 是否推荐 2:不筛选 0:不筛选 1:筛选

    /**
     * Here 2 means no filter, 1 male and 0 female, unlike BasicPersonalDataBean's 1/2 encoding.
     */
    public int sex = 2;// 性别 不限2 ;男:1;女：0

    public int page;
}
