/*
 * Loads the user's orders page by page, optionally limited to one month, and flattens the grouped
 * reply into one list of rows plus a parallel list of marker entries for the view. load stores the
 * refresh flag and the month in fields that onSuccess reads later, so each reply is interpreted
 * using the values from the most recent load call. selectedDates persists across pages and is
 * cleared only on a refresh that succeeds, which is how later pages avoid repeating a marker row
 * that an earlier page already added.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.MyOrderBean;
import com.garvebex.life.bean.OrderBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.EditCallback;
import com.garvebex.life.ui.mine.enterprise.callback.OrderListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月度订单 Presenter
 */
public class MonthOrderPresenter implements EditCallback, RequestUtils.ResultCallback {

    private OrderListCallback view;
    /**
     * Keys that have already been seen. Without a month they are order times; with a month they
     * are group dates.
     */
    private HashMap<String, Boolean> selectedDates = new HashMap<>();
    private boolean refresh;
    private String month;

    public MonthOrderPresenter(OrderListCallback v) {
        this.view = v;
    }

    // ====================== 核心方法 ======================

    public void load(int offset, String m, boolean r) {
        this.refresh = r;
        this.month = m;
        Map<String, Object> map = new HashMap<>();
        map.put("page", offset);
        // The month key is sent only when a month is given, so passing null requests orders across
        // all months.
        if (m != null) {
            map.put("month", month);
        }
        RequestUtils.request(true, RetrofitClient.getApiService().getMyOrders(map), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // New lists are built for every reply. A failure or a non-10000 code therefore hands the
        // view two empty lists rather than leftovers from an earlier page.
        List<OrderBean> list = new ArrayList<>();
        List<Integer> dateList = new ArrayList<>();
        if (res.code == 10000 && res.data != null) {
            // Clearing happens only after a successful reply with refresh set, so a failed refresh
            // leaves the keys from earlier pages in place.
            if (refresh) {
                selectedDates.clear();
            }
            List<MyOrderBean> data = (List<MyOrderBean>) res.data;
            for (MyOrderBean e : data) {
                if (month == null) {
                    for (OrderBean b : e.list) {
                        // Each time not seen before adds one marker row, built from the group's
                        // date, and a 0 to dateList before the order itself. For example, with
                        // orders at times A, A in the first group and B in the second, the list
                        // becomes marker, A, A, marker, B, and dateList becomes [0, 0].
                        if (selectedDates.get(b.time) == null) {
                            dateList.add(0);
                            list.add(new OrderBean(1, e.date));
                            selectedDates.put(b.time, true);
                        }
                        list.add(b);
                    }
                } else {
                    // With a month set, only the first group of a refreshed load adds a marker row
                    // and registers its date. Groups after that, and pages loaded without refresh,
                    // add no marker.
                    if (refresh && selectedDates.size() == 0) {
                        selectedDates.put(e.date, true);
                        dateList.add(0);
                        list.add(new OrderBean(1, e.date));
                    }
                    for (OrderBean b : e.list) {
                        // Orders are kept only when their time matches a key already stored. For
                        // example, after a refresh registers date D, an order whose time is D is
                        // kept and one whose time is E is dropped.
                        if (selectedDates.get(b.time) != null) {
                            list.add(b);
                        }
                    }
                }
            }
            view.onOrdersLoaded(list, dateList);
        } else {
            view.onOrdersLoaded(new ArrayList<OrderBean>(), new ArrayList<Integer>());
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onOrdersLoaded(new ArrayList<OrderBean>(), new ArrayList<Integer>());
    }

}
