package com.garvebex.life.ui.mine.craftsman.presenter;

import android.text.TextUtils;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.ResumeInfoBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeEditContract;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeInfoListener;

import java.util.HashMap;

public class ResumeEditPresenter implements ResumeEditContract, RequestUtils.ResultCallback {

    private ResumeInfoListener view;

    public ResumeEditPresenter(ResumeInfoListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        switch (code) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    view.onResumeInfoLoaded((ResumeInfoBean) result.data);
                } else {
                    view.onResumeInfoLoaded(null);
                }
                break;
            case 1:
                // Only 10000 counts as saved.
                view.onIndexSelected(result.code == 10000 ? 0 : -1);
                break;
        }
    }

    public void loadResumeInfo() {
        RequestUtils.request(true, RetrofitClient.getApiService().getCraftInfo(), this, 0);
    }

    /**
     * bean must not be null, because its fields are read directly.
     */
    public void saveResumeInfo(ResumeInfoBean bean) {
        final HashMap<String, Object> map = new HashMap<>();
        // icon is sent only when it is neither null nor empty, so an empty icon leaves the key out
        // of the body; the other three keys are always present, even when their values are null.
        if (!TextUtils.isEmpty(bean.icon)) {
            map.put("icon", bean.icon);
        }
        map.put("nickname", bean.nickname);
        map.put("sex", bean.sex);
        map.put("hope_city", bean.hope_city);
        RequestUtils.request(true, RetrofitClient.getApiService().upCraftNew(RequestUtils.toRequestBody(map)), this, 1);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        // Same code split as onSuccess: loading falls back to null and saving falls back to -1.
        switch (code) {
            case 0:
                view.onResumeInfoLoaded(null);
                break;
            case 1:
                view.onIndexSelected(-1);
                break;
        }
    }
}
