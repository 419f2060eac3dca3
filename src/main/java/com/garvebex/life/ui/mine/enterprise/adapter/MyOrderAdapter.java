/*
 * RecyclerView adapter for an order list in which header rows and payment rows share one layout.
 * An OrderBean with type 1 shows only the header, with its time and a date picker. Every other
 * type shows only the payment details. The caller fills the lists returned by getOrders and
 * getOrderIds, and getExtraCount compares their sizes. Taps on the date picker go to the
 * OrderDatePickListener without any position.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    private Context context;
    private List<OrderBean> orders = new ArrayList<>();
    // Read here only by getExtraCount; the adapter itself never adds to it.
    private List<Integer> orderIds = new ArrayList<>();
    private OrderDatePickListener datePickListener;

    public List<Integer> getOrderIds() {
        return orderIds;
    }

    public void setDatePickListener(OrderDatePickListener listener) {
        this.datePickListener = listener;
    }

    public interface OrderDatePickListener {
        void onDatePick();
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    // The difference of the two list sizes: 12 orders and 10 ids give 2. The result is negative if
    // orderIds holds more entries than orders.
    public int getExtraCount() {
        return orders.size() - orderIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderBean order = orders.get(position);
        // Both layouts get an explicit visibility in each branch because a recycled holder may
        // last have shown the other kind of row.
        if (order.type == 1) {
            holder.titleLay.setVisibility(View.VISIBLE);
            holder.contentLay.setVisibility(View.GONE);
            holder.titleTime.setText(order.time);
        } else {
            holder.titleLay.setVisibility(View.GONE);
            holder.contentLay.setVisibility(View.VISIBLE);
            holder.payName.setText(order.order_type);
            // Only pay types 1, 2 and 3 set text. Any other value leaves payType showing whatever
            // it held before.
            switch (order.pay_type) {
                case 1:
                    holder.payType.setText("支付宝支付");
                    break;
                case 2:
                    holder.payType.setText("微信支付");
                    break;
                case 3:
                    holder.payType.setText("Apple Pay");
                    break;
            }
            holder.payTime.setText(order.pay_time);
            // The fee is prefixed with a dash, so a fee of 30 displays as "—30".
            holder.payCount.setText("—" + order.fee);
        }
        // Attached on every bind, whatever the row type. The callback takes no arguments, so the
        // receiver only learns that a pick was requested.
        holder.datePicker.setOnClickListener(view -> {
            if (datePickListener != null) {
                datePickListener.onDatePick();
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_my_order, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleLay)
        RelativeLayout titleLay;
        @BindView(R.id.titleTime)
        TextView titleTime;
        @BindView(R.id.datePicker)
        LinearLayout datePicker;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;
        @BindView(R.id.payName)
        TextView payName;
        @BindView(R.id.payType)
        TextView payType;
        @BindView(R.id.payTime)
        TextView payTime;
        @BindView(R.id.payCount)
        TextView payCount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
