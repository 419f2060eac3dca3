/*
 * Builds the fixed list of VIP privilege entries, each a MyVipBean of a label, a mipmap icon and
 * an int type. Both getters refill one shared static list and return that same instance, so a list
 * obtained earlier changes whenever either getter runs again.
 */
package com.garvebex.life.ui.mine.craftsman.model;

import com.garvebex.life.R;
import com.garvebex.life.bean.MyVipBean;

import java.util.ArrayList;

public class VipPrivilegeData {

    /**
     * Single backing list reused by both getters; it is cleared on each call, never replaced.
     */
    private static ArrayList<MyVipBean> vipPrivileges = new ArrayList<>();

    public static ArrayList<MyVipBean> getVipPrivileges() {
        // Clearing first keeps repeated calls from stacking entries; without it the list would
        // grow by nine on every call.
        vipPrivileges.clear();
        vipPrivileges.add(new MyVipBean("视频通话", R.mipmap.icon_vip_bg_vip_privilege_video,0));
        vipPrivileges.add(new MyVipBean("打电话", R.mipmap.icon_vip_bg_vip_privilege_call,0));
        vipPrivileges.add(new MyVipBean("聊天", R.mipmap.icon_vip_bg_vip_privilege_speak,0));
        vipPrivileges.add(new MyVipBean("刷新资料", R.mipmap.icon_vip_bg_vip_privilege_refresh,0));
        vipPrivileges.add(new MyVipBean("1分钟视频动态", R.mipmap.icon_vip_privilege_dynamic,0));
        vipPrivileges.add(new MyVipBean("赠送喜悦值", R.mipmap.icon_vip_bg_vip_privilege_meibei,0));
        // The last three entries have no label or icon and use types 1 and 2 instead of 0.
        vipPrivileges.add(new MyVipBean("",0,1));
        vipPrivileges.add(new MyVipBean("",0,2));
        vipPrivileges.add(new MyVipBean("",0, 1));
        return vipPrivileges;
    }

    public static ArrayList<MyVipBean> getVipPrivilegesCompact() {
        // Writes the same nine entries, in the same order as getVipPrivileges, into the same
        // shared list.
        vipPrivileges.clear();
        vipPrivileges.add(new MyVipBean("视频通话", R.mipmap.icon_vip_bg_vip_privilege_video,0));
        vipPrivileges.add(new MyVipBean("打电话", R.mipmap.icon_vip_bg_vip_privilege_call,0));
        vipPrivileges.add(new MyVipBean("聊天", R.mipmap.icon_vip_bg_vip_privilege_speak,0));
        vipPrivileges.add(new MyVipBean("刷新资料", R.mipmap.icon_vip_bg_vip_privilege_refresh,0));
        vipPrivileges.add(new MyVipBean("1分钟视频动态", R.mipmap.icon_vip_privilege_dynamic,0));
        vipPrivileges.add(new MyVipBean("赠送喜悦值", R.mipmap.icon_vip_bg_vip_privilege_meibei,0));
        vipPrivileges.add(new MyVipBean("",0,1));
        vipPrivileges.add(new MyVipBean("",0,2));
        vipPrivileges.add(new MyVipBean("",0, 1));
        return vipPrivileges;
    }
}
