/*
 * Shows an enterprise's videos in a two-column grid with pull-to-refresh and load-more. The first
 * page is requested through setUserVisibleHint. The spring listener sets the refreshing flag
 * before each later request. The result handler reads that flag to decide whether a result
 * replaces the list or is appended to it.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.VideoBean;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.home.adapter.PageVideoAdapter;
import com.garvebex.life.ui.home.callbacks.data.VideoListCallback;
import com.garvebex.life.ui.home.presenter.NearbyListPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class EnterpriseVideoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.spring) SpringView springView;

    @BindView(R.id.noResult) INoResult noResult;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private NearbyListPresenter presenter;
    private PageVideoAdapter adapter;

    /**
     * Read from the "id" argument in initData. It stays 0 when there are no arguments and becomes
     * -1 when the arguments lack that key.
     */
    private int enterpriseId;
    /**
     * True while the pending request is for the first page, so its result replaces the list;
     * onLoadMore sets it false so the result is appended instead.
     */
    private boolean refreshing = true;
    /**
     * Set in initData once the views are bound and the adapter exists; setUserVisibleHint combines
     * it with visibility to decide when the first load counts as done.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_video;
    }

    @Override
    protected void initView() {
        // setUserVisibleHint skips its request while this presenter is still null.
        presenter = new NearbyListPresenter(new VideoResultHandler());
        springView.setListener(new SpringRefreshListener());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) enterpriseId = getArguments().getInt("id", -1);
        viewCreated = true;

        springView.setHeader(new RefreshHeader(getActivity()));
        springView.setFooter(new LoadMoreFooter(getActivity()));

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter takes enterpriseId, so the argument must be read before this line.
        adapter = new PageVideoAdapter(enterpriseId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps requesting the first page until the page has been shown with its view created
        if (dataLoaded) return;
        // For example, a visible call before initData has run leaves the flag false, so a later
        // visible call requests again; once both are true, every further call returns above.
        dataLoaded = viewCreated && isVisibleToUser;
        if (presenter != null) presenter.loadList(enterpriseId, 0);
    }

    private class VideoResultHandler implements VideoListCallback {

        @Override
        public void onVideosLoaded(ArrayList<VideoBean> videoBeans) {
            // Ends the header or footer animation for either kind of request before the list is
            // touched.
            if (springView != null) springView.finishRefreshAndLoad();
            if (refreshing) {
                // Only a first-page result shows or hides the empty-state view; an empty later
                // page leaves it as it was.
                if (noResult != null) noResult.setVisibility(videoBeans.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getVideos().clear();
            } else {
                if (videoBeans.size() == 0) {
                    // An empty later page means there is nothing to add, so the list and adapter
                    // are left unchanged.
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getVideos().addAll(videoBeans);
            adapter.notifyDataSetChanged();
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadList(enterpriseId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Passes the current item count instead of the 0 used for the first page, e.g. 20
            // after a first page of 20 videos.
            presenter.loadList(enterpriseId, adapter.getItemCount());
        }
    }
}
