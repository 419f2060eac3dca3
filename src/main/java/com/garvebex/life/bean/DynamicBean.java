/*
 * Public-field post record: add_time is a long, the counters and loved are ints, and image is a
 * list of strings that stays null until assigned. Both the logo/name and the icon/nickname/cover
 * fields exist, so readers pick whichever set the data filled.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class DynamicBean {
    public long add_time;
    public String content;
    public int commentno;
    public int loveno;
    public int loved;
    public int shareno;
    public String logo;// 头像
    public String name;
    public int user_type;// 用户类型 1企业，2人才
    public String user_type_name;
    public String cover;// 工匠的封面
    public String icon;// 头像
    public String nickname;// 昵称
    public int type;// 帖子类型
    public ArrayList<String> image;
    public String video;
    public int account_id;
    public int id;
}
