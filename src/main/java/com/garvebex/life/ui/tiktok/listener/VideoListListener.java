package com.garvebex.life.ui.tiktok.listener;

import com.garvebex.life.bean.BaseResult;

/**
 * A page of videos: page is the offset asked for, 0 for the first page.
 */
public interface VideoListListener {
    void loadVideos(BaseResult<Object> result, int page);
}
