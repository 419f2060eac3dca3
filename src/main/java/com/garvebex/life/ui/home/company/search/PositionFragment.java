/*
 * Shows job search results in a two-column grid under a four-tab sort bar (recommend, job
 * category, salary, experience) whose tabs open filter popups over the list. All filters live in
 * the one searchEntity: each popup choice writes its field, closes the popup and calls searchJobs,
 * and SpringView pull-down and load-more reuse the same entity. JobSearchPresenter reports results
 * to EnterpriseListHandler, which replaces or appends according to isRefresh. A sticky
 * COMPANY_SEARCH event carrying the typed key resets every filter and starts a fresh search.
 * popController is told false whenever a popup opens and true whenever one closes.
 */
package com.garvebex.life.ui.home.company.search;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.bean.EnterpriseSearchEntity;
import com.garvebex.life.bean.JobCateBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.bean.SingleChoseEntity;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.home.adapter.EnterpriseJobAdapter;
import com.garvebex.life.ui.home.adapter.JobCateAdapter;
import com.garvebex.life.ui.home.adapter.SearchAreaAdapter;
import com.garvebex.life.ui.home.adapter.SearchPositionAdapter;
import com.garvebex.life.ui.home.callbacks.ChoiceCallback;
import com.garvebex.life.ui.home.callbacks.JobCateCallback;
import com.garvebex.life.ui.home.callbacks.BoolCallback;
import com.garvebex.life.ui.home.callbacks.data.JobCateListCallback;
import com.garvebex.life.ui.home.callbacks.data.JobListCallback;
import com.garvebex.life.ui.home.presenter.JobCatePresenter;
import com.garvebex.life.ui.home.presenter.JobSearchPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.ui.widget.IRangeBar;
import com.garvebex.life.ui.widget.ISearchSortBar;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PositionFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    // EnterpriseListHandler changes this adapter's job list directly, and its item count doubles
    // as the load-more offset.
    private EnterpriseJobAdapter enterpriseAdapter;

    @BindView(R.id.searchSortBar)
    ISearchSortBar searchSortBar;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;
    @BindView(R.id.popContent)
    LinearLayout popContent;

    // Popup panels in tab order: 0 recommend, 1 job category, 2 salary, 3 experience.
    // onItemSelected shows the panel whose position equals the checked tab, so the order of adds
    // in initPopViews must match the sort bar titles.
    private List<View> popViews = new ArrayList<>();
    private SearchAreaAdapter jobAdapter;
    private JobCateAdapter secondJobAdapter;
    private SearchPositionAdapter recommendAdapter;
    private SearchPositionAdapter experienceAdapter;

    // The fragment found in R.id.container, cast to BoolCallback; it gets onResult(false) when a
    // popup opens and onResult(true) when one closes.
    private BoolCallback popController;

    // true when the next result replaces the list, false when it is appended (load more)
    private boolean isRefresh = true;
    // Filter state shared by every handler; each choice changes one field and keeps the rest, so
    // filters accumulate until getMessage resets them.
    private EnterpriseSearchEntity searchEntity = new EnterpriseSearchEntity();

    private JobCatePresenter jobPresenter;
    private JobSearchPresenter searchPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_position;
    }

    @Override
    protected void initData(View inflateView, Bundle savedInstanceState) {
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        List<String> title = new ArrayList<>();
        title.add("推荐");
        title.add("工种");
        title.add("薪资");
        title.add("经验");
        // Tab titles; their indexes 0 to 3 are the indexes used by setItemText, animatePopContent
        // and popViews.
        searchSortBar.setList(title);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        enterpriseAdapter = new EnterpriseJobAdapter();
        recyclerView.setAdapter(enterpriseAdapter);
    }

    @Override
    protected void initListener() {
        // Registering delivers any sticky COMPANY_SEARCH event at once, and getMessage uses
        // jobPresenter and the popup adapters built in initView, so those must exist by then.
        EventBus.getDefault().register(this);
    }

    // Starts a new search for the key in msg.body: restores the tab titles, reloads categories
    // (whose result clears both category columns), clears the recommend and experience selections
    // and puts every filter back to its start value, then searches without animation. Because it
    // is sticky, the last key posted before this fragment registers is still delivered.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent msg) {
        if (msg.id == MessageCode.COMPANY_SEARCH) {
            List<String> title = new ArrayList<>();
            title.add("推荐");
            title.add("工种");
            title.add("薪资");
            title.add("经验");
            searchSortBar.setList(title);
            jobPresenter.loadJobCates(false);
            recommendAdapter.setSelectedIndex(-1);
            recommendAdapter.notifyDataSetChanged();
            experienceAdapter.setSelectedIndex(-1);
            experienceAdapter.notifyDataSetChanged();
            // A selected city with id 0 is sent as null rather than by name.
            searchEntity.city = ChoiceRepository.getInstance().getSelectedCity().getId() == 0 ? null : ChoiceRepository.getInstance().getSelectedCity().getName();
            searchEntity.key = (String) msg.body;
            searchEntity.recommend = 2;
            searchEntity.hope_job = -1;
            searchEntity.exper = 0;
            searchEntity.min_salary = -1;
            searchEntity.max_salary = -1;
            searchJobs(searchEntity, false);
        }
    }

    @Override
    protected void initView() {
        searchPresenter = new JobSearchPresenter(new EnterpriseListHandler());
        popController = (BoolCallback) getFragmentManager().findFragmentById(R.id.container);
        jobPresenter = new JobCatePresenter(new JobCateDataHandler());
        springView.setListener(new SpringRefreshHandler());
        searchSortBar.setSearchListener(new SearchSortBarHandler(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Every search from a filter, a pull or a new key starts here: isRefresh makes
    // EnterpriseListHandler replace the list, and page 0 restarts paging.
    private void searchJobs(EnterpriseSearchEntity entity, boolean animate) {
        isRefresh = true;
        entity.page = 0;
        searchPresenter.searchJobs(entity, animate);
    }

    // Page is the number of items already shown, an offset rather than a page number: with 20 jobs
    // loaded the request asks from 20. isRefresh false makes the handler append.
    private void loadMore() {
        isRefresh = false;
        searchEntity.page = enterpriseAdapter.getItemCount();
        searchPresenter.searchJobs(searchEntity, true);
    }

    // Receives category data from jobPresenter: the top level for the first column and children
    // for the second.
    private class JobCateDataHandler implements JobCateListCallback {
        @Override
        public void onJobCatesLoaded(ArrayList<JobCateBean> entries) {
            jobAdapter.setData(entries);
            jobAdapter.setSelectedIndex(-1);
            secondJobAdapter.setData(new ArrayList<>());
            secondJobAdapter.setSelectedIndex(-1);
            jobAdapter.notifyDataSetChanged();
            secondJobAdapter.notifyDataSetChanged();
        }

        @Override
        public void onJobCateSelected(ArrayList<JobCateBean> entries, JobCateBean entity) {
            if (entries.size() <= 0 || entity.id == -1) {
                searchSortBar.setItemText(entity.names, 1);
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);
                popController.onResult(true);
                secondJobAdapter.setData(new ArrayList<>());
                secondJobAdapter.setSelectedIndex(-1);
                secondJobAdapter.notifyDataSetChanged();
                searchEntity.hope_job = entity.id;
                searchJobs(searchEntity, true);
            } else {
                secondJobAdapter.setData(entries);
                secondJobAdapter.setSelectedIndex(-1);
                secondJobAdapter.notifyDataSetChanged();
            }
        }
    }

    // Pull-down restarts the search at page 0; pull-up appends the next slice.
    private class SpringRefreshHandler implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            searchJobs(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    // Handles sort bar tab changes. Its constructor also blocks touches through the overlay,
    // builds the popups and requests the top-level categories, so the popup adapters used
    // elsewhere exist only once it has been created in initView.
    private class SearchSortBarHandler implements ISearchSortBar.ItemSelectListener {
        private Context context;

        SearchSortBarHandler(Context context) {
            this.context = context;
            disablePopTouch();
            initPopViews();
            jobPresenter.loadJobCates(true);
        }

        private void initPopViews() {
            // popViews is a fragment field, so this guard builds the panels once even if a second
            // handler is created. Each panel starts hidden and is added to popContent and popViews
            // in tab order.
            if (popViews.size() == 0) {
                View recommendView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommendView.setVisibility(View.GONE);
                popContent.addView(recommendView);
                popViews.add(recommendView);
                RecyclerView recycler = recommendView.findViewById(R.id.recyclerView);
                recycler.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new SearchPositionAdapter();
                recommendAdapter.setListener(new RecommendChoiceListener());
                recommendAdapter.setEntries(ChoiceRepository.getInstance().getSortOptions());
                recycler.setAdapter(recommendAdapter);

                View jobView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                jobView.setVisibility(View.GONE);
                popContent.addView(jobView);
                popViews.add(jobView);
                RecyclerView oneRecycle = jobView.findViewById(R.id.oneRecycle);
                oneRecycle.setLayoutManager(new LinearLayoutManager(context));
                jobAdapter = new SearchAreaAdapter();
                // Both columns use JobCateSelectListener: onJobCateChanged asks for children and
                // onJobCateSelected makes the final pick, whichever the adapter fires.
                jobAdapter.setListener(new JobCateSelectListener());
                oneRecycle.setAdapter(jobAdapter);
                RecyclerView twoRecycle = jobView.findViewById(R.id.twoRecycle);
                twoRecycle.setLayoutManager(new LinearLayoutManager(context));
                secondJobAdapter = new JobCateAdapter();
                secondJobAdapter.setListener(new JobCateSelectListener());
                twoRecycle.setAdapter(secondJobAdapter);

                View salaryView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary, null);
                IRangeBar rangeBar = salaryView.findViewById(R.id.iRangeBar);
                TextView minSalary = salaryView.findViewById(R.id.minSalary);
                TextView maxSalary = salaryView.findViewById(R.id.maxSalary);
                TextView confirm = salaryView.findViewById(R.id.salaryOK);
                TextView none = salaryView.findViewById(R.id.salaryFace);
                // The labels show the range with a K suffix, and confirm parses them back.
                rangeBar.setOnRangeChangedListener((min, max) -> {
                    minSalary.setText(min + "K");
                    maxSalary.setText(max + "K");
                });
                confirm.setOnClickListener(v -> {
                    // Reads the labels, not the bar: "5K" and "12K" give tab text 5K-12K and
                    // salaries 5 and 12, so the labels must hold a whole number followed by K.
                    searchSortBar.setItemText(minSalary.getText() + "-" + maxSalary.getText(), 2);
                    popWindow.setVisibility(View.GONE);
                    searchSortBar.setOnItemCheck(-1);
                    popController.onResult(true);
                    searchEntity.min_salary = Integer.parseInt(minSalary.getText().toString().replace("K", ""));
                    searchEntity.max_salary = Integer.parseInt(maxSalary.getText().toString().replace("K", ""));
                    searchJobs(searchEntity, true);
                });
                // "negotiable" salary is sent as 0-0
                none.setOnClickListener(v -> {
                    searchSortBar.setItemText("面议", 2);
                    popWindow.setVisibility(View.GONE);
                    searchSortBar.setOnItemCheck(-1);
                    popController.onResult(true);
                    searchEntity.min_salary = 0;
                    searchEntity.max_salary = 0;
                    searchJobs(searchEntity, true);
                });
                salaryView.setVisibility(View.GONE);
                popContent.addView(salaryView);
                popViews.add(salaryView);

                View experienceView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_experience, null);
                experienceView.setVisibility(View.GONE);
                popContent.addView(experienceView);
                popViews.add(experienceView);
                RecyclerView experienceRecycler = experienceView.findViewById(R.id.recyclerView);
                experienceRecycler.setLayoutManager(new LinearLayoutManager(context));
                experienceAdapter = new SearchPositionAdapter();
                experienceAdapter.setListener(new ExperienceChoiceListener());
                experienceAdapter.setEntries(ChoiceRepository.getInstance().getEducationOptions());
                experienceRecycler.setAdapter(experienceAdapter);
            }
        }

        // consumes touches so they do not reach the list behind the popup
        @SuppressLint("ClickableViewAccessibility")
        private void disablePopTouch() {
            popWindow.setOnTouchListener((v, event) -> true);
        }

        /**
         * Slides popContent down into place over 500 ms; the start offset per tab is 200, 450, 201
         * and 450 dp above, converted to pixels. Any other index gives no animation.
         */
        private void animatePopContent(int which) {
            ObjectAnimator objectAnimator;
            switch (which) {
                case 0:
                    objectAnimator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dp2px(context, -200f), 0f);
                    break;
                case 1:
                    objectAnimator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dp2px(context, -450f), 0f);
                    break;
                case 2:
                    objectAnimator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dp2px(context, -201f), 0f);
                    break;
                case 3:
                    objectAnimator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dp2px(context, -450f), 0f);
                    break;
                default:
                    objectAnimator = null;
            }
            if (objectAnimator != null) {
                objectAnimator.setDuration(500L);
                objectAnimator.start();
            }
        }

        @Override
        public void onItemSelected(int index) {
            if (index != -1) {
                popWindow.setVisibility(View.VISIBLE);
                popController.onResult(false);
                animatePopContent(index);
            } else {
                popWindow.setVisibility(View.GONE);
                popController.onResult(true);
            }
            for (int m = 0; m < popViews.size(); m++) {
                View tempView = popViews.get(m);
                if (m == index) {
                    tempView.setVisibility(View.VISIBLE);
                } else {
                    tempView.setVisibility(View.GONE);
                }
            }
        }
    }

    // Each choice listener follows the same steps: label its tab, hide the overlay, uncheck the
    // tab, tell popController the popup closed, write one filter and search with animation. This
    // one writes exper from the chosen id on tab 3.
    private class ExperienceChoiceListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            popController.onResult(true);
            searchEntity.exper = entity.id;
            searchJobs(searchEntity, true);
        }
    }

    // Tab 0; the chosen id becomes recommend.
    private class RecommendChoiceListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            popController.onResult(true);
            searchEntity.recommend = entity.id;
            searchJobs(searchEntity, true);
        }
    }

    // onJobCateSelected is the final pick for tab 1 and sets hope_job; onJobCateChanged only asks
    // jobPresenter for the children, which return through JobCateDataHandler.onJobCateSelected.
    private class JobCateSelectListener implements JobCateCallback {
        @Override
        public void onJobCateSelected(JobCateBean entity) {
            searchSortBar.setItemText(entity.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            popController.onResult(true);
            searchEntity.hope_job = entity.id;
            searchJobs(searchEntity, true);
        }

        @Override
        public void onJobCateChanged(JobCateBean entity) {
            jobPresenter.loadChildren(entity);
        }
    }

    // Applies search results. The view binding's unbind sets springView and noResult to null, so
    // they are checked before use.
    private class EnterpriseListHandler implements JobListCallback {
        @Override
        public void onJobsLoaded(ArrayList<EnterpriseJobBean> entries) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // A refresh clears the list and shows the no-result view only when the reply is empty.
            // An empty load-more reply shows a toast and returns, leaving the list as it was; a
            // non-empty one is appended.
            if (isRefresh) {
                if (noResult != null) {
                    noResult.setVisibility(entries.size() == 0 ? View.VISIBLE : View.GONE);
                }
                enterpriseAdapter.getJobList().clear();
            } else {
                if (entries.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            enterpriseAdapter.getJobList().addAll(entries);
            enterpriseAdapter.notifyDataSetChanged();
        }
    }
}
