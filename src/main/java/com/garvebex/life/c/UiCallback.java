package com.garvebex.life.c;

/**
 * Implementations get plain messages and errors with their code and raw result text.
 */
public interface UiCallback {
    public void showMessage(String msg);
    public void showError(String errorMsg,int errorCode,String baseResult);

}
