/*
 * Shows one enterprise's videos in a two-column grid with pull-to-refresh and load-more, fetching
 * pages through NearbyListPresenter and receiving them in VideoCallback. Unlike the picture page,
 * setUserVisibleHint alone starts the first load. It runs only once the view is created and
 * initListener has built the presenter, and only once per fragment through isLoaded. isRefresh,
 * set by RefreshListener, decides whether a result replaces or extends the adapter's videos, and
 * the offset for load-more is the current item count.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.VideoBean;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.home.adapter.PageVideoAdapter;
import com.garvebex.life.ui.home.presenter.NearbyListPresenter;
import com.garvebex.life.ui.home.callbacks.data.VideoListCallback;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class EnterpriseInfoVideoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PageVideoAdapter adapter;
    private boolean isRefresh = true;
    private boolean isViewCreated = false;
    /**
     * 0 without arguments, -1 when the "id" key is absent.
     */
    private int enterpriseId;
    /**
     * Guards only the automatic first load; refresh still requests offset 0.
     */
    private boolean isLoaded = false;
    private NearbyListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_video;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        if(getArguments() != null){
            enterpriseId = getArguments().getInt("id",-1);
        }

        isViewCreated = true;
        springView.setHeader(new RefreshHeader(getActivity()));
        springView.setFooter(new LoadMoreFooter(getActivity()));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new PageVideoAdapter(enterpriseId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // No first request is made here; the first page waits for a setUserVisibleHint call that
        // arrives after this point.
        presenter = new NearbyListPresenter(new VideoCallback());
        springView.setListener(new RefreshListener());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All four conditions must hold: not loaded yet, view initialised in initData, page
        // visible, presenter built in initListener.
        if(isLoaded == false && isViewCreated && isVisibleToUser && presenter != null){
            isLoaded = true;
            presenter.loadList(enterpriseId,0);
        }
    }

    @Override
    public void onClick(View view) {

    }

    private class RefreshListener implements SpringView.SpringListener {
        // 下拉刷新，从头加载
        @Override
        public void onRefresh() {
            isRefresh = true;
            presenter.loadList(enterpriseId,0);
        }

        // 上拉加载，从已有条数之后继续
        @Override
        public void onLoadMore() {
            isRefresh = false;
            // E.g. 10 videos shown requests loadList(enterpriseId, 10).
            presenter.loadList(enterpriseId,adapter.getItemCount());
        }
    }

    private class VideoCallback implements VideoListCallback {

        @Override
        public void onVideosLoaded(ArrayList<VideoBean> list) {
            // Each bound view is null-checked on its own; the adapter is still updated when the
            // views have been unbound.
            if(springView != null) springView.finishRefreshAndLoad();
            if(isRefresh){
                // On refresh the no-result view shows for an empty page and hides otherwise.
                if(noResult != null) noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getVideos().clear();
            }else if(list.size() == 0){
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getVideos().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
