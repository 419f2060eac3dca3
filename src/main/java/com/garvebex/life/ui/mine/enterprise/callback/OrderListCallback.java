package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.OrderBean;

import java.util.List;

/**
 * 订单列表回调
 */
public interface OrderListCallback {

    /**
     * 向外回调数据
     *
     * @param orders 订单列表
     * @param types  类型列表
     */
    void onOrdersLoaded(List<OrderBean> orders, List<Integer> types);
}
