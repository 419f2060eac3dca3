/*
 * Runs a one-to-one chat screen, on top of the JMessage IM client, with the user whose username
 * arrives in the launching intent. Setup happens in steps that depend on each other. initData
 * finds the views and registers for EventBus. initView wires listeners to those views.
 * initListener reads the intent, creates the presenters and loads the newest page of stored
 * history into the messages list that the adapter renders. Text, card, voice and image sends all
 * add the message to that list before handing it to JMessageClient, and incoming ChatMessageEvents
 * from the same partner are appended the same way. Pull-to-refresh pages older history in at the
 * front, and presenter callbacks send profile taps on to resume, enterprise or person detail
 * screens.
 */
package com.garvebex.life.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.garvebex.life.R;
import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.bean.ResumeIdBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.VoicePopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.ui.community.controller.dynamic.DetailCheckPresenter;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.message.adapter.MessageListAdapter;
import com.garvebex.life.ui.message.carema.CameraActivity;
import com.garvebex.life.ui.message.event.ChatMessageEvent;
import com.garvebex.life.ui.message.irecyclerview.IRecyclerView;
import com.garvebex.life.ui.message.irecyclerview.RetryListener;
import com.garvebex.life.ui.message.listener.FirmResumeListener;
import com.garvebex.life.ui.message.presenter.FirmResumePresenterImpl;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.view.custromview.VoiceTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements View.OnClickListener, RetryListener, FirmResumeListener, ResultCodeCallback {

    /**
     * IM username of the chat partner, read from the "username" extra; every conversation lookup
     * and the filter on incoming events use it.
     */
    private String username;
    /**
     * Sender name written into outgoing notifications and card titles. For user type 0 it comes
     * from the IM client's own info; for other types it is the firm name delivered to
     * onFirmAction.
     */
    private String nickname;
    private int userType;

    /**
     * The list the adapter renders; it is passed to MessageListAdapter by reference, so every
     * change is made in place and the field must not be reassigned.
     */
    private List<Message> messages = new ArrayList<>();

    // 信息列表
    private IRecyclerView messageList;
    private EditText inputEditText;
    private ImageView backButton;
    private TextView nicknameView;
    private ImageView detailButton;
    private ImageView sendButton;

    private LinearLayout cameraLayout;
    private LinearLayout imageLayout;
    private LinearLayout voiceLayout;
    private ImageView voiceIcon;
    private LinearLayout resumeLayout;
    private LinearLayout videoCallLayout;
    private RelativeLayout voiceSendLayout;
    private VoiceTextView voiceSendText;

    /**
     * 0 shows the text input state, 1 shows the hold-to-record bar; ll_voice toggles it.
     */
    private int voiceMode;

    //软键盘管理类
    private InputMethodManager inputMethodManager;
    private View decorView;
    private VoicePopup voiceRecorder;

    /**
     * Size of the stored history when the screen opened.
     */
    private int totalCount;
    /**
     * Index, counted from the oldest stored message, of the earliest message already loaded; zero
     * or below means nothing older is left to page in.
     */
    private int loadedOffset;
    /**
     * Last visible position saved before older messages are prepended, then shifted by the number
     * prepended so the same message stays in view.
     */
    private int scrollPosition;
    private MessageListAdapter messageAdapter;
    /**
     * Null when no conversation with the partner exists yet; paging is then skipped entirely.
     */
    private Conversation conversation;
    private String targetNickname;

    private DetailCheckPresenter resumePresenter;
    /**
     * Last bean received in onResumeAction; onResultCode reads its id, so it must be set before a
     * status check answers.
     */
    private ResumeIdBean resumeBean;
    private FirmResumePresenterImpl messagePresenter;
    private UserInfo myInfo;

    /**
     * Set in getLayoutId and cleared in onDestroy only while it still points at this activity, so
     * a newer screen's reference survives an older one being destroyed.
     */
    public static ChatActivity instance;

    /**
     * Appends at the end, so the newest message sits at the bottom of the list.
     */
    private void addMessage(List<Message> messages, Message value) {
        messages.add(value);
    }

    /**
     * Posted to the list view so it runs on the UI thread. Code 1 means older messages were
     * prepended, so the list is redrawn and returned to the saved position; any other code only
     * ends the refresh spinner.
     */
    private void refreshList(final int code) {
        messageList.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    messageAdapter.notifyDataSetChanged();
                    messageList.scrollToPosition(scrollPosition);
                }
                messageList.setRefreshing(false);
            }
        });
    }

    /**
     * Gets or creates the single conversation with the partner and returns without sending if both
     * fail. It tags the image with IMKeyType 3 and shows it locally before sending, with read
     * receipts, offline retention and a custom notification. A missing file is caught and nothing
     * is added.
     */
    private void sendImage(String photoUrl) {
        Conversation mConversation = JMessageClient.getSingleConversation(username);
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(username);
        }
        if (mConversation == null) {
            return;
        }

        File file = new File(photoUrl);
        try {
            MessageContent content = new ImageContent(file);
            content.setNumberExtra("IMKeyType", 3);
            Message message = mConversation.createSendMessage(content);
            message.setOnSendCompleteCallback(new SendCallback(message));
            addMessage(messages, message);
            notifyListChanged();
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            options.setRetainOffline(true);
            options.setShowNotification(true);
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("收到一条消息通知");
            options.setNotificationAtPrefix(nickname);
            options.setNotificationText(nickname + ":" + "发送一张图片");
            JMessageClient.sendMessage(message, options);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
    }

    private void hideKeyboard(int keyboardTag) {
        // Uses the decor view's window token captured in initView, so this only works after
        // initView has run.
        inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 更换昵称
     */
    private void updateNickname(String nickname) {
        // Edits the IM client's cached own profile, then pushes all fields through updateMyInfo;
        // the result code is not checked.
        UserInfo myInfo = JMessageClient.getMyInfo();
        myInfo.setNickname(nickname);
        //调用JMessageClient的updateMyInfo()接口修改用户信息。
        JMessageClient.updateMyInfo(UserInfo.Field.all, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
            }
        });
    }

    /**
     * MsgType 0 sends plain text. Any other value sends a card whose title is built from the
     * sender's nickname. For plain text the input box is cleared after the message has been queued.
     */
    private void sendText(String text, int MsgType) {
        Conversation mConversation = JMessageClient.getSingleConversation(username);
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(username);
        }
        if (mConversation == null) {
            return;
        }
        MessageContent msgContent = new TextContent(text);
        // IMKeyType tells the receiving list how to draw the message: 0 for plain text, 1 for a
        // card. A nickname of "A" gives the card title "A的资料".
        if(MsgType == 0) {
            msgContent.setNumberExtra("IMKeyType", 0);
        } else {
            msgContent.setNumberExtra("IMKeyType", 1);
            msgContent.setStringExtra("IMKeyCardTitle", nickname +"的资料");
        }
        Message message = mConversation.createSendMessage(msgContent, text);
        message.setOnSendCompleteCallback(new SendCallback(message));
        addMessage(messages, message);
        notifyListChanged();
        // Only typed text is cleared; the card text is a fixed string and never came from the
        // input box.
        if (MsgType == 0) {
            inputEditText.setText("");
        }
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        options.setRetainOffline(true);
        options.setShowNotification(true);
        options.setCustomNotificationEnabled(true);
        options.setNotificationTitle("收到一条消息通知");
        options.setNotificationAtPrefix(nickname);
        // The notification shows the raw text after the sender's nickname, unlike image and voice
        // sends, which use fixed descriptions.
        options.setNotificationText(nickname + ":" + text);
        JMessageClient.sendMessage(message, options);
    }

    /**
     * @param mode 0：非语音， 1：语音
     */
    private void setVoiceMode(int mode) {
        voiceMode = mode;
        // The selected icon marks voice mode, and the hold-to-record bar is visible only in mode
        // 1.
        voiceIcon.setImageResource(mode == 0 ? R.mipmap.btn_speak_voice : R.mipmap.btn_speak_voice_selected);
        voiceSendLayout.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Follows the same path as sendImage, but tags the message with IMKeyType 2 and stores the
     * recording length as the recorder reported it.
     */
    private void sendVoice(String filePath, int length) {
        Conversation mConversation = JMessageClient.getSingleConversation(username);
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(username);
        }
        if (mConversation == null) {
            return;
        }

        File file = new File(filePath);
        try {
            MessageContent content = new VoiceContent(file, length);
            content.setNumberExtra("IMKeyType", 2);
            Message message = mConversation.createSendMessage(content);
            message.setOnSendCompleteCallback(new SendCallback(message));
            addMessage(messages, message);
            notifyListChanged();
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            options.setRetainOffline(true);
            options.setShowNotification(true);
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("收到一条消息通知");
            options.setNotificationAtPrefix(nickname);
            options.setNotificationText(nickname + ":" + "发送一条语音");
            JMessageClient.sendMessage(message, options);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
    }

    /**
     * 记录RecyclerView的滑动位置
     */
    private void recordScrollPosition() {
        // Only a LinearLayoutManager can report the last visible item; with any other manager the
        // previous value is kept.
        RecyclerView.LayoutManager layoutManager = messageList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            scrollPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }

    /**
     * Needs nicknameView from initData and targetNickname from readIntentExtras. The presenters
     * created here answer through onFirmAction, onResumeAction and onResultCode.
     */
    private void initPresenters() {
        resumePresenter = new DetailCheckPresenter(this);
        messagePresenter=  new FirmResumePresenterImpl(this);
        if (targetNickname != null) {
            nicknameView.setText(targetNickname);
        }
        userType = UserPrefs.getInstance().getType();
        myInfo = JMessageClient.getMyInfo();
        // Type 0 takes the IM nickname at once. Other types ask for the firm, and nickname keeps
        // its earlier value until onFirmAction arrives.
        if (userType == 0) {
            nickname = myInfo.getNickname();
        } else {
            messagePresenter.loadMyFirm();
        }
    }

    @SuppressLint("WrongConstant")
    private void initMessageList() {
        // A null conversation leaves the list empty; the adapter and listeners are still set up.
        conversation = JMessageClient.getSingleConversation(username);
        if (conversation != null) {
            List<Message> history = conversation.getAllMessage();
            if (history != null) {
                totalCount = history.size();
                // 从后往前加载
                loadedOffset = totalCount - 10;
                List<Message> firstMessages;
                if (loadedOffset > 0) {
                    firstMessages = conversation.getMessagesFromOldest(loadedOffset, 10);
                } else {
                    firstMessages = conversation.getMessagesFromOldest(0, totalCount);
                }
                if (firstMessages != null) {
                    messages.addAll(firstMessages);
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(linearLayoutManager);
        // The adapter shares the same messages list, so additions made here and in the send
        // methods appear once notifyDataSetChanged runs.
        messageAdapter = new MessageListAdapter(this, messages, username, messageList);
        messageList.setIAdapter(messageAdapter);
        messageList.setOnRefreshListener(this);
        messageAdapter.setOnMessageItemListener(new MessageListAdapter.OnMessageItemListener() {
            @Override
            public void onCardClicked(int position, String username) {
                // A tapped card and the detail button both ask the presenter about the partner;
                // the answer arrives in onResumeAction.
                messagePresenter.submitResume(username, 0);
            }

            @Override
            public void onFileClicked(String imagePath) {

                // Opens the large image viewer with a one-item list under the "imageUrl" extra.
                Intent intent = new Intent(ChatActivity.this, ShowBigImageActivity.class);
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(imagePath);
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
            }
        });
        notifyListChanged();
    }

    private void readIntentExtras() {
        this.username = getIntent().getStringExtra("username");
        this.targetNickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected void onDestroy() {
        // Stops any voice message the adapter is playing. It then unregisters the EventBus
        // subscription made in initData, so no events reach a destroyed screen.
        messageAdapter.stopAudio();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initPlaceholder() {
    }

    /**
     * Wrapped in runOnUiThread because it can be reached from SDK callbacks. It redraws everything
     * and scrolls to a position past the adapter's count to reach the bottom.
     */
    private void notifyListChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetChanged();
                messageList.scrollToPosition(messageAdapter.getItemCount() + 1);
            }
        });
    }

    /**
     * Redraws the whole list when a send finishes, whatever the result code, so each message row
     * can reflect its new state.
     */
    private class SendCallback extends BasicCallback {

        public SendCallback(Message message) {
        }

        @Override
        public void gotResult(int i, String s) {
            ChatActivity.this.messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 即将发送的简历
     */
    private void showSendResumeDialog() {
        // Asks before sending; confirming sends the fixed card text through sendText with type 1.
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle("确定给对方发送您的资料");
        builder.setConfirmText("确定");
        builder.setCancelText("取消");
        MessageDialog dialog = builder.create(this);
        dialog.setListener(() -> sendText("给你发了资料", 1));
        dialog.safeShow();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.iv_back);
        sendButton = findViewById(R.id.iv_send);
        detailButton = findViewById(R.id.iv_detail);
        inputEditText = findViewById(R.id.et_input_message);
        messageList = findViewById(R.id.iRecyclerView);
        nicknameView = findViewById(R.id.tv_nickname);
        cameraLayout = findViewById(R.id.ll_camera);
        imageLayout = findViewById(R.id.ll_image);
        voiceLayout = findViewById(R.id.ll_voice);
        voiceIcon = findViewById(R.id.iv_voice);
        resumeLayout = findViewById(R.id.ll_resume);
        videoCallLayout = findViewById(R.id.ll_video_call);
        voiceSendLayout = findViewById(R.id.rl_voice_send);
        voiceSendText = findViewById(R.id.tv_voice_send);

    }

    /**
     * Lets code outside the activity append a message and redraw, using the same path as local
     * sends.
     */
    public void addAndRefresh(Message message) {
        addMessage(messages, message);
        notifyListChanged();
    }

    @Override
    public void onFirmAction(FirmMyBean firmMyBean) {
        // A null bean is ignored, and nickname keeps its earlier value.
        if (firmMyBean == null) {
            return;
        }
        // The firm name becomes the sender name, is saved to preferences and is pushed to the IM
        // profile.
        nickname = firmMyBean.name;
        UserPrefs.getInstance().setName(nickname);
        updateNickname(nickname);
    }

    @Override
    public void onResumeAction(ResumeIdBean resumeIdBean, int status) {
        if (resumeIdBean == null) {
            return;
        }
        int id = UserPrefs.getInstance().getId();
        resumeBean = resumeIdBean;
        if (status == 1) {
            if (resumeIdBean.id != id) {
                resumePresenter.checkStatus(resumeBean.id, 0);
                return;
            }
            startActivity(new Intent(this, MyResumeActivity.class));

        } else {
            if (resumeIdBean.user_type == 0) {
                resumePresenter.checkStatus(resumeBean.id, 0);
                return;
            }
            startActivity(new Intent(this, EnterpriseDetailActivity.class).putExtra("account_id", resumeIdBean.id));
        }
    }

    @Override
    protected void initView() {
        // Captures the decor view and input manager that hideKeyboard depends on.
        decorView = getWindow().peekDecorView();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        resumeLayout.setOnClickListener(this);
        videoCallLayout.setOnClickListener(this);
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when a touch on the list ends. Returning false lets the list
                // still scroll and handle taps.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideKeyboard(0);
                }
                return false;
            }
        });
        voiceSendText.setOnVoiceTouchListener(new VoiceTextView.VoiceTouchListener() {

            @Override
            public void onPressStart() {
                // A fresh VoicePopup is made for each press. Its recorded callback sends the file,
                // narrowing the length to int.
                voiceRecorder = new VoicePopup(ChatActivity.this, voiceSendText);
                voiceRecorder.setListener(new VoicePopup.OnVoiceRecordListener() {
                    @Override
                    public void onRecorded(String filePath, long length) {
                        sendVoice(filePath, (int) length);
                    }
                });
            }

            @Override
            public void onMove(boolean isMoveUp) {
                if (voiceRecorder != null) {
                    voiceRecorder.updateCancelHint(isMoveUp);
                }
                // Moving up arms cancellation: the label changes to "release to cancel" and the
                // popup's hint is updated to match.
                voiceSendText.setText(isMoveUp ? "松开取消" : "松开发送");
            }

            @Override
            public void onRelease(boolean cancel) {
                // Restores the idle label and stops the recording; cancel decides whether
                // onRecorded fires with a file to send.
                voiceSendText.setText("长按录音");
                if (voiceRecorder != null) {
                    voiceRecorder.stopRecording(cancel);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        int code = 0;
        switch (view.getId()) {
            case R.id.ll_camera:
                {
                    // Leaving voice mode first hides the record bar before another screen opens.
                    setVoiceMode(0);
                    intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("jumpCode", 2);
                    code = 300;
                }
                break;
            case R.id.ll_image:
                {
                    setVoiceMode(0);
                    intent = new Intent(this, PickerActivity.class);
                    intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
                    // The picker allows up to 9 images, and each one is later sent as its own
                    // message.
                    intent.putExtra("max_select_count", 9);
                    code = 400;
                }
                break;
            case R.id.ll_video_call: {
                JMRtcClient.getInstance().setVideoProfile(JMRtcClient.VideoProfile.Profile_720P);
                // Sets a 720P profile and then fetches the partner's info asynchronously before
                // placing a video call. Result 0 opens VideoCallSendActivity for the partner, and
                // any other result shows an offline toast. Null user info is only logged.
                JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(final int status, final String desc, final UserInfo userInfo) {
                        Log.d("ChatActivity","get user info complete. code = " + status + " msg = " +desc);
                        if(userInfo != null){
                            JMRtcClient.getInstance().call(Collections.singletonList(userInfo), JMSignalingMessage.MediaType.VIDEO, new BasicCallback() {

                                @Override
                                public void gotResult(int i, String s) {
                                    Log.i("ChatActivity", "call send complete . code = " + i + " msg = " + s);
                                    Log.i("ChatActivity", "gotResult: "+"发起通话成功");
                                    if (i==0){

                                        Intent intent;
                                        intent = new Intent(ChatActivity.this, VideoCallSendActivity.class);
                                        intent.putExtra("receiveUser",username);
                                        startActivity(intent);
                                    }else{
                                        Toast.makeText(ChatActivity.this,"对方不在线，请稍后再试",Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }else {
                            Log.i("ChatActivity", "gotResult: "+"发起失败");
                        }
                    }
                });
                return;
            }
            case R.id.ll_voice:
                if (voiceMode == 0) {
                    setVoiceMode(1);
                } else {
                    setVoiceMode(0);
                }
                return;
            case R.id.ll_resume: {
                // 发送简历
                setVoiceMode(0);
                showSendResumeDialog();

                return;
            }
            case R.id.iv_detail:
                messagePresenter.submitResume(username, 0);
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_send:
                String content = inputEditText.getText().toString();
                // Only an exactly empty string is rejected, so text made of spaces is still sent.
                if (!content.equals("")) {
                    sendText(content, 0);
                } else {
                    Toast.makeText(this, "消息不能为空", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
        startActivityForResult(intent, code);
    }

    @Override
    protected int getLayoutId() {
        // The static instance is published here, as the layout is requested.
        instance = this;
        return R.layout.activity_chat;
    }

    @Override
    protected void initListener() {
        // The intent extras are read first because the presenters and message list use username
        // and targetNickname.
        readIntentExtras();
        initPresenters();
        initPlaceholder();
        initMessageList();
    }

    /**
     * 刷新加载更多
     */
    @Override
    public void onRetry() {
        // Saves the scroll position, then pages 10 older messages in at the front. With
        // loadedOffset 15, it moves to 5, loads indices 5–14 and adds 10 to scrollPosition. The
        // next call loads 0–4, adds 5 and sets the offset to 0. After that it only stops
        // refreshing.
        recordScrollPosition();
        if (loadedOffset <= 0 || conversation == null) {
            refreshList(0);
        } else {
            List<Message> earlyMessages;
            if (loadedOffset - 10 > 0) {
                loadedOffset = loadedOffset - 10;
                earlyMessages = conversation.getMessagesFromOldest(loadedOffset, 10);
                scrollPosition += 10;
            } else {
                earlyMessages = conversation.getMessagesFromOldest(0, loadedOffset);
                scrollPosition += loadedOffset;
                loadedOffset = 0;
            }
            if (earlyMessages != null) {
                messages.addAll(0, earlyMessages);
                refreshList(1);
            }
        }
    }

    @Override
    public void onResultCode(int code) {
        Intent intent;
        if (code == 4) {
            intent = new Intent(this, CraftsmanDetailActivity.class);
            intent.putExtra("account_id", (resumeBean.id));
        } else {
            intent = new Intent(this, PersonDetailActivity.class);
            intent.putExtra("id", resumeBean.id);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatEvent(ChatMessageEvent event) {
        Message message = event.getMessage();
        UserInfo fromUser = message.getFromUser();
        String userName = fromUser.getUserName();
        if (userName.equals(username)) {
            addMessage(messages, message);
            notifyListChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 300 &&  resultCode == 301) {
                String photoUrl = data.getStringExtra("photoUrl");
                sendImage(photoUrl);
            }
            if (requestCode == 400 && resultCode == PickerConfig.RESULT_CODE) {
                ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
                if (select != null && select.size() > 0) {
                    for (Media path: select) {
                        sendImage(path.path);
                    }
                }
            }
        }
    }
}
