package com.garvebex.life.ui.mine.enterprise.callback;

import java.util.List;

/**
 * 字符串列表编辑回调
 */
public interface StringListEditCallback {

    /**
     * 新增数据回调
     *
     * @param position 开始位置
     * @param list     数据列表
     */
    void onAddItems(int position, List<String> list);

    /**
     * 更新数据回调
     *
     * @param position 开始位置
     * @param list     数据列表
     */
    void onUpdateItems(int position, List<String> list);

    /**
     * 移除数据回调
     *
     * @param position 开始位置
     * @param list     数据列表
     */
    void onRemoveItems(int position, List<String> list);
}
