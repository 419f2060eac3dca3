package com.garvebex.life.bean;

/**
 * An unset is_remind stays 0, the not-reminded case that shows the binding entry.
 */
public class InviteCodeBean {

    /**
     * is_remind : 0
     */

    public int is_remind; // 0是未提醒，显示绑定入口  1是已经提醒
}
