/*
 * One order record with public fields. The constructor sets only type and time and leaves the rest
 * at their defaults.
 */
package com.garvebex.life.bean;

public class OrderBean {
    public int id;
    public int account_id;
    public int type;//1:充值2:购买标兵3:发布信息4:职位收藏5:职位置顶
    public int pay_type;
    public int status;
    public long create_time;
    public String tradeno;
    public String orderno;
    public String fee;
    public String pay_time;
    public String order_type;
    public String time;

    /**
     * The other ints stay 0 and the other strings stay null until they are assigned.
     */
    public OrderBean(int type, String time) {
        this.type = type;
        this.time = time;
    }
}
