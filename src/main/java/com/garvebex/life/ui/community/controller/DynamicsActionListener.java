/*
 * Callbacks a feed row raises for like, delete, report and comment taps; delete and comment also
 * receive the row position.
 */
package com.garvebex.life.ui.community.controller;

import com.garvebex.life.bean.DynamicBean;

public interface DynamicsActionListener {
    void onLikeClick(DynamicBean bean);
    void onDeleteClick(DynamicBean bean, int position);
    void onReportClick(DynamicBean bean);
    void onCommentClick(DynamicBean bean,int position);
}
