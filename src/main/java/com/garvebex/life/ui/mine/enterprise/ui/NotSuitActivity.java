/*
 * Shows a paged two-column list of applications loaded through ApplyListPresenter with the fixed
 * first argument 4, using SpringView for pull-to-refresh and load-more. NotSuitRefreshListener
 * sets the isRefresh flag before each request. NotSuitResumeCallback reads that flag to decide
 * whether a result replaces the list or is appended to it.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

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
import com.garvebex.life.ui.mine.enterprise.adapter.EnterpriseResumeAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.ResumeStateListCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.ApplyListPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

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
    /**
     * Created in initView with its callback; initListener and the refresh listener rely on it
     * existing.
     */
    private ApplyListPresenter presenter;
    private EnterpriseResumeAdapter adapter;
    /**
     * True for the first load and for pull-to-refresh, so results replace the list; false for
     * load-more, so results are appended.
     */
    private boolean isRefresh = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The callback edits this adapter's own item list in place and then notifies it.
        adapter = new EnterpriseResumeAdapter(2);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // First page, offset 0.
        presenter.loadApplies(4, 0);
    }

    @Override
    protected void initView() {
        presenter = new ApplyListPresenter(new NotSuitResumeCallback());
        springView.setListener(new NotSuitRefreshListener());
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_suit;
    }

    private class NotSuitResumeCallback implements ResumeStateListCallback {

        @Override
        public void onLoaded(List<ResumeStateBean> data) {
            // Stops the header or footer animation on every result, empty ones included; the null
            // checks cover view fields cleared by unbind.
            if (springView != null) springView.finishRefreshAndLoad();
            // On refresh an empty result shows noResult and old rows are dropped. On load-more an
            // empty result only shows the end-of-list toast and leaves the rows untouched.
            if (isRefresh) {
                if (noResult != null) noResult.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getItems().clear();
            } else if (data.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    private class NotSuitRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            presenter.loadApplies(4, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The offset is the current row count: with 20 rows shown, the next page is requested
            // from 20.
            presenter.loadApplies(4, adapter.getItemCount());
        }
    }
}
