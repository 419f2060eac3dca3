/*
 * RecyclerView adapter listing VIP price plans, each row showing a price, a name plus coin amount,
 * and a buy button. The constructor stores the plans and turns the membership expiry time into
 * whole remaining days. That one count decides whether every button reads as renew or buy. Button
 * taps reach the VipBuyListener with the row position.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.VipInfoBean;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class MyVipPriceAdapter extends RecyclerView.Adapter<MyVipPriceAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<VipInfoBean.VipPriceBean> prices;
    private VipBuyListener buyClickListener;

    private int remainingDays;


    public MyVipPriceAdapter(Context context, ArrayList<VipInfoBean.VipPriceBean> prices, int expireTime) {
        this.context = context;
        this.prices = prices;
        // expireTime is treated as Unix seconds and compared with the current time in seconds. The
        // difference is divided by the 86400 seconds in a day and rounded up: 1.5 days left
        // (129600 s) gives 2, and an expiry that has already passed gives 0 or less.
        this.remainingDays = (int) Math.ceil((expireTime - System.currentTimeMillis() / 1000) / (3600.0f * 24));
    }

    // This only recomputes the count. Rows already on screen keep their label until they are bound
    // again.
    public void setExpireTime(int expireTime) {
        this.remainingDays = (int) Math.ceil((expireTime - System.currentTimeMillis() / 1000) / (3600.0f * 24));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VipInfoBean.VipPriceBean price = prices.get(position);
        holder.tvPrice.setText(price.price);
        holder.tvInfo.setText(price.name + "+" + price.coin_num + "喜悦值");
        // The click calls the listener directly, so setBuyClickListener must run before any buy
        // button can be tapped.
        holder.tvBuy.setOnClickListener(view -> buyClickListener.onBuyClick(position));
        // Any positive day count shows "renew"; zero or negative shows "buy".
        holder.tvBuy.setText(remainingDays > 0 ? "续 费" : "购 买");
    }

    public interface VipBuyListener {
        void onBuyClick(int position);
    }

    public void setBuyClickListener(VipBuyListener listener) {
        this.buyClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_vip_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_buy)
        TextView tvBuy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
