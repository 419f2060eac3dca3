/*
 * Shows a home screen of enterprises in a two-column grid under a banner, with sort tabs, a city
 * filter and a status hint bar. Three presenters report back through inner callbacks: banner data
 * fills the banner, search results replace or extend the adapter's list, and a status code decides
 * the hint bar. searchEntity is the one query object that tab clicks, city events, pull-to-refresh
 * and load-more all change. isRefreshing tells the list callback whether a reply replaces the list
 * or adds to it. The presenters made in initView and the adapter made in initData must exist
 * before initListener starts the first loads.
 */
package com.garvebex.life.ui.home.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.EnterpriseBean;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.bean.EnterpriseSearchEntity;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.dialog.H5Dialog;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.home.BannerDetailActivity;
import com.garvebex.life.ui.home.LocationActivity;
import com.garvebex.life.ui.home.adapter.EnterpriseCompanyAdapter;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseDetailLoadCallback;
import com.garvebex.life.ui.home.callbacks.data.HomeListCallback;
import com.garvebex.life.ui.home.callbacks.data.TypeCallback;
import com.garvebex.life.ui.home.company.search.SearchActivity;
import com.garvebex.life.ui.home.presenter.EnterpriseHomePresenter;
import com.garvebex.life.ui.home.presenter.EnterpriseSearchPresenter;
import com.garvebex.life.ui.home.presenter.WalletPresenter;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.view.springview.widget.SpringView;

