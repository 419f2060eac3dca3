/*
 * Loads the current user's firm (request code 0) and looks up a resume id (code 1) through
 * RequestUtils, reporting each result to the FirmResumeListener. A non-10000 reply, missing data
 * or a failure is reported as null, so the listener must handle null.
 */
package com.garvebex.life.ui.message.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.bean.ResumeIdBean;
import com.garvebex.life.network.ApiService;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.message.listener.ChatActionListener;
import com.garvebex.life.ui.message.listener.FirmResumeListener;
import com.garvebex.life.util.UserPrefs;

public class FirmResumePresenterImpl implements ChatActionListener, RequestUtils.ResultCallback {

    private FirmResumeListener view;
    /**
     * This is the type given to submitResume, passed back with its reply. A second call before the
     * reply arrives replaces it.
     */
    private int requestType;

    public FirmResumePresenterImpl(FirmResumeListener view) {
        this.view = view;
    }

    public void loadMyFirm() {
        ApiService apiService = RetrofitClient.getApiService();
        // The firm is looked up by the id stored in UserPrefs.
        RequestUtils.request(false, apiService.getCompanyHome(UserPrefs.getInstance().getId()), this, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // The double cast only changes the compile-time type. Because generics are erased,
                // a wrong data type would surface only where the listener uses it.
                BaseResult<FirmMyBean> firmResult = (BaseResult<FirmMyBean>) (BaseResult<?>) result;
                if (firmResult.code == 10000 && firmResult.data != null) {
                    view.onFirmAction(firmResult.data);
                } else {
                    view.onFirmAction(null);
                }
                break;
            case 1:
                BaseResult<ResumeIdBean> resumeResult = (BaseResult<ResumeIdBean>) (BaseResult<?>) result;
                if (resumeResult.code == 10000 && resumeResult.data != null) {
                    view.onResumeAction(resumeResult.data, requestType);
                } else {
                    view.onResumeAction(null, requestType);
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        // Code 0, and any code other than 1, report a firm failure.
        if (requestCode == 1) {
            view.onResumeAction(null, requestType);
        } else {
            view.onFirmAction(null);
        }
    }

    public void submitResume(String id, int type) {
        requestType = type;
        ApiService apiService = RetrofitClient.getApiService();
        RequestUtils.request(false, apiService.getResumeIdByUuid(id), this, 1);
    }

}
