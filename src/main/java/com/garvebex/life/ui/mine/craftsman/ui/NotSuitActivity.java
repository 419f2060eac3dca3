/*
 * Shows a paged two-column grid of resume-state records from CraftsmanHistoryPresenter, with
 * pull-to-refresh and load-more. initListener asks for the first page; later pages follow the
 * gestures. Each batch arrives in ResumeCallbackImpl, where the refreshing flag set before the
 * request decides between replacing and appending.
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
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.mine.craftsman.adapter.CraftsmanResumeAdapter;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateBatchListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanHistoryPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.List;

public class NotSuitActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private CraftsmanResumeAdapter adapter;
    private CraftsmanHistoryPresenter presenter;

    /**
     * Starts true so the initial batch replaces the list and may show the empty view.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_suit;
    }

    @Override
    protected void initView() {
        presenter = new CraftsmanHistoryPresenter(new ResumeCallbackImpl());
        springView.setListener(new RefreshListenerImpl());
        back.setOnClickListener(v -> finish());
    }

    /**
     * The adapter built here is the one whose item count load-more sends.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CraftsmanResumeAdapter(6);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks for the first batch; relies on the presenter created in initView.
     */
    @Override
    protected void initListener() {
        presenter.loadHistory(0);
    }

    /**
     * Refresh sends 0 and load-more the number of records already shown, e.g. 12 after two batches
     * of six, so the next batch continues from there.
     */
    private class RefreshListenerImpl implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadHistory(0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            presenter.loadHistory(adapter.getItemCount());
        }

    }

    private class ResumeCallbackImpl implements ResumeStateBatchListener {
        /**
         * A refresh clears the grid and toggles noResult by emptiness; a load-more that returns
         * nothing toasts and returns without redrawing. springView and noResult are null-checked
         * because unbind nulls them.
         */
        @Override
        public void onResumeStatesBatch(List<ResumeStateBean> resumes) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(resumes.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else {
                if (resumes.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(resumes);
            adapter.notifyDataSetChanged();
        }
    }
}
