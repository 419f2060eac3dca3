/*
 * Loads one page from the getPersonVideos endpoint and hands it to VideoListCallback. Code 10000
 * with non-null data delivers the server's list. Any other code, null data or a failed request
 * delivers an empty list, so for flag 0 the view always receives a list.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.RankMarker;
import com.garvebex.life.ui.home.callbacks.data.VideoListCallback;

import java.util.ArrayList;

public class NearbyListPresenter implements RankMarker, RequestUtils.ResultCallback {
    private VideoListCallback view;

    public NearbyListPresenter(VideoListCallback view) {
        this.view = view;
    }

    /**
     * Flag 0 is the only flag this presenter sends, and the only one its handlers act on. Any
     * other flag is ignored.
     */
    public void loadList(int page, int type) {
        RequestUtils.request(true, RetrofitClient.getApiService().getPersonVideos(page, type), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        switch (flag) {
            case 0: {
                if (result.code == 10000 && result.data != null) {
                    // This is a raw cast, so the element type is not checked here. The view
                    // receives the parsed objects as they are.
                    ArrayList records = (ArrayList) result.data;
                    view.onVideosLoaded(records);
                } else {
                    view.onVideosLoaded(new ArrayList<>());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        switch (flag) {
            case 0: {
                view.onVideosLoaded(new ArrayList<>());
                break;
            }
            default:
                break;
        }
    }
}
