package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FlushCountBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.FlushCountContract;
import com.garvebex.life.ui.mine.craftsman.callback.FlushCountListener;

public class FlushCountPresenter implements FlushCountContract, RequestUtils.ResultCallback {

    private FlushCountListener view;

    public FlushCountPresenter(FlushCountListener view) {
        this.view = view;
    }

    public void loadFlushCount() {
        RequestUtils.request(true, RetrofitClient.getApiService().flushPage(), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        switch (code) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    // The cast assumes the parsed data is a FlushCountBean.
                    view.onFlushCountLoaded((FlushCountBean) result.data);
                } else {
                    view.onFlushCountLoaded(null);
                }
                break;
            case 1:
                // Three-way mapping: 10000 gives 0, 10004 gives 1 and anything else gives -1; a
                // failed request also gives -1.
                if (result.code == 10000) {
                    view.onCountSelected(0);
                } else if (result.code == 10004) {
                    view.onCountSelected(1);
                } else {
                    view.onCountSelected(-1);
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable t, int code) {
        switch (code) {
            case 0:
                view.onFlushCountLoaded(null);
                break;
            case 1:
                view.onCountSelected(-1);
                break;
        }
    }

    public void flushResume() {
        // Tagged 1, so the reply takes the onCountSelected branch.
        RequestUtils.request(true, RetrofitClient.getApiService().flushResume(), this, 1);
    }
}
