/*
 * Fetches a list of tags and hands it to the TagListCallback. A non-10000 code, null data and a
 * failed request all deliver a new empty list rather than null, so the listener can call size()
 * without a null check.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.TagListCallback;
import com.garvebex.life.ui.community.controller.callback.TopicListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取标签列表
 */
public class TopicListLoader implements TopicListModel, RequestUtils.ResultCallback {
    private TagListCallback listener;

    public TopicListLoader(TagListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0://获取标签列表
                if (result.code == 10000 && result.data != null) {
                    // Unchecked cast: the elements are only checked as TagBean when the listener
                    // reads them.
                    listener.onTagsLoaded((List<TagBean>) result.data);
                    return;
                }
                listener.onTagsLoaded(new ArrayList<>());
                break;
            default:
        }
    }

    /**
     * size is passed through unchanged; AddTopicsActivity passes 0 to start over and its item
     * count to continue.
     */
    public void loadTopics(int size) {
        RequestUtils.request(true, RetrofitClient.getApiService().getTopicIndex(size), this, 0);
    }

    @Override
    public void onFailure(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 0://获取标签列表
                listener.onTagsLoaded(new ArrayList<>());
                break;
            default:
        }
    }
}
