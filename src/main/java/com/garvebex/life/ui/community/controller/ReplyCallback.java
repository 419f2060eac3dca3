/*
 * Single-method callback that hands a ReplyModel to its implementer.
 */
package com.garvebex.life.ui.community.controller;

import com.garvebex.life.bean.ReplyModel;

public interface ReplyCallback {
    void onReplyLoaded(ReplyModel model);
}
