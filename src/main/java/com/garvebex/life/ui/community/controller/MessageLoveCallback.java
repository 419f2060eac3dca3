/*
 * Single-method callback that delivers a list of MessageLoveBean objects.
 */
package com.garvebex.life.ui.community.controller;

import com.garvebex.life.bean.MessageLoveBean;

import java.util.List;

public interface MessageLoveCallback {
    void onMessagesLoaded(List<MessageLoveBean> beans);
}
