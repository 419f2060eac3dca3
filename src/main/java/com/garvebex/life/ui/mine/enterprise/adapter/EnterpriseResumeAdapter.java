/*
 * Lists resume entries in a RecyclerView, formatting each into a row with photo, name, sex, job
 * names, age with salary, and a timestamp. The int given to the constructor fixes, for the whole
 * adapter, which timestamp is shown and what a tap does. Type 0 reports the tap to the
 * OnResumeClickListener, while 1 and 2 open PersonDetailActivity directly. Callers fill the list
 * returned by getItems and must notify the adapter themselves.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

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
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseResumeAdapter extends RecyclerView.Adapter<EnterpriseResumeAdapter.MyViewHolder> {
    private List<ResumeStateBean> items = new ArrayList<>();
    // Expected to be 0, 1 or 2; any other value sets neither the time text nor a click handler on
    // bind.
    private int type;
    private OnResumeClickListener listener;


    public EnterpriseResumeAdapter(int type) {
        this.type = type;
    }

    public List<ResumeStateBean> getItems() {
        return items;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ResumeStateBean resume = items.get(position);
        // Shows the spacer on the last row, and also on the second-to-last when its position is
        // even. With 4 items, positions 2 and 3 show it; with 5 items, only position 4 does.
        boolean bottom = (position % 2 == 0 && position == items.size() - 2) || position == items.size() - 1 || (position % 2 == 1 && position == items.size() - 1);
        // 刷新界面
        holder.marginBottom.setVisibility(bottom ? View.VISIBLE : View.GONE);
        FrescoImageLoader.loadUrl(holder.photo, resume.icon);
        holder.name.setText(resume.nickname);
        // The red dot appears only in type 0, and only for items whose status is 1.
        holder.redDot.setVisibility(type == 0 ? (resume.status == 1 ? View.VISIBLE : View.GONE) : View.GONE);
        holder.sex.setText(resume.sex == 1 ? " [ 男 ]" : " [ 女 ]");
        holder.jobName.setText(resume.names);
        // For a birthday value of 25 with both salary bounds 0, the text is "·25岁·面议"; with bounds
        // 8 and 12 it is "·25岁·8—12K".
        String jobInfo = resume.hope_salary_min == 0 && resume.hope_salary_max == 0 ? ("·" + resume.birthday + "岁·面议") : ("·" + resume.birthday + "岁·" + resume.hope_salary_min + "—" + resume.hope_salary_max + "K");
        holder.age.setText(jobInfo);
        switch (type) {
            case 0:
                String time = "投递时间:" + TimeFormatter.formatDate(resume.send_time + "");
                // The formatted send time is written back into the bean, so the listener receives
                // it with the item.
                resume.fromTime = time;
                holder.time.setText(time);
                // position is the one captured at this bind; the listener field is read at tap
                // time, so it may be set after binding.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onItemClick(resume, position);
                });

                break;
            case 1:
                String timeFace = "面试时间:" + TimeFormatter.formatDateTime(resume.face_time + "");
                holder.time.setText(timeFace);
                // Uses the activity stored by onCreateViewHolder; the detail screen gets the
                // resume id, this adapter's type as act, and the time text shown in the row.
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PersonDetailActivity.class)
                        .putExtra("id", resume.id).putExtra("act", type).putExtra("fromTime", timeFace)));
                break;
            case 2:
                String timeBan = "回复时间:" + TimeFormatter.formatDate(resume.inappropriate_time + "");
                holder.time.setText(timeBan);
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PersonDetailActivity.class)
                        .putExtra("id", resume.id).putExtra("act", type).putExtra("fromTime", timeBan)));
                break;

        }
    }

    public void setOnItemClickListener(OnResumeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private Activity activity;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView's context must be an Activity, or the cast throws; the last one seen is
        // kept for the click handlers.
        activity = (Activity) parent.getContext();
        // Inflating without a parent drops the XML root's layout params, so full width and wrapped
        // height are set explicitly.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_enterprise_resume_adpter, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.marginBottom)
        TextView marginBottom;

        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        TextView sex;
        @BindView(R.id.jobName)
        TextView jobName;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.redDot)
        TextView redDot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnResumeClickListener {
        void onItemClick(ResumeStateBean bean, int position);
    }
}
