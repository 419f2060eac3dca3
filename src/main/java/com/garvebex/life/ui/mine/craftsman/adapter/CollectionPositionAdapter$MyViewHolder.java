/*
 * Holds the views of one CollectionPositionAdapter row, including a welfare tag flow and a delete
 * button. The fields are filled by ButterKnife when the holder is constructed.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class CollectionPositionAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_work_experience)
    TextView tvWorkExperience;
    @BindView(R.id.tv_firm_position)
    TextView tvFirmPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fl_welfare)
    TagFlowLayout flWelfare;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_item_layout)
    RelativeLayout rlItemLayout;

    /**
     * ButterKnife.bind finds the binding class named after this class plus _ViewBinding. Binding
     * fails if the row layout lacks any bound id. The protected constructor limits creation to
     * this package and subclasses.
     */
    protected CollectionPositionAdapter$MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
