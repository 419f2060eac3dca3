/*
 * Sends a like or a like cancel for a video and reports the result to a LikeListener. Both
 * requests use the same parameters, and the tag 0 or 1 given to RequestUtils tells onSuccess and
 * onFailure which listener method to call. The video field holds the video the current answer is
 * about.
 */
package com.garvebex.life.ui.tiktok.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.TikTokBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.tiktok.listener.LikeListener;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

/**
 * Likes a video or cancels the like, with the dynamics' endpoints and request type 1, and reports
 * as DynamicLikePresenter does: 0 for 10000 and 1 for 10004 with the count, -1 on failure.
 */
public class LoveController implements RequestUtils.ResultCallback {
    private final LikeListener view;
    private TikTokBean video;

    public LoveController(LikeListener view) {
        this.view = view;
    }

    /**
     * Also stores the video in the field as a side effect, before the request goes out.
     */
    private HashMap<String, Object> params(TikTokBean video) {
        this.video = video;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", video.getId());
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 1);
        return params;
    }

    public void like(TikTokBean video) {
        RequestUtils.request(true, RetrofitClient.getApiService().addLove(RequestUtils.toRequestBody(params(video))), callback(video), 0);
    }

    public void cancelLike(TikTokBean video) {
        RequestUtils.request(true, RetrofitClient.getApiService().delLove(RequestUtils.toRequestBody(params(video))), callback(video), 1);
    }

    /**
     * Each request gets its own wrapper that puts back its own video before reporting, so when a
     * like and a cancel overlap, each answer names the video it was sent for.
     */
    private RequestUtils.ResultCallback callback(final TikTokBean video) {
        return new RequestUtils.ResultCallback() {
            @Override
            public void onSuccess(BaseResult<Object> result, int tags) {
                LoveController.this.video = video;
                LoveController.this.onSuccess(result, tags);
            }

            @Override
            public void onFailure(Throwable throwable, int tags) {
                LoveController.this.video = video;
                LoveController.this.onFailure(throwable, tags);
            }
        };
    }

    private void report(int tags, int res, NumberBean number) {
        if (tags == 0) {
            view.onLike(res, number, video);
        } else {
            view.onCancelLike(res, number, video);
        }
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        if (result.code == 10000 || result.code == 10004) {
            // Example: code 10004 with data gives res 1, code 10000 with data gives res 0, and
            // either code without data gives -1.
            report(tags, result.data == null ? -1 : result.code == 10000 ? 0 : 1, (NumberBean) result.data);
        } else {
            report(tags, -1, null);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int tags) {
        report(tags, -1, null);
    }
}
