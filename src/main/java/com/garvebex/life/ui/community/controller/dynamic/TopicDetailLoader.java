/*
 * Loads one topic's detail and reports it to the TopicsDetailCallback as a bean plus a status
 * number. The reply's code picks the status. Code 10000 with data gives 0 and the bean, and 10003
 * gives 1 with no bean. Code 10004 gives 2 with whatever data came back. Anything else, or a
 * failed request, gives -1 with no bean.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.TopicsDetailBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.TopicDetailModel;
import com.garvebex.life.ui.community.controller.callback.TopicsDetailCallback;
import com.garvebex.life.util.UserPrefs;

/**
 * 获取话题详情
 */
public class TopicDetailLoader implements TopicDetailModel, RequestUtils.ResultCallback {
    private TopicsDetailCallback listener;

    public TopicDetailLoader(TopicsDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0://获取详情
                if (result.code == 10000 && result.data != null) {
                    // The cast requires the network layer to have already turned data into a
                    // TopicsDetailBean.
                    listener.onTopicsDetailLoaded((TopicsDetailBean) result.data, 0);
                    return;
                }
                // Code 10000 with null data misses the first branch and ends at -1.
                if (result.code == 10003) {
                    listener.onTopicsDetailLoaded(null, 1);
                    return;
                }
                if (result.code == 10004) {
                    listener.onTopicsDetailLoaded((TopicsDetailBean) result.data, 2);
                    return;
                }
                //失败
                listener.onTopicsDetailLoaded(null, -1);
                break;
            default:
        }

    }

    /**
     * 加载详情
     */
    public void loadTopicDetail(String uid, int atype) {
        // The current user's id goes with uid and atype; request code 0 routes the reply to case 0
        // in both handlers.
        RequestUtils.request(true, RetrofitClient.getApiService().getTopic(UserPrefs.getInstance().getId(), uid, atype), this, 0);
    }

    @Override
    public void onFailure(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 0://获取详情
                listener.onTopicsDetailLoaded(null, -1);
                break;
            default:
        }
    }
}
