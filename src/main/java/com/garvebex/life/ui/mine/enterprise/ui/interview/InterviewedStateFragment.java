/*
 * Shows one tab's list in a two-column grid, loading items through ApplyListPresenter with the tab
 * index as position plus an offset. Pull-to-refresh asks for offset 0 and replaces the list, while
 * pull-up asks from the current item count and appends. The refreshing flag is set by the spring
 * listener before each request and tells the shared callback which of the two to do. The presenter
 * is created in initView and first used in initListener, so that call order is needed.
 */
package com.garvebex.life.ui.mine.enterprise.ui.interview;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.mine.enterprise.adapter.EnterpriseResumeAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.ResumeStateListCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.ApplyListPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

public class InterviewedStateFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private int position;

    private ApplyListPresenter presenter;
    private EnterpriseResumeAdapter adapter;

    /** 刷新滑动刷新 */
    private boolean refreshing = true;

    @Override
    protected void initData(View mView, Bundle savedInstanceState) {
        // With no arguments, position stays 0, the first tab.
        if (getArguments()!=null)position=getArguments().getInt("position");
        springView.setHeader(new RefreshHeader(getActivity()));
        springView.setFooter(new LoadMoreFooter(getActivity()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter=new EnterpriseResumeAdapter(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        presenter.loadApplies(position,0);
    }

    @Override
    protected void initView() {
        presenter=new ApplyListPresenter(new ResumeListCallback());
        springView.setListener(new RefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_state;
    }

    private class ResumeListCallback implements ResumeStateListCallback {
        @Override
        public void onLoaded(List<ResumeStateBean> resumes) {
            // A result arriving after the views are unbound is dropped, since the binding's unbind
            // nulls springView.
            if (springView==null)return;
            springView.finishRefreshAndLoad();
            // On refresh, old items are cleared and the empty view shows only when nothing came
            // back. On load-more, an empty result means the end, so a toast is shown and the list
            // is left as it is.
            if (refreshing){
                noResult.setVisibility(resumes.size()==0?View.VISIBLE:View.GONE);
                adapter.getItems().clear();
            }else if (resumes.size()==0){
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getItems().addAll(resumes);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadApplies(position,0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The offset is the number of items already shown; for example, 10 loaded items
            // request the next batch starting at 10.
            presenter.loadApplies(position,adapter.getItemCount());
        }
    }
}
