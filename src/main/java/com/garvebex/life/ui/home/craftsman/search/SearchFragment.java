/*
 * Shows a two-column grid of craftsmen matching a search and lets the user narrow it through
 * drop-down filter panels under a sort bar. One shared CraftsmanSearchEntity holds the current
 * query; each filter listener writes its field, closes the panel and calls search, which resets
 * the page and asks CraftsmanSearchPresenter for results that come back through
 * CraftsmanResultListener. The isRefresh flag, set before each request, tells that listener
 * whether to replace or append. A MAN_SEARCH event on the EventBus starts a fresh keyword search
 * and resets most filters. The job panel has two levels, fed by JobCatePresenter into jobAdapter
 * and jobSecondAdapter.
 */
package com.garvebex.life.ui.home.craftsman.search;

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
import com.garvebex.life.bean.AgeValueBean;
import com.garvebex.life.bean.CraftsManBean;
import com.garvebex.life.bean.CraftsmanSearchEntity;
import com.garvebex.life.bean.JobCateBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.bean.SingleChoseEntity;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.ui.home.adapter.CraftsmanJobAdapter;
import com.garvebex.life.ui.home.adapter.SingleChoiceAdapter;
import com.garvebex.life.ui.home.adapter.JobCateAdapter;
import com.garvebex.life.ui.home.adapter.SearchAreaAdapter;
import com.garvebex.life.ui.home.adapter.SearchPositionAdapter;
import com.garvebex.life.ui.home.callbacks.ChoiceCallback;
import com.garvebex.life.ui.home.callbacks.JobCateCallback;
import com.garvebex.life.ui.home.callbacks.data.JobCateListCallback;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanPageCallback;
import com.garvebex.life.ui.home.presenter.CraftsmanSearchPresenter;
import com.garvebex.life.ui.home.presenter.JobCatePresenter;
import com.garvebex.life.ui.widget.IRangeBar;
import com.garvebex.life.ui.widget.ISearchSortBar;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class SearchFragment extends BaseFragment {
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    // 下拉菜单
    @BindView(R.id.searchSortBar)
    ISearchSortBar searchSortBar;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;
    @BindView(R.id.popContent)
    LinearLayout popContent;
    // Panels for the sort bar, in the order initPopViews adds them (recommend, sex, job, age,
    // salary); onItemSelected shows the panel whose position equals the tapped index, so this
    // order decides which panel each bar item opens.
    private List<View> popViews = new ArrayList<>();
    private SearchPositionAdapter recommendAdapter;    // 推荐adapter
    private SearchPositionAdapter ageAdapter;  // 年龄adapter
    private SingleChoiceAdapter sexAdapter;    // 性别adapter
    private SearchAreaAdapter jobAdapter;  // 一级工种adapter
    private JobCateAdapter jobSecondAdapter;   // 二级联动工种adapter

    private CraftsmanJobAdapter craftsmanAdapter;

    private CraftsmanSearchPresenter searchPresenter;   // 搜索presenter
    private JobCatePresenter jobPresenter;  // 工种presenter
    // True while the pending request is a fresh search whose results replace the list; false for
    // load-more, whose results are appended. Read by CraftsmanResultListener when the page
    // arrives.
    private boolean isRefresh = true;
    // One query object reused by every search; filter listeners change fields in place, so each
    // new search keeps earlier filters unless they are reset, as getMessage does.
    private CraftsmanSearchEntity searchEntity = new CraftsmanSearchEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_craftsman;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // The header and footer give SpringView its pull-down and pull-up gestures, which
        // SpringRefreshListener turns into search and loadMore.
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        List<String> tabs = new ArrayList<>();
        tabs.add("推荐");
        tabs.add("性别");
        searchSortBar.setList(tabs);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        craftsmanAdapter= new CraftsmanJobAdapter();
        recyclerView.setAdapter(craftsmanAdapter);
    }

    // Runs on the main thread because it changes views and adapters. Only MAN_SEARCH is handled,
    // and its body is cast to String as the keyword; other ids are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        switch (event.id) {
            case MessageCode.MAN_SEARCH://找师傅的搜索
                List<String> tabs = new ArrayList<>();
                tabs.add("推荐");
                tabs.add("性别");
                searchSortBar.setList(tabs);
                // Reloads the top-level job categories; JobCateDataListener then clears the
                // selection in both job lists.
                jobPresenter.loadJobCates(false);

                // 重置recommendAdapter
                recommendAdapter.setSelectedIndex(-1);
                recommendAdapter.notifyDataSetChanged();
                // 重置ageAdapter
                ageAdapter.setSelectedIndex(-1);
                ageAdapter.notifyDataSetChanged();

                // A city id of 0 means no city is chosen, so the city filter is sent as null;
                // otherwise the city's name is sent.
                searchEntity.city = ChoiceRepository.getInstance().getSelectedCity().getId() == 0 ? null : ChoiceRepository.getInstance().getSelectedCity().getName();
                searchEntity.key = (String) event.body;
                // recommend goes back to 2 and -1 marks the job, age and salary filters as unset;
                // sex is not assigned here and keeps its last value.
                searchEntity.recommend = 2;
                searchEntity.hope_job = -1;
                searchEntity.min_age = -1;
                searchEntity.max_age = -1;
                searchEntity.min_salary = -1;
                searchEntity.max_salary = -1;
                // force is false on this path, while the refresh and filter paths pass true.
                search(searchEntity,false);
                break;
        }
    }

    @Override
    protected void initListener() {
        // Paired with the unregister call in onDestroy, so events reach the fragment for that span
        // of its life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Both presenters must exist before SortBarListener is built, because its constructor
        // calls jobPresenter.loadJobCates; swapping these lines would hit a null jobPresenter.
        searchPresenter = new CraftsmanSearchPresenter(new CraftsmanResultListener());
        jobPresenter = new JobCatePresenter(new JobCateDataListener());
        springView.setListener(new SpringRefreshListener());
        searchSortBar.setSearchListener(new SortBarListener(getContext()));

    }

    // Starts a fresh search: marks the request as a refresh and sets page to 0 so the response
    // replaces the list.
    private void search(CraftsmanSearchEntity entity, boolean force) {
        isRefresh = true;
        entity.page = 0;
        searchPresenter.searchCraftsmen(entity, force);
    }

    // Fetches the next batch: page is set to the number of items already shown, so with 20
    // craftsmen listed the request carries page 20, and the response is appended.
    private void loadMore() {
        isRefresh = false;
        searchEntity.page = craftsmanAdapter.getItemCount();
        searchPresenter.searchCraftsmen(searchEntity, true);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class SpringRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            search(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private class CraftsmanResultListener implements CraftsmanPageCallback {
        @Override
        public void onCraftsmanPageLoaded(ArrayList<CraftsManBean> page) {
            // The bound views can be nulled by the binding's unbind, so they are checked before
            // use in case the response arrives after that.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // On refresh the empty-state view shows only for an empty page and the old list is
            // dropped; on load-more an empty page means nothing more, so a toast is shown and the
            // list stays as it is.
            if (isRefresh) {
                if (noResult != null) {
                    noResult.setVisibility(page.size() == 0 ? View.VISIBLE : View.GONE);
                }
                craftsmanAdapter.getData().clear();
            } else if (page.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            craftsmanAdapter.getData().addAll(page);
            craftsmanAdapter.notifyDataSetChanged();
        }
    }

    private class JobCateDataListener implements JobCateListCallback {
        @Override
        public void onJobCatesLoaded(ArrayList<JobCateBean> cityList) {
            jobAdapter.setData(cityList);
            jobAdapter.setSelectedIndex(-1);
            jobSecondAdapter.setData(new ArrayList<>());
            jobSecondAdapter.setSelectedIndex(-1);
            jobAdapter.notifyDataSetChanged();
            jobSecondAdapter.notifyDataSetChanged();
        }

        @Override
        public void onJobCateSelected(ArrayList<JobCateBean> children, JobCateBean selected) {
            if (children.size() > 0&&selected.id!=-1) {
                jobSecondAdapter.setData(children);
                jobSecondAdapter.setSelectedIndex(-1);
                jobSecondAdapter.notifyDataSetChanged();
            } else {
                // 二级工种列表没有内容
                // 更新searchbar的内容
                searchSortBar.setItemText(selected.names, 1);
                // 关闭popwindow
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);
                // 重设二级工种的adapter
                jobSecondAdapter.setData(new ArrayList<>());
                jobSecondAdapter.setSelectedIndex(-1);
                jobSecondAdapter.notifyDataSetChanged();
                searchEntity.hope_job = selected.id;
                // 执行搜索
                search(searchEntity, true);
            }
        }
    }

    // Shared by both job lists: changing an item asks the presenter for its children, which return
    // through JobCateDataListener.onJobCateSelected; selecting an item applies it as hope_job at
    // once.
    private class JobPickListener implements JobCateCallback {
        @Override
        public void onJobCateChanged(JobCateBean city) {
            jobPresenter.loadChildren(city);
        }

        @Override
        public void onJobCateSelected(JobCateBean city) {
            searchSortBar.setItemText(city.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.hope_job = city.id;
            search(searchEntity, true);
        }
    }

    // Like the other pick listeners, it puts the choice's text on its bar slot, hides the overlay,
    // clears the bar's checked item with -1, stores the choice in searchEntity and reruns the
    // search.
    private class RecommendPickListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entry) {
            searchSortBar.setItemText(entry.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.recommend = entry.id;
            search(searchEntity, true);
        }
    }

    private class AgePickListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entry) {
            searchSortBar.setItemText(entry.text, 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            // The option id is mapped to a min and max pair so the query carries numeric age
            // bounds rather than the option id.
            AgeValueBean age = ChoiceRepository.getInstance().getAgeRange(entry.id);
            searchEntity.min_age = age.min;
            searchEntity.max_age = age.max;
            search(searchEntity, true);
        }
    }

    private class SexPickListener implements ChoiceCallback {
        @Override
        public void onChoiceSelected(SingleChoseEntity entry) {
            searchSortBar.setItemText(entry.text, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.sex = entry.id;
            search(searchEntity, true);
        }
    }

    private class SortBarListener implements ISearchSortBar.ItemSelectListener {
        private Context context;

        /**
         * Building this listener also builds every panel and starts the first category load, so it
         * needs the bound views and both presenters to exist already.
         */
        SortBarListener(Context context) {
            this.context = context;
            initPopTouch();
            initPopViews();
            jobPresenter.loadJobCates(true);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void initPopTouch() {
            // Returning true consumes touches on the overlay, so they do not pass to the list
            // beneath it while a panel is open.
            popWindow.setOnTouchListener((v, event) -> true);
        }

        /**
         * 初始化下拉菜单的各个选项视图
         */
        private void initPopViews() {
            // The size check makes the panels inflate and attach only once, even if this runs
            // again.
            if (popViews.size() == 0) {
                // 推荐
                View recommend = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommend.setVisibility(View.GONE);
                popContent.addView(recommend);
                popViews.add(recommend);
                RecyclerView recommendList = recommend.findViewById(R.id.recyclerView);
                recommendList.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new SearchPositionAdapter();
                recommendAdapter.setListener(new RecommendPickListener());
                recommendAdapter.setEntries(ChoiceRepository.getInstance().getSortOptions());
                recommendList.setAdapter(recommendAdapter);

                // 性别
                View sex = LayoutInflater.from(context).inflate(R.layout.view_search_bar_sex, null);
                sex.setVisibility(View.GONE);
                popContent.addView(sex);
                popViews.add(sex);
                RecyclerView sexList = sex.findViewById(R.id.recyclerView);
                sexList.setLayoutManager(new LinearLayoutManager(context));
                sexAdapter = new SingleChoiceAdapter();
                sexAdapter.setListener(new SexPickListener());
                sexAdapter.setItems(ChoiceRepository.getInstance().getGenderOptions());
                sexList.setAdapter(sexAdapter);

                // 工种
                View job = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                job.setVisibility(View.GONE);
                popContent.addView(job);
                popViews.add(job);
                RecyclerView oneList = job.findViewById(R.id.oneRecycle);
                oneList.setLayoutManager(new LinearLayoutManager(context));
                jobAdapter = new SearchAreaAdapter();
                jobAdapter.setListener(new JobPickListener());
                oneList.setAdapter(jobAdapter);
                RecyclerView twoList = job.findViewById(R.id.twoRecycle);
                twoList.setLayoutManager(new LinearLayoutManager(context));
                jobSecondAdapter = new JobCateAdapter();
                jobSecondAdapter.setListener(new JobPickListener());
                twoList.setAdapter(jobSecondAdapter);

                // 年龄
                View age = LayoutInflater.from(context).inflate(R.layout.view_search_bar_age, null);
                age.setVisibility(View.GONE);
                popContent.addView(age);
                popViews.add(age);
                RecyclerView ageList = age.findViewById(R.id.recyclerView);
                ageList.setLayoutManager(new LinearLayoutManager(context));
                ageAdapter = new SearchPositionAdapter();
                ageAdapter.setListener(new AgePickListener());
                ageAdapter.setEntries(ChoiceRepository.getInstance().getAgeOptions());
                ageList.setAdapter(ageAdapter);

                // 薪资
                View salary = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary, null);
                IRangeBar rangeBar = salary.findViewById(R.id.iRangeBar);
                TextView minSalary = salary.findViewById(R.id.minSalary);
                TextView maxSalary = salary.findViewById(R.id.maxSalary);
                TextView salaryOK = salary.findViewById(R.id.salaryOK);
                TextView salaryFace = salary.findViewById(R.id.salaryFace);
                // Labels hold the value with a K suffix, e.g. left 3 and right 8 show 3K and 8K.
                rangeBar.setOnRangeChangedListener((left, right) -> {
                    minSalary.setText(left + "K");
                    maxSalary.setText(right + "K");
                });
                // 确定所选薪资范围
                salaryOK.setOnClickListener(v -> {
                    searchSortBar.setItemText(minSalary.getText() + "-" + maxSalary.getText(), 3);
                    popWindow.setVisibility(View.GONE);
                    searchSortBar.setOnItemCheck(-1);
                    // Reads the labels back by stripping K, so 3K becomes min_salary 3; this
                    // depends on the labels holding text written by the range listener.
                    searchEntity.min_salary =  Integer.parseInt(minSalary.getText().toString().replace("K", ""));
                    searchEntity.max_salary =  Integer.parseInt(maxSalary.getText().toString().replace("K", ""));
                    search(searchEntity, true);
                });
                // 面议
                salaryFace.setOnClickListener(v -> {
                    searchSortBar.setItemText("面议", 3);
                    popWindow.setVisibility(View.GONE);
                    searchSortBar.setOnItemCheck(-1);
                    // Negotiable is sent as a 0 to 0 range, which differs from the -1 used when a
                    // new keyword search resets salary.
                    searchEntity.min_salary = 0;
                    searchEntity.max_salary = 0;
                    search(searchEntity, true);
                });
                salary.setVisibility(View.GONE);
                popContent.addView(salary);
                popViews.add(salary);
            }

        }

        /**
         * Slides popContent down from above to its resting place over 500 ms; the start offset
         * depends on the panel, e.g. index 2 starts 450 dp up. Any other index skips the
         * animation.
         */
        private void startPopAnimation(int index) {
            // 弹出动画
            ObjectAnimator animator;
            switch (index) {
                case 0:// 推荐
                case 1:// 性别
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            new float[]{DensityUtil.dp2px(context, -200), 0});
                    break;
                case 2://工种
                case 3://年龄
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            new float[]{DensityUtil.dp2px(context, -450), 0});
                    break;
                case 4://薪资
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            new float[]{DensityUtil.dp2px(context, -201), 0});
                    break;
                default:
                    return;
            }
            animator.setDuration(500);
            animator.start();
        }

        @Override
        public void onItemSelected(int index) {
            // An index of -1 means nothing is checked, so the overlay hides; the loop then hides
            // every panel too, since no position equals -1.
            if (index != -1) {
                popWindow.setVisibility(View.VISIBLE);
                startPopAnimation(index);
            } else {
                popWindow.setVisibility(View.GONE);
            }
            for (int i = 0; i < popViews.size(); i++) {
                View view = popViews.get(i);
                if (i == index) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
