/*
 * Requests the share number of an item for a given account type. On code 10000 the whole reply
 * goes to the view, while any other code or a failed request calls onRequestFinished instead. The
 * three overloads take a DynamicBean, FoundBean or TikTokBean and differ only in how the id is
 * read. Each success reply reaches exactly one of the two view methods.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.bean.TikTokBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.IPraisePresenter;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;

public class DynamicPraisePresenter implements IPraisePresenter, ResultCallback {
    private ShareCountCallback view;

    public DynamicPraisePresenter(ShareCountCallback view) {
        this.view = view;
    }

    public void submitPraise(DynamicBean dynamicBean, int accountType) {
        // Tag 1 is passed here, but onSuccess and onFailure never read it, so all three overloads
        // share one reply path.
        RequestUtils.request(true, RetrofitClient.getApiService().getShareNumber(accountType, dynamicBean.id), this, 1);
    }

    public void submitPraise(FoundBean dynamicBean, int accountType) {
        RequestUtils.request(true, RetrofitClient.getApiService().getShareNumber(accountType, dynamicBean.id), this, 1);
    }

    public void submitPraise(TikTokBean bean, int accountType) {
        RequestUtils.request(true, RetrofitClient.getApiService().getShareNumber(accountType, bean.getId()), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // onRequestFinished is not called after onRequestSuccess, so the view has to close any
        // pending state in both methods.
        if (result.code == 10000) {
            view.onRequestSuccess(result);
        } else {
            view.onRequestFinished();
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        view.onRequestFinished();
    }
}
