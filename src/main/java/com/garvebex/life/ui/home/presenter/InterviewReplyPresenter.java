/*
 * Sends accept or refuse requests for an interview and reports the outcome as a small status code
 * to a RangeCallback. loadStatus calls acceptInterview under tag 0, and toggleFollow calls
 * refuseInterview under tag 1. Both answers go through the same onSuccess, which passes the tag on
 * so the view can tell them apart.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.PositionMarker;
import com.garvebex.life.ui.home.callbacks.data.RangeCallback;

public class InterviewReplyPresenter implements PositionMarker, RequestUtils.ResultCallback {
    private RangeCallback view;
    public InterviewReplyPresenter(RangeCallback view) {
        this.view = view;
    }
    public void loadStatus(int orderId) {
        RequestUtils.request(true,RetrofitClient.getApiService().acceptInterview(orderId), this, 0);
    }
    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        int status;
        // Code 10000 becomes 0, 10004 becomes 1 and anything else becomes -1. Failures below also
        // give -1.
        switch (result.code) {
            case 10000:
                status = 0;
                break;
            case 10004:
                status = 1;
                break;
            default:
                status = -1;
                break;
        }
        view.onRangeSelected(status, requestType);
    }
    @Override
    public void onFailure(Throwable throwable, int requestType) {
        view.onRangeSelected(-1, requestType);
    }
    public void toggleFollow(int enterpriseId){
        // Tag 1 marks this result when it reaches onRangeSelected.
        RequestUtils.request(true,RetrofitClient.getApiService().refuseInterview(enterpriseId), this, 1);
    }
}
