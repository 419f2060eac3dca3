package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.ShieldResultBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.ShieldContract;
import com.garvebex.life.ui.mine.craftsman.callback.ShieldListListener;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;

public class ShieldPresenter implements ShieldContract, RequestUtils.ResultCallback {

    private ShieldListListener view;
    /**
     * List position from the latest removeShield call, echoed back in the callback; only the
     * newest value is kept.
     */
    private int shieldPosition;

    public ShieldPresenter(ShieldListListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        switch (code) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    ShieldResultBean data = (ShieldResultBean) result.data;
                    // The payload is a ShieldResultBean, and the list handed to the view is its
                    // own data field.
                    view.onShieldsUpdated(data.data, true);
                } else {
                    view.onShieldsUpdated(new ArrayList<>(), false);
                }
                break;
            case 1:
                view.onRangeChanged(result.code == 10000 ? 0 : -1, shieldPosition);
                break;
        }
    }

    public void loadShieldList() {
        RequestUtils.request(true, RetrofitClient.getApiService().getShieldList(UserPrefs.getInstance().getId()), this, 0);
    }

    /**
     * Only index is sent to cancelShield; pos never reaches the server and is only kept for the
     * callback, so removeShield(42, 3) reports position 3.
     */
    public void removeShield(int index, int pos) {
        this.shieldPosition = pos;
        RequestUtils.request(true, RetrofitClient.getApiService().cancelShield(index), this, 1);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        switch (code) {
            case 0:
                view.onShieldsUpdated(new ArrayList<>(), false);
                break;
            case 1:
                view.onRangeChanged(-1, shieldPosition);
                break;
        }
    }
}
