/*
 * Lists enterprises found by a keyword search in a two-column grid with pull-to-refresh and
 * load-more. A sticky COMPANY_SEARCH event on the EventBus carries the keyword. The fragment fills
 * one shared search entity with that keyword, the selected city and the recommend state from its
 * arguments, then asks the presenter for the first page. The refreshing flag set before each
 * request tells the result handler whether to replace the list or append to it.
 */
package com.garvebex.life.ui.home.company.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseSearchBean;
import com.garvebex.life.bean.EnterpriseSearchEntity;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.ui.home.adapter.EnterpriseSearchCompanyAdapter;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseSearchCallback;
import com.garvebex.life.ui.home.presenter.EnterpriseKeywordSearchPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class CompanyFragment extends BaseFragment {

    @BindView(R.id.spring) SpringView springView;
    @BindView(R.id.noResult) INoResult noResult;
    @BindView(R.id.recycleView) RecyclerView recyclerView;

    private EnterpriseSearchCompanyAdapter adapter;
    private EnterpriseKeywordSearchPresenter presenter;

    /**
     * Taken from the "state" argument and copied into searchEntity.recommend, so it is sent with
     * every request.
     */
    private int searchState;
    private boolean refreshing = true;
    /**
     * Reused for all requests; each request rewrites page, and each search event also rewrites
     * city and key.
     */
    private EnterpriseSearchEntity searchEntity = new EnterpriseSearchEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_company;
    }

    @Override
    protected void initView() {
        presenter = new EnterpriseKeywordSearchPresenter(new CompanyResultHandler());
        springView.setListener(new CompanySpringListener());
    }

    @Override
    protected void initListener() {
        // Unregistered in onDestroy. Because the subscription is sticky, the last COMPANY_SEARCH
        // event posted before registration is delivered once registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        // The arguments must hold an Integer under "state"; a missing value fails when it is
        // unboxed.
        searchState = (Integer) getArguments().get("state");
        searchEntity.recommend = searchState;
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new EnterpriseSearchCompanyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent messageEvent) {
        if (messageEvent.id == MessageCode.COMPANY_SEARCH) {
            refreshing = true;
            long cityId = ChoiceRepository.getInstance().getSelectedCity().getId();
            // A selected city with id 0 leaves city null, so no city name is sent.
            searchEntity.city = cityId == 0 ? null : ChoiceRepository.getInstance().getSelectedCity().getName();
            searchEntity.key = (String) messageEvent.body;
            // Passes false for the presenter's loading argument, whereas pull-to-refresh and
            // load-more pass true.
            loadFirstPage(searchEntity, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadFirstPage(EnterpriseSearchEntity entity, boolean loading) {
        refreshing = true;
        // Page 0 marks the first page; loadNextPage sets page to the item count instead.
        entity.page = 0;
        presenter.searchEnterprises(entity, loading);
    }

    private void loadNextPage() {
        refreshing = false;
        // With 20 companies shown, page becomes 20, so the value sent is the number of items
        // already loaded.
        searchEntity.page = adapter.getItemCount();
        presenter.searchEnterprises(searchEntity, true);
    }

    private class CompanyResultHandler implements EnterpriseSearchCallback {

        @Override
        public void onSearchResults(List<EnterpriseSearchBean> searchBeans) {
            if (springView != null) springView.finishRefreshAndLoad();
            if (refreshing) {
                // Only a first-page result shows or hides the empty-state view.
                if (noResult != null) noResult.setVisibility(searchBeans.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getCompanies().clear();
            } else {
                if (searchBeans.size() == 0) {
                    // An empty later page leaves the list untouched once the footer animation has
                    // stopped.
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getCompanies().addAll(searchBeans);
            adapter.notifyDataSetChanged();
        }
    }

    private class CompanySpringListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            loadFirstPage(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    }
}
