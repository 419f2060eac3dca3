/*
 * Sends message-detail requests through RequestUtils with itself as the callback, and routes each
 * reply to the LoadStateListener by request code. A reply counts as success only when result.code
 * is 10000. Any other code goes to the matching failure callback, as does a thrown failure.
 */
package com.garvebex.life.ui.message.presenter;

import android.content.Context;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.ApiService;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.message.listener.LoadStateListener;
import com.garvebex.life.ui.message.listener.ShareActionListener;

/**
 * Request code 0 is sent by loadPage, 1 by markRead and 2 by deleteMessage.
 */
public class DetailPresenterImpl implements ShareActionListener, RequestUtils.ResultCallback {

    private LoadStateListener view;
    /**
     * Held so the reply for request code 0 can be matched to its row. A second loadPage before
     * the reply overwrites it.
     */
    private int position;

    public DetailPresenterImpl(Context context, LoadStateListener view) {
        this.view = view;
    }

    public void deleteMessage(int id) {
        ApiService apiService = RetrofitClient.getApiService();
        RequestUtils.request(false, apiService.deleteMessage(id), this, 2);
    }

    public void loadPage(int id, int position) {
        this.position = position;
        ApiService apiService = RetrofitClient.getApiService();
        // position goes into the request and also, through the field, into onPageLoaded.
        RequestUtils.request(true, apiService.getSystemMessages(id, position), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        // Request codes outside 0 to 2 produce no callback on success.
        switch (requestCode) {
            case 0:
                // Example: code 10000 passes the result and the held position to onPageLoaded,
                // while 10001 or any other code calls onPageFailed.
                if (result.code == 10000) {
                    view.onPageLoaded(result, position);
                } else {
                    view.onPageFailed();
                }
                break;
            case 1:
                if (result.code == 10000) {
                    view.onMarkedRead(result);
                } else {
                    view.onMarkReadFailed();
                }
                break;
            case 2:
                if (result.code == 10000) {
                    view.onDeleted(result);
                } else {
                    view.onDeleteFailed();
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        // 0: the page failed (onPageFailed frees the loader); 1: marking read failed; 2: deleting failed.
        switch (requestCode) {
            case 1:
                view.onMarkReadFailed();
                break;
            case 2:
                view.onDeleteFailed();
                break;
            // Code 0 and any code not listed above land here.
            default:
                view.onPageFailed();
                break;
        }
    }

    public void markRead(int id) {
        ApiService apiService = RetrofitClient.getApiService();
        // This works like deleteMessage but uses code 1, so the reply reaches onMarkedRead or
        // onMarkReadFailed.
        RequestUtils.request(false, apiService.editStatus(id), this, 1);
    }

}
