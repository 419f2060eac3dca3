/*
 * Shows a searchable two-column grid of craftsman profiles under a banner and a filter bar, and
 * reloads it whenever a filter, the city or a pull gesture changes. All filters write into one
 * shared searchEntity, and searchCraftsmen or loadMore send it to CraftsmanHomePresenter, whose
 * CraftsmanDataListener either replaces or appends the grid depending on isRefresh. The filter
 * bar's popup panels are built once by SearchSortListener and kept in popupViews, so a panel's
 * list index is also its filter-bar index. initView must run before initListener, because
 * initListener uses the presenters that initView creates. WalletPresenter reports an account state
 * on resume and when the fragment is shown again, and that state decides which prompt strip
 * appears.
 */
package com.garvebex.life.ui.home.craftsman;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.bean.AgeValueBean;
import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.CraftsManBean;
import com.garvebex.life.bean.CraftsmanSearchEntity;
import com.garvebex.life.bean.JobCateBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.bean.SingleChoseEntity;
import com.garvebex.life.dialog.H5Dialog;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.home.BannerDetailActivity;
import com.garvebex.life.ui.home.LocationActivity;
import com.garvebex.life.ui.home.adapter.CraftsmanJobAdapter;
import com.garvebex.life.ui.home.adapter.JobCateAdapter;
import com.garvebex.life.ui.home.adapter.SearchAreaAdapter;
import com.garvebex.life.ui.home.adapter.SearchPositionAdapter;
import com.garvebex.life.ui.home.adapter.SingleChoiceAdapter;
import com.garvebex.life.ui.home.callbacks.ChoiceCallback;
import com.garvebex.life.ui.home.callbacks.JobCateCallback;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanListCallback;
import com.garvebex.life.ui.home.callbacks.data.JobCateListCallback;
import com.garvebex.life.ui.home.callbacks.data.TypeCallback;
import com.garvebex.life.ui.home.craftsman.search.SearchActivity;
import com.garvebex.life.ui.home.presenter.CraftsmanHomePresenter;
import com.garvebex.life.ui.home.presenter.JobCatePresenter;
import com.garvebex.life.ui.home.presenter.WalletPresenter;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.ui.widget.IRangeBar;
import com.garvebex.life.ui.widget.ISearchSortBar;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.view.springview.widget.SpringView;

