/*
 * Holds a profile summary: a status code, a nested MyBean with nickname, icon and counters, and
 * four top-level counts kept apart from MyBean's own counts.
 */
package com.garvebex.life.bean;

public class MyInfoBean {

    public int status;

    public MyBean my;
    public int coinno;
    public int attentionno;
    public int fansno;
    public int visitorno;
    public static class MyBean {
        public String nickname;
        public String icon;
        public int sex;
        public int followCount;
        public int fansCount;
        public int visitorCount;
        public int coinCount;
        public int flush_count;//刷新按钮点击的次数
        public int is_hide;//查看简历是否隐藏
    }
}
