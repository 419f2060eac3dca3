/*
 * Builds JSON request bodies and runs Rx network observables, subscribing on the io scheduler and
 * delivering results on the Android main thread. While a request runs, the static
 * BaseActivity.currentActivity is asked to show and then dismiss a loading indicator, each time
 * passing the showLoading flag. Each emitted item is cast to BaseResult. Three session codes go to
 * currentActivity.redirectToLogin instead of the callback, and every other code goes to
 * ResultCallback.onSuccess along with the caller's tag.
 */
package com.garvebex.life.network;

import com.google.gson.Gson;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {
    /**
     * Serializes the whole map with a new Gson instance into a UTF-8 JSON body; an empty map gives
     * "{}", and Gson's default settings leave out entries whose value is null.
     */
    public static RequestBody toRequestBody(HashMap<String, Object> params) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(params));
        return body;
    }



    /**
     * Package-level entry that forwards to notifyMessage, which performs the login redirect.
     */
    static void showMessage(String msg, int code) {
        notifyMessage(msg, code);
    }

    /**
     * The tag comes back unchanged in onSuccess or onFailure, so one callback shared by several
     * requests can tell them apart; a null callback is allowed and just skips delivery.
     */
    public static void request(
            boolean showLoading,
            final Observable observable,
            final ResultCallback callback,
            final int tag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (BaseActivity.currentActivity != null) {
                            BaseActivity.currentActivity.showLoading(showLoading);
                        }
                    }

                    @Override
                    public void onComplete() {

                        if (BaseActivity.currentActivity != null) {
                            BaseActivity.currentActivity.dismissLoading(showLoading);
                        }
                    }



                    @Override
                    public void onNext(Object o) {
                        // A ClassCastException from the cast, or any exception thrown inside
                        // onSuccess, is caught and reported through onFailure with the same tag.
                        try {

                            BaseResult result = (BaseResult)o;
                            String msg = "";
                            int code = result.code;
                            // Session-related codes are reported to the user instead of the callback
                            switch (code) {
                                case 22222:
                                    msg = result.msg;
                                    code = 22222;
                                    RequestUtils.showMessage(msg, code);
                                    break;
                                // For example, result.code 10046 sets a fixed message and calls
                                // showMessage, and onSuccess is never called for that item.
                                case 10046:
                                    msg = "您的账号在其他设备登录，请重新登录";
                                    code = 10046;
                                    RequestUtils.showMessage(msg, code);
                                    break;
                                case 10088:
                                    msg = "您的账号已过期，请重新登录";
                                    code = 10088;
                                    RequestUtils.showMessage(msg, code);
                                    break;
                                default:
                                    // Every other code, including server error codes, reaches
                                    // onSuccess, so checking result.code is up to the callback.
                                    if (callback != null) {
                                        callback.onSuccess(
                                                (BaseResult<Object>) o, tag);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e, tag);
                            }
                        }
                        // Loading is dismissed after each item, whether it succeeded, was
                        // redirected or failed, and again in onComplete, so a single-item
                        // observable calls dismissLoading twice.
                        if (BaseActivity.currentActivity != null) {
                            BaseActivity.currentActivity.dismissLoading(showLoading);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors such as network failures go to onFailure; Rx never calls
                        // onComplete after onError, so this is the only dismissal on that path.
                        if (callback != null) {
                            callback.onFailure(e, tag);
                        }
                        if (BaseActivity.currentActivity != null) {
                            BaseActivity.currentActivity.dismissLoading(showLoading);
                        }
                    }



                });
    }

    /**
     * Does nothing when no activity is current, so a session code arriving at that moment is
     * dropped.
     */
    private static void notifyMessage(String msg, int code) {
        if (BaseActivity.currentActivity != null) {
            BaseActivity.currentActivity.redirectToLogin(msg, code);

        }
    }

    /**
     * The requestCode passed to both methods is the tag given to request.
     */
    public interface ResultCallback {
        void onSuccess(BaseResult<Object> response, int requestCode);

        void onFailure(Throwable throwable, int requestCode);
    }
}
