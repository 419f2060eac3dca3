/*
 * Turns taps on a feed post's buttons into actions. A like tap goes to the like presenter. A
 * delete tap asks for confirmation in a dialog before the count presenter is called. A report tap
 * opens the report screen, and a comment tap is passed to an item callback. Only report needs
 * nothing but the activity; when the other listeners are null, their taps do nothing.
 */
package com.garvebex.life.ui.community.controller;

import android.app.Activity;
import android.content.Intent;

import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.home.ReportActivity;

//动态页面 按钮 及其 部分点击事件

public class DynamicsActionHandler implements DynamicsActionListener {

    private Activity activity;
    private DynamicLikePresenter loveListener;
    private CountPresenter deleteListener;
    private DynamicItemCallback commentListener;

    /**
     * With this constructor all three listeners stay null, so like, delete-confirm and comment
     * taps are ignored and only report works.
     */
    public DynamicsActionHandler(Activity activity) {
        this.activity = activity;
    }

    public DynamicsActionHandler(Activity activity,
                                 DynamicLikePresenter loveListener,
                                 CountPresenter deleteListener,
                                 DynamicItemCallback commentListener) {
        this.activity = activity;
        this.loveListener = loveListener;
        this.deleteListener = deleteListener;
        this.commentListener = commentListener;
    }

    @Override
    public void onLikeClick(DynamicBean bean) {
        if (loveListener == null) return;
        // A loved value of 0 means not yet liked, so the tap likes; any other value unlikes.
        if (bean.loved == 0) {
            loveListener.like(bean);
        } else {
            loveListener.dislike(bean);
        }
    }

    @Override
    public void onDeleteClick(DynamicBean bean, int position) {
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle("确认删除此动态?");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        MessageDialog dialog = builder.create(activity);
        // Runs only after the user confirms, so cancelling leaves the post alone. The post id and
        // list position are forwarded unchanged.
        dialog.setListener(() -> {
            if (deleteListener != null) {
                deleteListener.loadCount(bean.id, position);
            }
        });
        dialog.safeShow();
    }

    @Override
    public void onReportClick(DynamicBean bean) {
        // The report screen receives type 4 and the post id as extras.
        activity.startActivity(new Intent(activity, ReportActivity.class)
                .putExtra("type", 4)
                .putExtra("id", bean.id)
        );
    }

    @Override
    public void onCommentClick(DynamicBean bean, int position) {
        if (commentListener != null) {
            commentListener.onItemAction(bean, position);
        }
    }
}
