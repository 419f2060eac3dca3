package com.garvebex.life.ui.message.irecyclerview;

/**
 * 自定义下拉刷新加载更多接口
 */
public interface LoadMoreView {

    /**
     * 开始加载
     */
    void showLoading();

    /**
     * 刷新结束回调方法
     */
    void onRefreshComplete(boolean hasHeader, boolean hasFooter, int footerSize);

    /**
     * 加载结束回调方法
     */
    void onLoadComplete(boolean hasMore, int totalSize, int currentPos);

    /**
     * 数据加载完成后面没有数据了
     */
    void showNoMore();

    /**
     * 数据集为空
     */
    void showEmpty();

    /**
     * 加载失败
     */
    void showFailed();

}
