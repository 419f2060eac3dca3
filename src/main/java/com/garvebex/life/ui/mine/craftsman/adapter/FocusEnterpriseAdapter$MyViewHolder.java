/*
 * Holds the six views of one FocusEnterpriseAdapter row, with a logo, name, company position,
 * welfare tags and a delete button. ButterKnife fills them when the holder is built.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class FocusEnterpriseAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rl_item_layout)
    RelativeLayout rlItemLayout;
    @BindView(R.id.sdv_logo)
    SimpleDraweeView sdvLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_firm_position)
    TextView tvFirmPosition;
    @BindView(R.id.fl_welfare)
    TagFlowLayout flWelfare;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * ButterKnife.bind looks for a class named after this one plus _ViewBinding. It throws if the
     * row lacks any required id.
     */
    protected FocusEnterpriseAdapter$MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
