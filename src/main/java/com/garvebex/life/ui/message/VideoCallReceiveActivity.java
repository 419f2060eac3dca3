/*
 * Runs the answering side of a video call: the screen opens with answer and refuse controls, then
 * switches to an in-call layout with a running timer once the call connects. initData fills the
 * header with the caller's details, initListener registers the activity with CallManager, and
 * CallManager's callbacks then place the local video surface in the secondary container and the
 * remote one in the primary, recording both in surfaceViews by user ID. Refusing sends a text
 * message to the caller before the call is refused, while a hang-up or the peer leaving ends the
 * call and closes the screen. onDestroy unregisters the listener and stops the timer.
 */
package com.garvebex.life.ui.message;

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

import java.util.Timer;
import java.util.TimerTask;

/**
 * Incoming video call screen. Caller details come from the "nickname", "username" and "usericon"
 * extras, and call events arrive through CallStateListener from CallManager.
 */
public class VideoCallReceiveActivity extends BaseActivity  implements CallStateListener {

    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.ll_hang)
    LinearLayout ll_hang;
    @BindView(R.id.ll_refuse)
    LinearLayout ll_refuse;
    @BindView(R.id.iv_answer)
    ImageView iv_answer;
    @BindView(R.id.iv_hang)
    ImageView iv_hang;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.surface_primary_container)
    RelativeLayout surface_primary_container;
    @BindView(R.id.surface_secondary_container)
    RelativeLayout surface_secondary_container;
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
    private String nickname;
    private String peerUsername;
    private String avatarUrl;
    private UserInfo myInfo;
    /**
     * Maps a user ID to that user's video surface, so onMemberLeft can look up the departing
     * user's view.
     */
    private LongSparseArray<SurfaceView> surfaceViews = new LongSparseArray<SurfaceView>();
    /**
     * Wall-clock milliseconds at connection; the timer measures elapsed time from here.
     */
    private long startTime;
    /**
     * Whole elapsed seconds, written on the timer thread and read inside the Runnable posted to
     * tv_time.
     */
    private long durationSeconds;
    private Timer callTimer;
    private CameraView videoReceiverView;
    private void sendTextMessage(final String msg) {
        // An existing single conversation with the peer is reused or a new one created; if both
        // give null, the message is dropped.
        Conversation conv = JMessageClient.getSingleConversation(peerUsername);
        if (conv == null) {
            conv = Conversation.createSingleConversation(peerUsername);
        }
        if (conv == null) {
            return;
        }
        TextContent textContent = new TextContent(msg);
        // Tags the message with a numeric "IMKeyType" extra that readers of the message can check.
        textContent.setNumberExtra("IMKeyType", 4);
        final Message message = conv.createSendMessage(textContent,msg);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // A result of 0 means success, and only then is the sent message added to the open
                // chat screen, if there is one.
                if(i == 0){
                    if(ChatActivity.instance != null){
                        ChatActivity.instance.addAndRefresh(message);
                    }
                }
            }
        });
        MessageSendingOptions options = new MessageSendingOptions();
        //好友聊天 都是单聊
        options.setNeedReadReceipt(true);
        options.setRetainOffline(true);
        //定义通知栏样式
        options.setShowNotification(true);
        options.setCustomNotificationEnabled(true);
        options.setNotificationTitle("收到一条消息通知");
        // myInfo is set in initListener, so this must run after it; with sender nickname N and
        // text T, the notification text is "N:T".
        options.setNotificationAtPrefix(myInfo.getNickname());
        options.setNotificationText(myInfo.getNickname()+":"+msg);
        JMessageClient.sendMessage(message,options);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        loadCallerInfo();
        initCameraView();
    }
    private void initCameraView() {
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        int w = mDisplay.getWidth();
        int h = mDisplay.getHeight();

        // The camera view reference is kept so hideVideoView can stop it once remote video
        // arrives.
        videoReceiverView = findViewById(R.id.video_receiver_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops CallManager from calling into a destroyed activity, and cancelling
        // the timer stops its thread from posting to tv_time.
        CallManager.getInstance().setCallListener(null);
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The RTC engine is reinitialised on every resume, the first one included.
        JMRtcClient.getInstance().reinitEngine();
    }

    private void loadCallerInfo() {
        nickname = getIntent().getStringExtra("nickname");
        peerUsername=getIntent().getStringExtra("username");
        avatarUrl = getIntent().getStringExtra("usericon");
        tv_title.setText(nickname);
        if (!avatarUrl.equals("")) {
            FrescoImageLoader.loadUrl(sdv_send_image, "file://"+avatarUrl);
        }
    }

    private void hideVideoView(){
        videoReceiverView.stopCamera();
        videoReceiverView.hidePreview();
        videoReceiverView.setVisibility(View.GONE);
    }
    
    @Override
    protected void initListener() {
        myInfo = JMessageClient.getMyInfo();
        JMRtcClient.getInstance().setVideoProfile(JMRtcClient.VideoProfile.Profile_720P);
        // From here on, call events arrive in onConnected, onMemberJoined, onMemberLeft and
        // onDisconnected.
        CallManager.getInstance().setCallListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_call_receive;
    }

    /**
     * Back does nothing, so the screen finishes through refuse, hang-up or the peer leaving.
     */
    @Override
    public void onBackPressed() {
        // consume all back actions
    }

    @OnClick(value={R.id.iv_answer,R.id.iv_refuse,R.id.iv_camera_switch,R.id.iv_hang})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_answer:
                // Answering leaves the UI unchanged here; the in-call layout appears when
                // onConnected fires.
                CallManager.getInstance().acceptCall();
                break;
            case R.id.iv_refuse:
                // The caller is told by a chat message before the call is refused.
                sendTextMessage("已拒绝");
                CallManager.getInstance().refuseCall();
                finish();
                break;
            case R.id.iv_hang:
                CallManager.getInstance().hangUpCall();
                finish();
                break;
            case R.id.iv_camera_switch:
                JMRtcClient.getInstance().switchCamera();
                break;
        }
    }

    @Override
    public void onConnected(SurfaceView surfaceView) {
        // On connection the answer, refuse and message controls give way to hang-up, camera switch
        // and the running timer.
        showInCallUi();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        surfaceView.setLayoutParams(params);
        // The local preview sits over the primary container's remote video, so it is drawn on top
        // of other surfaces.
        surfaceView.setZOrderOnTop(true);
        // The entry is stored under the user's own ID, so a peer leaving never matches it.
        surfaceViews.append(myInfo.getUserID(), surfaceView);
        surface_secondary_container.addView(surfaceView);
        JMRtcClient.getInstance().enableSpeakerphone(true);
    }

    @Override
    public void onMemberLeft(final UserInfo userInfo) {
        // post runs the removal and the finish on the main thread, where views may be changed.
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                SurfaceView sv = surfaceViews.get(userInfo.getUserID());
                if (sv != null) {
                    surfaceViews.remove(userInfo.getUserID());
                    // Clearing the whole primary container drops the remote surface, and it
                    // happens only if this user had a surface recorded.
                    surface_primary_container.removeAllViews();
                }
                // The call is hung up and the screen closed whether or not a surface was found.
                CallManager.getInstance().hangUpCall();
                finish();
            }
        });
    }

    @Override
    public void onMemberJoined(UserInfo userInfo, SurfaceView surfaceView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        surfaceView.setLayoutParams(params);
        surfaceViews.append(userInfo.getUserID(), surfaceView);
        surface_primary_container.addView(surfaceView);
        // Once the remote video is shown, the local camera preview view is stopped and hidden.
        hideVideoView();
    }

    @Override
    public void onDisconnected() {
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                // Only the primary container is cleared; the local surface in the secondary
                // container is left in place.
                surfaceViews.clear();
                surface_primary_container.removeAllViews();
            }
        });
    }
    private void showInCallUi() {
        ll_answer.setVisibility(View.GONE);
        ll_refuse.setVisibility(View.GONE);
        ll_message.setVisibility(View.GONE);
        ll_hang.setVisibility(View.VISIBLE);
        iv_camera_switch.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
        // The timer fires at once and then every 1000 ms on its own thread; for example, 65,300 ms
        // after startTime gives a durationSeconds of 65.
        startTime = System.currentTimeMillis();
        callTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                durationSeconds = (System.currentTimeMillis() - startTime) / 1000;
                // The TextView is updated through post because the timer task does not run on the
                // main thread.
                tv_time.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_time.setText(TimeFormatter.formatDuration(durationSeconds));
                    }
                });
            }
        };
        callTimer.schedule(task, 0, 1000);
    }
}
