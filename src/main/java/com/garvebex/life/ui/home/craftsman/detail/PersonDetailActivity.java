/*
 * Shows one person's profile: a cover banner, a header with name, sex and city, three tab pages
 * held in a ViewPager, and a bottom action bar chosen by the viewer's account type. loadDetail
 * starts two requests. Their callbacks store the detail, fill the header and push data into the
 * cached page-0 fragment. Every contact button first records its code in selectedAction and then
 * asks a status presenter. The answer comes back in CustomMenuIndexHandler or PurchaseListener,
 * and both branch on that stored code to chat, dial, invite, pay or open another screen. The cast
 * fragment lookups and the invite counter expect page 0 to be created and the detail to be loaded
 * before those callbacks arrive.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvebex.life.R;
import com.garvebex.life.bean.CraftsmanDetailBean;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.popup.FaceInterviewPopup;
import com.garvebex.life.popup.VipPopup;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.home.callbacks.ImLoginCallback;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanDetailCallback;
import com.garvebex.life.ui.home.callbacks.data.DynamicListCallback;
import com.garvebex.life.ui.home.callbacks.data.IndexCallback;
import com.garvebex.life.ui.home.callbacks.data.IndexChangeCallback;
import com.garvebex.life.ui.home.callbacks.data.SortCallback;
import com.garvebex.life.ui.home.presenter.CertifyStatusPresenter;
import com.garvebex.life.ui.home.presenter.CompanyListPresenter;
import com.garvebex.life.ui.home.presenter.CraftsmanDetailPresenter;
import com.garvebex.life.ui.home.presenter.ImLoginPresenter;
import com.garvebex.life.ui.home.presenter.JobApplyPresenter;
import com.garvebex.life.ui.home.presenter.StatusCheckPresenter;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.mine.craftsman.callback.PairIndexListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.presenter.OrderCancelPresenter;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.Md5Util;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PersonDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.work)
    TextView work;
    @BindView(R.id.craftsmanBottom)
    LinearLayout craftsmanBottom;
    @BindView(R.id.enterpriseBottom)
    LinearLayout enterpriseBottom;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.fromTime)
    TextView fromTime;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.craftsmanPhone)
    TextView craftsmanPhone;
    @BindView(R.id.craftsmanChat)
    TextView craftsmanChat;
    @BindView(R.id.enterprisePhone)
    LinearLayout enterprisePhone;
    @BindView(R.id.enterpriseChat)
    TextView enterpriseChat;
    @BindView(R.id.enterpriseInvite)
    LinearLayout enterpriseInvite;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iException)
    IException iException;
    @BindView(R.id.concern)
    TextView concern;
    @BindView(R.id.notFit)
    LinearLayout notFit;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.concernLay)
    LinearLayout concernLay;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.concernHead)
    TextView concernHead;
    @BindView(R.id.share)
    LinearLayout share;

    // Gives both the tab count and the tab titles; getCount returns its length, so adding a title
    // adds a page.
    private String[] tabTitles = new String[]{"社交动态", "图片", "视频"};
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    @BindView(R.id.sexIcon)
    ImageView sexIcon;

    @BindView(R.id.age)
    TextView age;

    // Each presenter below is created in initListener with one of the inner callback classes, so
    // none of them may be used before initListener has run.
    private CollectPresenter collectPresenter;
    private CertifyStatusPresenter menuPresenter;
    private CompanyListPresenter companyListPresenter;
    private CraftsmanDetailPresenter interviewPresenter;
    private JobApplyPresenter statisticsReporter;
    private OrderCancelPresenter inviteSender;
    private StatusCheckPresenter statusCheckPresenter;
    private CraftsmanDeletePresenter hidePresenter;

    // 0: 邀面试, 1/2: 工匠端电话/聊天, 3/4: 企业端电话/聊天
    private int selectedAction = -1;

    private VipPopup vipPopup;
    private UseCoinDialog chatPayDialog;
    private FaceInterviewPopup inviteFlowHelper;

    private int personId;
    private int actType;
    private CraftsmanDetailBean craftsmanDetail;
    // Stays -1 until loadDetail reads the "send_id" extra; showNotFitDialog does nothing while it
    // is -1.
    private int sendId = -1;

    @Override
    protected void initView() {
        List<Object> srcs;

        // Starts the banner with one local placeholder image; bindResume later swaps in the
        // person's covers or a different default.
        cover.setBannerStyle(1);
        cover.setPageMargin(-5);
        cover.setBannerSize(new BannerSize(360, 360));
        srcs = new ArrayList<>();
        srcs.add(R.mipmap.def_bg);
        cover.setImages(srcs);
        cover.start();

        // A limit of 3 with three tabs keeps every page alive beside the current one, so the
        // cached fragments stay attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        PersonPagerAdapter personPagerAdapter = new PersonPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(personPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras default to -1 when absent; an act of -1 falls to the default branch below
        // and hides the not-fit button and the time line.
        personId = getIntent().getIntExtra("id", -1);
        actType = getIntent().getIntExtra("act", -1);

        StatusBarUtils.setTranslucentForImageView(this, 0, null);

        // A viewer of type 0 gets the craftsman phone/chat bar, and any other type gets the
        // enterprise bar with the invite button.
        if (UserPrefs.getInstance().getType() == 0) {
            craftsmanBottom.setVisibility(View.VISIBLE);
            enterpriseBottom.setVisibility(View.GONE);
        } else {
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.VISIBLE);
        }
        // On one's own profile this overrides the choice above and hides every action bar, the
        // report tip and both follow buttons.
        if (personId == UserPrefs.getInstance().getId()) {
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            concernLay.setVisibility(View.GONE);
            concernHead.setVisibility(View.GONE);
        }

        vipPopup = new VipPopup(this, viewPager);

        UseCoinDialog.Builder builder = new UseCoinDialog.Builder();
        builder.setMessage("使用4喜悦值即可与对方联系");
        builder.setHint("使用喜悦值或会员与对方打电话及在线聊天");
        chatPayDialog = builder.create(this);

        inviteFlowHelper = new FaceInterviewPopup(this, viewPager);

        // This local variable hides the TextView field of the same name, which is why the switch
        // writes to this.fromTime.
        String fromTime = getIntent().getStringExtra("fromTime");
        // Act 0 shows the time plus the not-fit button, acts 1 and 2 show only the time, and every
        // other value hides both.
        switch (actType) {
            case 0: {
                notFit.setVisibility(View.VISIBLE);
                this.fromTime.setVisibility(View.VISIBLE);
                this.fromTime.setText(fromTime);
            }
            break;

            case 1:
            case 2: {
                notFit.setVisibility(View.GONE);
                this.fromTime.setVisibility(View.VISIBLE);
                this.fromTime.setText(fromTime);
            }
            break;

            default: {
                notFit.setVisibility(View.GONE);
                this.fromTime.setVisibility(View.GONE);
            }
            break;
        }
    }

    public void setCollectStatus(int collectStatus) {
        // Reloads the dynamics list with the given status, through the same presenter that
        // loadDetail calls with status 0.
        companyListPresenter.loadList(personId, collectStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results only to the page-0 fragment, and only once at least one page has been
        // cached.
        if (fragmentCache.size() > 0) {
            fragmentCache.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through finishWithResult so that the back key reports the same result codes as the
        // back button.
        finishWithResult();
    }

    @Override
    protected void initListener() {
        collectPresenter = new CollectPresenter(new CollectCallback());
        menuPresenter = new CertifyStatusPresenter(new PurchaseListener());
        companyListPresenter = new CompanyListPresenter(new LoadFaceListener());
        interviewPresenter = new CraftsmanDetailPresenter(new DetailLoadCallback());
        statisticsReporter = new JobApplyPresenter(new SubmitStatisticsHandler());
        inviteSender = new OrderCancelPresenter(new CancelInviteListener());
        statusCheckPresenter = new StatusCheckPresenter(new CustomMenuIndexHandler());
        hidePresenter = new CraftsmanDeletePresenter(new HideResumeCallback());

        // Both back paths go through finishWithResult so the calling list gets its result before
        // this screen closes.
        back.setOnClickListener(v -> finishWithResult());

        share.setOnClickListener(v -> {
            // Does nothing until the detail has loaded, because every share link is built from the
            // loaded resume's account_id.
            if (craftsmanDetail == null) {
                return;
            }
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setListener(sharePlatform -> {
                // Weibo gets a bundled QR image. Other platforms get the person's icon URL, or a
                // logo bitmap decoded from resources when the icon is null or empty.
                if (sharePlatform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(PersonDetailActivity.this, "https://admin.sunrise.example/api/v3/share/sharet?resume_id=" + craftsmanDetail.resume.account_id, "", craftsmanDetail.resume.nickname + "的晨光资料", R.drawable.iv_qr_code, "", sharePlatform);
                } else {
                    if (craftsmanDetail.resume.icon == null || craftsmanDetail.resume.icon.equals("")) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(PersonDetailActivity.this, "https://admin.sunrise.example/api/v3/share/sharet?resume_id=" + craftsmanDetail.resume.account_id, craftsmanDetail.resume.nickname + "的晨光资料", bmp, "晨光乐园-潮流时尚中老年新社区", sharePlatform);

                    } else {

                        ShareManager.getInstance().shareWithImageUrl(PersonDetailActivity.this, "https://admin.sunrise.example/api/v3/share/sharet?resume_id=" + craftsmanDetail.resume.account_id, craftsmanDetail.resume.nickname + "的晨光资料", craftsmanDetail.resume.icon, "晨光乐园-潮流时尚中老年新社区", sharePlatform);


                    }
                }
            });
            shareDialog.safeShow();
        });

        tip.setOnClickListener(v -> openReport());

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());

        concernLay.setOnClickListener(v -> toggleConcern());
        concernHead.setOnClickListener(v -> toggleConcern());

        // Each button's code matches the one listed at selectedAction, and the status callbacks
        // rely on that code.
        craftsmanPhone.setOnClickListener(new TabClickListener(1));
        craftsmanChat.setOnClickListener(new TabClickListener(2));
        enterprisePhone.setOnClickListener(new TabClickListener(3));
        enterpriseChat.setOnClickListener(new TabClickListener(4));
        enterpriseInvite.setOnClickListener(new TabClickListener(0));
        // Confirming the pay dialog sends a contact request; its answer arrives in
        // PurchaseListener.
        chatPayDialog.setListener(() -> requestContact());
        inviteFlowHelper.setListener(new InviteFacePopHandler());
        notFit.setOnClickListener(v -> showNotFitDialog());
    }

    public void loadDetail() {
        // Reads send_id here rather than in initData, so sendId stays -1 until this method has
        // run.
        sendId = getIntent().getIntExtra("send_id", -1);
        interviewPresenter.loadCraftsmanDetail(personId, actType, sendId);
        // Requests the person's dynamics with status 0; LoadFaceListener passes them to the page-0
        // fragment.
        companyListPresenter.loadList(personId, 0);
    }

    private void finishWithResult() {
        int position;
        String scene;
        // A result is set only after the detail has loaded; otherwise the screen simply finishes
        // and the caller gets no result.
        if (craftsmanDetail != null) {
            position = getIntent().getIntExtra("position", -1);
            scene = getIntent().getStringExtra("action");
            if (scene != null) {
                // FANS_DETAIL returns the row position and the current follow state.
                // CONCERN_DETAIL reports a result only when the person is now unfollowed (coll 0),
                // so the caller can drop that row. RECEIVE_DETAIL returns just the position. A
                // null or unknown action sets no result.
                switch (scene) {
                    case "FANS_DETAIL":
                        setResult(MessageCode.RESULT_FANS_DETAIL, new Intent()
                                .putExtra("position", position)
                                .putExtra("coll", craftsmanDetail.coll));
                        break;

                    case "CONCERN_DETAIL":
                        if (craftsmanDetail.coll == 0) {
                            setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", position));
                        }
                        break;

                    case "RECEIVE_DETAIL":
                        setResult(MessageCode.RESULT_RECEIVE_DETAIL, new Intent().putExtra("position", position));
                        break;
                }
            }
        }
        finish();
    }

    private void startChat() {
        if (craftsmanDetail == null) {
            return;
        }
        // Looks up the person's IM account by uuid. Status 0 opens ChatActivity with their
        // username and nickname. Status 871300 goes through verifyThenChat, whose login callback
        // calls startChat again. Any other status only shows a toast.
        JMessageClient.getUserInfo(craftsmanDetail.uuid, new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo userInfo) {
                if (status == 0) {
                    Intent data = new Intent(PersonDetailActivity.this, ChatActivity.class);
                    data.putExtra("username", craftsmanDetail.uuid);
                    data.putExtra("nickname", userInfo.getNickname());
                    startActivity(data);
                    return;
                }

                if (status == 871300) {
                    verifyThenChat();
                    return;
                }

                Toast.makeText(PersonDetailActivity.this, "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showNotFitDialog() {
        MessageDialog.Builder notFitDialogBuilder;
        MessageDialog notFitDialog;
        // Needs a send_id from the launching intent. Confirming asks inviteSender to cancel that
        // id, and CancelInviteListener handles the reply.
        if (sendId == -1) {
            return;
        }

        notFitDialogBuilder = new MessageDialog.Builder();
        notFitDialogBuilder.setTitle("确定此资料不合适？");
        notFitDialogBuilder.setCancelText("我再想想");
        notFitDialogBuilder.setConfirmText("确定");

        notFitDialog = notFitDialogBuilder.create(this);
        notFitDialog.setListener(() -> {
            inviteSender.cancel(sendId);
        });
        notFitDialog.safeShow();
    }

    private void verifyThenChat() {
        ImLoginPresenter imLoginPresenter;
        String uuid;

        // Logs into IM with the stored uuid and its MD5 as the second argument.
        // ImLoginHandler.onLoggedIn then retries startChat.
        imLoginPresenter = new ImLoginPresenter(PersonDetailActivity.this, new ImLoginHandler());
        uuid = UserPrefs.getInstance().getUuid();

        imLoginPresenter.login(uuid, Md5Util.md5(uuid));
    }

    private void updateConcernButtons(CraftsmanDetailBean bean) {
        // coll 0 means not followed, so both the collapsed-bar button and the header button offer
        // to follow; any other value offers to unfollow.
        concern.setText(bean.coll == 0 ? "+关注" : "取消关注");
        concernHead.setText(bean.coll == 0 ? "+关注" : "取消关注");
    }

    private void refreshInviteButton() {
        // send holds the invitations still allowed. Above zero the button is enabled with the
        // normal icon and label; at zero or below it is disabled and greyed as already invited.
        // Child 0 of the layout is cast to ImageView and child 1 to TextView.
        if (craftsmanDetail.send > 0) {
            enterpriseInvite.setEnabled(true);
            ((ImageView) enterpriseInvite.getChildAt(0)).setImageResource(R.mipmap.btn_people_interview);
            ((TextView) enterpriseInvite.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_202020));
            ((TextView) enterpriseInvite.getChildAt(1)).setText("邀面试");
        } else {
            enterpriseInvite.setEnabled(false);
            ((ImageView) enterpriseInvite.getChildAt(0)).setImageResource(R.mipmap.btn_people_interview_desabled);
            ((TextView) enterpriseInvite.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_b5b5b5));
            ((TextView) enterpriseInvite.getChildAt(1)).setText("已邀请");
        }
    }

    private void bindResume(CraftsmanDetailBean bean) {
        List<Object> covers;

        updateConcernButtons(bean);

        // An empty cover falls back to a bundled image. Otherwise the field is parsed as a JSON
        // array of image URL strings.
        if (TextUtils.isEmpty(bean.resume.cover)) {
            covers = new ArrayList<>();
            covers.add(R.mipmap.def_people_bg);
            cover.update(covers);
        } else {
            cover.update(new Gson().fromJson(bean.resume.cover, new TypeToken<List<String>>() {
            }.getType()));
        }

        this.name.setText(bean.resume.nickname);

        // Sex 2 hides the icon, 0 shows the female icon, and any other value shows the male icon.
        if (bean.resume.sex != 2) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(bean.resume.sex == 0 ? R.mipmap.icon_me_woman : R.mipmap.icon_me_man);
        } else {
            sexIcon.setVisibility(View.GONE);
        }
        // The city line is filled only when hope_city is non-empty; otherwise the view keeps
        // whatever visibility the layout gave it.
        if (!TextUtils.isEmpty(bean.resume.hope_city)) {
            String name = bean.resume.hope_city;
            work.setVisibility(View.VISIBLE);
            work.setText(name);
        }

        // After the logo, the resume goes to the cached page-0 fragment, which must already exist
        // for that cast to work; the invite button is then set from send.
        FrescoImageLoader.loadUrl(logo, bean.resume.icon);

        ((PersonPageFragment) fragmentCache.get(0)).setResume(bean.resume);

        refreshInviteButton();
    }

    private void openReport() {
        // Opens the report screen with type 3 and this person's id.
        startActivity(new Intent(this, ReportActivity.class)
                .putExtra("type", 3).putExtra("id", personId));
    }

    private void toggleConcern() {
        if (craftsmanDetail == null) {
            return;
        }
        // Picks follow or unfollow from the current coll value. CollectCallback flips coll only
        // after the server reports success.
        if (craftsmanDetail.coll == 0) {
            collectPresenter.collect(0, craftsmanDetail.resume.account_id);
        } else {
            collectPresenter.uncollect(0, craftsmanDetail.resume.account_id);
        }
    }

    private void requestContact() {
        // Sends a status request with code 4 after the user agrees to pay; PurchaseListener then
        // decides between contact, VIP offer or failure.
        menuPresenter.requestStatus(personId, 4);
    }

    private void sendInterviewRecord(int positionId, long timeToken) {
        // Converts the millisecond time to whole seconds by integer division, for example 90500 ms
        // becomes 90.
        statisticsReporter.submit(personId, positionId, (int) (timeToken / 1000L));
    }

    private Fragment getFragment(int position) {
        // Creates a page only on its first request and caches it by position. A position outside 0
        // to 2 caches null.
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new PersonPageFragment();
                    break;

                case 1:
                    fragment = new PersonPictureFragment();
                    break;

                case 2:
                    fragment = new PersonVideoFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }

        // Arguments are rebuilt on every call with the person id and act type, so each page reads
        // the same values as this screen.
        Bundle data = new Bundle();
        data.putInt("id", personId);
        data.putInt("act", actType);

        if (fragment != null) {
            fragment.setArguments(data);
        }

        return fragment;
    }

    private void enableResume() {
        // Asks the server to reopen the viewer's own hidden resume; HideResumeCallback shows the
        // outcome.
        hidePresenter.deleteCraftsman(0);
    }

    private class DetailLoadCallback implements CraftsmanDetailCallback {
        @Override
        public void onCraftsmanDetailLoaded(CraftsmanDetailBean bean, int result) {
            // -1 means a network failure and 0 means success. 1 (blocked) and 2 (resume hidden)
            // show the exception overlay and switch to a white, light status bar. Any other value
            // is ignored. The detail is stored only on success, so share, follow and chat keep
            // returning early after any other result.
            switch (result) {
                case -1: {
                    showToast("网络连接异常");
                }
                break;

                case 0: {
                    craftsmanDetail = bean;
                    bindResume(bean);
                }
                break;

                case 1: {
                    iException.setMessage("该团员已屏蔽您");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtils.setColor(PersonDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtils.setLightMode(PersonDetailActivity.this);
                }
                break;

                case 2: {
                    iException.setMessage("该团员已隐藏资料");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtils.setColor(PersonDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtils.setLightMode(PersonDetailActivity.this);

                }
                break;
            }
        }
    }

    private class CollectCallback implements CollectResultListener {
        @Override
        public void onCollected(int count) {
            // A count of 0 means success. The local coll is updated so the buttons and the value
            // that finishWithResult returns match the server.
            if (count == 0) {
                craftsmanDetail.coll = 1;
                updateConcernButtons(craftsmanDetail);
                showToast("已关注");
            } else {
                showToast("关注失败");
            }
        }

        @Override
        public void onUncollected(int count) {
            if (count == 0) {
                craftsmanDetail.coll = 0;
                updateConcernButtons(craftsmanDetail);
                showToast("已取消关注");
            } else {
                showToast("取消关注失败");
            }
        }
    }

    private class LoadFaceListener implements DynamicListCallback {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> list) {
            // Casts the page-0 fragment, so that page must have been created before this list
            // arrives.
            PersonPageFragment page = (PersonPageFragment) fragmentCache.get(0);
            page.showDynamics(list);
        }
    }

    private class HideResumeCallback implements PairIndexListener {
        @Override
        public void onPairChanged(int left, int right) {
            // Only left is checked: 0 means the resume was reopened; right is unused.
            if (left == 0) {
                showToast("已开启");
            } else {
                showToast("开启失败");
            }
        }

    }

    private class ImLoginHandler implements ImLoginCallback {
        @Override
        public void onRegistered(String username, String password) {
        }

        @Override
        public void onLoggedIn() {
            // Retries the chat after the IM login that startChat asked for through verifyThenChat.
            startChat();
        }

    }

    private class PurchaseListener implements IndexCallback {
        @Override
        public void onIndexSelected(int type) {
            // Type 0 means payment succeeded, and the action stored in selectedAction goes ahead
            // just as in CustomMenuIndexHandler. Type 1 offers VIP. Any other type is a failure.
            switch (type) {
                case 0: {
                    switch (selectedAction) {
                        case 2:
                        case 4: {
                            startChat();
                        }
                        break;

                        case 1:
                        case 3: {
                            MessageDialog.Builder builder = new MessageDialog.Builder();
                            // The phone number is the dialog title, and confirming dials it
                            // through ChoiceRepository.
                            builder.setTitle(craftsmanDetail.resume.mobile);
                            builder.setCancelText("取消");
                            builder.setConfirmText("拨打");

                            MessageDialog dialog = builder.create(PersonDetailActivity.this);
                            dialog.setListener(() -> ChoiceRepository.getInstance().dial(craftsmanDetail.resume.mobile));
                            dialog.safeShow();
                        }
                        break;

                        case 0: {
                            inviteFlowHelper.refresh();
                        }
                        break;
                    }
                }
                break;

                case 1: {
                    vipPopup.show();
                }
                break;

                default: {
                    showToast("购买失败");
                }
                break;
            }
        }
    }

    private class InviteFacePopHandler implements FaceInterviewPopup.FaceInterviewListener {

        @Override
        public void onRefresh() {
            // The popup first loads the viewer's positions; this loading indicator stays up until
            // onLoaded.
            showLoading(true);
        }

        @Override
        public void onLoaded(int count) {
            dismissLoading(true);
            // count is the number of positions loaded. With none, the user is sent to the job
            // manager to publish one instead of seeing an empty popup.
            if (count > 0) {
                inviteFlowHelper.show();
            } else {
                showToast("请至少发布一个在线职位");
                startActivity(new Intent(PersonDetailActivity.this.getBaseContext(), JobManagerActivity.class));
            }
        }

        @Override
        public void onPositionSelected(PositionBean position, long startTime) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("确定邀请ta面试" + position.names + "职位?");
            builder.setCancelText("取消");
            builder.setConfirmText("确定");

            MessageDialog dialog = builder.create(PersonDetailActivity.this);
            // Confirming sends the chosen position id and start time; SubmitStatisticsHandler
            // handles the reply.
            dialog.setListener(() -> sendInterviewRecord(position.id, startTime));
            dialog.safeShow();
        }
    }

    class PersonPagerAdapter extends FragmentPagerAdapter {

        PersonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Delegates to getFragment so the adapter and the callbacks share the same cached
            // instances.
            return getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private int tabIndex;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View view) {
            // Stored before the request so the later status callback knows which button started
            // it.
            selectedAction = tabIndex;
            // Codes 1 and 2 (craftsman bar) call loadStatus, 3 and 4 (enterprise bar) call
            // loadCheck, and 0 (invite) calls loadCheckResult.
            switch (tabIndex) {
                case 1:
                case 2: {
                    statusCheckPresenter.loadStatus(personId);
                }
                break;

                case 3:
                case 4: {
                    statusCheckPresenter.loadCheck(personId);
                }
                break;

                case 0: {
                    statusCheckPresenter.loadCheckResult(personId);
                }
                break;
            }
        }
    }

    private class CustomMenuIndexHandler implements IndexChangeCallback {

        @Override
        public void onIndexChanged(int which) {
            MessageDialog.Builder builder;
            MessageDialog dialog;

            Activity target;
            Intent data;
            // Codes 1 (for non-craftsman viewers), 9 and 10 break out of the switch and reach the
            // shared startActivity at the end; every other code returns inside its case. 3 and 6
            // allow the action, 4 asks for payment, 5 offers VIP, 7 does nothing, and 8 offers to
            // reopen a hidden resume.
            switch (which) {
                case 1: {
                    showToast("认证后即可与ta联系");

                    // A craftsman viewer (type 0) only sees the toast; other types are sent on to
                    // enterprise verification.
                    if (UserPrefs.getInstance().getType() == 0) {
                        return;
                    }

                    target = PersonDetailActivity.this;
                    data = new Intent(target, EnterpriseAuthActivity.class);

                }
                break;

                case 2: {
                    showToast("认证中，请认证成功后再试");
                    return;
                }

                case 3:
                case 6: {
                    // Replays the stored action: codes 2 and 4 chat, 1 and 3 show the number to
                    // dial, and 0 loads positions for an interview invite.
                    switch (selectedAction) {
                        case 2:
                        case 4: {
                            startChat();
                            return;
                        }

                        case 1:
                        case 3: {
                            if (craftsmanDetail == null) {
                                return;
                            }
                            builder = new MessageDialog.Builder();
                            builder.setTitle(craftsmanDetail.resume.mobile);
                            builder.setCancelText("取消");
                            builder.setConfirmText("拨打");

                            dialog = builder.create(PersonDetailActivity.this);
                            dialog.setListener(() -> ChoiceRepository.getInstance().dial(craftsmanDetail.resume.mobile));
                            dialog.safeShow();

                            return;
                        }

                        case 0: {
                            inviteFlowHelper.refresh();
                            return;
                        }
                    }
                    return;
                }

                case 4: {
                    chatPayDialog.safeShow();
                    return;
                }

                case 5: {
                    vipPopup.show();
                    return;
                }

                case 7: {
                    return;
                }

                case 8: {
                    builder = new MessageDialog.Builder();
                    builder.setTitle("您的资料为隐藏状态，需开启才能进行此操作");
                    builder.setCancelText("取消");
                    builder.setConfirmText("开启");

                    dialog = builder.create(PersonDetailActivity.this);
                    dialog.setListener(() -> enableResume());
                    dialog.safeShow();

                    return;
                }

                case 9: {
                    showToast("请完善资料");
                    target = PersonDetailActivity.this;
                    data = new Intent(target.getBaseContext(), MyResumeActivity.class);
                }

                break;

                case 10: {
                    showToast("请至少发布一个在线职位");
                    target = PersonDetailActivity.this;
                    data = new Intent(target.getBaseContext(), JobManagerActivity.class);
                }
                break;

                default: {
                    showToast("验证失败");
                    return;
                }
            }

            // Reached only with target and data set by cases 1, 9 or 10.
            target.startActivity(data);
        }
    }

    private class SubmitStatisticsHandler implements SortCallback {
        @Override
        public void onSortChanged(int result) {
            // On success the popup closes and the local invite count drops by one. For example,
            // send 2 becomes 1 and the toast says one invite is left; send 1 becomes 0, so there
            // is no toast and refreshInviteButton disables the button.
            if (result == 0) {
                inviteFlowHelper.dismiss();
                craftsmanDetail.send--;

                if (craftsmanDetail.send > 0) {
                    showToast("已邀请，还可邀请此团员" + craftsmanDetail.send + "次");
                }

                refreshInviteButton();
            } else {
                showToast("邀请失败");
            }
        }
    }

    private class CancelInviteListener implements com.garvebex.life.ui.mine.enterprise.callback.IndexCallback {
        @Override
        public void onIndex(int result) {
            // On success this finishes directly with the delete result and position, not through
            // finishWithResult, so the caller gets this code rather than a scene-based one.
            if (result == 0) {
                int position = getIntent().getIntExtra("position", -1);
                setResult(MessageCode.RESULT_RECEIVE_DElETE, new Intent().putExtra("position", position));
                showToast("已设置为不合适");
                finish();
            } else {
                showToast("设置失败");
            }
        }
    }

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            //标题栏颜色渐变效果
            float rate = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
            // rate goes from 0 (expanded) to 1 (collapsed). For a scroll range of 600 and an
            // offset of -300, rate is 0.5 and alpha is 127, so the toolbar tint is half opaque.
            int alpha = (int) (1f * rate * 255);
            toolbar.setBackgroundColor(Color.argb(alpha, 193, 159, 109));
            //根据AppBarLayout滑动距离切换tab配色及关注按钮显示
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.color_c19f6d));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
                if (personId == UserPrefs.getInstance().getId()) {
                    return;
                }
                concern.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black), getResources().getColor(R.color.theme_black));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_c19f6d));
                if (personId == UserPrefs.getInstance().getId()) {
                    return;
                }
                concern.setVisibility(View.GONE);
            }
        }
    }
}
