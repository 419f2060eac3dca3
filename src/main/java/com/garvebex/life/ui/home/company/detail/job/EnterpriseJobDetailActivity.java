/*
 * Shows the details of one job posting, chosen by the "jobId" intent extra. The activity asks
 * JobDetailPresenter for the posting and hands the result to bindJob, which fills the views, the
 * AMap marker and the banner. Bottom-bar taps record a tab in clickType and then go through a
 * check presenter. That presenter's callback chooses whether to open a JMessage chat, deliver a
 * resume, show a coin or VIP prompt, or send the user to an auth or resume screen. The shared job
 * field stays null until a successful load, and the click paths guard against that.
 */
package com.garvebex.life.ui.home.company.detail.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvebex.life.R;
import com.garvebex.life.bean.AddressEntity;
import com.garvebex.life.bean.EnterpriseJobDetailBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.popup.VipPopup;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.Md5Util;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.home.NavigationActivity;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.home.adapter.MapInfoWindowAdapter;
import com.garvebex.life.ui.home.callbacks.ImLoginCallback;
import com.garvebex.life.ui.home.callbacks.data.IndexCallback;
import com.garvebex.life.ui.home.callbacks.data.JobDetailCallback;
import com.garvebex.life.ui.home.callbacks.data.PageCallback;
import com.garvebex.life.ui.home.callbacks.data.ProgressCallback;
import com.garvebex.life.ui.home.callbacks.data.RangeChangeCallback;
import com.garvebex.life.ui.home.callbacks.data.StatusCallback;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.presenter.CertifyStatusPresenter;
import com.garvebex.life.ui.home.mvp.presenter.DeliverPresenter;
import com.garvebex.life.ui.home.presenter.FavoritePresenter;
import com.garvebex.life.ui.home.presenter.ImLoginPresenter;
import com.garvebex.life.ui.home.presenter.JobDetailPresenter;
import com.garvebex.life.ui.home.presenter.ShieldCheckPresenter;
import com.garvebex.life.ui.home.presenter.ToggleStatusPresenter;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.mine.craftsman.callback.PairIndexListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.ui.widget.IInviteMenu;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.flowlayout.FlowLayoutParent;
import com.garvebex.life.view.flowlayout.TagAdapter;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作详情，高德地图标记
 */
