/*
 * Runs the caller's side of a one-to-one video call. It reads the receiver's user name from the
 * "receiveUser" intent extra, shows their nickname and avatar, and registers itself as the
 * CallManager listener. onConnected starts a one-second timer and puts the local surface in the
 * secondary container. onMemberJoined puts the remote surface in the primary container and hides
 * the camera preview. When the call is hung up or disconnected, a text message tagged with
 * IMKeyType 4 is sent into the single conversation with the receiver. Whether tv_time is visible
 * serves as the "call connected" flag, and it decides whether that text is a cancel notice or a
 * duration summary.
 */
package com.garvebex.life.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.message.call.CallManager;
import com.garvebex.life.ui.message.call.CallStateListener;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.view.custromview.CameraView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCallSendActivity extends BaseActivity implements CallStateListener {
    @BindView(R.id.iv_hang)
    ImageView iv_hang;
    @BindView(R.id.iv_camera_switch)
    ImageView iv_camera_switch;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.sdv_send_image)
    SimpleDraweeView sdv_send_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.surface_primary_container)
    RelativeLayout surface_primary_container;
    @BindView(R.id.surface_secondary_container)
    RelativeLayout surface_secondary_container;
    private CameraView cameraView;
    private Timer durationTimer;
    /**
     * Wall-clock milliseconds taken when the call connects; each timer tick measures elapsed time
     * from this value.
     */
    private long callStartTime;
    /**
     * Whole seconds elapsed since callStartTime, written by the timer thread and read by the
     * UI-thread runnable it posts.
     */
    private long callDuration;
    /**
     * Call surfaces keyed by user ID: the local surface is stored under the user's own ID and each
     * remote one under that member's ID.
     */
    LongSparseArray<SurfaceView> surfaceViews = new LongSparseArray<>();
    /**
     * Set in initListener; onConnected and sendCallMessage dereference it, so it must be set
     * before either runs.
     */
    private UserInfo myUserInfo;
    private String targetUsername;

    @Override
    protected void initListener() {
        myUserInfo = JMessageClient.getMyInfo();
        CallManager.getInstance().setCallListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets targetUsername, which every later sendCallMessage call uses to find or create the
        // conversation.
        loadReceiverInfo();
        initCameraView();
    }

    private void initCameraView() {
        Display massage = getWindowManager().getDefaultDisplay();
        int w = massage.getWidth();
        int h = massage.getHeight();
        cameraView = findViewById(R.id.video_send_view);
    }

    /**
     * requestWindowFeature only takes effect before content is set, so this relies on being called
     * before the layout is applied.
     */
    @Override
    protected int getLayoutId() {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_call_send;
    }

    private void loadReceiverInfo() {
        Intent intent = getIntent();
        targetUsername = intent.getStringExtra("receiveUser");
        JMessageClient.getUserInfo(targetUsername, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                // A nonzero status or missing user leaves the title and avatar unset; the call
                // screen still works.
                if (i != 0 || userInfo == null) {
                    return;
                }
                // An empty or missing nickname falls back to the user name.
                String nickname = userInfo.getNickname();
                tv_title.setText(nickname == null || nickname.equals("") ? userInfo.getUserName() : nickname);
                userInfo.getAvatarFileAsync(new DownloadAvatarCallback() {
                    @Override
                    public void gotResult(int i, String s, File file) {
                        if (file != null) {
                            // Fresco takes a URI, so the downloaded avatar's local path is
                            // prefixed with the file scheme.
                            FrescoImageLoader.loadUrl(sdv_send_image, "file://" + file.getPath());
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_hang, R.id.iv_camera_switch})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_hang:
                // Sent before hangUpCall, so the check still sees whether the call had connected.
                sendCancelNotice();
                // hangUpCall does not finish the activity itself; cleanup follows when the
                // listener's onDisconnected fires.
                CallManager.getInstance().hangUpCall();
                break;
            case R.id.iv_camera_switch:
                JMRtcClient.getInstance().switchCamera();
                break;
        }
    }

    private void hideCameraView() {
        cameraView.stopCamera();
        cameraView.hidePreview();
        cameraView.setVisibility(View.GONE);
    }

    private void sendCancelNotice() {
        // tv_time is made visible only in startDurationTimer, which runs from onConnected, so
        // hidden means the call never connected.
        if (tv_time.getVisibility() != View.VISIBLE) {
            sendCallMessage("已取消");
        }
    }

    private void startDurationTimer() {
        ll_message.setVisibility(View.GONE);
        iv_camera_switch.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
        callStartTime = System.currentTimeMillis();
        durationTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Integer division truncates, so an elapsed time of 75,400 ms is shown as 75
                // seconds.
                callDuration = (System.currentTimeMillis() - callStartTime) / 1000;
                // TimerTask runs on the Timer's background thread, so the text update is posted to
                // the view's UI thread.
                tv_time.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_time.setText(TimeFormatter.formatDuration(callDuration));
                    }
                });
            }
        };
        // No initial delay and a 1000 ms period, so the display shows 0 seconds at once and then
        // updates about every second.
        durationTimer.schedule(timerTask, 0, 1000);
    }

    // Back press is ignored while the call screen is shown
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConnected(SurfaceView localAvSurfaceView) {
        // Runs first so tv_time becomes visible, which marks the call as connected for
        // sendCancelNotice and onDisconnected.
        startDurationTimer();
        //设置参数
        RelativeLayout.LayoutParams sflp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        localAvSurfaceView.setLayoutParams(sflp);
        // Draws the small local surface above the remote surface in the primary container.
        localAvSurfaceView.setZOrderOnTop(true);
        surfaceViews.append(myUserInfo.getUserID(), localAvSurfaceView);
        surface_secondary_container.addView(localAvSurfaceView);
        JMRtcClient.getInstance().enableSpeakerphone(true);
    }

    @Override
    public void onMemberJoined(UserInfo member, SurfaceView remoteAvSurfaceView) {
        //设置参数
        RelativeLayout.LayoutParams sflp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        remoteAvSurfaceView.setLayoutParams(sflp);
        surfaceViews.append(member.getUserID(), remoteAvSurfaceView);
        surface_primary_container.addView(remoteAvSurfaceView);
        // The local camera preview is stopped once a remote surface fills the primary container.
        hideCameraView();

    }

    @Override
    public void onMemberLeft(final UserInfo userInfo) {
        // Posted so the view removal and hang-up run on the main thread.
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceViews.get(userInfo.getUserID()) != null) {
                    surfaceViews.remove(userInfo.getUserID());
                    // Clears every view in the primary container, not only this member's surface.
                    surface_primary_container.removeAllViews();
                }
                // Hangs up whether or not the leaving member had a stored surface.
                CallManager.getInstance().hangUpCall();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity so CallManager holds no listener that points at it.
        CallManager.getInstance().setCallListener(null);
        if (durationTimer != null) {
            // Stops the background ticks; without this the task would keep posting to tv_time
            // after destroy.
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    @Override
    public void onDisconnected() {
        if (tv_time.getVisibility() == View.VISIBLE) {
            // Only for connected calls; the message is the prefix plus whatever duration text the
            // timer last wrote.
            sendCallMessage("视频通话" + tv_time.getText());
        }
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                surfaceViews.clear();
                surface_primary_container.removeAllViews();
            }
        });
        // finish is called at once, while the posted clearing of the surfaces runs later on the UI
        // thread.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The RTC engine is reinitialised on every resume, including the first one after creation.
        JMRtcClient.getInstance().reinitEngine();

    }

    private void sendCallMessage(String text) {
        // Reuses the existing single conversation with the receiver or creates one; if both give
        // null, nothing is sent.
        Conversation conversation = JMessageClient.getSingleConversation(targetUsername);
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetUsername);
        }
        if (null == conversation) {
            return;
        }
        TextContent content = new TextContent(text);
        // Type 4 is the value ConversationListAdapter turns into its video-call preview label.
        content.setNumberExtra("IMKeyType", 4);
        final Message message = conversation.createSendMessage(content, text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // Only a successful send is pushed into the open ChatActivity, through its static
                // instance, so the chat shows it without reloading.
                if (i == 0) {
                    if (ChatActivity.instance != null) {
                        ChatActivity.instance.addAndRefresh(message);
                    }
                }
            }
        });
        // Asks for a read receipt, offline retention and a custom notification whose text is the
        // sender's nickname, a colon and the message text.
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        options.setRetainOffline(true);
        options.setShowNotification(true);
        options.setCustomNotificationEnabled(true);
        options.setNotificationTitle("收到一条消息通知");
        options.setNotificationAtPrefix(myUserInfo.getNickname());
        options.setNotificationText(myUserInfo.getNickname() + ":" + text);
        JMessageClient.sendMessage(message, options);
    }
}
