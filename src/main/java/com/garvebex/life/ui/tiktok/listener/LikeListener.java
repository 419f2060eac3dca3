package com.garvebex.life.ui.tiktok.listener;

import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.TikTokBean;

/**
 * The answer to a like or its cancel: res 0 or 1 with the new count, -1 on failure.
 */
public interface LikeListener {
    void onLike(int res, NumberBean numberBean, TikTokBean tikTokBean);

    void onCancelLike(int res, NumberBean numberBean, TikTokBean tikTokBean);
}
