/*
 * Feeds a RecyclerView that shows one firm's header above its list of dynamics. Row 0 is the
 * header, bound here from the values passed to setData, and every later row is handed to a
 * DynamicsAdapterController with its index shifted down by one. The header's follow button asks
 * the CollectPresenter to collect or uncollect the firm, depending on followState.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

@SuppressLint("InflateParams")
public class EnterpriseDetailAdapter extends RecyclerView.Adapter {
  private Activity activity;
  private DynamicsAdapterController controller;
  private DynamicsActionListener   itemListener;
  private CollectPresenter         followListener;

  private String headerUrl;
  private String nickname;
  public  int    firmId;

  public int followState;

  public int getFollowState() {
    return followState;
  }

  public void setFollowState(int followState) {
    this.followState = followState;
  }

  private List<DynamicBean> dynamics = new ArrayList<>();

  public void setItemListener(DynamicsActionListener itemListener) {
    this.itemListener = itemListener;
  }

  public void setFollowListener(CollectPresenter followListener) {
    this.followListener = followListener;
  }

  /**
   * userId is stored as firmId, the id that the follow button later sends.
   */
  public void setData(String headerUrl, String nickname, int userId, int followState) {
    this.headerUrl = headerUrl;
    this.nickname = nickname;
    firmId = userId;
    this.followState = followState;
  }

  public List<DynamicBean> getDynamics() {
    return dynamics;
  }

  @Override public int getItemCount() {
    // One extra row for the header, so an empty list still shows one row.
    return dynamics.size() + 1;
  }

  /**
   * The header gets type 2. A dynamic whose type is 2 gets 0 and any other gets 1, and the header
   * offset means position 3 reads dynamics[2].
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) return 2;
    return dynamics.get(position - 1).type == 2 ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HHolder) {
      HHolder hHolder = (HHolder) holder;
      FrescoImageLoader.loadUrl(hHolder.sdvHeader, headerUrl);
      hHolder.name.setText(nickname);
      hHolder.concern.setText(followState == 0 ? "+关注" : "取消关注");
      // followState is read when the button is tapped, not when the row is bound. The tap itself
      // never changes it, so the label only flips after setFollowState and a rebind.
      hHolder.concern.setOnClickListener(v -> {
        CollectPresenter listener = followListener;
        if (listener == null) return;
        if (followState == 0) {
          listener.collect(2, firmId);
        } else {
          listener.uncollect(2, firmId);
        }
      });
    } else {
      controller.bindViewHolder(holder, dynamics, position - 1, 3);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each call builds a fresh controller with the item listener as it is at that moment, so
    // setItemListener must come first. Rows then bind through whichever controller was built last.
    activity = (Activity) parent.getContext();
    controller = new DynamicsAdapterController(activity, null);
    controller.setActionListener(itemListener);
    if (viewType == 2) {
      // Inflated without a parent, so the width and height are set by hand below.
      View head = LayoutInflater.from(activity).inflate(R.layout.layout_head_firm_detail, null);
      head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      return new HHolder(head);
    }
    return controller.createViewHolder(viewType);
  }

  class HHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sdv_header) SimpleDraweeView sdvHeader;
    @BindView(R.id.name)       TextView         name;
    @BindView(R.id.concern)    TextView         concern;

    HHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
