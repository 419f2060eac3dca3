package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanDeleteContract;
import com.garvebex.life.ui.mine.craftsman.callback.PairIndexListener;

public class CraftsmanDeletePresenter implements CraftsmanDeleteContract, RequestUtils.ResultCallback {

    private PairIndexListener view;
    /**
     * Id from the latest deleteCraftsman call; both callbacks echo it back, so it reflects only
     * the most recent call.
     */
    private int craftsmanId;

    public CraftsmanDeletePresenter(PairIndexListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        // Result code 10000 maps to 0, anything else to -1.
        view.onPairChanged(result.code == 10000 ? 0 : -1, craftsmanId);
    }

    public void deleteCraftsman(int recordId) {
        // Stored before the request so that the callback can name the record.
        this.craftsmanId = recordId;
        RequestUtils.request(true, RetrofitClient.getApiService().setResumeHidden(recordId), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onPairChanged(-1, craftsmanId);
    }
}
