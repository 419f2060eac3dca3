/*
 * Sends a new community post for the current user and reports the outcome to the CheckCallback
 * given at construction as one boolean. submitPost sends content with a video URL and a cover URL
 * under type 2. submitPicturePost sends content with an image string under type 1. Both register
 * this object as the result callback with request code 0, so onSuccess and onFailure answer for
 * either call. The account id is read from UserPrefs at each call.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.CheckCallback;
import com.garvebex.life.ui.community.controller.callback.PostSubmitModel;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

/**
 * 发布动态业务处理类
 */
public class PostSubmitCallback implements PostSubmitModel, RequestUtils.ResultCallback {
    private CheckCallback callback;

    public PostSubmitCallback(CheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0://提交帖子
                // Only code 10000 counts as posted; any other code the server returns yields
                // false.
                callback.onChecked(result.code == 10000);
                break;
            default:
        }
    }

    public void submitPost(String content, String videoUrl, String coverUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account_id", UserPrefs.getInstance().getId());
        map.put("content", content);
        map.put("type", 2);
        map.put("video", videoUrl);
        map.put("cover", coverUrl);
        RequestUtils.request(false, RetrofitClient.getApiService().updateTikVideo(RequestUtils.toRequestBody(map)), this, 0);
    }

    /**
     * Posts text and pictures (type 1): images are the uploaded pictures' URLs joined by ",",
     * empty for a text-only post. The reply comes back as for submitPost.
     */
    public void submitPicturePost(String content, String images) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account_id", UserPrefs.getInstance().getId());
        map.put("content", content);
        map.put("type", 1);
        map.put("image", images);
        RequestUtils.request(false, RetrofitClient.getApiService().updateImageArticle(RequestUtils.toRequestBody(map)), this, 0);
    }

    @Override
    public void onFailure(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 0://提交帖子
                // A failed request also yields false, so the listener sees the same result as for
                // a rejected post.
                callback.onChecked(false);
                break;
            default:
        }
    }
}
