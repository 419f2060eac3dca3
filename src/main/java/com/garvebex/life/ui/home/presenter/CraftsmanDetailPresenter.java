/*
 * Fetches a craftsman's detail record and reports it to CraftsmanDetailCallback together with a
 * status. Status 0 comes with the bean on success, statuses 1 and 2 come with null for server
 * codes 10004 and 10005, and -1 comes with null for any other outcome, including a failed request.
 * Only flag 0 is sent and handled.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CraftsmanDetailBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanDetailCallback;
import com.garvebex.life.ui.home.callbacks.data.LikeMarker;

import java.util.HashMap;

public class CraftsmanDetailPresenter implements LikeMarker, RequestUtils.ResultCallback {
    private CraftsmanDetailCallback view;

    public CraftsmanDetailPresenter(CraftsmanDetailCallback view) {
        this.view = view;
    }

    /**
     * act=see_resume and send_id are added only when hide_contact is 0. Any other value sends just
     * the id and ignores send_id. For example, (7, 0, 3) sends id 7, act see_resume and send_id 3,
     * while (7, 1, 3) sends only id 7.
     */
    public void loadCraftsmanDetail(int id, int hide_contact, int send_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (hide_contact == 0) {
            params.put("act", "see_resume");
            params.put("send_id", send_id);
        }
        RequestUtils.request(false, RetrofitClient.getApiService().getCraftsmanPerson(params), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        switch (flag) {
            case 0: {
                // Code 10000 with null data falls through to the last else and reports -1, not 0.
                if (result.code == 10000 && result.data != null) {
                    CraftsmanDetailBean detailBean = (CraftsmanDetailBean) result.data;
                    view.onCraftsmanDetailLoaded(detailBean, 0);
                } else if (result.code == 10004) {
                    view.onCraftsmanDetailLoaded(null, 1);
                } else if (result.code == 10005) {
                    view.onCraftsmanDetailLoaded(null, 2);
                } else {
                    view.onCraftsmanDetailLoaded(null, -1);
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
                view.onCraftsmanDetailLoaded(null, -1);
                break;
            }
            default:
                break;
        }
    }
}
