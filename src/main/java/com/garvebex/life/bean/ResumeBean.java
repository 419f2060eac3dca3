package com.garvebex.life.bean;

/**
 * Comments mark each field as required or nullable; int fields cannot hold null, so nullable
 * numbers read 0 when unset.
 */
public class ResumeBean {

    public int id; // 简历id     number 必有字段
    public int account_id; // 用户id  number 必有字段
    public String nickname; // 昵称    string 必有字段
    public String cover; // 封面     string 必有字段
    public String names; // 简历人名字 string 必有字段
    public String icon; // 头像     string 必有字段
    public String address; //string 必有字段
    public String mobile; // 手机号   string 可空
    public String school; // 学校    string 可空
    public long start_work; // 开始工作时间   number 必有字段
    public long end_work; // 结束工作时间  number 必有字段
    public int sex; // 性别 number 必有字段
    public int birthday; // 生日    number 可空
    public String self_evaluation; // 个人描述  string 必有字段
    public String hope_city; // 期望城市 期望城市  string 可空, 默认为{}
    public int hope_salary_min; // 期望开始薪水    number 可空
    public int hope_salary_max; // 期望结束薪水    number 可空
    public int is_hide; // 是否隐藏简历信息   number 必有字段
    public int status; // number 必有字段
}
