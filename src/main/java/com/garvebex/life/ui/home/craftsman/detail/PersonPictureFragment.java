/*
 * Shows a craftsman's pictures in a two-column grid. The first page loads lazily, and later pages
 * come from pull-to-refresh and load-more. initData reads the "act" and "id" arguments, installs
 * the spring header, footer and adapter, and marks the view ready. initView creates the presenter,
 * whose callback receives every page. setUserVisibleHint sends the first request once the view and
 * presenter are in place. The refresh listener sets firstPage before each request, so the callback
 * knows whether to replace the list or append to it.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.PictureBean;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.home.adapter.PagePictureAdapter;
import com.garvebex.life.ui.home.callbacks.data.PictureListCallback;
import com.garvebex.life.ui.home.presenter.JobListPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class PersonPictureFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.spring)
    SpringView springView;

    private JobListPresenter presenter;
    private PagePictureAdapter adapter;
    /**
     * True while the pending request starts at offset 0; the load callback clears the list and
     * updates the empty view only in that case.
     */
    private boolean firstPage = true;

    private int craftsmanId;
    private boolean viewReady = false;
    private boolean loaded = false;
    private int actType = -1;

    @Override
    protected void initData(View view, Bundle savedInstance) {
        // Without arguments, actType stays -1 and craftsmanId stays 0; getInt without a default
        // also yields 0 when the bundle has no "id".
        if (getArguments() != null) {
            actType = getArguments().getInt("act", -1);
        }
        if (getArguments() != null) {
            craftsmanId = getArguments().getInt("id");
        }
        viewReady = true;
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PagePictureAdapter();
        // The layout mode is the raw "act" value, so -1 reaches the adapter when the argument is
        // absent.
        adapter.setLayoutMode(actType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter = new JobListPresenter(new PictureLoadCallback());
        springView.setListener(new PictureRefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_picture;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path fetches the first page at most once, and only when the view is ready, the page
        // is visible and the presenter exists; a hint that arrives earlier does nothing, and
        // loading waits for a later hint.
        if (!loaded) {
            if (viewReady && isVisibleToUser && presenter != null) {
                loaded = true;
                presenter.loadList(craftsmanId, 0);
            }
        }
    }

    private class PictureLoadCallback implements PictureListCallback {
        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> pictures) {
            // The spinner stops before any branch, so it also ends when a page is empty or is the
            // last one.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            if (firstPage) {
                if (noResult != null) {
                    noResult.setVisibility(pictures.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getPictures().clear();
            } else if (pictures.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getPictures().addAll(pictures);
            adapter.notifyDataSetChanged();
        }
    }

    private class PictureRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            firstPage = true;
            presenter.loadList(craftsmanId, 0);
        }

        @Override
        public void onLoadMore() {
            firstPage = false;
            // The offset is the adapter's current item count, so with 20 pictures shown the call
            // is loadList(craftsmanId, 20).
            presenter.loadList(craftsmanId, adapter.getItemCount());
        }
    }
}
