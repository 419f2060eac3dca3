/*
 * Runs an enterprise profile screen: a banner header with logo, name and scale, a three-tab pager
 * of home, picture and video fragments, and follow, phone, chat and report actions. initView
 * builds five presenters whose callbacks are the inner classes, and it needs initData to have run
 * first because it sets a listener on payDialog. refresh asks for the detail and the dynamics
 * list; their callbacks store the bean and push data into the fragment cached at position 0. Phone
 * and chat clicks record the tab in currentTab and request a contact status, which ContactCallback
 * turns into a dial dialog, a chat, an auth screen, the VIP popup or the pay dialog. On leaving,
 * finishWithResult reports the follow state back to the caller.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.popup.VipPopup;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.Md5Util;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.home.callbacks.ImLoginCallback;
import com.garvebex.life.ui.home.callbacks.data.DynamicListCallback;
import com.garvebex.life.ui.home.callbacks.data.IndexCallback;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseDetailCallback;
import com.garvebex.life.ui.home.callbacks.data.IntCallback;
import com.garvebex.life.ui.home.presenter.CompanyListPresenter;
import com.garvebex.life.ui.home.presenter.CertifyStatusPresenter;
import com.garvebex.life.ui.home.presenter.EnterpriseDetailPresenter;
import com.garvebex.life.ui.home.presenter.ImLoginPresenter;
import com.garvebex.life.ui.home.presenter.JobStatusPresenter;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseDetailActivity extends BaseActivity {
    /**
     * Null until DetailCallback stores a loaded bean; the follow, contact and result paths check
     * it for null before reading it, and a failed reload keeps the previous value.
     */
    private EnterpriseDetailBean detailBean;
    /**
     * ---- UI绑定 ------
     **/
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.concernLay)
    LinearLayout concernLay;
    @BindView(R.id.concern)
    TextView concern;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.phoneHead)
    LinearLayout phoneHead;
    @BindView(R.id.concernHead)
    TextView concernHead;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.enterpriseChat)
    TextView enterpriseChat;

    /**
     * Read from the "account_id" extra, -1 when absent; it is passed to every presenter and
     * fragment, and it is compared with the logged-in user's id to hide the actions on one's own
     * page.
     */
    private int accountId;
    /**
     * The array length sets the pager's page count, so it must match the three positions
     * getFragment can build.
     */
    private String[] tabTitles = new String[]{"主页", "图片", "视频"};
    /**
     * Tied to viewPager and shown when either the purchase or the contact status asks for it.
     */
    private VipPopup pagerHelper;
    /**
     * Filled by both getFragment and instantiateItem, so after a state restore it holds the
     * instances the FragmentManager reattached; position 0 is cast to EnterprisePageFragment by
     * bindDetail and PageDynamicsCallback.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Set before the asynchronous status request so ContactCallback knows which action to finish:
     * 0 dials, any other value opens a chat.
     */
    private int currentTab = 0;
    private CollectPresenter concernController;
    private CertifyStatusPresenter purchaseController;
    private JobStatusPresenter contactController;
    private UseCoinDialog payDialog;
    private EnterpriseDetailPresenter detailLoader;
    private CompanyListPresenter dynamicLoader;

    /**
     * coll 0 shows the first label, any other value the second; the bar and header labels are
     * always set together so they stay in step.
     */
    private void updateConcernButtons(EnterpriseDetailBean detail) {
        String s = detail.coll == 0 ? "+关注" : "取消关注";
        concern.setText(s);
        concernHead.setText(s);
    }

    /**
     * The cover field holds a JSON array of image URLs; when empty, the default drawable id is
     * used instead, which is why the list is raw and can carry either Integer ids or String URLs.
     */
    private void bindDetail(EnterpriseDetailBean detail) {
        updateConcernButtons(detail);
        List imgs;
        if (TextUtils.isEmpty(detail.company.cover)) {
            imgs = new ArrayList<>();
            imgs.add(R.mipmap.def_company_bg);
        } else {
            imgs = new Gson().fromJson(detail.company.cover, new TypeToken<List<String>>() {
            }.getType());
        }
        cover.update(imgs);
        FrescoImageLoader.loadUrl(logo, detail.company.logo);
        companyName.setText(detail.company.name);
        scale.setText(detail.company.scale);
        // Relies on the page fragment already being created by the pager; the offscreen limit of 3
        // keeps all three tabs alive.
        EnterprisePageFragment fragment = (EnterprisePageFragment) fragments.get(0);
        fragment.showCompany(detail);
    }

    /**
     * The result lands in PageDynamicsCallback, which sends it to the page fragment whatever type
     * was asked for.
     */
    public void loadDynamics(int type) {
        dynamicLoader.loadList(accountId, type);
    }

    /**
     * The tab is stored first because the status answer arrives later in ContactCallback with no
     * tab of its own.
     */
    private void requestContact(int tab) {
        currentTab = tab;
        contactController.requestStatus(accountId);
    }

    /**
     * Creates a fragment lazily per position and caches it; only positions 0 to 2 map to a
     * fragment. A fresh argument bundle carrying the account id as "id" is set on every call.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new EnterprisePageFragment();
                    break;
                case 1:
                    fragment = new EnterprisePictureFragment();
                    break;
                case 2:
                    fragment = new EnterpriseVideoFragment();
                    break;
            }
            fragments.put(position, fragment);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", accountId);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Does nothing until the detail is loaded; coll is not changed here but only in
     * ConcernCallback once the server reports success, so a failed request leaves the label as it
     * was.
     */
    private void toggleConcern() {
        if (detailBean == null) {
            return;
        }
        if (detailBean.coll == 0) {
            concernController.collect(2, accountId);
        } else {
            concernController.uncollect(2, accountId);
        }
    }

    /**
     * A null action is mapped to "NULL" because switching on a null String throws. For FANS_DETAIL
     * the current coll is always returned with the row position; for CONCERN_DETAIL a result is
     * set only when the page is now unfollowed, e.g. position 3 and coll 0 returns the cancel code
     * with position 3. With any other action or no loaded detail no result is set.
     */
    private void finishWithResult() {
        if (detailBean != null) {
            Intent intent = getIntent();
            int position = intent.getIntExtra("position", -1);
            String action = getIntent().getStringExtra("action");
            switch (action == null ? "NULL" : action) {
                case "FANS_DETAIL":
                    setResult(
                            MessageCode.RESULT_FANS_DETAIL,
                            new Intent().putExtra("position", position).putExtra("coll", detailBean.coll)
                    );
                    break;
                case "CONCERN_DETAIL":
                    if (detailBean.coll == 0) {
                        setResult(
                                MessageCode.RESULT_CONCERN_CANCEL,
                                new Intent().putExtra("position", position)
                        );
                    }
                    break;
            }
        }
        finish();
    }

    /**
     * Looks up the company account's IM user by uuid; status 0 opens ChatActivity with that uuid
     * as username and the looked-up nickname, and any status other than 0 and 871300 shows an
     * error toast.
     */
    private void startChat() {
        JMessageClient.getUserInfo(detailBean.company.account.uuid, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                if (i == 0) {
                    Intent intent = new Intent(EnterpriseDetailActivity.this, ChatActivity.class);
                    intent.putExtra("username", detailBean.company.account.uuid);
                    intent.putExtra("nickname", userInfo.getNickname());
                    startActivity(intent);
                } else if (i == 871300) {
                    // the current user has no IM account yet: log in, then retry
                    registerImAccount();
                } else {
                    Toast.makeText(EnterpriseDetailActivity.this, "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The password is the MD5 of the user's own uuid, so the same pair is derived on every
     * attempt; only onLoggedIn acts, calling startChat again, while onRegistered does nothing.
     */
    private void registerImAccount() {
        ImLoginPresenter loginPresenter = new ImLoginPresenter(
                this,
                new ImLoginCallback() {
                    @Override
                    public void onRegistered(String username, String password) {

                    }

                    @Override
                    public void onLoggedIn() {
                        startChat();
                    }
                });
        String id = UserPrefs.getInstance().getUuid();
        String pwd = Md5Util.md5(id);
        loginPresenter.login(id, pwd);
    }

    /**
     * Opens the report screen with type 2 and the enterprise account id.
     */
    private void openReport() {
        startActivity(new Intent(this, ReportActivity.class)
                .putExtra("type", 2)
                .putExtra("id", accountId));
    }

    /**
     * Runs when the pay dialog is confirmed; the answer arrives in PurchaseCallback.
     */
    private void buyContact() {
        purchaseController.requestStatus(accountId, 4);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // -1 when the extra is missing, so the own-page checks only match a real id.
        accountId = getIntent().getIntExtra("account_id", -1);
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        // The popup and pay dialog are built here because initView wires the dialog's confirm to
        // buyContact.
        pagerHelper = new VipPopup(this, viewPager);
        UseCoinDialog.Builder builder = new UseCoinDialog.Builder();
        builder.setMessage("使用4喜悦值即可与对方联系");
        builder.setHint("使用喜悦值或会员与对方打电话及在线聊天");
        payDialog = builder.create(this);
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the same path as the back button, so both return the same
        // result to the caller.
        finishWithResult();
    }

    @Override
    protected void initListener() {
        // The banner shows the default def_bg image until bindDetail replaces it with the company
        // covers.
        cover.setBannerStyle(1);
        cover.setPageMargin(-5);
        cover.setBannerSize(new BannerSize(360, 360));
        List<Integer> defs = new ArrayList<>();
        defs.add(R.mipmap.def_bg);
        cover.setImages(defs);
        cover.start();
        // A limit of 3 with three tabs keeps every fragment attached, which the position-0 casts
        // depend on.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // On one's own page the phone, follow and report actions are hidden, and
        // AppBarOffsetListener repeats the same id check so scrolling never shows them again.
        if (accountId == UserPrefs.getInstance().getId()) {
            phone.setVisibility(View.GONE);
            phoneHead.setVisibility(View.GONE);
            concernLay.setVisibility(View.GONE);
            concernHead.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        purchaseController = new CertifyStatusPresenter(new PurchaseCallback());
        contactController = new JobStatusPresenter(new ContactCallback());
        concernController = new CollectPresenter(new ConcernCallback());
        detailLoader = new EnterpriseDetailPresenter(new DetailCallback());
        dynamicLoader = new CompanyListPresenter(new PageDynamicsCallback());
        back.setOnClickListener(view -> finishWithResult());
        tip.setOnClickListener(view -> openReport());
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        concernLay.setOnClickListener(view -> toggleConcern());
        concernHead.setOnClickListener(view -> toggleConcern());
        // Both phone buttons pass 0 and the chat button passes 1, selecting the branch
        // ContactCallback takes.
        phone.setOnClickListener(view -> requestContact(0));
        phoneHead.setOnClickListener(view -> requestContact(0));
        enterpriseChat.setOnClickListener(view -> requestContact(1));
        payDialog.setListener(this::buyContact);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_detail;
    }

    /**
     * Starts both loads at once; they answer independently and in any order through DetailCallback
     * and PageDynamicsCallback, with dynamics type 0.
     */
    public void refresh() {
        detailLoader.loadEnterpriseDetail(accountId);
        dynamicLoader.loadList(accountId, 0);
    }

    /**
     * Index 0 opens a dial dialog for the company phone (skipped if the detail is not loaded), 1
     * shows the VIP popup, and any other value shows a failure toast.
     */
    private class PurchaseCallback implements IndexCallback {
        @Override
        public void onIndexSelected(int index) {
            switch (index) {
                case 0:
                    if (detailBean == null) {
                        return;
                    }
                    MessageDialog.Builder builder = new MessageDialog.Builder();
                    builder.setTitle(detailBean.company.tel);
                    builder.setCancelText("取消");
                    builder.setConfirmText("拨打");
                    MessageDialog dialog = builder.create(EnterpriseDetailActivity.this);
                    dialog.setListener(() -> ChoiceRepository.getInstance().dial(detailBean.company.tel));
                    dialog.safeShow();
                    break;
                case 1:
                    pagerHelper.show();
                    break;
                default:
                    showToast("购买失败");
                    break;
            }
        }
    }

    /**
     * Statuses 1, 5 and 8 finish the chosen action; 3 and 9 show a toast and open enterprise auth
     * unless the user type is 0; 4 only toasts; 6 shows the VIP popup; 7 shows the pay dialog;
     * other values do nothing.
     */
    private class ContactCallback implements IntCallback {
        @Override
        public void onCountChanged(int type) {
            if (detailBean == null) {
                return;
            }
            // The dial dialog is built up front but shown only in the first branch and only when
            // currentTab is 0.
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle(detailBean.company.tel);
            builder.setConfirmText("拨打");
            builder.setCancelText("取消");
            MessageDialog dialog = builder.create(EnterpriseDetailActivity.this);
            dialog.setListener(() -> ChoiceRepository.getInstance().dial(detailBean.company.tel));
            // type is the contact status reported by the server
            switch (type) {
                case 1:
                case 5:
                case 8:
                    // E.g. after a chat click currentTab is 1, so status 5 goes to startChat
                    // instead of the dialog.
                    if (currentTab == 0) {
                        dialog.safeShow();
                    } else {
                        startChat();
                    }
                    break;
                case 3:
                case 9:
                    showToast("认证后即可与ta联系");
                    if (UserPrefs.getInstance().getType() != 0) {
                        startActivity(new Intent(EnterpriseDetailActivity.this, EnterpriseAuthActivity.class));
                    }
                    break;
                case 4:
                    showToast("认证中，请认证成功后再试");
                    break;
                case 6:
                    pagerHelper.show();
                    break;
                case 7:
                    payDialog.safeShow();
                    break;
            }
        }

    }

    private class DetailCallback implements EnterpriseDetailCallback {
        @Override
        public void onEnterpriseDetailLoaded(EnterpriseDetailBean enterpriseDetailBean) {
            if (enterpriseDetailBean == null) {
                showToast("网络连接异常");
                return;
            }
            detailBean = enterpriseDetailBean;
            bindDetail(detailBean);
        }
    }

    private class ConcernCallback implements CollectResultListener {
        @Override
        public void onCollected(int result) {
            String msg;
            if (result == 0) {
                detailBean.coll = 1;
                updateConcernButtons(detailBean);
                msg = "已关注";
            } else {
                msg = "关注失败";
            }
            showToast(msg);
        }

        @Override
        public void onUncollected(int result) {
            String msg;
            if (result == 0) {
                detailBean.coll = 0;
                updateConcernButtons(detailBean);
                msg = "已取消关注";
            } else {
                msg = "取消关注失败";
            }
            showToast(msg);
        }
    }

    private class PageDynamicsCallback implements DynamicListCallback {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> list) {
            // Ignores which type was loaded and always fills the page fragment.
            EnterprisePageFragment fragment = (EnterprisePageFragment) fragments.get(0);
            fragment.showDynamics(list);
        }
    }

    /**
     * Fades the toolbar in as the header collapses and swaps tab colours and bar actions at full
     * collapse.
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // fade the toolbar in as the header collapses
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (alpha * 255.0f), 193, 159, 109));

            // Fully collapsed when the offset reaches the whole scroll range: tabs switch to white
            // on the theme colour and the phone and follow items are shown, except on one's own
            // page.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.color_c19f6d));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
                if (accountId != UserPrefs.getInstance().getId()) {
                    phone.setVisibility(View.VISIBLE);
                    concernLay.setVisibility(View.VISIBLE);
                }
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black), getResources().getColor(R.color.theme_black));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_c19f6d));
                if (accountId != UserPrefs.getInstance().getId()) {
                    phone.setVisibility(View.GONE);
                    concernLay.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Holds no fragments itself and delegates creation to getFragment and the shared fragments
     * map.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return a reattached existing fragment instead of calling
            // getItem, so the map is overwritten with the instance actually in use.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from tabTitles, so the position must stay below its length.
            return tabTitles[position];
        }
    }

}
