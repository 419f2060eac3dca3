/*
 * Shows job postings in a RecyclerView, one PositionBean per row: title, address, education label,
 * salary range, relative refresh time, comma-separated highlight tags and a refresh button.
 * Callers fill the list from getPositions and notify the adapter themselves. onCreateViewHolder
 * takes the Activity from the parent's context, and binding and the holder's tag adapter then use
 * it to inflate, color and start JobSendActivity. Refresh taps go to the OnFlushListener from
 * setFlushListener, and row taps open JobSendActivity for a result. The constructor's mode selects
 * greyed rows with no refresh button when it is 1.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.ui.mine.enterprise.ui.job.JobSendActivity;
import com.garvebex.life.view.flowlayout.FlowLayoutParent;
import com.garvebex.life.view.flowlayout.TagAdapter;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class JobManagerAdapter extends RecyclerView.Adapter<JobManagerAdapter.MyViewHolder> {
    /**
     * 1 greys the texts and hides the refresh area in onBindViewHolder; any other value keeps the
     * layout's default styling.
     */
    private int mode;

    /**
     * Assigned in onCreateViewHolder from the parent's context, so it is null until the first
     * holder is created; binding and tag inflation depend on it.
     */
    private Activity activity;
    /**
     * getPositions hands out this list itself, so callers change it in place and must call a
     * notify method afterwards.
     */
    private List<PositionBean> positions = new ArrayList<>();

    public List<PositionBean> getPositions() {
        return positions;
    }

    public JobManagerAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PositionBean bean = positions.get(position);
        // The holder's tag list still holds the tags of the item it last showed; clearing it first
        // keeps them from mixing with the new item's tags. brightAdapter is backed by this list,
        // so notifyDataChanged redraws from its new contents.
        holder.brightTags.clear();
        if (!TextUtils.isEmpty(bean.bright)) {
            holder.bright.setVisibility(View.VISIBLE);
            // Split on commas with no trimming: "a,b" gives two tags, "a,,b" gives an empty middle
            // tag, and String.split drops trailing empties, so "a,b," gives two.
            String[] brightTempTags = bean.bright.split(",");
            List<String> brightTags = Arrays.asList(brightTempTags);
            holder.brightTags.addAll(brightTags);
            holder.brightAdapter.notifyDataChanged();
        } else {
            holder.bright.setVisibility(View.GONE);

        }

        holder.jobName.setText(bean.names);
        holder.position.setText(bean.address);
        holder.experience.setText(ChoiceRepository.getInstance().getEducationText(bean.experience_id));
        // Shown when both bounds are 0; otherwise min 8 and max 12 become "8-12k/月", and min 0
        // with max 12 becomes "0-12k/月".
        String salary = "面议";
        if (bean.max_salary != 0 || bean.min_salary != 0) {
            salary = bean.min_salary + "-" + bean.max_salary + "k/月";
        }
        holder.salary.setText(salary);
        // flush_time is taken as seconds; multiplying by the long 1000L gives milliseconds in long
        // arithmetic, so large values do not overflow int.
        holder.time.setText(TimeFormatter.formatRelativeDate(bean.flush_time * 1000L));

        // A count of 3 shows "刷新(3)" over btn_bkg_20; a count of 0 or less shows "刷新" over
        // btn_bkg_b5.
        String flushStr = bean.flush_count > 0 ? "刷新(" + bean.flush_count + ")" : "刷新";
        holder.flush.setText(flushStr);
        int flushBg = bean.flush_count > 0 ? R.drawable.btn_bkg_20 : R.drawable.btn_bkg_b5;
        holder.flushLay.setBackgroundResource(flushBg);
        // The lambda captures this bind's bean, so the callback receives the item the row
        // currently shows.
        holder.flushLay.setOnClickListener(v -> {
            if (flushListener != null) {
                flushListener.onFlushClick(bean);
            }
        });

        // Only this mode changes text colors and hides the refresh area in this method.
        if (mode == 1){
            //下架岗位
            int colorGray= activity.getResources().getColor(R.color.color_b3b3b3);
            holder.jobName.setTextColor(colorGray);
            holder.position.setTextColor(colorGray);
            holder.experience.setTextColor(colorGray);
            holder.salary.setTextColor(colorGray);
            holder.time.setTextColor(colorGray);
            holder.flushLay.setVisibility(View.GONE);
        }
        // The job id travels under the extra "jobId", and the result returns to the host Activity
        // with request code MessageCode.JOB_MANAGE.
        holder.contentLay.setOnClickListener(v->{
            activity.startActivityForResult(new Intent(activity, JobSendActivity.class)
                            .putExtra("jobId",bean.id),
                    MessageCode.JOB_MANAGE);
        });
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        // Inflated without a parent, so the root's XML layout params are not applied; the next
        // line sets full width and wrap-content height instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_post_mang_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentLay)
        LinearLayout contentLay;
        @BindView(R.id.jobName)
        TextView jobName;
        @BindView(R.id.experience)
        TextView experience;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.bright)
        TagFlowLayout bright;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.flushLay)
        LinearLayout flushLay;
        @BindView(R.id.flush)
        TextView flush;

        /**
         * Backing list for brightAdapter; onBindViewHolder clears and refills it for each item.
         */
        private List<String> brightTags = new ArrayList<>();
        private TagAdapter brightAdapter;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //亮点标签
            brightAdapter = new TagAdapter<String>(brightTags) {

                @Override
                public View getView(FlowLayoutParent parent, int position, String item) {
                    // Inflated against bright without attaching, so the tag keeps its layout
                    // params; it uses the outer activity field, which onCreateViewHolder sets
                    // before constructing the holder.
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_job_manager_bright_item, bright, false);
                    tv.setText(item);
                    return tv;
                }
            };
            bright.setAdapter(brightAdapter);
            // The listener returns true for every tag tap and does nothing else.
            bright.setOnTagClickListener((view1, position, parent) -> {
                return true;
            });
        }
    }

    /**
     * Stays null until setFlushListener is called, and refresh taps do nothing while it is null.
     */
    private OnFlushListener flushListener;

    public void setFlushListener(OnFlushListener flushListener) {
        this.flushListener = flushListener;
    }

    public interface OnFlushListener {
        void onFlushClick(PositionBean bean);
    }
}