@SuppressLint("SetTextI18n")
public class EnterpriseJobDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.jobName)
    TextView jobName;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.brightLay)
    TagFlowLayout brightLay;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.descriptionLay)
    LinearLayout descriptionLay;
    @BindView(R.id.require)
    TextView require;
    @BindView(R.id.requireLay)
    LinearLayout requireLay;
    @BindView(R.id.sdv_logo)
    SimpleDraweeView sdv_logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressLay)
    LinearLayout addressLay;
    @BindView(R.id.fl_company_requires)
    TagFlowLayout companyFlow;
    @BindView(R.id.companyLay)
    LinearLayout companyLay;
    @BindView(R.id.craftsmanBottom)
    LinearLayout craftsmanBottom;
    @BindView(R.id.craftsmanPost)
    TextView craftsmanPost;
    @BindView(R.id.craftsmanChat)
    TextView craftsmanChat;
    @BindView(R.id.enterpriseBottom)
    LinearLayout enterpriseBottom;
    @BindView(R.id.enterpriseChat)
    TextView enterpriseChat;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.tip)
    LinearLayout tip;

    @BindView(R.id.iException)
    IException iException;
    @BindView(R.id.inviteMenu)
    IInviteMenu inviteMenu;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.star)
    LinearLayout star;
    @BindView(R.id.starIcon)
    ImageView starIcon;
    @BindView(R.id.fromTime)
    TextView fromTime;

    /**
     * Taken from mapView in initMap, which initData calls. initView registers listeners on it
     * directly, so initData must run before initView or this is still null there.
     */
    private AMap aMap;
    /**
     * Set only by bindJob. Handlers that read it check for null first, because the user can tap
     * before the detail request returns.
     */
    private EnterpriseJobDetailBean.JobsBean job;

    /**
     * Each presenter is created in initView with its own inner callback class, and every result
     * comes back through that callback rather than a return value.
     */
    private JobDetailPresenter jobPresenter;
    private DeliverPresenter deliverPresenter;

    private ToggleStatusPresenter enterprisePresenter;
    private ShieldCheckPresenter followPresenter;
    private CraftsmanDeletePresenter openPresenter;

    private FavoritePresenter hidePresenter;

    private CertifyStatusPresenter blockPresenter;
    private CollectPresenter collectPresenter;

    private UseCoinDialog callbackDialog;//使用喜悦值联系对方的确认弹窗

    /**
     * Read from the "jobId" extra, -1 when absent. It is used for the detail load, collect,
     * deliver, report and toggleStatus requests, while company-level requests use job.company_id
     * instead.
     */
    private int jobId;
    private int action;//页面来源
    private int clickType = -1;//0 工匠聊天、1 投递、2 企业聊天

    /**
     * Anchored to the back view. It is shown when AuthStatusListener reports status 10 or
     * BuyCallback reports index 1.
     */
    private VipPopup backHandler;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Presenters must exist before initListener fires the first request, since the detail
        // callback and later taps use them.
        blockPresenter = new CertifyStatusPresenter(new BuyCallback());
        enterprisePresenter = new ToggleStatusPresenter(new AuthStatusListener());
        hidePresenter = new FavoritePresenter(new HideTeamCallback());
        openPresenter = new CraftsmanDeletePresenter(new CraftsmanOpenCallback());
        collectPresenter = new CollectPresenter(new CollectCallback());
        deliverPresenter = new DeliverPresenter(new DeliverCallback());
        followPresenter = new ShieldCheckPresenter(new ResumeCheckCallback());
        jobPresenter = new JobDetailPresenter(new JobDetailResultHandler());

        // Fades the toolbar colour in as the app bar collapses; see AppBarOffsetListener.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());

        back.setOnClickListener(v -> finishWithResult());
        share.setOnClickListener(v -> showShareDialog());
        tip.setOnClickListener(v -> reportJob());

        // Depends on initMap having already assigned aMap. Tapping the marker's info window opens
        // NavigationActivity through MarkerInfoWindowClickListener.
        aMap.setOnInfoWindowClickListener(new MarkerInfoWindowClickListener());
        aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));

        // The index passed here becomes clickType, which ResumeCheckCallback reads to pick chat
        // (0) or deliver (1). Tab 2 takes a separate presenter path.
        craftsmanChat.setOnClickListener(new TabClickListener(0));
        craftsmanPost.setOnClickListener(new TabClickListener(1));
        enterpriseChat.setOnClickListener(new TabClickListener(2));

        // Confirming the coin dialog calls blockCompany, which starts CertifyStatusPresenter and
        // lands in BuyCallback. callbackDialog is built in initData, so that must run first.
        callbackDialog.setListener(this::blockCompany);
    }

    @Override
    protected void initListener() {
        // The result arrives asynchronously in JobDetailResultHandler. Until then the banner shows
        // only the placeholder set below.
        jobPresenter.loadJobDetail(jobId);

        cover.setBannerStyle(1);
        cover.setPageMargin(-5);
        cover.setBannerSize(new BannerSize(360, 360));
        // One local placeholder image keeps the banner from being empty. bindJob replaces it with
        // cover.update once data arrives.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.def_bg);
        cover.setImages(images);
        cover.start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The int extra "act" sets which source-specific menu shows below. It is separate from the
        // String extra "action" that finishWithResult reads.
        action = getIntent().getIntExtra("act", -1);
        jobId = getIntent().getIntExtra("jobId", -1);

        StatusBarUtils.setTranslucentForImageView(this, 0, null);

        // Stays visible until bindJob hides it, so it also stays up after any failed or unknown
        // load code.
        noResult.setVisibility(View.VISIBLE);

        // The MapView must receive onCreate with the saved state before its map is used, which is
        // why initMap comes after it.
        mapView.onCreate(savedInstanceState);
        initMap();

        backHandler = new VipPopup(this, back);

        UseCoinDialog.Builder builder = new UseCoinDialog.Builder();
        builder.setMessage("使用4喜悦值即可与对方联系");
        builder.setHint("使用喜悦值或会员与对方打电话及在线聊天");
        callbackDialog = builder.create(this);

        // User type 0 gets the craftsman bar (chat and deliver); any other type gets the
        // enterprise chat bar. bindJob may later hide both for the user's own posting.
        if (UserPrefs.getInstance().getType() == 0) {
            craftsmanBottom.setVisibility(View.VISIBLE);
            enterpriseBottom.setVisibility(View.GONE);
        } else {
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.VISIBLE);
        }

        String fromTime = getIntent().getStringExtra("fromTime");
        // Sources 3, 4 and 6 show only the "fromTime" text. Source 5 also shows the invite menu,
        // fed from the "status" and "sendid" extras. Every other value, including -1 when "act" is
        // missing, hides both.
        switch (action) {
            case 3:
            case 4:
                inviteMenu.setVisibility(View.GONE);
                this.fromTime.setVisibility(View.VISIBLE);
                this.fromTime.setText(fromTime);
                break;
            case 5:
                int status = getIntent().getIntExtra("status", -1);
                int sendid = getIntent().getIntExtra("sendid", -1);
                inviteMenu.setResumeId(sendid);
                inviteMenu.setMenu(status);
                inviteMenu.setVisibility(View.VISIBLE);
                this.fromTime.setVisibility(View.VISIBLE);
                this.fromTime.setText(fromTime);
                break;
            case 6:
                inviteMenu.setVisibility(View.GONE);
                this.fromTime.setVisibility(View.VISIBLE);
                this.fromTime.setText(fromTime);
                break;
            default:
                inviteMenu.setVisibility(View.GONE);
                this.fromTime.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_detail_home;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the base activity's own destroy handling runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void finishWithResult() {
        // This local String shadows the int field of the same name and comes from a different
        // extra.
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            switch (action) {
                case "COLLECT_DETAIL":
                    //已取消收藏时回传列表位置
                    if (!starIcon.isSelected()) {
                        // -1 when the caller sent no position. The result carries the list index
                        // back so the caller can drop the uncollected item.
                        int position = getIntent().getIntExtra("position", -1);
                        setResult(MessageCode.RESULT_COLLECT_CANCEL, new Intent().putExtra("position", position));
                    }
                    break;
            }
            // The activity finishes in every case; a result is only set for "COLLECT_DETAIL" when
            // the star is no longer selected.
            finish();
        } else {
            finish();
        }
    }

    private void initMap() {
        // Reuses an existing map instance if one is already set.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        UiSettings uiSettings = aMap.getUiSettings();
        // The map is a static preview: gestures and zoom controls are off, and navigation is
        // reached only through the info window.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
    }

    /**
     * 工作详情绑定
     */
    private void bindJob(EnterpriseJobDetailBean res) {
        noResult.setVisibility(View.GONE);
        // From here job is non-null, which unlocks the tab, marker and company click handlers.
        job = res.jobs;

        // When the posting's company id equals the logged-in user's id, the star, report and both
        // bottom bars are hidden, so the user cannot collect, report, chat with or deliver to
        // their own posting.
        if (job.company_id == UserPrefs.getInstance().getId()) {
            //本人发布的企业
            star.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            craftsmanBottom.setVisibility(View.GONE);
            enterpriseBottom.setVisibility(View.GONE);
        }

        //地图标记
        LatLng center = new LatLng(job.lat, job.lon);
        // The camera target sits 0.003 degrees north of the marker at zoom 14. That places the
        // marker below the screen centre, with room for its open info window above it.
        LatLng target = new LatLng(center.latitude + 0.003, center.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14));
        // The snippet joins address, position and detail_addr with no separator.
        // MarkerInfoWindowClickListener builds the same string again for navigation.
        MarkerOptions markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.translut_dot))).
                position(center).
                title("工作地点").
                snippet(job.address + job.position + job.detail_addr);
        aMap.addMarker(markerOption).showInfoWindow();

        List<Object> covers;
        // A non-empty cover is parsed as a JSON array of image URL strings. An empty or null one
        // falls back to a single bundled company background resource.
        if (!TextUtils.isEmpty(job.cover)) {
            covers = new Gson().fromJson(job.cover, new TypeToken<List<String>>() {
            }.getType());
        } else {
            covers = new ArrayList<>();
            covers.add(R.mipmap.def_company_bg);
        }
        cover.update(covers);

        jobName.setText(job.names);
        // The label is looked up in ChoiceRepository by experience_id, and a middle dot is
        // appended to separate it from the next field.
        experience.setText(ChoiceRepository.getInstance().getEducationText(job.experience_id) + "·");
        // For example, min_salary 5 and max_salary 8 display "5—8K/月". A max_salary of 0 or less
        // shows "面议" and ignores min_salary.
        if (job.max_salary > 0) {
            salary.setText(job.min_salary + "—" + job.max_salary + "K/月");
        } else {
            salary.setText("面议");
        }

        // begin_time is treated as seconds. Multiplying by the long 1000L keeps the product in
        // long arithmetic, so 3,000,000 seconds becomes 3,000,000,000 ms without passing the int
        // limit of 2,147,483,647.
        date.setText(TimeFormatter.formatRelativeDate(job.begin_time * 1000L));

        if (TextUtils.isEmpty(job.bright)) {
            brightLay.setVisibility(View.GONE);
        } else {
            brightLay.setVisibility(View.VISIBLE);
            // The bright field is a comma-separated list, so "a,b" yields two tags. Empty strings
            // were filtered out above, which keeps the flow layout from showing a blank tag.
            brightLay.setAdapter(new TagAdapter<String>(Arrays.asList(job.bright.split(","))) {
                @Override
                public View getView(FlowLayoutParent parent, int position, String strings) {
                    TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.view_search_item_home_detail, brightLay, false);
                    tv.setText(strings);
                    return tv;
                }
            });
        }

        if (TextUtils.isEmpty(job.description)) {
            descriptionLay.setVisibility(View.GONE);
        } else {
            descriptionLay.setVisibility(View.VISIBLE);
            description.setText(job.description);
        }

        if (TextUtils.isEmpty(job.requirement)) {
            requireLay.setVisibility(View.GONE);
        } else {
            requireLay.setVisibility(View.VISIBLE);
            require.setText(job.requirement);
        }

        FrescoImageLoader.loadUrl(sdv_logo, job.logo);
        companyName.setText(job.name);
        if (TextUtils.isEmpty(job.acp_address)) {
            addressLay.setVisibility(View.GONE);
        } else {
            addressLay.setVisibility(View.VISIBLE);
            address.setText(job.acp_address);
        }
        // For example, a scale of "20-99" and jobs_num 12 give the tags ["20-99", "在招职位12"]. With
        // no scale, only the job-count tag appears.
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(job.scale)) {
            strings.add(job.scale);
        }
        strings.add("在招职位" + job.jobs_num);
        companyFlow.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayoutParent parent, int position, String strings) {
                TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.view_search_item_home_list, companyFlow, false);
                tv.setText(strings);
                return tv;
            }
        });
        companyLay.setOnClickListener(v -> startActivity(new Intent(EnterpriseJobDetailActivity.this, EnterpriseDetailActivity.class).
                putExtra("account_id", job.company_id)));
        // Tapping any company tag opens the same enterprise page as tapping the company row.
        companyFlow.setOnTagClickListener((view, position, parent) -> {
            startActivity(new Intent(EnterpriseJobDetailActivity.this, EnterpriseDetailActivity.class).
                    putExtra("account_id", job.company_id));
            return false;
        });


        //已投递状态
        if (res.send == 1) {
            craftsmanPost.setEnabled(false);
            craftsmanPost.setText("已投递");
            craftsmanPost.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        } else {
            craftsmanPost.setEnabled(true);
            craftsmanPost.setText("投递资料");
            craftsmanPost.setTextColor(getResources().getColor(R.color.white));
        }

        //收藏
        starIcon.setSelected(res.coll == 1);
        // The current selection picks uncollect or collect, with type 1 and jobId. The icon flips
        // only when CollectCallback reports code 0, so a failed request leaves it unchanged.
        star.setOnClickListener(v -> {
            //收藏
            if (starIcon.isSelected()) {
                collectPresenter.uncollect(1, jobId);
            } else {
                collectPresenter.collect(1, jobId);
            }
        });
    }

    private void openChat() {
        JMessageClient.getUserInfo(job.uuid, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                // Code 0 opens ChatActivity with the poster's uuid and nickname. Code 871300 goes
                // to showChatVerify, and every other code shows an error toast.
                if (i == 0) {
                    Intent intent = new Intent(EnterpriseJobDetailActivity.this, ChatActivity.class);
                    intent.putExtra("username", job.uuid);
                    intent.putExtra("nickname", userInfo.getNickname());
                    startActivity(intent);
                } else if (i == 871300) {
                    showChatVerify();
                } else {
                    Toast.makeText(EnterpriseJobDetailActivity.this, "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showChatVerify() {
        // Logs in to IM with the user's own uuid and its MD5 hash as the password, then calls
        // openChat again once onLoggedIn fires.
        String uuid = UserPrefs.getInstance().getUuid();
        new ImLoginPresenter(this, new ImLoginCallback() {
            @Override
            public void onRegistered(String username, String password) {
            }

            @Override
            public void onLoggedIn() {
                openChat();
            }
        }).login(uuid, Md5Util.md5(uuid));
    }

    /*
     分享
     */

    private void showShareDialog() {
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {

            }
        });
        shareDialog.safeShow();
    }

    private void reportJob() {
        startActivity(new Intent(this, ReportActivity.class).putExtra("type", 1).
                putExtra("id", jobId));
    }

    private void cancelHide(int resumeId) {
        // Ids 0 and -1 are ignored, so no request is sent when ResumeCheckCallback reports no
        // usable id.
        if (resumeId == 0 || resumeId == -1) return;
        hidePresenter.deleteItem(resumeId);
    }

    private void openResume() {
        // Called from the hidden-profile dialog; the result is reported through
        // CraftsmanOpenCallback.
        openPresenter.deleteCraftsman(0);
    }

    private void blockCompany() {
        // Sends the posting's company id and the constant 4. The outcome is handled in
        // BuyCallback, where index 0 opens chat and index 1 shows the VIP popup.
        blockPresenter.requestStatus(job.company_id, 4);
    }

    private class MarkerInfoWindowClickListener implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // The marker only exists after bindJob, but the guard keeps the handler from
            // dereferencing job if it is ever null.
            if (job == null) return;
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.title = "工作地点";
            addressEntity.snippet = job.address + job.position + job.detail_addr;
            addressEntity.companyName = job.name;
            addressEntity.lat = job.lat;
            addressEntity.lon = job.lon;
            startActivity(new Intent(getBaseContext(), NavigationActivity.class).
                    putExtra("addressEntity", addressEntity));
        }
    }

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // For example, an offset of -150 with a total scroll range of 300 gives percent 0.5
            // and alpha (int)(0.5 × 255) = 127. A fully collapsed bar gives 255.
            float percent = Math.abs(verticalOffset * 1.f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (percent * 255), 193, 159, 109));
        }
    }

    private class JobDetailResultHandler implements JobDetailCallback {
        @Override
        public void onJobDetailLoaded(EnterpriseJobDetailBean bean, int code) {
            // Only code 0 binds data. Codes 1 and 2 replace the content with the exception view
            // and switch to a white, light-mode status bar. Code -1 only shows a toast, and any
            // other code is ignored.
            switch (code) {
                case -1:
                    showToast("网络连接异常");
                    break;
                case 0:
                    bindJob(bean);
                    break;
                case 1:
                    iException.setMessage("职位已删除");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtils.setColor(EnterpriseJobDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtils.setLightMode(EnterpriseJobDetailActivity.this);
                    break;
                case 2:
                    iException.setMessage("该职位已下架");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtils.setColor(EnterpriseJobDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtils.setLightMode(EnterpriseJobDetailActivity.this);
                    break;
            }
        }
    }

    /**
     * 检查企业是否允许投递窗
     */
    private class ResumeCheckCallback implements RangeChangeCallback {
        @Override
        public void onRangeChanged(int status, int id) {
            // Status 1 means the check passed, and the action then depends on clickType from the
            // last tab tap. Every other status shows a message or a prompt and performs no action.
            switch (status) {
                case 1:
                    // Only tabs 0 and 1 reach this presenter, so other clickType values fall
                    // through without acting.
                    switch (clickType) {
                        case 0:
                            openChat();
                            break;
                        case 1:
                            //检查之后投递
                            deliverPresenter.deliver(jobId);
                            break;
                        default:
                            break;
                    }
                    break;
                case -1:
                    showToast("验证失败");
                    break;
                case 2:
                    showToast("认证中，请认证成功后再试");
                    break;
                case 3:
                    showToast("请完善资料");
                    startActivity(new Intent(getBaseContext(), MyResumeActivity.class));
                    break;
                case 4:
                    showToast("认证后即可与ta联系");
                    // User type 0 sees only the toast; any other type is also sent to enterprise
                    // authentication.
                    if (UserPrefs.getInstance().getType() == 0)
                        return;
                    startActivity(new Intent(EnterpriseJobDetailActivity.this, EnterpriseAuthActivity.class));
                    break;
                case 5:
                    MessageDialog.Builder builder = new MessageDialog.Builder();
                    builder.setTitle("您已屏蔽此团队，取消屏蔽才能进行此操作");
                    builder.setCancelText("先看看别的");
                    builder.setConfirmText("取消屏蔽");
                    MessageDialog dialog = builder.create(EnterpriseJobDetailActivity.this);
                    dialog.setListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The id reported with status 5 is passed on to cancelHide, which
                            // drops 0 and -1.
                            cancelHide(id);
                        }
                    });
                    dialog.safeShow();
                    break;
                case 8:
                    MessageDialog.Builder builder2 = new MessageDialog.Builder();
                    builder2.setTitle("您的资料为隐藏状态，需开启才能进行此操作");
                    builder2.setCancelText("取消");
                    builder2.setConfirmText("开启");
                    MessageDialog dialog2 = builder2.create(EnterpriseJobDetailActivity.this);
                    // Confirming calls openResume, whose result toast comes from
                    // CraftsmanOpenCallback.
                    dialog2.setListener(EnterpriseJobDetailActivity.this::openResume);
                    dialog2.safeShow();
                    break;
                default:
                    break;
            }
        }
    }

    private class DeliverCallback implements StatusCallback {
        @Override
        public void onStatusChanged(boolean status) {
            // On success the button is disabled with the same text and colour bindJob uses for
            // send == 1, so no second delivery can start.
            if (status) {
                showToast("投递成功");
                craftsmanPost.setEnabled(false);
                craftsmanPost.setText("已投递");
                craftsmanPost.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            } else {
                showToast("投递失败");
            }
        }
    }

    /**
     * 认证
     */
    private class AuthStatusListener implements ProgressCallback {
        @Override
        public void onProgressChanged(int status) {
            // Statuses 0 and 2 send the user to authentication, and 3 and 4 report authentication
            // in progress. Status 9 asks to spend coins, 8 and 11 open chat directly, and 10 shows
            // the VIP popup. Anything else does nothing.
            switch (status) {
                case 0:
                case 2:
                    showToast("认证后即可与ta联系");
                    startActivity(new Intent(EnterpriseJobDetailActivity.this, EnterpriseAuthActivity.class));
                    break;
                case 3:
                case 4:
                    showToast("认证中，请认证成功后再试");
                    break;
                case 9:
                    // The dialog's confirm listener, set in initView, continues the flow through
                    // blockCompany.
                    callbackDialog.safeShow();
                    break;
                case 8:
                case 11:
                    openChat();
                    break;
                case 10:
                    backHandler.show();
                    break;
                default:
                    break;
            }
        }
    }

    private class CollectCallback implements CollectResultListener {
        @Override
        public void onCollected(int code) {
            if (code == 0) {
                showToast("已收藏");
                starIcon.setSelected(true);
            } else {
                showToast("收藏失败");
            }
        }

        @Override
        public void onUncollected(int code) {
            if (code == 0) {
                showToast("已取消收藏");
                starIcon.setSelected(false);
            } else {
                showToast("取消收藏失败");
            }
        }
    }

    private class CraftsmanOpenCallback implements PairIndexListener {
        @Override
        public void onPairChanged(int index, int position) {
            showToast(index == 0 ? "已开启" : "开启失败");
        }
    }

    private class HideTeamCallback implements PageCallback {
        @Override
        public void onPageLoaded(int code) {
            showToast(code == 0 ? "已取消屏蔽" : "取消失败");
        }
    }

    /**
     * Final step of the coin flow started by callbackDialog. Index 0 opens chat, index 1 shows the
     * VIP popup, and any other index is reported as a failed purchase.
     */
    private class BuyCallback implements IndexCallback {
        @Override
        public void onIndexSelected(int index) {
            switch (index) {
                case 0:
                    openChat();
                    break;
                case 1:
                    backHandler.show();
                    break;
                default:
                    showToast("购买失败");
                    break;
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private int tab;

        public TabClickListener(int tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            // The tab is recorded before the null check, so an early tap still updates clickType
            // even though no request is sent.
            clickType = tab;
            if (job == null) return;
            switch (tab) {
                case 0:
                case 1:
                    // Both craftsman tabs share one check on the posting's company.
                    // ResumeCheckCallback then uses clickType to choose between chat and deliver.
                    followPresenter.checkShield(job.company_id);
                    break;
                case 2:
                    // The enterprise chat tab checks by jobId rather than company id, and its
                    // result goes to AuthStatusListener.
                    enterprisePresenter.toggleStatus(jobId);
                    break;
                default:
                    break;
            }
        }
    }

}
