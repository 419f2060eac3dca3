/*
 * Shows a list of DynamicBean items and hands all view creation and binding to a
 * DynamicsAdapterController. The controller is built inside onCreateViewHolder from the host
 * Activity, the list type and the listener, so setListType and setListener must be called before
 * any holder is created. Binding then uses whichever controller was built last.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.ui.community.controller.DynamicsActionListener;
import com.garvebex.life.ui.community.controller.DynamicsAdapterController;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class DynamicsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private DynamicsAdapterController controller;
    // getItems returns this list itself rather than a copy, so callers fill it directly and must
    // notify the adapter afterwards.
    private List<DynamicBean> items = new ArrayList<>();
    private DynamicsActionListener listener;
    private int pageType;
    private int listType = 0;

    public DynamicsAdapter(int pageType) {
        this.pageType = pageType;
    }

    public List<DynamicBean> getItems() {
        return items;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setListener(DynamicsActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Items whose type is 2 get view type 0, and all others get 1; these values are what
    // controller.createViewHolder receives.
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).type == 2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        controller.bindViewHolder(viewHolder, items, i, pageType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each call replaces the controller, so a later setListType or setListener only reaches
        // holders created after it. The cast fails if the RecyclerView's context is not an
        // Activity.
        activity = (Activity) viewGroup.getContext();
        controller = new DynamicsAdapterController(activity, null);
        controller.setMode(listType);
        controller.setActionListener(listener);
        return controller.createViewHolder(i);
    }
}
