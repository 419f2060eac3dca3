/*
 * Lists ResumeStateBean entries with a photo, a name, experience and address, a salary range and a
 * time label. actType, fixed in the constructor, selects which timestamp is shown and how a tap
 * opens EnterpriseJobDetailActivity. Callers fill the list through getItems. setStatus supplies a
 * value that only the interview-type tap forwards. The last row, and sometimes the row before it,
 * shows a bottom spacer.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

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
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class CraftsmanResumeAdapter extends RecyclerView.Adapter<CraftsmanResumeAdapter.MyViewHolder> {
    // Set from the parent's context in onCreateViewHolder and used later by the click handlers to
    // start activities.
    private Activity activity;
    private List<ResumeStateBean> items = new ArrayList<>();
    private int imageSize;
    // Only the values 3 to 6 are handled while binding. For any other value, neither the time text
    // nor a click listener is set.
    private int actType;
    // Stays -1 until setStatus is called. The click lambda reads this field when the tap happens,
    // so a later setStatus still takes effect.
    private int status = -1;

    public CraftsmanResumeAdapter(int actType) {
        this.actType = actType;
    }

    public List<ResumeStateBean> getItems() {
        return items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        ResumeStateBean selfBean = items.get(i);
        // The spacer shows on the last position, and also on the second-to-last one when its index
        // is even. With 4 items, positions 2 and 3 show it. With 5 items, only position 4 does,
        // since 3 is odd.
        boolean isLast = ((i % 2 == 0 && i == items.size() - 2) || i == items.size() - 1 || (i % 2 == 1 && i == items.size() - 1));
        holder.marginBottom.setVisibility(isLast ? View.VISIBLE : View.GONE);
        FrescoImageLoader.loadUrl(holder.photo, selfBean.cover + OssImageUrl.buildResizeUrl(imageSize, imageSize));
        String timeStr;
        // Each case prefixes a label: application time, view time, interview time or reply time.
        // Only the interview case formats with the time of day as well. The prefixed string is
        // also passed on as fromTime.
        switch (actType) {
            case 3:
                timeStr = "投递时间:" + TimeFormatter.formatDate(selfBean.send_time + "");
                holder.time.setText(timeStr);
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, EnterpriseJobDetailActivity.class).putExtra("act", actType).putExtra("jobId", selfBean.id).putExtra("fromTime", timeStr)));
                break;
            case 4:
                timeStr = "查看时间:" + TimeFormatter.formatDate(selfBean.look_time + "");
                holder.time.setText(timeStr);
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, EnterpriseJobDetailActivity.class).putExtra("act", actType).putExtra("jobId", selfBean.id).putExtra("fromTime", timeStr)));
                break;
            case 5:
                timeStr = "面试时间:" + TimeFormatter.formatDateTime(selfBean.face_time + "");
                holder.time.setText(timeStr);
                // This tap expects a result back under MessageCode.INVITE_DETAIL. It also sends
                // sendid, the current status and the bound position, so the returning activity can
                // find which row to update.
                holder.itemView.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, EnterpriseJobDetailActivity.class).putExtra("act", actType).putExtra("jobId", selfBean.id).putExtra("sendid", selfBean.sendid).putExtra("fromTime", timeStr).putExtra("status", status).putExtra("position",i), MessageCode.INVITE_DETAIL));
                break;
            case 6:
                timeStr = "回复时间:" + TimeFormatter.formatDate(selfBean.inappropriate_time + "");
                holder.time.setText(timeStr);
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, EnterpriseJobDetailActivity.class).putExtra("act", actType).putExtra("jobId", selfBean.id).putExtra("fromTime", timeStr)));
                break;
        }
        holder.name.setText(selfBean.names);
        holder.experience.setText(ChoiceRepository.getInstance().getEducationText(selfBean.experience_id) + "·" + selfBean.address);
        // When both bounds are 0, the salary shows as negotiable. Otherwise min 8 and max 12
        // display as "8—12K".
        if (selfBean.min_salary == 0 && selfBean.max_salary == 0)
            holder.salary.setText("面议");
        else
            holder.salary.setText(selfBean.min_salary + "—" + selfBean.max_salary + "K");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        activity = (Activity) viewGroup.getContext();
        // imageSize comes from a dimension resource in pixels and is reused as both the width and
        // the height of the photo resize suffix.
        imageSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_160);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_craftsman_resume_adpter, null);
        // Explicit params are needed because inflating with a null root drops the layout's own
        // root params. Rows fill the width and wrap their height.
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
        @BindView(R.id.experience)
        TextView experience;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.time)
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
