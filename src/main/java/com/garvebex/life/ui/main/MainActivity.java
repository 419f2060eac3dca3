package com.garvebex.life.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.VersionBean;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.dialog.GiveVipDialog;
import com.garvebex.life.ui.base.App;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.DynamicsHomeFragment;
import com.garvebex.life.ui.home.callbacks.ImLoginCallback;
import com.garvebex.life.ui.home.callbacks.data.EnabledCallback;
import com.garvebex.life.ui.home.presenter.ImLoginPresenter;
import com.garvebex.life.ui.home.presenter.InviteCodePresenter;
import com.garvebex.life.ui.home.company.EnterpriseFragment;
import com.garvebex.life.ui.home.craftsman.CraftsmanFragment;
import com.garvebex.life.ui.message.conversation.ConversationManager;
import com.garvebex.life.ui.message.event.ChatCountEvent;
import com.garvebex.life.ui.message.event.SystemCountEvent;
import com.garvebex.life.ui.message.fragment.MessageFragment;
import com.garvebex.life.ui.message.listener.ResultListener;
import com.garvebex.life.ui.message.presenter.MessageListPresenterImpl;
import com.garvebex.life.ui.mine.craftsman.MyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;
import com.garvebex.life.ui.widget.InviteCodeDialog;
import com.garvebex.life.util.AppUpdater;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.ImAccountManager;
import com.garvebex.life.util.Md5Util;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ImLoginCallback, ResultListener {
    public static MainActivity instance;
    @BindView(R.id.ll_craftsman)
    LinearLayout ll_craftsman;//底部 工匠
    @BindView(R.id.ll_enterprise)
    LinearLayout ll_enterprise;//底部 企业
    @BindView(R.id.ll_dynamics)
    LinearLayout ll_dynamics;//底部 动态
    @BindView(R.id.ll_message)
    LinearLayout ll_message;//底部 消息
    @BindView(R.id.ll_my)
    LinearLayout ll_my;//底部 我的
    @BindView(R.id.iv_craftsman)
    ImageView iv_craftsman;
    @BindView(R.id.iv_enterprise)
    ImageView iv_enterprise;
    @BindView(R.id.iv_dynamics)
    ImageView iv_dynamics;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.tv_craftsman)
    TextView tv_craftsman;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.tv_dynamics)
    TextView tv_dynamics;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.iv_no_read)
    ImageView iv_no_read;
    private FragmentManager fragmentManager;
    private CraftsmanFragment craftsmanFragment;//首页
    private EnterpriseFragment enterpriseFragment;//企业
    private MessageFragment messageFragment;//消息
    private Fragment dynamicsFragment;//动态
    private MyFragment myFragment;//我的
    private FirmMyFragment firmMyFragment;//企业我的
    private ImLoginPresenter presenter;
    private boolean isEnterprise = false;
    private int chatCount;
    private int systemCount;
    public int currentTab = 0;
    private MessageListPresenterImpl messagePresenter;
    private InviteCodePresenter invitePresenter;
    private InviteCodeDialog inviteCodeDialog;
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;

    }

    @Override
    protected void initView() {
        inviteCodeDialog.setOnConfirmListener(this::checkInviteCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        instance = this;
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        //设置状态栏暗色
        StatusBarUtils.setLightMode(this);
        EventBus.getDefault().register(this);
        ChoiceRepository.getInstance().setSelectedCity(new City(0L, "全国"));
        ChoiceRepository.getInstance().setSelectedRegion(new City(-1L, "定位中"));
        inviteCodeDialog = new InviteCodeDialog(this);
        invitePresenter = new InviteCodePresenter(new InviteCallback());
    }

    private void updateTabs(int curId) {
        tv_craftsman.setTextColor(getResources().getColor(R.color.color_C29A5F));
        tv_enterprise.setTextColor(getResources().getColor(R.color.color_C29A5F));
        tv_message.setTextColor(getResources().getColor(R.color.color_C29A5F));
        tv_dynamics.setTextColor(getResources().getColor(R.color.color_C29A5F));
        tv_my.setTextColor(getResources().getColor(R.color.color_C29A5F));
        iv_craftsman.setImageResource(curId == R.id.ll_craftsman ? R.mipmap.tab1_selected : R.mipmap.tab1);
        iv_enterprise.setImageResource(curId == R.id.ll_enterprise ? R.mipmap.tab2_selected : R.mipmap.tab2);
        iv_dynamics.setImageResource(curId == R.id.ll_dynamics ? R.mipmap.tab3_selected : R.mipmap.tab3);
        iv_message.setImageResource(curId == R.id.ll_message ? R.mipmap.tab4_selected : R.mipmap.tab4);
        iv_my.setImageResource(curId == R.id.ll_my ? R.mipmap.tab5_selected : R.mipmap.tab5);
    }

    /**
     * 校验邀请码
     */
    private void checkInviteCode(String inviteCode) {
        invitePresenter.submitInviteCode(inviteCode);
    }

    @Override
    protected void initListener() {
        //初始化消息界面
        initMessagePresenter();
        fragmentManager = getSupportFragmentManager();
        isEnterprise = UserPrefs.getInstance().getType() == 1;
        initDefaultFragment();
        loginIm();
        boolean enabled = (boolean) PreferenceStore.get("inviteCodeHint", true);
        if (enabled) {
            invitePresenter.loadInviteCode();
        }

        Intent intent = getIntent();
        int LoginCode = intent.getIntExtra("LoginCode", -1);
        if (LoginCode == 0) {
            GiveVipDialog giveVipDialog = new GiveVipDialog(this);
            giveVipDialog.safeShow();
        }
    }

    @OnClick({R.id.ll_craftsman, R.id.ll_enterprise, R.id.ll_dynamics, R.id.ll_message, R.id.ll_my})
    public void onViewClicked(View view) {
        switchTab(view.getId());
    }

    private void showUpdateDialog(String updateStr, String version) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyFullscreenDialog_transparent).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.update);

        TextView document = window.findViewById(R.id.document);
        TextView tv_version = window.findViewById(R.id.tv_version);
        ImageView iv_close = window.findViewById(R.id.iv_close);
        document.setText(updateStr);
        tv_version.setText("V" + version);
        window.findViewById(R.id.btn_upadte).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUpdater.startUpdate(MainActivity.this);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void switchTab(int tabId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        updateTabs(tabId);
        hideFragments(fragmentTransaction);
        switch (tabId) {
            case R.id.ll_craftsman:
                currentTab = 0;
                if (craftsmanFragment == null) {
                    craftsmanFragment = new CraftsmanFragment();
                    fragmentTransaction.add(R.id.fl_main_content, craftsmanFragment);
                } else {
                    fragmentTransaction.show(craftsmanFragment);
                }
                break;
            case R.id.ll_enterprise:
                currentTab = 1;
                if (enterpriseFragment == null) {
                    enterpriseFragment = new EnterpriseFragment();
                    fragmentTransaction.add(R.id.fl_main_content, enterpriseFragment);
                } else {
                    fragmentTransaction.show(enterpriseFragment);
                }
                break;
            case R.id.ll_dynamics:
                currentTab = 2;
                if (dynamicsFragment == null) {
                    dynamicsFragment = new DynamicsHomeFragment();
                    fragmentTransaction.add(R.id.fl_main_content, dynamicsFragment);
                } else {
                    fragmentTransaction.show(dynamicsFragment);
                }
                break;
            case R.id.ll_message:
                currentTab = 3;
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    fragmentTransaction.add(R.id.fl_main_content, messageFragment);
                } else {
                    fragmentTransaction.show(messageFragment);
                }
                //消息每次切换到消息界面的时候就刷新一次
                if (messageFragment != null) {
                    messageFragment.refreshSystemFragment();
                }

                break;
            case R.id.ll_my:
                currentTab = 4;
                if (isEnterprise) {
                    if (firmMyFragment == null) {
                        firmMyFragment = new FirmMyFragment();
                        fragmentTransaction.add(R.id.fl_main_content, firmMyFragment);
                    } else {
                        fragmentTransaction.show(firmMyFragment);
                    }
                } else {
                    if (myFragment == null) {
                        myFragment = new MyFragment();
                        fragmentTransaction.add(R.id.fl_main_content, myFragment);
                    } else {
                        fragmentTransaction.show(myFragment);
                    }
                }

                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (craftsmanFragment != null) {
            fragmentTransaction.hide(craftsmanFragment);
        }
        if (enterpriseFragment != null) {
            fragmentTransaction.hide(enterpriseFragment);
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
        if (dynamicsFragment != null) {
            fragmentTransaction.hide(dynamicsFragment);
        }
        if (isEnterprise) {
            if (firmMyFragment != null) {
                fragmentTransaction.hide(firmMyFragment);
            }
        } else {
            if (myFragment != null) {
                fragmentTransaction.hide(myFragment);
            }
        }
    }

    @Override
    public void onRegistered(String username, String password) {
        presenter.login(username, password);
    }

    /**
     * 登录IM
     */
    private void loginIm() {
        presenter = new ImLoginPresenter(this, this);
        String username = UserPrefs.getInstance().getUuid();
        ImAccountManager.getInstance().login(username);
        String password = Md5Util.md5(username);
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                if (i == 0) {
                    UserInfo info = JMessageClient.getMyInfo();
                    if (info != null && info.getUserName().equals(username)) {
                        MainActivity.this.onLoggedIn();
                    } else {
                        presenter.login(username, password);
                    }
                } else {
                    Log.i("IM即时通讯", "未注册：" + System.currentTimeMillis());
                    RegisterOptionalUserInfo optionalUserInfo = new RegisterOptionalUserInfo();
                    optionalUserInfo.setNickname(UserPrefs.getInstance().getName());
                    presenter.register(username, password, optionalUserInfo);
                }
            }
        });

    }

    private void initDefaultFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        craftsmanFragment = new CraftsmanFragment();
        fragmentTransaction.add(R.id.fl_main_content, craftsmanFragment);
        fragmentTransaction.commit();
    }

    private void initMessagePresenter() {
        messagePresenter = new MessageListPresenterImpl(this, this);
        messagePresenter.loadMessages();
        messagePresenter.checkAppUpdate(1);
    }

    @Override
    public void onResultWithCode(BaseResult<Object> result, int position) {
        systemCount = position;
        updateUnreadBadge();
    }

    /**
     * 系统信息总未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSystemCountEvent(SystemCountEvent event) {
        messagePresenter.loadMessages();
    }

    /**
     * 私信总未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageChatCountEvent(ChatCountEvent event) {
        chatCount = event.getCount();
        updateUnreadBadge();
    }

    private void updateUnreadBadge() {
        iv_no_read.setVisibility(chatCount + systemCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoggedIn() {
        //加载会话列表
        ConversationManager.getInstance().loadConversations();
        // The call engine signals through this IM login and needs the permissions granted at the
        // splash screen: if it could not start with the app, it starts now.
        JMRtcClient.getInstance().reinitEngine();
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dynamicsFragment != null) {
            dynamicsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 比较服务器版本号与当前版本号，有新版本时弹出更新对话框
     */
    @Override
    public void onSuccess(BaseResult<Object> result) {
        VersionBean data = (VersionBean) result.data;
        String[] serVers = data.versionno.split("[.]");
        String[] appVers = AppUpdater.getVersionName(App.getAppContext()).split("[.]");
        boolean update = false;
        for (int i = 0; i < serVers.length; i++) {
            int appVer = i < appVers.length ? Integer.parseInt(appVers[i]) : 0;
            if (Integer.parseInt(serVers[i]) > appVer) {
                update = true;
                break;
            } else if (Integer.parseInt(serVers[i]) == appVer) {
                continue;
            } else if (Integer.parseInt(serVers[i]) < appVer) {
                break;
            }
        }
        if (update) {
            showUpdateDialog(data.info, data.versionno);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long time = System.currentTimeMillis();
                if ((time - lastBackPressTime) < 2000) {
                    System.exit(0);
                } else {
                    Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 邀请码处理
     */
    private class InviteCallback implements EnabledCallback {
        @Override
        public void onEnabled(boolean enabled) {
            if (enabled) {
                inviteCodeDialog.dismiss();
                PreferenceStore.put("inviteCodeHint", false);
                showToast("填写成功");
            } else {
                showToast("邀请码有误");
            }
        }

        @Override
        public void onDisabled(boolean enabled) {
            if (!enabled && inviteCodeDialog != null) {
                inviteCodeDialog.showDialog();
            }
        }
    }
}
