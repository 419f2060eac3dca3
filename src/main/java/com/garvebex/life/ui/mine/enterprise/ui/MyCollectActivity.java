/*
 * Lists the user's collected job entries in a two-column grid with pull-to-refresh and load-more.
 * SpringView gestures call MyCollectRefreshListener, which sets isRefreshing and asks
 * AccountPagePresenter for a page by offset. The presenter answers through MyCollectDataView,
 * which reads isRefreshing to decide whether to replace or extend the adapter's list. When a
 * detail screen returns a cancel-collect result, onActivityResult removes that entry from the
 * list.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.adapter.EnterpriseJobAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.EnterpriseJobListCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.AccountPagePresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Shared between the listener, which sets it before each request, and the callback, which
     * reads it. It starts true so the first load replaces the list.
     */
    private boolean isRefreshing = true;
    private EnterpriseJobAdapter collectAdapter;
    private AccountPagePresenter collectPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        //初始化下拉刷新布局
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));

        //双排显示
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        collectAdapter = new EnterpriseJobAdapter();
        recyclerView.setAdapter(collectAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改收藏状态
        if (requestCode == MessageCode.COLLECT_DETAIL && resultCode == MessageCode.RESULT_COLLECT_CANCEL) {
            // -1 is the default when no position is sent. The bounds check skips it and any index
            // past the current list.
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < collectAdapter.getJobList().size()) {
                collectAdapter.getJobList().remove(position);
                collectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {
        // Requests the first page at offset 0; collectPresenter is created in initView and must
        // exist before this runs.
        collectPresenter.loadPage(0);
    }

    @Override
    protected void initView() {
        // The callback is an inner class, so its results reach this activity's fields and adapter
        // directly.
        collectPresenter = new AccountPagePresenter(new MyCollectDataView());

        springView.setListener(new MyCollectRefreshListener());

        back.setOnClickListener(view -> finish());
    }

    private class MyCollectRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            collectPresenter.loadPage(0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset is the number of items already shown: with 20 items the next request is
            // loadPage(20).
            collectPresenter.loadPage(collectAdapter.getItemCount());
        }
    }

    private class MyCollectDataView implements EnterpriseJobListCallback {
        @Override
        public void onLoaded(List<EnterpriseJobBean> beans) {
            // The null checks cover a result that arrives after unbind has cleared the bound
            // views.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // A refresh shows the empty view when nothing came back, and drops the old items
            // before adding the new ones.
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
                }
                collectAdapter.getJobList().clear();
            } else {
                // An empty load-more page leaves the list untouched and only tells the user there
                // is no more.
                if (beans.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            collectAdapter.getJobList().addAll(beans);
            collectAdapter.notifyDataSetChanged();
        }
    }

}
