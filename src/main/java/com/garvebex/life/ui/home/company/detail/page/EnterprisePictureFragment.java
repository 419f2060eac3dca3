/*
 * Shows an enterprise's pictures in a two-column grid with pull-to-refresh and load-more. A
 * JobListPresenter created in initView loads pictures by enterprise id and a start count.
 * PictureCallback either replaces the grid when refreshing is true or appends to it. The first
 * request is sent from setUserVisibleHint once the presenter exists, and the loaded flag records
 * whether the view was ready and visible at that point.
 */
package com.garvebex.life.ui.home.company.detail.page;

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

public class EnterprisePictureFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PagePictureAdapter adapter;
    /**
     * Enterprise id from the arguments, or -1 when there are none.
     */
    private int id;
    private JobListPresenter presenter;
    /**
     * True makes the next result replace the grid, and false makes it append.
     */
    private boolean refreshing = true;
    /**
     * Set in initData once the views are bound. setUserVisibleHint reads it.
     */
    private boolean viewReady = false;
    private boolean loaded = false;

    @Override
    protected void initData(View contentView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            id = getArguments().getInt("id", -1);
        }

        viewReady = true;

        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PagePictureAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter = new JobListPresenter(new PictureCallback());
        springView.setListener(new PictureRefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_picture;
    }

    /**
     * Can run before initView, while presenter is still null; in that case no request is sent.
     * While loaded is false, each call requests the first page. loaded becomes true only when the
     * view is ready and the fragment is visible, and after that the calls do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!loaded) {
            loaded = viewReady && isVisibleToUser;
            if (presenter != null) {
                presenter.loadList(id, 0);
            }
        }
    }

    private class PictureCallback implements PictureListCallback {
        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> pictures) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }

            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(pictures.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getPictures().clear();
            } else {
                if (pictures.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getPictures().addAll(pictures);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refresh requests from 0. Load-more passes the current item count, for example 10 when ten
     * pictures are shown.
     */
    private class PictureRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadList(id, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            presenter.loadList(id, adapter.getItemCount());
        }
    }
}
