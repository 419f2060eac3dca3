package com.garvebex.life.ui.tiktok.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.tiktok.listener.VideoListListener;

import java.util.HashMap;

/**
 * Pages of the full-screen videos (v3/get_video), starting at the given dynamic of the given
 * account, or of a topic; every success reaches the view with its offset.
 */
public class TikTokListPresenter implements RequestUtils.ResultCallback {
    private final VideoListListener view;

    public TikTokListPresenter(VideoListListener view) {
        this.view = view;
    }

    public void requestVideos(boolean showLoading, int page, int accountId, int socialId, String topic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("account_id", accountId);
        params.put("social_id", socialId);
        if (topic != null) {
            params.put("topic", topic);
        }
        RequestUtils.request(showLoading, RetrofitClient.getApiService().getVideos(params), this, page);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int page) {
        if (result.code == 10000) {
            view.loadVideos(result, page);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int page) {
    }
}
