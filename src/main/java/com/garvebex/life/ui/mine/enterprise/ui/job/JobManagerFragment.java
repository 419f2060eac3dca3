/*
 * Shows a list of job positions with pull-to-refresh and load-more, and lets the user spend a
 * refresh on one position. Page results arrive in PositionListCallbackImpl, which replaces or
 * extends the adapter's list depending on isRefreshing. refreshPending blocks load-more until the
 * latest refresh response arrives. Per-item refresh clicks go from the adapter to
 * FlushClickListener and on to flushPresenter, and FlushResultCallback handles the status code it
 * returns.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.ui.mine.enterprise.adapter.JobManagerAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.PositionCallback;
import com.garvebex.life.ui.mine.enterprise.callback.PositionListCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.PagedListPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.PositionPresenter;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

public class JobManagerFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private JobManagerAdapter adapter;
    private PositionPresenter flushPresenter;//刷新操作
    private PagedListPresenter presenter;

    /**
     * True while the next page response should replace the list instead of extending it; it starts
     * true so the first load clears and fills.
     */
    private boolean isRefreshing=true;
    /**
     * Set by refresh and cleared only by a refreshing response, so load-more cannot run on top of
     * a refresh still in flight.
     */
    private boolean refreshPending;
    private int position;

    private void loadMore(){
        // A pending refresh will rebuild the list anyway, so only the footer animation is stopped
        // and no page is requested.
        if (refreshPending) {
            springView.finishRefreshAndLoad();
            return;
        }
        isRefreshing=false;
        if (position==0) {
            // Passes the current item count as the second argument, e.g. with 20 rows loaded and
            // position 0 this calls loadPage(1, 20).
            presenter.loadPage(1, adapter.getItemCount());
        }else{
            presenter.loadPage(0, adapter.getItemCount());
        }
    }
    private void refresh(){
        isRefreshing=true;
        refreshPending=true;
        if (position==0) {
            // Passes 0 where loadMore passes the item count; the list itself is only cleared when
            // the response arrives.
            presenter.loadPage(1, 0);
        }else{
            presenter.loadPage(0, 0);
        }
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        if (getArguments()!=null){
            position=getArguments().getInt("position",0);
        }
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here and used by initView, so initData has to run before
        // initView; refresh in turn needs the presenter from initView.
        adapter=new JobManagerAdapter(position);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refresh();
    }

    @Override
    protected void initView() {
        flushPresenter=new PositionPresenter(new FlushResultCallback());
        presenter=new PagedListPresenter(new PositionListCallbackImpl());
        springView.setListener(new SpringRefreshListener());
        adapter.setFlushListener(new FlushClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_mang;
    }

    //刷新操作
    private class FlushClickListener implements JobManagerAdapter.OnFlushListener{
        @Override
        public void onFlushClick(PositionBean bean) {
            // Nothing happens when flush_count is 0 or less; with no free refreshes left the user
            // first confirms a paid refresh, otherwise the request is sent at once.
            if (bean.flush_count>0){
                if (bean.free_count<=0) {
                    MessageDialog.Builder builder = new MessageDialog.Builder();
                    builder.setTitle("是否花费10喜悦值刷新?");
                    builder.setConfirmText("刷新");
                    builder.setCancelText("放弃");
                    MessageDialog dialog = builder.create(getActivity());
                    dialog.setListener(() -> flushPresenter.load(bean));
                    dialog.safeShow();
                }else{
                    flushPresenter.load(bean);
                }
            }
        }
    }

    private class FlushResultCallback implements PositionCallback {
        @Override
        public void onPositionChanged(int status, PositionBean respPosition) {
            switch (status) {
                case 0:
                    // The counts are decremented on the returned bean in place and the whole list
                    // is redrawn, with no reload from the presenter.
                    respPosition.free_count--;
                    respPosition.flush_count--;
                    ToastUtils.showToastIfEnabled("已刷新");
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Status 1 offers to open MyAccountActivity; any other status only shows a
                    // failure toast.
                    MessageDialog.Builder builder = new MessageDialog.Builder();
                    builder.setTitle("不足10喜悦值，购买喜悦值即可刷新");
                    builder.setConfirmText("购买喜悦值");
                    builder.setCancelText("放弃");
                    MessageDialog dialog = builder.create(getActivity());
                    dialog.setListener(() -> startActivity(new Intent(getContext(), MyAccountActivity.class)));
                    dialog.safeShow();
                    break;
                default:
                    ToastUtils.showToastIfEnabled("刷新失败");
                    break;
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list only for the JOB_MANAGE request with the matching result code.
        if (requestCode== MessageCode.JOB_MANAGE&&resultCode==MessageCode.RESULT_JOB_MANAGE){
            refresh();
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refresh();
        }
        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private class PositionListCallbackImpl implements PositionListCallback {

        @Override
        public void onLoaded(List<PositionBean> resPositions) {
            // The views may already be unbound when the response arrives, so springView and
            // noResult are null-checked.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            if (isRefreshing){
                refreshPending=false;
                if (noResult != null) {
                    noResult.setVisibility(resPositions.size() == 0 ? View.VISIBLE : View.GONE);
                }
                // Clearing happens here and not in refresh, so the old rows stay visible until the
                // new data arrives.
                adapter.getPositions().clear();
            }else{
                // An empty load-more page leaves the list unchanged and skips the redraw.
                if (resPositions.size()==0){
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getPositions().addAll(resPositions);
            adapter.notifyDataSetChanged();
        }
    }
}
