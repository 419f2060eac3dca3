/*
 * Shows a resume's pictures in a two-column grid, fetched from a JobListPresenter by resume id and
 * offset. The first fetch waits until the fragment is both set up and shown to the user, as
 * reported through setUserVisibleHint(). After that, pulls either refresh from offset 0 or fetch
 * the next page from the current item count. PictureDataListener receives each page, and the
 * refreshing flag, set by whatever started the fetch, decides whether the page replaces or extends
 * the grid.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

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
import com.garvebex.life.ui.home.presenter.JobListPresenter;
import com.garvebex.life.ui.home.callbacks.data.PictureListCallback;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class ResumePersonPictureFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PagePictureAdapter adapter;
    /**
     * Read from the "id" argument; stays 0 when there are no arguments.
     */
    private int resumeId;
    private boolean refreshing = true;
    private JobListPresenter picturePresenter;
    /**
     * viewCreated and dataRequested together let setUserVisibleHint() start the first load only
     * once, and only after initData() has run.
     */
    private boolean viewCreated = false;
    private boolean dataRequested = false;

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            resumeId = getArguments().getInt("id");
        }
        viewCreated = true;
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
        picturePresenter = new JobListPresenter(new PictureDataListener());
        springView.setListener(new PictureSpringListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_picture;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint that arrives before the view and presenter exist is ignored, so the first
        // load then waits for a later visible hint.
        if (!dataRequested) {
            if (viewCreated && isVisibleToUser && picturePresenter != null) {
                dataRequested = true;
                picturePresenter.loadList(resumeId, 0);
            }
        }
    }

    private class PictureSpringListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            picturePresenter.loadList(resumeId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The item count is the offset of the next page; for example, with 10 pictures shown,
            // loadList(resumeId, 10) is requested.
            picturePresenter.loadList(resumeId, adapter.getItemCount());
        }
    }

    private class PictureDataListener implements PictureListCallback {

        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> pictures) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // Only a refresh updates the empty-state view. An empty result on load-more shows the
            // end-of-list toast and returns before touching the adapter.
            if (refreshing) {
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
}
