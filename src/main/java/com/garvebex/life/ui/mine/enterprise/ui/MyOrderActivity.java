/*
 * Shows the user's orders in a list with pull-to-refresh, load-more and a month filter. A floating
 * title bar shows the time of the topmost visible order. Refresh, load-more and date picks all
 * call MonthOrderPresenter.load with an offset, the selected date and a flag. Results come back
 * through MyOrderDataView, which uses isRefreshing to replace or append the orders and their ids.
 * A date can be picked from the title bar or from inside the list through the adapter's listener,
 * and both open the same popup.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.OrderBean;
import com.garvebex.life.popup.DatePickerPopup;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.mine.enterprise.adapter.MyOrderAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.OrderListCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.MonthOrderPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.DateUtils;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.datePicker)
    LinearLayout datePicker;
    @BindView(R.id.titleTime)
    TextView titleTime;

    /**
     * Set true before every first-page request and false before load-more; MyOrderDataView reads
     * it to choose between replacing and appending.
     */
    private boolean isRefreshing = true;
    private LinearLayoutManager layoutManager;
    /**
     * Null until a date is picked, so the first loads send null as the date.
     */
    private String selectedDate;
    private MyOrderAdapter orderAdapter;
    private MonthOrderPresenter orderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        //初始化下拉刷新布局
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        orderAdapter = new MyOrderAdapter();
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void initListener() {
        // The first request uses offset 0, no date yet, and true as the flag, the same as a
        // refresh.
        orderPresenter.load(0, selectedDate, true);
    }

    @Override
    protected void initView() {
        orderPresenter = new MonthOrderPresenter(new MyOrderDataView());

        back.setOnClickListener(view -> finish());

        springView.setListener(new MyOrderRefreshListener());
        // Tracks scrolling so the title bar can be moved and relabelled.
        recyclerView.addOnScrollListener(new TitleScrollListener());
        orderAdapter.setDatePickListener(new DateClickListener());

        datePicker.setOnClickListener(view -> showDatePicker());
    }

    private void showDatePicker() {
        // The popup is anchored on the title's date area. The picked text is shown as-is and
        // converted by DateUtils for the request.
        DatePickerPopup orderDatePop = new DatePickerPopup(this, datePicker, 2);
        orderDatePop.setListener(date -> {
            titleTime.setText(date);
            selectedDate = DateUtils.toRequestDate(date);
            // A new date always restarts from offset 0 and replaces the current list.
            isRefreshing = true;
            //选择年月显示对应数据
            orderPresenter.load(0, selectedDate, true);
        });
    }

    private class MyOrderDataView implements OrderListCallback {
        @Override
        public void onOrdersLoaded(List<OrderBean> orders, List<Integer> songIds) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            if (isRefreshing) {
                if (noResult != null) {
                    // The title bar is hidden when a refresh returns no orders and shown
                    // otherwise; both toggles sit under the noResult null check.
                    noResult.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
                    titleLay.setVisibility(orders.size() == 0 ? View.GONE : View.VISIBLE);
                }
                // A refresh replaces the orders and clears the id list. The ids from this response
                // are added after the branch, so both paths store them.
                orderAdapter.getOrders().clear();
                orderAdapter.getOrders().addAll(orders);
                orderAdapter.getOrderIds().clear();
            } else {
                // An empty next page leaves both the orders and the ids unchanged.
                if (orders.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
                orderAdapter.getOrders().addAll(orders);
            }
            orderAdapter.getOrderIds().addAll(songIds);
            orderAdapter.notifyDataSetChanged();
        }
    }

    private class MyOrderRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            orderPresenter.load(0, selectedDate, true);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            //加载下一页
            orderPresenter.load(orderAdapter.getExtraCount(), selectedDate, false);
        }
    }

    //标题滚动
    private class TitleScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // There is nothing to label when the list is empty.
            if (orderAdapter.getItemCount() == 0) {
                return;
            }
            //标题布局高度
            int titleHeight = titleLay.getHeight();
            //当前显示列表内第一个item的索引
            int position = layoutManager.findFirstVisibleItemPosition();
            // The first visible position may have no laid-out view yet; in that case the title bar
            // is left as it is.
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView == null) {
                return;
            }
            // The layout position is used directly as an index into getOrders.
            OrderBean order = orderAdapter.getOrders().get(position);
            titleTime.setText(order.time);
            // For a type-1 order the bar moves up by its own height plus the item's top:
            // titleHeight 100 and top -30 give setY(-70). Other orders pin the bar at 0.
            if (dy >= 0) {
                if (order.type == 1) {
                    titleLay.setY(-(titleHeight + itemView.getTop()));
                } else {
                    titleLay.setY(0);
                }
            } else {
                // When scrolling up, the same shift applies only past position 0, so at the top of
                // the list the bar is pinned at 0.
                if (order.type == 1 && position > 0) {
                    titleLay.setY(-(titleHeight + itemView.getTop()));
                } else {
                    titleLay.setY(0);
                }
            }
        }
    }

    private class DateClickListener implements MyOrderAdapter.OrderDatePickListener {

        @Override
        public void onDatePick() {
            // A date tap inside the list opens the same picker as the title bar.
            showDatePicker();
        }
    }

}
