/*
 * Builds a person page from three fixed rows. Position 1 holds a nested vertical list of posts,
 * and positions 0 and 2 are spacer rows sharing one layout. Each bind of the middle row copies the
 * current dynamics into the inner DynamicsAdapter and refreshes it, while the spacer rows take
 * their height from mode. The action listener is handed to the inner adapter when the middle row
 * is created, so setController must be called before the list first lays out.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.ResumeBean;
import com.garvebex.life.ui.community.adapter.DynamicsAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionListener;
import com.garvebex.life.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PersonPageAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<DynamicBean> dynamics = new ArrayList<>();

    // Live list; after changing it, notify this adapter so the middle row rebinds and copies the
    // new entries.
    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    // Stays -1 until set; only 0 gives the tall spacer.
    private int mode = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setResume(ResumeBean resume) {
    }

    private DynamicsActionListener listener;

    public void setController(DynamicsActionListener controller) {
        this.listener = controller;
    }

    @Override
    public int getItemCount() {
        // The count ignores the data: the page always has three rows, and an empty post list just
        // leaves the nested list empty.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Clearing first and then adding all keeps the inner list equal to dynamics instead of
        // appending duplicates on each rebind.
        if (holder instanceof ItemHolder) {
            ItemHolder h = (ItemHolder) holder;
            h.adapter.getItems().clear();
            h.adapter.getItems().addAll(dynamics);
            h.adapter.notifyDataSetChanged();

        }
        if (holder instanceof BottomHolder) {
            BottomHolder h = (BottomHolder) holder;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) h.marginBottom.getLayoutParams();
            // Mode 0 gives 50dp; any other mode leaves a 1px strip. The top and bottom spacer rows
            // both follow this rule.
            lp.height = mode == 0 ? DensityUtil.dp2px(context, 50.0F) : 1;
            h.marginBottom.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Type 1 is returned only for position 1; types 0 and 2 both fall through to the spacer
        // layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_page_items, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_bottom, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BottomHolder(v);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycleView)
        RecyclerView recyclerView;
        private DynamicsAdapter adapter;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Uses the context set in onCreateViewHolder just before this holder is built.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.recyclerView.setFocusableInTouchMode(false);
            this.recyclerView.requestFocus();
            this.adapter = new DynamicsAdapter(6);
            this.adapter.setListType(2);
            this.recyclerView.setAdapter(adapter);
            // Reads listener now, so a later setController does not reach an inner adapter that
            // already exists.
            this.adapter.setListener(listener);
        }
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
