/*
 * Callback through which ShareManager reports payment, authorization and share outcomes.
 */
package com.garvebex.life.share;

public interface ShareCallback {
    void onResultWithMessage(String platform,String message);
    void onResult(String code);
}
