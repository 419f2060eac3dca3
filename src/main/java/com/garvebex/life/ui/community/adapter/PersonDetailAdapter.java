/*
 * Shows a person's header row followed by their DynamicBean posts. Position 0 is always the
 * header, with view type 2. Every later position maps to dynamics[position - 1], and those rows
 * are created and bound by a DynamicsAdapterController. Header data comes from setHeaderInfo and
 * setFollowState, and the follow button calls the CollectPresenter set through setConcernListener.
 * None of the setters notify, so callers refresh the list themselves.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.ui.community.controller.DynamicsActionListener;
import com.garvebex.life.ui.community.controller.DynamicsAdapterController;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") public class PersonDetailAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private DynamicsAdapterController controller;

    private String userName;
    private String avatarUrl;
    /**
     * -1 until set. Any value but 0 shows the second label, and a tap then calls uncollect.
     */
    private int followState = -1;
    private int userId;

    private DynamicsActionListener dynamicsListener;
    private CollectPresenter concernListener;

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setDynamicsListener(DynamicsActionListener listener) {
        dynamicsListener = listener;
    }

    public void setConcernListener(CollectPresenter listener) {
        concernListener = listener;
    }

    /**
     * Only stores the values. The header updates on its next bind.
     */
    public void setHeaderInfo(String name, String url, int gender, int state, int userId) {
        userName = name;
        avatarUrl = url;
        followState = state;
        this.userId = userId;
    }

    private List<DynamicBean> dynamics = new ArrayList<>();

    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    @Override public int getItemCount() {
        // The +1 is the header row, so an empty dynamics list still yields one row.
        return dynamics.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else {
            // For example, position 3 reads dynamics[2]. If that post's type is 2 the row is view
            // type 0, otherwise 1, and 2 stays reserved for the header.
            return (dynamics.get(position - 1).type == 2) ? 0 : 1;
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonDetailAdapter.HHolder) {
            PersonDetailAdapter.HHolder hHolder = (PersonDetailAdapter.HHolder) holder;

            FrescoImageLoader.loadUrl(hHolder.sdvHeader, avatarUrl);
            hHolder.name.setText(userName);
            // followState 0 shows the follow label, and anything else shows the cancel label.
            hHolder.concern.setText(followState == 0 ? "+关注" : "取消关注");
            hHolder.sexIcon.setVisibility(View.GONE);

            // followState is read at tap time and not changed here. After collect or uncollect,
            // the caller must call setFollowState and rebind to flip the label.
            hHolder.concern.setOnClickListener(v -> {
                if (concernListener == null) return;
                if (followState == 0) {
                    concernListener.collect(0, userId);
                } else {
                    concernListener.uncollect(0, userId);
                }
            });
        } else {
            // position - 1 skips the header, so the controller indexes the dynamics list directly.
            controller.bindViewHolder(holder, dynamics, position - 1, 2);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast throws unless the RecyclerView's context is an Activity.
        activity = (Activity) parent.getContext();
        // Each call builds a new controller with the dynamicsListener current at that moment.
        // Binding uses whichever was built last, so set listeners before the list is shown.
        controller = new DynamicsAdapterController(activity, null);
        controller.setActionListener(dynamicsListener);
        if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_head_person_detail, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PersonDetailAdapter.HHolder(view);
        } else {
            return controller.createViewHolder(viewType);
        }
    }

    class HHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_header) SimpleDraweeView sdvHeader;
        @BindView(R.id.sexIcon) ImageView sexIcon;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.concern) TextView concern;

        HHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
