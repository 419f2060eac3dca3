/*
 * Shows the enterprise account page: company name and logo, six counters, a status-dependent hint
 * bar and a five-row menu. initView creates FirmMyPresenter with a FirmInfoReceiver, and the
 * presenter is asked to load whenever the fragment is unhidden or resumes while the host's
 * currentTab is 4. The receiver fills the views, keeps the result in firmInfo and rebuilds the
 * menu and hint from it. Menu rows are positional: onMenuClick's switch assumes the row order used
 * by initListener and refreshMenu, so the three must change together.
 */
package com.garvebex.life.ui.mine.enterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.bean.FirmMyAdapterBean;
import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.enterprise.adapter.FirmMyAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.FirmInfoCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.FirmMyPresenter;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyOrderActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;
import com.garvebex.life.ui.mine.enterprise.ui.NotSuitActivity;
import com.garvebex.life.ui.mine.enterprise.ui.ReceivedResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.concern.MyConcernActivity;
import com.garvebex.life.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.mine.enterprise.ui.interview.InterviewedActivity;
import com.garvebex.life.ui.setting.SettingActivity;

@SuppressLint("SetTextI18n")
public class FirmMyFragment extends BaseFragment {
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyInfo)
    LinearLayout companyInfo;
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdvHeader;
    @BindView(R.id.myConcernLay)
    LinearLayout myConcernLay;
    @BindView(R.id.myConcern)
    TextView myConcern;
    @BindView(R.id.myFansLay)
    LinearLayout myFansLay;
    @BindView(R.id.myFans)
    TextView myFans;
    @BindView(R.id.myViewLay)
    LinearLayout myViewLay;
    @BindView(R.id.myView)
    TextView myView;
    @BindView(R.id.infoHint)
    LinearLayout infoHint;
    @BindView(R.id.infoHintClose)
    LinearLayout infoHintClose;
    @BindView(R.id.infoHintGo)
    LinearLayout infoHintGo;
    @BindView(R.id.infoHintContent)
    TextView infoHintContent;
    @BindView(R.id.infoHintGoText)
    TextView infoHintGoText;
    @BindView(R.id.myReceiveLay)
    LinearLayout myReceiveLay;
    @BindView(R.id.myReceive)
    TextView myReceive;
    @BindView(R.id.invitationLay)
    LinearLayout invitationLay;
    @BindView(R.id.invitation)
    TextView invitation;
    @BindView(R.id.notFitLay)
    LinearLayout notFitLay;
    @BindView(R.id.notFit)
    TextView notFit;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private FirmMyPresenter presenter;
    private FirmMyAdapter adapter;
    /**
     * Holds the last non-null presenter result and stays null until the first load arrives;
     * checkAuthStatus and refreshMenu treat null as nothing to act on.
     */
    private FirmMyBean firmInfo;

    private void setCompanyName(String name) {
    }

    /**
     * Gates menu actions on status. Null refuses silently; 0 or 2 shows a toast and opens
     * EnterpriseAuthActivity; 3 shows a toast only; any other status lets the caller go on.
     */
    private boolean checkAuthStatus(FirmMyBean firmInfo) {
        if (firmInfo == null) {
            return false;
        }

        switch (firmInfo.status) {
            case 0:
            case 2:
                ToastUtils.showToastIfEnabled("请先认证");
                startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
                return false;
            case 3:
                ToastUtils.showToastIfEnabled("认证中，请成功后再试");
                return false;
            default:
                return true;
        }
    }

    /**
     * Status 0 or 2 shows the hint with a link to EnterpriseAuthActivity, 7 shows it with a link
     * to EnterpriseInfoActivity, and any other value hides it. In both visible cases the
     * infoHintGo listener is replaced so it matches the text shown.
     */
    private void updateInfoHint(int status) {
        switch (status) {
            case 0:
            case 2:
                infoHint.setVisibility(View.VISIBLE);
                infoHintContent.setText("完成认证即可与会员聊天");
                infoHintGoText.setText("前往认证");
                infoHintGo.setOnClickListener(view -> startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class)));
                break;
            case 7:
                infoHint.setVisibility(View.VISIBLE);
                infoHintContent.setText("完善资料有助于会员了解您");
                infoHintGoText.setText("去完善");
                infoHintGo.setOnClickListener(view -> startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class)));
                break;
            default:
                infoHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Position 0 opens authentication. Positions 1 and 2 open the VIP and account screens only
     * after checkAuthStatus passes. 3 opens orders, 4 shares instead of starting an activity, and
     * other positions do nothing.
     */
    private void onMenuClick(int position) {
        Intent intent = null;

        switch (position) {
            case 0:
                intent = new Intent(getActivity(), EnterpriseAuthActivity.class);
                break;
            case 1:
                if (!checkAuthStatus(firmInfo)) {
                    return;
                }

                intent = new Intent(getActivity(), MyVipActivity.class);
                break;
            case 2:
                if (!checkAuthStatus(firmInfo)) {
                    return;
                }

                intent = new Intent(getActivity(), MyAccountActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                break;
            case 4:
                // Sharing leaves intent null, so nothing is started below.
                shareApp();
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the five rows in initListener's order, adding subtitles taken from firmInfo; with
     * no data yet the placeholder rows stay as they are.
     */
    private void refreshMenu() {
        if (firmInfo == null) {
            return;
        }

        adapter.getData().clear();
        // The authentication row gets a subtitle only when status is 0.
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_authentication, "认证", firmInfo.status == 0 ? "认证成功赠送1年特权" : "", R.color.color_C29A5F));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_vip, "获得特权", "", R.color.color_C29A5F));
        // A non-zero coin count becomes the account subtitle, for example coin 120 gives "120喜悦值";
        // zero shows no subtitle.
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_collect, "我的账户", firmInfo.coin != 0 ? firmInfo.coin + "喜悦值" : "", R.color.color_777777));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_order, "我的订单", ""));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_invitation, "邀请好友", "邀请好友得喜悦值", R.color.color_777777));
        // The rows are edited directly through getData(), so the RecyclerView is only told to
        // redraw here.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a ShareDialog. When a platform is picked, the share logo is decoded from resources and
     * handed to ShareManager together with a fixed link, two fixed texts and the chosen platform.
     */
    private void shareApp() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                Bitmap logo = BitmapFactory.decodeResource(FirmMyFragment.this.getResources(), R.mipmap.logo_share);

                ShareManager.getInstance().shareWithBitmap(FirmMyFragment.this.getActivity(),
                        "https://app.example/share/invite",
                        "我在示例应用和时尚达人交流互动，你也来看看吧！",
                        logo,
                        "示例应用-潮流时尚中老年新社区",
                        platform);
            }
        });
        shareDialog.safeShow();
    }

    @Override
    protected void initData(View convertView, Bundle savedInstanceState) {
        // With nested scrolling off, the RecyclerView does not take part in nested scrolling with
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, and initListener, initView and refreshMenu all use it, so
        // this must run before them.
        adapter = new FirmMyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Placeholder rows shown before any data arrives. They keep the order refreshMenu later
        // rebuilds, so onMenuClick positions stay valid.
        adapter.getData().clear();
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_authentication, "认证", ""));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_vip, "获得特权", ""));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_collect, "我的账户", ""));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_order, "我的订单", ""));
        adapter.getData().add(new FirmMyAdapterBean(R.mipmap.icon_me_invitation, "邀请好友", "邀请好友得喜悦值", R.color.color_777777));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // The presenter exists only after initView, so onHiddenChanged and onResume depend on it
        // having run.
        presenter = new FirmMyPresenter(new FirmInfoReceiver());
        setting.setOnClickListener(view -> startActivity(new Intent(getActivity(), SettingActivity.class)));
        // Closing only hides the hint; the next load's updateInfoHint may show it again.
        infoHintClose.setOnClickListener(view -> infoHint.setVisibility(View.GONE));
        companyInfo.setOnClickListener(view -> startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class)));
        myConcernLay.setOnClickListener(view -> startActivity(new Intent(getActivity(), MyConcernActivity.class)));
        myFansLay.setOnClickListener(view -> startActivity(new Intent(getActivity(), MyFansActivity.class)));
        myReceiveLay.setOnClickListener(view -> startActivity(new Intent(getActivity(), ReceivedResumeActivity.class)));
        invitationLay.setOnClickListener(view -> startActivity(new Intent(getActivity(), InterviewedActivity.class)));
        notFitLay.setOnClickListener(view -> startActivity(new Intent(getActivity(), NotSuitActivity.class)));
        adapter.setOnItemClickListener(this::onMenuClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_my;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing; becoming visible again triggers a fresh load.
        if (!hidden) {
            presenter.load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host must be a MainActivity for this cast, and loading here happens only while its
        // currentTab equals 4.
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();

            if (mainActivity.currentTab == 4) {
                presenter.load();
            }
        }
    }

    /**
     * Receives presenter results. A null result is ignored, so the views and firmInfo keep their
     * previous values.
     */
    private class FirmInfoReceiver implements FirmInfoCallback {
        @Override
        public void onFirmInfo(FirmMyBean result) {
            if (result == null) {
                return;
            }
            // Stored before refreshMenu and updateInfoHint run, because refreshMenu reads firmInfo
            // rather than the result argument.
            firmInfo = result;

            companyName.setText(result.name);
            FrescoImageLoader.loadUrl(sdvHeader, result.logo);
            // Each count passes through the shared ChoiceRepository formatter before it is
            // displayed.
            myConcern.setText(ChoiceRepository.getInstance().formatCount(result.concern_num));
            myFans.setText(ChoiceRepository.getInstance().formatCount(result.collection_num));
            myView.setText(ChoiceRepository.getInstance().formatCount(result.visitno));
            myReceive.setText(ChoiceRepository.getInstance().formatCount(result.resume_num));
            invitation.setText(ChoiceRepository.getInstance().formatCount(result.interview_count));
            notFit.setText(ChoiceRepository.getInstance().formatCount(result.nosuitable));

            // The company name is also written to UserPrefs on every load.
            UserPrefs.getInstance().setName(firmInfo.name);

            setCompanyName(firmInfo.name);
            // The menu and hint are rebuilt on every load, so subtitles and the hint follow the
            // latest status and coin values.
            refreshMenu();
            updateInfoHint(result.status);
        }
    }
}
