/*
 * Lists PositionTypeBean names, coloring each name by its chosen flag. The layout is picked once
 * for all rows by the viewType passed to the constructor, not by the per-item view type
 * RecyclerView passes in. The list is kept as the caller passed it, so later changes to it are
 * what getItemCount and binding read. Clicks on a name go to the optional listener with the row's
 * current position. Chosen state is only read here; it is never changed.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.PositionTypeBean;

import java.util.List;

public class PositionTypeAdapter extends RecyclerView.Adapter<PositionTypeAdapter.PositionHolder> {
   private Context context;
   private PositionTypeAdapter.OnPositionClickListener listener;
   private LayoutInflater inflater;
   private List<PositionTypeBean> positionTypes;
   /**
    * This value is fixed at construction: 0 selects the big item layout, and any other value
    * selects the small one.
    */
   private int viewType;

   public PositionTypeAdapter(Context context, List<PositionTypeBean> positionTypes, int viewType) {
      this.context = context;
      this.positionTypes = positionTypes;
      this.inflater = LayoutInflater.from(context);
      this.viewType = viewType;
   }

   @Override
   public void onBindViewHolder(PositionTypeAdapter.PositionHolder holder, int position) {
      holder.nameView.setText(this.positionTypes.get(position).getNames());
      // The color is set on every bind so that a recycled holder does not keep the previous row's
      // color.
      boolean chosen = this.positionTypes.get(position).isChoose();
      TextView nameView = holder.nameView;
      Resources resources = this.context.getResources();
      int colorRes;
      if(chosen) {
         colorRes = R.color.color_ff345a;
      } else {
         colorRes = R.color.color_202020;
      }

      nameView.setTextColor(resources.getColor(colorRes));
   }

   public void setOnPositionClickListener(PositionTypeAdapter.OnPositionClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.positionTypes.size();
   }

   @Override
   public PositionTypeAdapter.PositionHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
      // view type 0 uses the large item layout, anything else the small one
      LayoutInflater layoutInflater;
      int layoutRes;
      if(this.viewType == 0) {
         layoutInflater = this.inflater;
         layoutRes = R.layout.view_position_big_item;
      } else {
         layoutInflater = this.inflater;
         layoutRes = R.layout.view_position_small_item;
      }

      // A null root means no parent layout params are applied while inflating.
      View view = layoutInflater.inflate(layoutRes, null);
      return new PositionTypeAdapter.PositionHolder(view);
   }

   public interface OnPositionClickListener {
      void onPositionClick(int position);
   }

   public class PositionHolder extends RecyclerView.ViewHolder {
      TextView nameView;

      public PositionHolder(View itemView) {
         super(itemView);
         this.nameView = itemView.findViewById(R.id.tv_position_name);
         // Only the name text is clickable, not the rest of the row.
         this.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Clicks made before setOnPositionClickListener is called are ignored.
               if(PositionTypeAdapter.this.listener != null) {
                  // getAdapterPosition gives the position at click time, which is
                  // RecyclerView.NO_POSITION while an adapter update is pending.
                  PositionTypeAdapter.this.listener.onPositionClick(PositionHolder.this.getAdapterPosition());
               }

            }
         });
      }
   }
}
