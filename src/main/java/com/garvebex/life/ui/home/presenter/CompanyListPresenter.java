/*
 * Loads one page of records from the getPersonSocial endpoint and forwards them to a
 * DynamicListCallback. For flag 0 the view always receives a list: the server's data on code 10000
 * with non-null data, and an empty list on any other code, on null data or on failure. The view
 * therefore cannot tell an empty page from an error.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.DynamicListCallback;
import com.garvebex.life.ui.home.callbacks.data.RecruitMarker;

import java.util.ArrayList;

public class CompanyListPresenter implements RecruitMarker, RequestUtils.ResultCallback {
    private DynamicListCallback view;

    public CompanyListPresenter(DynamicListCallback view) {
        this.view = view;
    }

    /**
     * page and type go straight to the endpoint. The request uses flag 0, the only flag the
     * handlers act on.
     */
    public void loadList(int page, int type) {
        RequestUtils.request(true, RetrofitClient.getApiService().getPersonSocial(page, type), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        switch (flag) {
            case 0: {
                if (result.code == 10000 && result.data != null) {
                    // This is a raw cast, so the element type is not checked here. The view
                    // receives the parsed objects as they are.
                    ArrayList records = (ArrayList) result.data;
                    view.onDynamicsLoaded(records);
                } else {
                    view.onDynamicsLoaded(new ArrayList<>());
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
                view.onDynamicsLoaded(new ArrayList<>());
                break;
            }
            default:
                break;
        }
    }
}
