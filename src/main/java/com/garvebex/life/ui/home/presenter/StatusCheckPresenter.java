/*
 * Runs three server checks and reports each one as a single index to IndexChangeCallback. Flags 0
 * and 1 come from checkPerson and pass the CheckBean key through unchanged. Flag 2 comes from
 * checkFace and maps key 8 to 10. For each of the three flags, a code other than 10000, null data
 * or a failed request reports -1.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CheckBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.ContactMarker;
import com.garvebex.life.ui.home.callbacks.data.IndexChangeCallback;

public class StatusCheckPresenter implements ContactMarker, RequestUtils.ResultCallback {
    private IndexChangeCallback view;

    public StatusCheckPresenter(IndexChangeCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        switch (flag) {
            case 0: {
                if (result.code == 10000 && result.data != null) {
                    CheckBean check = (CheckBean) result.data;
                    int index = check.key;
                    view.onIndexChanged(index);
                } else {
                    view.onIndexChanged(-1);
                }
                break;
            }
            case 1: {
                if (result.code == 10000 && result.data != null) {
                    CheckBean check = (CheckBean) result.data;
                    int index = check.key;
                    view.onIndexChanged(index);
                } else {
                    view.onIndexChanged(-1);
                }
                break;
            }
            case 2: {
                if (result.code == 10000 && result.data != null) {
                    CheckBean check = (CheckBean) result.data;
                    // Key 8 is reported as 10 and every other key as itself. For example, key 3
                    // gives 3 and key 8 gives 10.
                    if (check.key != 8) {
                        view.onIndexChanged(check.key);
                    } else {
                        view.onIndexChanged(10);
                    }
                } else {
                    view.onIndexChanged(-1);
                }
                break;
            }
            default:
                // A flag other than 0, 1 or 2 reports -1 on failure but nothing on success. None
                // of the three load methods sends such a flag.
                if (result.code != 10000 || result.data == null) {
                    view.onIndexChanged(-1);
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        view.onIndexChanged(-1);
    }

    /**
     * loadStatus and loadCheck call the same checkPerson endpoint, one with a job id and the other
     * with a user id. They differ only in flags 0 and 1, which the handler treats the same way.
     */
    public void loadStatus(int jobid) {
        RequestUtils.request(true, RetrofitClient.getApiService().checkPerson(jobid), this, 0);
    }

    public void loadCheck(int userid) {
        RequestUtils.request(true, RetrofitClient.getApiService().checkPerson(userid), this, 1);
    }

    /**
     * Uses flag 2, the only flag whose success path remaps a key.
     */
    public void loadCheckResult(int accountid) {
        RequestUtils.request(true, RetrofitClient.getApiService().checkFace(accountid), this, 2);
    }
}
