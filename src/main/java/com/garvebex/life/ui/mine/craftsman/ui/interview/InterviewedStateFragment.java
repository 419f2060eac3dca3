/*
 * Lists one tab's resume-state items in a two-column grid, with pull-to-refresh and load-more.
 * CraftsmanStatusPresenter requests pages, and the replies come back through ResumeListHandler.
 * The refreshing flag tells that handler whether a reply should replace the list (offset 0) or be
 * appended (load more). position must be read from the arguments before the first request, which
 * initListener sends.
 */
package com.garvebex.life.ui.mine.craftsman.ui.interview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.mine.craftsman.adapter.CraftsmanResumeAdapter;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateRefreshListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanStatusPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

/**
 * 负责加载状态类
 */
public class InterviewedStateFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private CraftsmanResumeAdapter adapter;
    private CraftsmanStatusPresenter presenter;

    /**
     * Stays -1 when no arguments were given, and -1 is then sent with every request and to the
     * adapter.
     */
    private int position = -1;
    /**
     * Starts true so the first reply replaces the list and updates the empty-result view.
     */
    private boolean refreshing = true;

    @Override
    protected void initView() {
        presenter = new CraftsmanStatusPresenter(new ResumeListHandler());
        springView.setListener(new RefreshHandler());
    }

    @Override
    protected void initListener() {
        // The second argument is an item offset: 0 for the first page, and the current item count
        // when loading more.
        presenter.loadStatusPage(position, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_state;
    }

    @Override
    protected void initData(View root, Bundle savedInstanceState) {
        if(getArguments() != null){
            position = getArguments().getInt("position", -1);
        }
        springView.setHeader(new RefreshHeader(getActivity()));
        springView.setFooter(new LoadMoreFooter(getActivity()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CraftsmanResumeAdapter(5);
        adapter.setStatus(position);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the invite detail screen with its matching result code are handled.
        if(requestCode == MessageCode.INVITE_DETAIL && resultCode == MessageCode.RESULT_INVITE_DETAIL){
            switch (position){
                // 移除对应条目
                case 0:
                    // On tab 0 the item at the index returned by the detail screen is removed. The
                    // bounds check skips -1 and any index past the end of the list.
                    int removePosition = data.getIntExtra("position", -1);
                    if(removePosition >= 0 && removePosition < adapter.getItems().size()){
                        adapter.getItems().remove(removePosition);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // 重新请求数据
                case 1:
                case 2:
                    // Tabs 1 and 2 reload from offset 0, with refreshing set so the reply replaces
                    // the whole list.
                    refreshing = true;
                    presenter.loadStatusPage(position, 0);
                    break;
            }
        }
    }

    private class ResumeListHandler implements ResumeStateRefreshListener {
        @Override
        public void onResumeStatesRefreshed(List<ResumeStateBean> fresh) {
            // The views are null-checked because the reply may arrive after the views were
            // unbound.
            if(springView != null){
                springView.finishRefreshAndLoad();
            }
            // 如果这一次刷新的是0页，则清空本地内容
            if(refreshing) {
                if(noResult != null){
                    noResult.setVisibility(fresh.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else {
                if(fresh.size() == 0){
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(fresh);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshHandler implements SpringView.SpringListener{
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadStatusPage(position, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Loads the next page after the items already shown. With 20 items the offset is 20.
            presenter.loadStatusPage(position, adapter.getItemCount());
        }
    }
}
