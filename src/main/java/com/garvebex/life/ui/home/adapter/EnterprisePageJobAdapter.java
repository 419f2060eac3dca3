/*
 * Lists a company's jobs as compact rows showing the title, an "education·address" line and the
 * salary range. Tapping a row opens EnterpriseJobDetailActivity with the job's id. Callers fill
 * getJobs and notify the adapter; EnterprisePageAdapter does this on every header bind. When type
 * is 1, the divider under the last row is hidden.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.ui.home.company.detail.job.EnterpriseJobDetailActivity;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterprisePageJobAdapter extends RecyclerView.Adapter<EnterprisePageJobAdapter.ViewHolder> {
    private Context context;
    private ArrayList<EnterpriseJobBean> jobs = new ArrayList<>();

    public ArrayList<EnterpriseJobBean> getJobs() {
        return jobs;
    }

    // Only the value 1 is checked. With any other value, bottomLine keeps whatever visibility the
    // holder last had.
    public int type;
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(EnterprisePageJobAdapter.ViewHolder holder, int position) {
        EnterpriseJobBean job = jobs.get(position);

        holder.jobName.setText(job.names);
        holder.experience.setText(ChoiceRepository.getInstance().getEducationText(job.experience_id) + "·" + job.address);
        // When both bounds are 0, the row shows 面议. Otherwise, for example, 10 and 20 give
        // "10—20K".
        holder.salary.setText(job.min_salary == 0 && job.max_salary == 0 ? "面议" : job.min_salary + "—" + job.max_salary + "K");

        // With 3 jobs, rows 0 and 1 show the line and row 2 hides it. Both outcomes are set
        // explicitly, so recycled rows do not keep a stale state.
        if (type == 1)
            holder.bottomLine.setVisibility(position == jobs.size() - 1 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // The job's id field is sent under the key jobId.
            context.startActivity(new Intent(context, EnterpriseJobDetailActivity.class).putExtra("jobId", job.id));
        });
    }

    @Override
    public int getItemCount() { return jobs.size(); }

    @Override
    public EnterprisePageJobAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        // With a null parent, the root params from the XML are dropped, so the next line sets
        // width and height in code.
        final View layout = LayoutInflater.from(context).inflate(R.layout.item_enterprise_page_job_adpter, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EnterprisePageJobAdapter.ViewHolder(layout);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jobName) TextView jobName;
        @BindView(R.id.experience) TextView experience;
        @BindView(R.id.salary) TextView salary;
        @BindView(R.id.bottomLine) TextView bottomLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
