/*
 * Mutable holder of one share count. It is set in the constructor, changed through setShareno, and
 * printed by toString as ShareNumberBean{shareno=N}.
 */
package com.garvebex.life.bean;

public class ShareNumberBean {
    private int shareno;

    public ShareNumberBean(int shareno) {
        this.shareno = shareno;
    }

    public int getShareno() {
        return shareno;
    }

    public void setShareno(int shareno) {
        this.shareno = shareno;
    }

    @Override
    public String toString() {
        return "ShareNumberBean{" +
                "shareno=" + shareno +
                '}';
    }
}
