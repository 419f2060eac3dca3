/*
 * Shows a craftsman's videos in a two-column grid. The first page loads lazily, and later pages
 * come from pull-to-refresh and load-more. initData reads the "act" and "id" arguments, builds the
 * adapter with the craftsman id, and marks the view ready. initView creates the presenter, whose
 * callback receives every page. setUserVisibleHint sends the first request once the view and
 * presenter are in place. The refresh listener sets firstPage before each request, so the callback
 * either replaces the list or appends to it.
 */
package com.garvebex.life.ui.home.craftsman.detail;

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
import com.garvebex.life.ui.home.callbacks.data.VideoListCallback;
import com.garvebex.life.ui.home.presenter.NearbyListPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class PersonVideoFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.spring)
    SpringView springView;

    private NearbyListPresenter presenter;
    private PageVideoAdapter adapter;
    /**
     * True while the pending request starts at offset 0; only then does the callback clear the
     * list and toggle the empty view.
     */
    private boolean firstPage = true;
    private int craftsmanId;
    private boolean viewReady = false;
    private boolean loaded = false;
    private int actType = -1;

    @Override
    protected void initData(View view, Bundle savedInstance) {
        // Without arguments, actType stays -1 and craftsmanId stays 0, the int default of getInt.
        if (getArguments() != null) {
            actType = getArguments().getInt("act", -1);
        }
        if (getArguments() != null) {
            craftsmanId = getArguments().getInt("id");
        }
        viewReady = true;
        springView.setHeader(new RefreshHeader(getActivity()));
        springView.setFooter(new LoadMoreFooter(getActivity()));

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter gets the craftsman id at construction, so it must be read from the arguments
        // before this line.
        adapter = new PageVideoAdapter(craftsmanId);
        adapter.setLayoutMode(actType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter = new NearbyListPresenter(new VideoLoadCallback());
        springView.setListener(new VideoRefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_video;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!loaded) {
            // This path fetches the first page at most once, and only when the view is ready, the
            // page is visible and the presenter exists; an earlier hint is ignored until a later
            // one arrives.
            if (viewReady && isVisibleToUser && presenter != null) {
                loaded = true;
                presenter.loadList(craftsmanId, 0);
            }
        }
    }

    private class VideoLoadCallback implements VideoListCallback {
        @Override
        public void onVideosLoaded(ArrayList<VideoBean> videos) {
            // The spinner stops first, so it also ends on an empty or final page.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            if (firstPage) {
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

    private class VideoRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            firstPage = true;
            presenter.loadList(craftsmanId, 0);
        }

        @Override
        public void onLoadMore() {
            firstPage = false;
            // The offset is the count of items already shown, so with 12 videos loaded the call is
            // loadList(craftsmanId, 12).
            presenter.loadList(craftsmanId, adapter.getItemCount());
        }
    }
}
