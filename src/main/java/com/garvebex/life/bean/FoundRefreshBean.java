/*
 * Bundles a RefreshBean with the list position and page index it belongs to. The constructor takes
 * position and pageIndex first and the bean last.
 */
package com.garvebex.life.bean;

public class FoundRefreshBean {
    public RefreshBean refreshBean;
    public int position;//刷新的position
    public int pageIndex;//刷新的页码

    public FoundRefreshBean(int position, int pageIndex, RefreshBean refreshBean) {
        this.position = position;
        this.pageIndex = pageIndex;
        this.refreshBean = refreshBean;
    }
}
