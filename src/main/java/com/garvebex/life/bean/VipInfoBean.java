/*
 * Combines an IsVipBean status block with a list of VipPriceBean price options. Both nested
 * classes are static and hold only public fields.
 */
package com.garvebex.life.bean;

import java.util.List;

public class VipInfoBean {

    public IsVipBean is_vip;

    public List<VipPriceBean> vip_price;

    public static class IsVipBean {

        public int vip_type; //用户类型 0：不是vip、1：有效vip、2：过期vip
        public int vip_rest_time; //过期天数，可为空，大于0显示到期还剩多长时间
        public int vip_day; //有效天数，可为空，大于0显示还剩多长时间到期
    }

    public static class VipPriceBean {
        public int id;
        public int begin_time;
        public int end_time;
        public int coin_num;
        public String price;  //价格
        public String name;  //名字
        public int type; //vip类型：1：标兵用户、2：求职金卡、3：刷新次数、4：影院
        /**
         * edit_time is typed Object, so any value can be stored here, and readers must check its
         * type before using it.
         */
        public Object edit_time;
    }
}
