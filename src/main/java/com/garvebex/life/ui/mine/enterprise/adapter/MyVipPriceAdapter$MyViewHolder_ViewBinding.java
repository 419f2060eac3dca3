/*
 * ButterKnife view binding for the VIP price row holder. The constructor finds the price,
 * description and buy text views by id and assigns them to tvPrice, tvInfo and tvBuy, and unbind
 * clears those three fields.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MyVipPriceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyVipPriceAdapter.MyViewHolder target;

  @UiThread
  public MyVipPriceAdapter$MyViewHolder_ViewBinding(MyVipPriceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVipPriceAdapter.MyViewHolder target = this.target;
    // The first unbind nulls the stored target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvInfo = null;
    target.tvBuy = null;
  }
}
