package com.garvebex.life.c;

/**
 * An upload's end: the file's URL with the code and the upload's type, or the reason it failed.
 */
public interface UiCallback {
    public void onUploadFailed(String msg);
    public void onUploaded(String url,int code,String type);

}
