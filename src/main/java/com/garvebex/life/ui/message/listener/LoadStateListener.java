package com.garvebex.life.ui.message.listener;

import com.garvebex.life.bean.BaseResult;

/**
 * The system messages' answers: a page loaded or failed, a message marked read or not, deleted or
 * not.
 */
public interface LoadStateListener {
    void onDeleted(BaseResult<Object> result);

    void onMarkedRead(BaseResult<Object> result);

    void onMarkReadFailed();

    void onPageFailed();

    void onDeleteFailed();

    void onPageLoaded(BaseResult<Object> result, int index);

}
