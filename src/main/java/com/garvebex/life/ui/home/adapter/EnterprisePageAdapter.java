/*
 * Builds an enterprise page from exactly two rows: position 0 is a header holding a nested job
 * list and section titles, and position 1 holds a nested DynamicsAdapter list. Callers set jobs,
 * enterpriseId, displayMode and controller, fill getDynamics, and then notify. Each bind copies
 * the current jobs or dynamics into the nested adapter of its row. controller must be set before
 * row 1 is created, because ItemHolder passes it to its DynamicsAdapter only in its constructor.
 * The context captured in onCreateViewHolder is shared by both holders and by the click listener.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.ui.community.adapter.DynamicsAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionListener;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseAllJobActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterprisePageAdapter extends RecyclerView.Adapter {
    private Context context;

    // This live list is returned by getDynamics and copied into the nested adapter each time row 1
    // binds.
    private List<DynamicBean> dynamics = new ArrayList<>();

    // setJobs replaces this list as a whole, and the header bind calls jobs.size() on it, so it
    // must not be null.
    private List<EnterpriseJobBean> jobs = new ArrayList<>();

    private int enterpriseId;
    private DynamicsActionListener controller;
    // displayMode is read only when the header binds, so a change takes effect after row 0 is
    // rebound.
    private int displayMode = 0; /* 1：不显示职位 */

    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setController(DynamicsActionListener controller) {
        this.controller = controller;
    }

    public void setJobs(List<EnterpriseJobBean> jobs) {
        this.jobs = jobs;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public int getItemCount() {
        // The count stays 2 regardless of the data. Empty sections are hidden inside the rows
        // rather than removed.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 (header), and every other position gets type 1 (dynamics).
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;

            // The job section is hidden in mode 1 or when there are no jobs. Otherwise the jobs
            // are copied, not shared, so later edits to the list given to setJobs appear only
            // after row 0 rebinds.
            if (displayMode == 1 || jobs.size() == 0) {
                headerHolder.jobLay.setVisibility(View.GONE);
            } else {
                headerHolder.jobLay.setVisibility(View.VISIBLE);
                headerHolder.jobAdapter.getJobs().clear();
                headerHolder.jobAdapter.getJobs().addAll(jobs);
                headerHolder.jobAdapter.notifyDataSetChanged();
            }

            // The divider and the social title depend only on dynamics. For example, with 3 jobs
            // and 0 dynamics, the jobs show with no divider and no title.
            headerHolder.jobLine.setVisibility(dynamics.size() == 0 ? View.GONE : View.VISIBLE);

            headerHolder.socialTitle.setVisibility(dynamics.size() == 0 ? View.GONE : View.VISIBLE);

            // enterpriseId is read when the button is clicked, so a value set after binding is
            // still used.
            headerHolder.showAll.setOnClickListener(v -> context.startActivity(new Intent(context, EnterpriseAllJobActivity.class).putExtra("id", enterpriseId)));
        }

        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;

            // The nested list is cleared and refilled on each bind, so changes to dynamics need a
            // rebind of position 1 to show.
            itemHolder.adapter.getItems().clear();
            itemHolder.adapter.getItems().addAll(dynamics);
            itemHolder.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // context is assigned before either holder is built, because both holder constructors use
        // it for their LinearLayoutManager.
        this.context = parent.getContext();

        if (type == 0) {
            final View layout = LayoutInflater.from(context).inflate(R.layout.view_adapter_enterprise_page_header, null);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(layout);
        }

        final View layout = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_page_items, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(layout);
    }

    // Header row. Its nested job adapter is created once per holder and refilled on each bind.
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jobLay) LinearLayout jobLay;
        @BindView(R.id.showAll) LinearLayout showAll;
        @BindView(R.id.socialTitle) LinearLayout socialTitle;
        @BindView(R.id.recycleView) RecyclerView recyclerView;
        @BindView(R.id.jobLine) TextView jobLine;

        private EnterprisePageJobAdapter jobAdapter;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Nested scrolling is turned off so the inner list leaves scrolling to the outer
            // RecyclerView.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

            jobAdapter = new EnterprisePageJobAdapter();
            // Type 1 makes EnterprisePageJobAdapter hide the bottom line under the last job.
            jobAdapter.setType(1);
            recyclerView.setAdapter(jobAdapter);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycleView) RecyclerView recyclerView;
        private DynamicsAdapter adapter;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

            adapter = new DynamicsAdapter(5);
            adapter.setListType(2);
            recyclerView.setAdapter(adapter);
            // controller is read only here, so a controller set after this holder exists never
            // reaches its DynamicsAdapter.
            adapter.setListener(controller);
        }
    }
}
