/*
 * Click handler for one item in a list of dynamics. Each click first asks DynamicCountPresenter
 * about the dynamic's id, and dispatchClick acts on the stored view only when the result code is
 * 1. dispatchClick then chooses by view id: it forwards to DynamicsActionListener, opens a detail
 * or video screen, or asks DetailCheckPresenter which profile screen applies. The code from that
 * presenter reaches NavigateCallback, which starts the matching activity.
 */
package com.garvebex.life.ui.community.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvebex.life.R;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.VideoDataBean;
import com.garvebex.life.ui.community.controller.callback.ActionResultCallback;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.ui.community.controller.dynamic.DetailCheckPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicCountPresenter;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.community.dynamics.DynamicsDetailActivity;
import com.garvebex.life.ui.community.dynamics.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.tiktok.TikTokActivity;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;

public class DynamicClickListener implements View.OnClickListener {
    private DynamicBean dynamic;
    /**
     * viewType decides which branches of dispatchClick are skipped and how the video bean is
     * built.
     */
    private int position, viewType;
    private Activity activity;
    private DynamicsActionListener listener;
    private DetailCheckPresenter navigator;
    private DynamicCountPresenter operator;
    /**
     * Handed to VideoDataBean only when viewType is 1.
     */
    private String source;
    /**
     * Holds the latest clicked view, which DeleteCallback dispatches when its result code is 1.
     */
    private View clickedView;

    public DynamicClickListener(Activity context, DynamicBean bean, int pos, DynamicsActionListener actionListener,
                                int type, String src) {
        this.activity = context;
        this.dynamic = bean;
        this.position = pos;
        this.listener = actionListener;
        this.viewType = type;
        this.source = src;

        // Each listener builds its own presenters wired to its own inner callbacks, so every
        // result refers back to this item's dynamic and position.
        navigator = new DetailCheckPresenter(new NavigateCallback());
        operator = new DynamicCountPresenter(new DeleteCallback());
    }

    private class NavigateCallback implements ResultCodeCallback {

        @Override
        public void onResultCode(int code) {
            // a is always this listener's activity, so the switch only chooses the Intent.
            Activity a;
            Intent intent;
            // Codes 2 to 4 share one screen. Codes 7 and 8 open two different classes, both named
            // EnterpriseDetailActivity, and both carry account_id. Any unlisted code returns
            // without starting anything.
            switch (code) {
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    return;
                case 1:
                    a = activity;
                    intent = new Intent(activity, MyResumeActivity.class);
                    break;
                case 2:
                case 3:
                case 4:
                    a = activity;
                    intent = new Intent(activity, CraftsmanDetailActivity.class)
                            .putExtra("account_id", dynamic.account_id);
                    break;
                case 5:
                    a = activity;
                    intent = new Intent(activity, PersonDetailActivity.class)
                            .putExtra("id", dynamic.account_id);
                    break;
                case 6:
                    a = activity;
                    intent = new Intent(activity, EnterpriseInfoActivity.class);
                    break;
                case 7:
                    a = activity;
                    intent = new Intent(activity, EnterpriseDetailActivity.class)
                            .putExtra("account_id", dynamic.account_id);
                    break;
                case 8:
                    a = activity;
                    intent = new Intent(activity, com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity.class)
                            .putExtra("account_id", dynamic.account_id);
                    break;
                default:
                    return;
            }
            a.startActivity(intent);
        }
    }

    private class DeleteCallback implements ActionResultCallback {

        @Override
        public void onActionResult(int code) {
            String msg;
            // Code 1 replays the stored click, -1 and 2 only show a toast, and every other code is
            // ignored.
            switch (code) {
                case -1:
                    msg = "请求失败";
                    break;
                case 1:
                    dispatchClick(clickedView);
                    return;
                case 2:
                    msg = "该动态已被删除";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(msg);
        }
    }

    private void dispatchClick(View v) {
        VideoDataBean bean;
        // Ids not listed here do nothing, and listener calls are skipped when no listener was
        // passed in.
        switch (v.getId()) {
            case R.id.love:
                if (listener != null) {
                    listener.onLikeClick(dynamic);
                }
                break;
            case R.id.share:
                if (listener != null) {
                    // The share id is routed to onCommentClick together with the item's position.
                    listener.onCommentClick(dynamic, position);
                }
                break;
            case R.id.tip:
                // The owner gets delete and anyone else gets report. For example, account_id 42
                // with current user id 42 calls onDeleteClick.
                if (dynamic.account_id == UserPrefs.getInstance().getId()) {
                    if (listener != null) {
                        listener.onDeleteClick(dynamic, position);
                    }
                } else {
                    if (listener != null) {
                        listener.onReportClick(dynamic);
                    }
                }
                break;
            case R.id.content:
            case R.id.tv_content:
                // Type 4 never opens the detail screen from the content views.
                if (viewType == 4) {
                    return;
                }
                // The detail screen is started for a result under MessageCode.DYNAMICS_VIEW, so
                // the host activity's onActivityResult receives the reply. The position extra lets
                // the host locate the item.
                activity.startActivityForResult(new Intent(activity, DynamicsDetailActivity.class)
                        .putExtra("id", this.dynamic.id)
                        .putExtra("account_id", this.dynamic.account_id)
                        .putExtra("user_type", this.dynamic.user_type)
                        .putExtra("position", this.position), MessageCode.DYNAMICS_VIEW);
                break;
            case R.id.play:
            case R.id.thumb:
                // Type 1 passes -1 and the source string. Types 2, 3, 5 and 6 pass the author's
                // account_id and null. Every other type passes -1 and null.
                if (viewType == 1) {
                    bean = new VideoDataBean(-1, dynamic.id, source);
                } else if (viewType == 2 || viewType == 3 || viewType == 5 || viewType == 6) {
                    bean = new VideoDataBean(dynamic.account_id, dynamic.id, null);
                } else {
                    bean = new VideoDataBean(-1, dynamic.id, null);
                }

                activity.startActivity(new Intent(activity, TikTokActivity.class)
                        .putExtra("videoDataBean", bean));
                break;
            case R.id.rl_detail:
                // Two cases are blocked: user_type 0 on viewType 2, and any nonzero user_type on
                // viewType 3. For example, user_type 1 with viewType 2 still reaches checkStatus.
                if (dynamic.user_type == 0) {
                    if (viewType == 2) {
                        return;
                    }
                } else if (viewType == 3) {
                    return;
                }
                // The result returns through NavigateCallback.onResultCode, which picks the
                // screen.
                navigator.checkStatus(dynamic.account_id, dynamic.user_type);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The view is kept so DeleteCallback can dispatch it once the count result arrives.
        clickedView = view;
        // The click is handled only after the dynamic is confirmed to still exist
        operator.loadCount(dynamic.id);
    }
}
