/*
 * Lists job postings, each row with a cover image, a company logo, the company name, the job
 * title, an "education·address" line and a salary range. onCreateViewHolder caches the hosting
 * Activity and two image sizes, and onBindViewHolder uses them for image URLs and click handling.
 * Callers fill getJobList and notify the adapter. Tapping a row starts EnterpriseJobDetailActivity
 * for a result, passing the job id, the row position and the action COLLECT_DETAIL under request
 * code MessageCode.COLLECT_DETAIL.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.ui.home.company.detail.job.EnterpriseJobDetailActivity;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseJobAdapter extends RecyclerView.Adapter<EnterpriseJobAdapter.ViewHolder> {

    private Activity activity;
    // These are the dp values converted from the dp_160 and dp_19 dimensions and passed to
    // OssImageUrl.buildResizeUrl for the cover and the logo. They are recomputed each time a
    // holder is created.
    private int coverSize, logoSize;

    private ArrayList<EnterpriseJobBean> jobList = new ArrayList<>();
    public ArrayList<EnterpriseJobBean> getJobList() {
        return jobList;
    }

    @Override
    public void onBindViewHolder(EnterpriseJobAdapter.ViewHolder holder, int position) {
        EnterpriseJobBean jobBean = jobList.get(position);

        // The bottom spacer shows on the last row, and also on the second-to-last row when its
        // index is even. For example, with 6 jobs, rows 4 and 5 show it; with 7 jobs, only row 6
        // does.
        boolean hasMarginLayX = (position % 2 == 0 && position == jobList.size() - 2) || position == jobList.size() - 1  || (position % 2 == 1 && position == jobList.size() - 1);
        holder.marginBottom.setVisibility(hasMarginLayX ? View.VISIBLE : View.GONE);

        // The string returned by buildResizeUrl for the cached square sizes is appended to the raw
        // cover and logo URLs before loading.
        FrescoImageLoader.loadUrl(holder.photo, jobBean.cover + OssImageUrl.buildResizeUrl(coverSize, coverSize));
        FrescoImageLoader.loadUrl(holder.logo, jobBean.logo + OssImageUrl.buildResizeUrl(logoSize, logoSize));

        holder.companyName.setText(jobBean.name);
        holder.jobName.setText(jobBean.names);
        // The text that ChoiceRepository returns for experience_id is joined to the address with a
        // middle dot.
        holder.experience.setText(ChoiceRepository.getInstance().getEducationText(jobBean.experience_id) + "·" + jobBean.address);
        // When both bounds are 0, the row shows the fixed text 面议. Otherwise, for example, min 8
        // and max 15 give "8—15K".
        holder.salary.setText(jobBean.min_salary == 0 && jobBean.max_salary == 0 ? "面议" : jobBean.min_salary + "—" + jobBean.max_salary + "K");

        // position is captured at bind time and sent with the request code so the caller's result
        // handler can find the row.
        holder.itemView.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, EnterpriseJobDetailActivity.class)
                .putExtra("jobId", jobBean.job_id)
                .putExtra("position", position)
                .putExtra("action", "COLLECT_DETAIL"), MessageCode.COLLECT_DETAIL));
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    @Override
    public EnterpriseJobAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cast throws ClassCastException unless the RecyclerView's context is an Activity,
        // which startActivityForResult below needs.
        activity = (Activity) viewGroup.getContext();
        coverSize = DensityUtil.pxToDp(activity, activity.getResources().getDimensionPixelSize(R.dimen.dp_160));
        logoSize = DensityUtil.pxToDp(activity, activity.getResources().getDimensionPixelSize(R.dimen.dp_19));

        // The parent is null, so the root params from the XML are lost and replaced on the next
        // line.
        final View layout = LayoutInflater.from(activity).inflate(R.layout.item_enterprise_job_adpter, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EnterpriseJobAdapter.ViewHolder(layout);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.marginBottom) TextView marginBottom;
        @BindView(R.id.photo) SimpleDraweeView photo;
        @BindView(R.id.logo) SimpleDraweeView logo;
        @BindView(R.id.companyName) TextView companyName;
        @BindView(R.id.jobName) TextView jobName;
        @BindView(R.id.experience) TextView experience;
        @BindView(R.id.salary) TextView salary;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
