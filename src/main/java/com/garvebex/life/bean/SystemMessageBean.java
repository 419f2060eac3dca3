/*
 * Mutable record of one system message with nine fields: id, add_time, title, msg, logo, status,
 * account_id, type and unread_count. A short constructor sets only status and type. A full
 * constructor sets all nine, in an order that differs from the declarations. Each field has a
 * getter and a setter, and toString prints all nine.
 */
package com.garvebex.life.bean;

/**
 * "type": 1    类型：1：系统消息   2：审核失败  3：职位到期  4：参加活动结果 5:认证信息通过 6：认证信息失败7:  名企大厂认证成功 8: 简约版信息认证过期或到期
 */

public class SystemMessageBean {
    private int status;
    private int type;
    private int id;
    private long add_time;
    private String title;
    private String msg;
    private String logo;
    private int account_id;
    private int unread_count;

    /**
     * Leaves id, account_id and unread_count at 0, add_time at 0L and the strings at null, so
     * toString shows, for example, title='null'.
     */
    public SystemMessageBean(int status, int type) {
        this.status = status;
        this.type = type;
    }

    /**
     * Argument order is id, add_time, title, msg, logo, status, account_id, type, unread_count.
     * status is sixth here although it is the first declared field, so positional calls must
     * follow this list.
     */
    public SystemMessageBean(int id, long add_time, String title, String msg, String logo, int status, int account_id, int type, int unread_count) {
        this.id = id;
        this.add_time = add_time;
        this.title = title;
        this.msg = msg;
        this.logo = logo;
        this.status = status;
        this.account_id = account_id;
        this.type = type;
        this.unread_count = unread_count;
    }

    public int getAccount_id() {
        return account_id;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    @Override
    public String toString() {
        return "SystemMessageBean{" +
                "id=" + id +
                ", add_time=" + add_time +
                ", title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                ", logo='" + logo + '\'' +
                ", status=" + status +
                ", account_id=" + account_id +
                ", type=" + type +
                ", unread_count=" + unread_count +
                '}';
    }
}