import banner.widget.core.listener.BannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseFragment extends BaseFragment {

    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    IBanner banner;

    @BindView(R.id.popContent)
    LinearLayout popContent;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchBar)
    LinearLayout searchBar;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.search)
    LinearLayout search;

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
    @BindView(R.id.iv_question)
    ImageView iv_question;

    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_new)
    TextView tv_new;
    // Set by loadCompanies and cleared by loadMore. CompanyListCallback reads it to decide between
    // clearing the list and appending, so it reflects whichever request was issued last.
    private boolean isRefreshing = true;

    // Mirrors the last banner reply so that a click position can be mapped back to its url. It
    // stays empty until the first reply, so taps on the placeholder image do nothing.
    private List<BannerBean> banners = new ArrayList<>();
    private EnterpriseHomePresenter bannerPresenter;
    private EnterpriseSearchPresenter companyPresenter;
    private WalletPresenter userStatusPresenter;
    // One query object reused for every request; its recommend, city and page fields are changed
    // in place before each search.
    private EnterpriseSearchEntity searchEntity = new EnterpriseSearchEntity();
    // Starts at 0, the same as the tv_recommend tab, so the first tap on that tab hits
    // setRecommend's early return and loads nothing.
    private int recommendType;

    private EnterpriseCompanyAdapter adapter;

    // Starts a fresh first page: page 0 together with isRefreshing true makes the callback clear
    // the adapter before adding results.
    private void loadCompanies(EnterpriseSearchEntity entity, boolean switchBar) {
        isRefreshing = true;
        entity.page = 0;
        companyPresenter.searchEnterprises(entity, switchBar);
    }

    // Picks the hint from the status code and from the user type in UserPrefs, where type 0 sets
    // auth. Status 0 or 2 shows the verification prompt only when the type is not 0. Status 8
    // shows a profile prompt whose target screen depends on the type, and any other code hides the
    // bar. The infoHintGo listener is replaced on each call, so it always matches the text shown
    // last.
    private void updateInfoHint(int status) {
        boolean auth = UserPrefs.getInstance().getType() == 0;
        if (status != 0 && status != 2) {
            switch (status) {
                case 8:
                    infoHint.setVisibility(View.VISIBLE);
                    if (auth) {
                        infoHintContent.setText("完善资料即可展示“会员”页面");
                        infoHintGoText.setText("去完善");
                        infoHintGo.setOnClickListener(v -> {
                            startActivity(new Intent(getActivity(), MyResumeActivity.class));
                        });
                    } else {
                        infoHintContent.setText("完善资料有助于会员了解您");
                        infoHintGoText.setText("去完善");
                        infoHintGo.setOnClickListener(v -> {
                            startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class));
                        });
                    }
                    break;
                default:
                    infoHint.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Shown first and then hidden again when auth is true, so only the non-auth branch
            // leaves the bar on screen.
            infoHint.setVisibility(View.VISIBLE);
            if (auth) {
                infoHint.setVisibility(View.GONE);
            } else {
                infoHintContent.setText("完成认证即可与会员聊天");
                infoHintGoText.setText("前往认证");
                infoHintGo.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
                });
            }

        }

    }

    /**
     * 0 推荐, 1 最热, 2 最新
     */
    private void setRecommend(int type) {
        // Picking the tab that is already selected does nothing, which skips a reload of identical
        // results. Otherwise the chosen tab is highlighted, the others are reset, and the list
        // reloads from page 0.
        if (type == recommendType) return;
        tv_recommend.setTextColor(getResources().getColor(type == 0 ? R.color.color_c19f6d : R.color.theme_black));
        tv_hot.setTextColor(getResources().getColor(type == 1 ? R.color.color_c19f6d : R.color.theme_black));
        tv_new.setTextColor(getResources().getColor(type == 2 ? R.color.color_c19f6d : R.color.theme_black));
        searchEntity.recommend = type;
        recommendType = type;
        loadCompanies(searchEntity, true);
    }

    private void showActionSheet() {
        // Closing the dialog through its close listener calls disableEnterprise on UserPrefs
        // before dismissing; the question icon can still reopen it at any time.
        H5Dialog dialog = new H5Dialog(getActivity(), R.style.ActionSheetDialogStyle, 1);
        dialog.setCloseListener(new H5Dialog.CloseListener() {
            @Override
            public void onClose() {
                UserPrefs.getInstance().disableEnterprise();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void loadMore() {
        isRefreshing = false;
        // Sends the number of items already in the adapter as the page value, an offset rather
        // than a page index: with 20 companies shown, the next request sends page 20.
        searchEntity.page = adapter.getItemCount();
        companyPresenter.searchEnterprises(searchEntity, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_company;
    }

    @Override
    protected void initView() {
        // The dialog opens automatically only while UserPrefs reports isEnterprise; iv_question
        // opens it on demand whatever that flag says.
        if (UserPrefs.getInstance().isEnterprise()) {
            showActionSheet();
        }
        iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionSheet();
            }
        });
        companyPresenter = new EnterpriseSearchPresenter(new CompanyListCallback());
        userStatusPresenter = new WalletPresenter(new InfoHintCallback());
        bannerPresenter = new EnterpriseHomePresenter(new BannerDataCallback());
        springView.setListener(new SpringRefreshListener());
        location.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), LocationActivity.class));
        });
        search.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        searchBar.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        infoHintClose.setOnClickListener(v -> {
            infoHint.setVisibility(View.GONE);
        });
        // Ties the toolbar colour, the search bar and pull-to-refresh to how far the app bar has
        // collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());

    }

    @Override
    protected void initData(View contentView, Bundle savedInstanceState) {
        searchHint.setText("搜索团队名称");
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        banner.setBannerStyle(1);
        banner.setBannerSize(new BannerSize(360, 205));
        banner.setOnBannerClickListener(new BannerClickListener());
        // A single local placeholder keeps the banner from being empty until onBannersLoaded
        // supplies real pictures.
        List<Object> images = new ArrayList<>();
        images.add(R.mipmap.def_banner);
        banner.setImages(images);
        banner.start();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new EnterpriseCompanyAdapter();
        recyclerView.setAdapter(adapter);

    }

    // Sticky, so a CITY event posted before registration arrives as soon as initListener
    // registers, and later ones arrive on the main thread. A selected city with id 0 clears the
    // city filter to null, and any other city filters by its name; the list then reloads from page
    // 0.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.CITY) {
            locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
            searchEntity.city = ChoiceRepository.getInstance().getSelectedCity().getId() == 0 ? null : ChoiceRepository.getInstance().getSelectedCity().getName();
            loadCompanies(searchEntity, false);
        }

    }

    @Override
    protected void initListener() {
        // Registration comes after the presenters exist because a stored sticky event can call
        // loadCompanies at once; the first banner, list and status requests follow it.
        locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
        EventBus.getDefault().register(this);
        bannerPresenter.loadHome();
        loadCompanies(searchEntity, true);
        userStatusPresenter.loadBalance();
    }

    @OnClick({R.id.tv_recommend, R.id.tv_hot, R.id.tv_new})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend:
                setRecommend(0);
                break;
            case R.id.tv_hot:
                setRecommend(1);
                break;
            case R.id.tv_new:
                setRecommend(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener, so the bus keeps no reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Requests the status again each time the fragment becomes visible, so the hint bar
            // follows the latest status code.
            userStatusPresenter.loadBalance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userStatusPresenter.loadBalance();
    }

    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads both the banner and the first page of companies, while
            // load-more only adds to the list.
            bannerPresenter.loadHome();
            loadCompanies(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private class CompanyListCallback implements EnterpriseDetailLoadCallback {
        @Override
        public void onEnterpriseLoaded(EnterpriseBean bean) {
            // springView is null once the binding has been cleared, so replies that arrive after
            // unbind are dropped.
            if (springView == null) return;
            springView.finishRefreshAndLoad();
            // A refresh reply replaces the list and shows noResult when it is empty. An empty
            // load-more reply shows a toast and leaves both the list and noResult untouched, while
            // a non-empty one is appended.
            if (isRefreshing) {
                noResult.setVisibility(bean.company.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getCompanyList().clear();
            } else {
                if (bean.company.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getCompanyList().addAll(bean.company);
            adapter.notifyDataSetChanged();
        }
    }


    private class InfoHintCallback implements TypeCallback {
        @Override
        public void onTypeSelected(int type) {
            // The status code from the balance request is passed on to updateInfoHint.
            updateInfoHint(type);
        }
    }


    private class BannerDataCallback implements HomeListCallback {

        @Override
        public void onBannersLoaded(ArrayList<BannerBean> bannerList) {
            // banners is replaced even when the reply is empty, but the view only swaps images
            // when there is at least one. An empty reply therefore keeps the old pictures, while
            // taps on them find no matching entry.
            banners.clear();
            banners.addAll(bannerList);
            List<String> images = new ArrayList<>();
            for (BannerBean bean : banners) {
                images.add(bean.pic);
            }
            if (images.size() > 0)
                banner.update(images);
        }

        @Override
        public void onCountLoaded(int enterpriseCount) {
        }

        @Override
        public void onJobsLoaded(ArrayList<EnterpriseJobBean> jobs) {
        }


    }

    private class BannerClickListener implements BannerItemClickListener {
        @Override
        public void onItemClick(int position) {
            // The bounds check covers positions past the end of the last reply, for example the
            // placeholder at position 0 while banners is empty; entries without a url open
            // nothing.
            if (banners.size() > position) {
                BannerBean bean = banners.get(position);
                if (!TextUtils.isEmpty(bean.url)) {
                    startActivity(new Intent(getContext(), BannerDetailActivity.class).putExtra("url", bean.url));
                }
            }
        }
    }


    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // percent is the share of the bar that has collapsed: an offset of -100 with a scroll
            // range of 200 gives 0.5, an alpha of 127. Only a fully collapsed bar shows the search
            // bar and turns off the refresh header, so pull-to-refresh only starts while the app
            // bar is not fully collapsed.
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (percent * 255), 193, 159, 109));
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                searchBar.setVisibility(View.VISIBLE);
                springView.setEnableHeader(false);
            } else {
                searchBar.setVisibility(View.INVISIBLE);
                springView.setEnableHeader(true);
            }

        }
    }

}