import banner.widget.core.listener.BannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class CraftsmanFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.searchBar)
    LinearLayout searchBar;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.searchSortBar)
    ISearchSortBar searchSortBar;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;
    @BindView(R.id.popContent)
    LinearLayout popContent;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.infoHint)
    LinearLayout infoHint;
    @BindView(R.id.infoHintContent)
    TextView infoHintContent;
    @BindView(R.id.infoHintGo)
    LinearLayout infoHintGo;
    @BindView(R.id.infoHintClose)
    LinearLayout infoHintClose;
    @BindView(R.id.infoHintGoText)
    TextView infoHintGoText;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.iv_question)
    ImageView iv_question;
    // Panels in the order recommend, sex, job, age, salary (indexes 0 to 4); onItemSelected shows
    // the one whose index matches the selected item.
    private List<View> popupViews = new ArrayList<>();
    //分类数据
    private JobCateAdapter secondJobAdapter;
    private SearchAreaAdapter jobAdapter;
    private SearchPositionAdapter recommendAdapter;
    private SingleChoiceAdapter sexAdapter;
    private SearchPositionAdapter ageAdapter;

    //会员页面数据
    private CraftsmanJobAdapter adapter;
    // True while the next list result should replace the grid, false while it should be appended;
    // searchCraftsmen sets it to true and loadMore sets it to false.
    private boolean isRefresh = true;
    // Shared filter state that every choice listener changes before a search. The reset value for
    // a cleared numeric filter is -1, while sex and recommend use 2.
    private CraftsmanSearchEntity searchEntity = new CraftsmanSearchEntity();
    @BindView(R.id.banner)
    IBanner banner;
    // Holds the same items as the banner images, in the same order, so a clicked position can be
    // mapped back to its link.
    private List<BannerBean> bannerList = new ArrayList<>();
    private WalletPresenter userStatePresenter;
    private CraftsmanHomePresenter listPresenter;
    private JobCatePresenter jobPresenter;

    // Starts a fresh search from page 0. The presenter's reply then clears the grid instead of
    // appending, because isRefresh is set first.
    private void searchCraftsmen(CraftsmanSearchEntity entity, boolean scroll) {
        isRefresh = true;
        entity.page = 0;
        listPresenter.searchCraftsmen(entity, scroll);
    }

    // Picks the prompt strip from the account state and the user's own type. State 8 sends type 0
    // to the resume screen and other types to the company info screen. States 0 and 2 prompt only
    // non-zero types to verify. Any other state hides the strip.
    private void showInfoHint(int state) {
        int mine = UserPrefs.getInstance().getType();//获取自己的身份信息
        switch (state) {
            case 8://资料不完整
                infoHint.setVisibility(View.VISIBLE);
                if (mine == 0) {
                    infoHintContent.setText("完善资料即可展示“会员”页面");
                    infoHintGoText.setText("去完善");
                    infoHintGo.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyResumeActivity.class)));
                } else {
                    infoHintContent.setText("完善资料有助于会员了解您");
                    infoHintGoText.setText("去完善");
                    infoHintGo.setOnClickListener(v -> startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class)));

                }
                break;
            case 0://待认证
            case 2:
                infoHint.setVisibility(View.VISIBLE);
                // For type 0 the strip is hidden again straight after being made visible, so these
                // users never see the verify prompt.
                if (mine == 0) {
                    infoHint.setVisibility(View.GONE);
                } else {
                    infoHintContent.setText("完成认证即可与会员聊天");
                    infoHintGoText.setText("前往认证");
                    infoHintGo.setOnClickListener(v -> startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class)));
                }
                break;
            default:
                infoHint.setVisibility(View.GONE);
                break;
        }
    }

    // Closing the dialog calls disableCraftsman before dismissing it. initView opens the dialog
    // automatically only while isCraftsman is true; the question icon opens it at any time.
    private void showLogoutDialog() {
        H5Dialog dialog = new H5Dialog(getActivity(), R.style.ActionSheetDialogStyle, 0);
        dialog.setCloseListener(new H5Dialog.CloseListener() {
            @Override
            public void onClose() {
                UserPrefs.getInstance().disableCraftsman();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_man;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Sets up the parts that do not depend on data: refresh and load-more decorations, a local
        // placeholder banner and the two starting filter labels.
        noResult.setScrollModel(true);
        searchHint.setText("搜索团员名称");
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        //设置样式
        banner.setBannerStyle(1);

        //banner大小
        banner.setBannerSize(new BannerSize(360, 205));
        //设置轮播点击监听
        banner.setOnBannerClickListener(new BannerClickListener());
        //设置轮播图片
        List<Object> list = new ArrayList<>();
        // A local placeholder image keeps the banner from being empty until onBannersLoaded passes
        // in server pictures.
        list.add(R.mipmap.def_banner);
        banner.setImages(list);
        //启动轮播
        banner.start();

        List<String> entities = new ArrayList<>();
        entities.add("推荐");
        entities.add("性别");
        searchSortBar.setList(entities);
        // Two columns; the adapter's own list is later cleared and refilled in place by
        // CraftsmanDataListener.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CraftsmanJobAdapter();
        recyclerView.setAdapter(adapter);
    }

    // Sticky, so a city event already posted is delivered as soon as initListener registers this
    // fragment, and again on each new post. Only MessageCode.CITY is handled; it resets the filter
    // labels, the job lists and the age and recommend selections, then searches without scrolling.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent messageEvent) {
        if (messageEvent.id == MessageCode.CITY) {
            //更新城市信息
            locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
            List<String> entities = new ArrayList<>();
            entities.add("推荐");
            entities.add("性别");
            searchSortBar.setList(entities);

            //更新职位
            jobPresenter.loadJobCates(false);
            // recommendAdapter and ageAdapter are created in SearchSortListener's constructor
            // during initView, which runs before registration.
            recommendAdapter.setSelectedIndex(-1);
            recommendAdapter.notifyDataSetChanged();

            //更新年龄限制
            ageAdapter.setSelectedIndex(-1);
            ageAdapter.notifyDataSetChanged();

            // A selected city with id 0 sends no city filter; for example, id 0 gives null, while
            // any other id sends that city's name.
            searchEntity.city = ChoiceRepository.getInstance()
                    .getSelectedCity().getId() == 0 ? null : ChoiceRepository.getInstance()
                    .getSelectedCity().getName();
            // Clears every filter back to its reset value so results from the old city's filters
            // are not carried over.
            searchEntity.recommend = 2;
            searchEntity.hope_job = -1;
            searchEntity.min_age = -1;
            searchEntity.max_age = -1;
            searchEntity.min_salary = -1;
            searchEntity.max_salary = -1;
            searchEntity.sex = 2;
            searchCraftsmen(searchEntity, false);
        }
    }

    @Override
    protected void initListener() {
        // Registration comes before the first search, so a sticky city event is handled first and
        // then this block searches again with the default filters.
        locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
        EventBus.getDefault().register(this);
        listPresenter.loadHome();

        // Sets the default filter values; hope_job and recommend are left as they are on the
        // entity here.
        searchEntity.min_age = -1;
        searchEntity.max_age = -1;
        searchEntity.min_salary = -1;
        searchEntity.max_salary = -1;
        searchEntity.sex = 2;
        searchCraftsmen(searchEntity, true);

        // The balance reply goes to InfoHintListener, which decides on the prompt strip.
        userStatePresenter.loadBalance();
    }

    @Override
    protected void initView() {
        if (UserPrefs.getInstance().isCraftsman()) {
            showLogoutDialog();
        }

        iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        // The presenters must be created here, before SearchSortListener is built, because its
        // constructor calls jobPresenter.loadJobCates.
        userStatePresenter = new WalletPresenter(new InfoHintListener());
        listPresenter = new CraftsmanHomePresenter(new CraftsmanDataListener());
        jobPresenter = new JobCatePresenter(new JobListListener());

        // SearchSortListener is built here, so its popup panels and adapters exist before any
        // event or list callback uses them.
        springView.setListener(new RefreshListener());
        searchSortBar.setSearchListener(new SearchSortListener(getContext()));
        location.setOnClickListener(v -> startActivity(new Intent(getContext(), LocationActivity.class)));
        search.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        searchBar.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        // Fades the toolbar in and switches the search bar and pull-to-refresh as the header
        // collapses.
        appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener());
        infoHintClose.setOnClickListener(v -> infoHint.setVisibility(View.GONE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initListener so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the account state each time the fragment is shown again after being hidden.
        if (!hidden)
            userStatePresenter.loadBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        userStatePresenter.loadBalance();
    }

    // Owns the filter-bar popups: it blocks touches through the overlay, builds the five panels
    // once and loads the top-level job categories.
    private class SearchSortListener implements ISearchSortBar.ItemSelectListener {
        private Context context;

        SearchSortListener(Context context) {
            this.context = context;
            blockPopupTouch();
            createPopupViews();
            jobPresenter.loadJobCates(true);
        }

        private void createPopupViews() {
            // The check ensures the panels are built only once, so a second listener does not add
            // duplicate views to popContent.
            if (popupViews.size() == 0) {
                //职位推荐
                View recommendView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommendView.setVisibility(View.GONE);
                popContent.addView(recommendView);
                popupViews.add(recommendView);

                RecyclerView recommendRecycler = recommendView.findViewById(R.id.recyclerView);
                recommendRecycler.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new SearchPositionAdapter();
                recommendAdapter.setListener(new RecommendChoiceListener());
                recommendAdapter.setEntries(ChoiceRepository.getInstance().getSortOptions());
                recommendRecycler.setAdapter(recommendAdapter);

                //性别
                View sexView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_sex, null);
                sexView.setVisibility(View.GONE);
                popContent.addView(sexView);
                popupViews.add(sexView);

                RecyclerView sexRecycler = sexView.findViewById(R.id.recyclerView);
                sexRecycler.setLayoutManager(new LinearLayoutManager(context));
                sexAdapter = new SingleChoiceAdapter();
                sexAdapter.setListener(new SexChoiceListener());
                sexAdapter.setItems(ChoiceRepository.getInstance().getGenderOptions());
                sexRecycler.setAdapter(sexAdapter);

                //期望职位
                View jobView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                jobView.setVisibility(View.GONE);
                popContent.addView(jobView);
                popupViews.add(jobView);

                RecyclerView oneRecycler = jobView.findViewById(R.id.oneRecycle);
                oneRecycler.setLayoutManager(new LinearLayoutManager(context));
                // The left column lists parent categories and the right column their children.
                // Both use JobCateListener, which handles both a final pick and a parent change.
                jobAdapter = new SearchAreaAdapter();
                jobAdapter.setListener(new JobCateListener());
                oneRecycler.setAdapter(jobAdapter);

                RecyclerView twoRecycler = jobView.findViewById(R.id.twoRecycle);
                twoRecycler.setLayoutManager(new LinearLayoutManager(context));
                secondJobAdapter = new JobCateAdapter();
                secondJobAdapter.setListener(new JobCateListener());
                twoRecycler.setAdapter(secondJobAdapter);

                //年龄
                View ageView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_age, null);
                ageView.setVisibility(View.GONE);
                popContent.addView(ageView);
                popupViews.add(ageView);

                RecyclerView ageRecycler = ageView.findViewById(R.id.recyclerView);
                ageRecycler.setLayoutManager(new LinearLayoutManager(context));
                ageAdapter = new SearchPositionAdapter();
                ageAdapter.setListener(new AgeChoiceListener());
                ageAdapter.setEntries(ChoiceRepository.getInstance().getAgeOptions());
                ageRecycler.setAdapter(ageAdapter);

                //工资
                View salaryView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary, null);
                IRangeBar rangeBar = salaryView.findViewById(R.id.iRangeBar);
                TextView minSalary = salaryView.findViewById(R.id.minSalary);
                TextView maxSalary = salaryView.findViewById(R.id.maxSalary);
                TextView salaryOk = salaryView.findViewById(R.id.salaryOK);
                TextView salaryFace = salaryView.findViewById(R.id.salaryFace);
                // Shows the range as whole numbers followed by K; salaryOk later strips the K to
                // read them back, so "5K" becomes 5.
                rangeBar.setOnRangeChangedListener((minValue, maxValue) -> {
                    minSalary.setText(minValue + "K");
                    maxSalary.setText(maxValue + "K");
                });

                // Applies the shown salary range, closes the popup, clears the bar's checked item
                // and searches from page 0.
                salaryOk.setOnClickListener(v -> {
                    searchSortBar.setItemText(minSalary.getText() + "-" + maxSalary.getText(), 3);
                    popWindow.setVisibility(View.GONE);
                    searchSortBar.setOnItemCheck(-1);
                    searchEntity.min_salary = Integer.parseInt(
                            minSalary.getText().toString().replace("K", ""));
                    searchEntity.max_salary = Integer.parseInt(
                            maxSalary.getText().toString().replace("K", ""));
                    searchCraftsmen(searchEntity, true);
                });

                // Negotiable salary is sent as min 0 and max 0, which is separate from the -1
                // reset value.
                salaryFace.setOnClickListener(v -> {
                    searchSortBar.setItemText("面议", 3);
                    popWindow.setVisibility(View.GONE);
                    searchSortBar.setOnItemCheck(-1);
                    searchEntity.min_salary = 0;
                    searchEntity.max_salary = 0;
                    searchCraftsmen(searchEntity, true);
                });
                salaryView.setVisibility(View.GONE);
                popContent.addView(salaryView);
                popupViews.add(salaryView);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private void blockPopupTouch() {
            // Returning true consumes every touch on the overlay so it does not reach the list
            // underneath.
            popWindow.setOnTouchListener((v, event) -> true);
        }

        /**
         * Slides popContent down from a negative dp offset to 0 over 500 ms. Taller panels start
         * higher, for example job and age start at -450 dp. An index outside 0 to 4 gives no
         * animation.
         */
        private void animatePopup(int i) {
            ObjectAnimator animator = null;
            switch (i) {
                case 0://推荐
                case 1://性别
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dp2px(context, -200.0F), 0.0F);
                    break;
                case 2://期望职位
                case 3://年龄
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dp2px(context, -450.0F), 0.0F);
                    break;
                case 4://工资
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dp2px(context, -201.0F), 0.0F);
                    break;
            }

            if (animator != null) {
                animator.setDuration(500);
                animator.start();
            }
        }

        @Override
        public void onItemSelected(int index) {
            // Index -1 means nothing is selected, so the overlay is hidden and the loop below
            // hides every panel.
            if (index != -1) {
                popWindow.setVisibility(View.VISIBLE);
                animatePopup(index);
            } else {
                popWindow.setVisibility(View.GONE);
            }

            //其他界面消失
            for (int i = 0; i < popupViews.size(); i++) {
                View view = popupViews.get(i);
                if (i == index) {
                    view.setVisibility(View.VISIBLE);
                } else view.setVisibility(View.GONE);
            }
        }
    }

    // Maps how far the header has collapsed to the toolbar's alpha. For example, an offset of -150
    // with a scroll range of 300 gives progress 0.5 and alpha 127.
    private class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float progress = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (progress * 255), 193, 159, 109));
            // Once the header is fully collapsed, the top search bar appears and pull-to-refresh
            // is turned off. In any other position the search bar stays invisible but keeps its
            // space.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                searchBar.setVisibility(View.VISIBLE);
                springView.setEnableHeader(false);
            } else {
                searchBar.setVisibility(View.INVISIBLE);
                springView.setEnableHeader(true);
            }
        }
    }

    private class AgeChoiceListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            // Turns the chosen entry id into a min and max age taken from the repository's age
            // options.
            AgeValueBean age = ChoiceRepository.getInstance().getAgeRange(entity.id);
            searchEntity.min_age = age.min;
            searchEntity.max_age = age.max;
            searchCraftsmen(searchEntity, true);
        }
    }

    private class JobCateListener implements JobCateCallback {
        @Override
        public void onJobCateSelected(JobCateBean entity) {
            searchSortBar.setItemText(entity.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.hope_job = entity.id;
            searchCraftsmen(searchEntity, true);
        }

        @Override
        public void onJobCateChanged(JobCateBean jobCateBean) {
            jobPresenter.loadChildren(jobCateBean);
        }
    }

    private class SexChoiceListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.sex = entity.id;
            searchCraftsmen(searchEntity, true);
        }
    }

    private class RecommendChoiceListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.recommend = entity.id;
            searchCraftsmen(searchEntity, true);
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            listPresenter.loadHome();
            searchCraftsmen(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private class JobListListener implements JobCateListCallback {
        @Override
        public void onJobCatesLoaded(ArrayList<JobCateBean> jobCateList) {
            jobAdapter.setData(jobCateList);
            jobAdapter.setSelectedIndex(-1);
            secondJobAdapter.setData(new ArrayList<>());
            secondJobAdapter.setSelectedIndex(-1);
            jobAdapter.notifyDataSetChanged();
            secondJobAdapter.notifyDataSetChanged();
        }

        @Override
        public void onJobCateSelected(ArrayList<JobCateBean> next, JobCateBean parent) {
            // A parent with children and an id other than -1 shows its children for a further
            // pick. Otherwise the parent itself is the final choice: the popup closes and its id
            // becomes the filter. For example, an id of -1 matches the cleared value.
            if (next.size() > 0 && parent.id != -1) {
                secondJobAdapter.setData(next);
                secondJobAdapter.setSelectedIndex(-1);
                secondJobAdapter.notifyDataSetChanged();
            } else {
                searchSortBar.setItemText(parent.names, 1);
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);
                secondJobAdapter.setData(new ArrayList<>());
                secondJobAdapter.setSelectedIndex(-1);
                secondJobAdapter.notifyDataSetChanged();
                searchEntity.hope_job = parent.id;
                searchCraftsmen(searchEntity, true);
            }
        }
    }

    private class CraftsmanDataListener implements CraftsmanListCallback {
        @Override
        public void onTotalLoaded(int total) {

        }

        @Override
        public void onCraftsmenLoaded(ArrayList<CraftsManBean> list) {
            // The view fields are checked for null because a reply can come after the view is
            // gone; the refresh and load-more animations are ended in both cases.
            if (springView != null) springView.finishRefreshAndLoad();
            //刷新时清空列表
            if (isRefresh) {
                // On a refresh, an empty result shows the no-result view and the old rows are
                // cleared.
                if (noResult != null) noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getData().clear();

            } else {
                // On load more, an empty result only shows a toast and returns, leaving the grid
                // unchanged.
                if (list.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }

            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onBannersLoaded(ArrayList<BannerBean> bannerBeans) {
            // Rebuilds bannerList in the same order as the picture list, so a click position maps
            // to the right link.
            bannerList.clear();
            bannerList.addAll(bannerBeans);

            List<String> banners = new ArrayList<>();
            for (BannerBean bb : bannerList) {
                banners.add(bb.pic);
            }
            // An empty list leaves the current images, for example the placeholder from initData,
            // in place.
            if (banners.size() > 0)
                banner.update(banners);
        }
    }

    private class InfoHintListener implements TypeCallback {
        @Override
        public void onTypeSelected(int info) {
            showInfoHint(info);
        }
    }

    private class BannerClickListener implements BannerItemClickListener {
        @Override
        public void onItemClick(int position) {
            // The bounds check ignores clicks while only the placeholder is shown and bannerList
            // is still empty. A banner with an empty url opens nothing.
            if (bannerList.size() > position) {
                BannerBean bannerBean = bannerList.get(position);
                if (!TextUtils.isEmpty(bannerBean.url)) {
                    startActivity(new Intent(getContext(), BannerDetailActivity.class)
                            .putExtra("url", bannerBean.url));
                }
            }
        }
    }

    // Continues the current filters from the adapter's item count. For example, with 20 rows
    // shown, page becomes 20. isRefresh is set to false so the reply is appended instead of
    // replacing the grid.
    private void loadMore() {
        isRefresh = false;
        searchEntity.page = adapter.getItemCount();
        listPresenter.searchCraftsmen(searchEntity, true);
    }
}
