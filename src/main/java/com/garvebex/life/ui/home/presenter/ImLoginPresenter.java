/*
 * Wraps JMessageClient login and registration and turns their asynchronous results into
 * ImLoginCallback calls. register hands the credentials back through onRegistered. login reports
 * success through onLoggedIn and, for any other code, shows a toast on the stored Context. Results
 * arrive later in callbacks, so the view and the context must still be usable when JMessageClient
 * answers.
 */
package com.garvebex.life.ui.home.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.garvebex.life.ui.home.callbacks.ImLoginCallback;
import com.garvebex.life.ui.home.callbacks.SelectionState;

import java.util.List;

public class ImLoginPresenter implements SelectionState {
    private Context context;
    private ImLoginCallback view;

    /**
     * The context shows a failed login.
     */
    public ImLoginPresenter(Context context, ImLoginCallback view) {
        this.context = context;
        this.view = view;
    }

    public void login(String username, String password) {

        // The view hears only of responseCode 0; any other code is shown to the user.
        JMessageClient.login(username, password, new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<DeviceInfo> offlineMessageList) {
                // This log line is written for every result, failed ones included, because it
                // comes before the responseCode check.
                Log.i("IM即时通讯", "登陆成功：" + System.currentTimeMillis());
                if (responseCode == 0) {
                    view.onLoggedIn();
                } else {
                    // A failed login only shows the toast. The view receives no failure callback.
                    Toast.makeText(context, "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The callback captures username and password and passes them back to onRegistered unchanged,
     * so the view gets the exact values it registered with.
     */
    public void register(String username, String password, RegisterOptionalUserInfo info) {
        // Both 0 and 898001 hand the credentials to onRegistered. Any other code is dropped
        // without a callback.
        JMessageClient.register(username, password, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // 898001: the account already exists, login can go on
                if (responseCode == 0) {
                    Log.i("IM即时通讯", "注册成功1：" + System.currentTimeMillis());
                    view.onRegistered(username, password);
                } else if (responseCode == 898001) {
                    Log.i("IM即时通讯", "注册成功2：" + System.currentTimeMillis());
                    view.onRegistered(username, password);
                }
            }
        });
    }
}
