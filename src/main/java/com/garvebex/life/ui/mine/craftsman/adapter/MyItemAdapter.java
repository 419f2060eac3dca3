/*
 * Shows a list of MyAdapterBean rows, each with an icon, a title and an optional message. Callers
 * fill the rows through getItems(), because the list starts empty and has no setter.
 * onCreateViewHolder saves the parent's context as an Activity, and onBindViewHolder reads colors
 * through it, so binding relies on a holder having been created first. Clicking a row passes its
 * position to the listener set with setItemClickListener.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MyAdapterBean;

import java.util.ArrayList;
import java.util.List;

public class MyItemAdapter extends RecyclerView.Adapter<MyItemAdapter.MyItemHolder> {
   private Activity activity;
   /**
    * getItems returns this same instance, so changes a caller makes to it are what getItemCount
    * and binding see.
    */
   private List<MyAdapterBean> items = new ArrayList<>();
   private MyItemAdapter.OnItemClickListener itemClickListener;

   public List<MyAdapterBean> getItems() {
      return this.items;
   }

   @Override
   public void onBindViewHolder(final MyItemAdapter.MyItemHolder holder, final int position) {
      holder.icon.setImageResource(this.items.get(position).getImage());
      holder.titleView.setText(this.items.get(position).getTitle());
      String message = this.items.get(position).getMessage();
      // Holders are recycled, so both dividers are set on every bind. Only the row at index 2
      // shows the big divider; every other row shows the small one.
      if(position == 2) {
         holder.smallDivider.setVisibility(View.GONE);
         holder.bigDivider.setVisibility(View.VISIBLE);
      } else {
         holder.smallDivider.setVisibility(View.VISIBLE);
         holder.bigDivider.setVisibility(View.GONE);
      }

      // first row is highlighted, the rest use the regular text color
      TextView messageView = holder.messageView;
      Activity host;
      int colorRes;
      if(position == 0) {
         host = this.activity;
         colorRes = R.color.color_C29A5F;
      } else {
         host = this.activity;
         colorRes = R.color.color_777777;
      }

      // The color is resolved through the Activity saved in onCreateViewHolder.
      messageView.setTextColor(host.getResources().getColor(colorRes));
      // A null message leaves the view's current text as it was.
      if(message != null) {
         holder.messageView.setText(this.items.get(position).getMessage());
      }

   }

   public void setItemClickListener(MyItemAdapter.OnItemClickListener listener) {
      this.itemClickListener = listener;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public MyItemAdapter.MyItemHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
      // The parent's context must be an Activity, or this cast throws ClassCastException.
      this.activity = (Activity)parent.getContext();
      View view = LayoutInflater.from(this.activity).inflate(R.layout.view_my_item, null);
      return new MyItemAdapter.MyItemHolder(view);
   }

   public class MyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private View bigDivider;
      private ImageView icon;
      private TextView messageView;
      private View smallDivider;
      private TextView titleView;

      public MyItemHolder(View view) {
         super(view);
         this.icon = view.findViewById(R.id.iv_image);
         this.titleView = view.findViewById(R.id.tv_title);
         this.messageView = view.findViewById(R.id.tv_message);
         this.smallDivider = view.findViewById(R.id.smallLine);
         this.bigDivider = view.findViewById(R.id.bigLine);
         view.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         // getAdapterPosition reports the row's position at the time of the click, not at bind
         // time.
         MyItemAdapter.this.itemClickListener.onItemClick(this.getAdapterPosition());
      }
   }

   public interface OnItemClickListener {
      void onItemClick(int position);
   }
}
