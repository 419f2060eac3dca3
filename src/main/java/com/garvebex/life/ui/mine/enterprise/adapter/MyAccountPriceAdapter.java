/*
 * Lists AccountBean price options for selection, with the last row holding an EditText for a
 * custom amount. selectedPosition records the chosen row; each tap changes it and calls
 * notifyDataSetChanged, so every row re-binds and restyles from that index. Typing in the field
 * reports the entered count and the count times 6 through OnPriceChangeListener. Each bind also
 * reports the selected bean's price and get value when that price is non-zero. setPriceListener
 * has to be called before binding or typing can reach the listener, since it is invoked directly.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.AccountBean;
import com.garvebex.life.util.KeyboardHelper;

import java.util.ArrayList;

public class MyAccountPriceAdapter extends RecyclerView.Adapter<MyAccountPriceAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<AccountBean> accounts;
    /**
     * Starts at 0, so the first option is selected at first; the last index switches that row into
     * custom-entry mode.
     */
    private int selectedPosition = 0;

    public MyAccountPriceAdapter(Context context, ArrayList<AccountBean> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int po) {
        // Final copy so the click handlers and watcher can capture the bound index.
        final int position = po;
        //显示内容
        holder.tContent.setText(accounts.get(po).title);
        //点击显示键盘
        if (position == accounts.size() - 1) {
            holder.itemView.setOnClickListener(v -> {
                if (selectedPosition != accounts.size()) {
                    // Re-binding every row makes this row show and focus its EditText below; the
                    // keyboard is then opened on context, which must be an Activity for this cast.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    KeyboardHelper.showKeyboard((Activity) context);
                }
            });
            //输入框输入变化监听
            holder.etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            //无需显示键盘
            holder.tContent.setVisibility(View.VISIBLE);
            holder.etContent.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = position;
                notifyDataSetChanged();
            });
        }

        // Selected-row styling: the last row swaps its label for the editable field, and any other
        // row gets the selected background and white text.
        if (selectedPosition == position) {
            //选中状态
            if (selectedPosition == accounts.size() - 1) {
                //键盘定位
                holder.tContent.setVisibility(View.GONE);
                holder.etContent.setVisibility(View.VISIBLE);
                holder.etContent.setFocusable(true);
                holder.etContent.setFocusableInTouchMode(true);
                holder.etContent.requestFocus();
                // Gives the field focus and a simulated click once it is visible, so input goes
                // straight into it.
                holder.etContent.performClick();
            } else {
                //选中（背景、字颜色）
                holder.llBkg.setBackgroundColor(context.getResources().getColor(R.color.color_202020));
                holder.llBkg.setBackground(ContextCompat.getDrawable(context, R.drawable.account_bkg_select));
                holder.tContent.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            //未选中（背景框）
            holder.tContent.setVisibility(View.VISIBLE);
            holder.etContent.setVisibility(View.GONE);
            holder.llBkg.setBackground(ContextCompat.getDrawable(context, R.drawable.account_bkg_noselect));
            holder.tContent.setTextColor(context.getResources().getColor(R.color.color_202020));
        }

//        输入框输入变化监听
        if (holder.etContent.getTag() instanceof TextWatcher) {
            holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
        }
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text is parsed and reported as (count × 6, count), e.g. "5" gives
                // ("30", 5); empty text gives ("0", 0). Text that is not a valid int, such as a
                // value past Integer.MAX_VALUE, makes Integer.parseInt throw
                // NumberFormatException.
                if (!holder.etContent.getText().toString().equals("")) {
                    priceListener.onPriceChanged("" + Integer.parseInt(holder.etContent.getText().toString()) * 6, Integer.parseInt(holder.etContent.getText().toString()));
                } else {
                    priceListener.onPriceChanged("0", 0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.etContent.addTextChangedListener(priceWatcher);
        holder.etContent.setTag(priceWatcher);
        // Every bound row runs this, so the selected bean's values are reported once per bind;
        // price 60 with get 10 reports ("60", 10). selectedPosition must be a valid index into
        // accounts.
        if (accounts.get(selectedPosition).price != 0) {
            priceListener.onPriceChanged("" + accounts.get(selectedPosition).price, accounts.get(selectedPosition).get);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_account_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t_content)
        TextView tContent;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.ll_bkg)
        RelativeLayout llBkg;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    //更新金额
    private OnPriceChangeListener priceListener;

    public void setPriceListener(OnPriceChangeListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * price is the amount as text and count is the entered or preset quantity that goes with it.
     */
    public interface OnPriceChangeListener {
        void onPriceChanged(String price, int count);
    }
}
