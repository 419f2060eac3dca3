/*
 * Shows ResumeStateBean items in a two-column grid with pull-down refresh and pull-up paging.
 * SpringRefreshListener sets isRefreshing and asks the presenter for a page starting at an offset.
 * When the page arrives, ResumeListCallback reads that flag to decide whether to replace or append
 * the adapter's items. The flag is the only state shared between the two, so it must be set before
 * each request.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.mine.craftsman.adapter.CraftsmanResumeAdapter;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateLoadListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanReviewPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

public class SendActivity extends BaseActivity {
    /**
     * Starts true so the first load from initListener replaces the list and updates the empty
     * view.
     */
    private boolean isRefreshing = true;

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private CraftsmanReviewPresenter presenter;
    private CraftsmanResumeAdapter resumeAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        resumeAdapter = new CraftsmanResumeAdapter(3);
        recyclerView.setAdapter(resumeAdapter);

    }

    @Override
    protected void initListener() {
        // First page at offset 0; the presenter comes from initView and the adapter it fills from
        // initData, so both must have run.
        presenter.loadReviews(0);
    }

    @Override
    protected void initView() {
        presenter = new CraftsmanReviewPresenter(new ResumeListCallback());
        back.setOnClickListener(v -> finish());
        springView.setListener(new SpringRefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send;
    }

    private class ResumeListCallback implements ResumeStateLoadListener {
        @Override
        public void onResumeStatesAppended(List<ResumeStateBean> items) {
            // springView and noResult are nulled by unbind, so they are checked before use.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // On a refresh the empty view reflects whether the new page has items, and old items
            // are dropped before appending. On load-more, an empty page only shows an end-of-list
            // toast and leaves the list untouched.
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                }
                resumeAdapter.getItems().clear();
            } else if (items.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            resumeAdapter.getItems().addAll(items);
            resumeAdapter.notifyDataSetChanged();
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {

        // pull down: reload from the first item
        @Override
        public void onRefresh() {
            isRefreshing = true;
            presenter.loadReviews(0);
        }

        // pull up: load the next page after the items already shown
        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset is the number of items already shown, e.g. with 20 loaded the next
            // request starts at 20.
            presenter.loadReviews(resumeAdapter.getItemCount());
        }
    }
}
