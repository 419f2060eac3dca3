/*
 * Shows a resume's videos in a two-column grid, fetched from a NearbyListPresenter by resume id
 * and offset. Loading starts the first time the fragment is visible after its view is set up.
 * After that, pulls either reload from offset 0 or fetch the next page from the current item
 * count. VideoDataListener receives each page, and the refreshing flag decides whether the page
 * replaces or extends the grid.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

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

public class ResumePersonVideoFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PageVideoAdapter adapter;
    private int resumeId;
    private boolean refreshing = true;
    private NearbyListPresenter videoPresenter;
    private boolean viewCreated = false;
    private boolean dataRequested = false;

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The resume id comes from the "id" argument and defaults to 0 without arguments. It
            // is read before the adapter below is built with it.
            resumeId = getArguments().getInt("id");
        }
        viewCreated = true;
        springView.setHeader(new RefreshHeader(getActivity()));
        springView.setFooter(new LoadMoreFooter(getActivity()));

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new PageVideoAdapter(resumeId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        videoPresenter = new NearbyListPresenter(new VideoDataListener());
        springView.setListener(new VideoSpringListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_video;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once, on the first visible hint that comes after initData() and initView(). An
        // earlier visible hint is ignored, and the load waits for a later one.
        if (!dataRequested) {
            if (viewCreated && isVisibleToUser && videoPresenter != null) {
                dataRequested = true;
                videoPresenter.loadList(resumeId, 0);
            }
        }
    }

    private class VideoDataListener implements VideoListCallback {

        @Override
        public void onVideosLoaded(ArrayList<VideoBean> videos) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // A refresh shows the empty-state view when no videos came back and replaces the grid.
            // A load-more that returns nothing only shows the end-of-list toast.
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(videos.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getVideos().clear();
            } else if (videos.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getVideos().addAll(videos);
            adapter.notifyDataSetChanged();
        }
    }

    private class VideoSpringListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            videoPresenter.loadList(resumeId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Example: with 8 videos shown, the next page is requested as loadList(resumeId, 8).
            videoPresenter.loadList(resumeId, adapter.getItemCount());
        }
    }
}
