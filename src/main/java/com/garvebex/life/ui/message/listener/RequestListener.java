/*
 * Callbacks tied to a share platform: one receives only the platform, and two others receive a
 * BaseResult together with that platform.
 */
package com.garvebex.life.ui.message.listener;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.share.SharePlatform;

public interface RequestListener {

    void onRequest(SharePlatform platform);

    void onResponse(BaseResult<Object> result, SharePlatform platform);

    void onResult(BaseResult<Object> result, SharePlatform platform);

}
