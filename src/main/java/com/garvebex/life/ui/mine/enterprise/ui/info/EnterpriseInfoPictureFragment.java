/*
 * Shows one enterprise's pictures in a two-column grid with pull-to-refresh and load-more,
 * requesting pages through JobListPresenter and receiving them in PictureCallback. The first page
 * is loaded lazily and at most once through isLoaded. Either initListener or setUserVisibleHint
 * starts it, whichever runs when the view is created, the presenter exists and the page is
 * visible. RefreshListener sets isRefresh before each request so the callback knows whether to
 * replace the adapter's pictures or append to them.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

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

public class EnterpriseInfoPictureFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PagePictureAdapter adapter;
    /**
     * Read from the "id" argument: stays 0 when there are no arguments, and is -1 when the
     * arguments lack the key.
     */
    private int enterpriseId;
    private JobListPresenter presenter;
    /**
     * Starts true so the first result replaces the list. Each request overwrites it, so it
     * reflects the most recent pull direction.
     */
    private boolean isRefresh = true;
    private boolean isViewCreated = false;
    /**
     * Guards only the automatic first load; pull-to-refresh still reloads from offset 0 whatever
     * this holds.
     */
    private boolean isLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_picture;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        if(getArguments() != null){
            enterpriseId = getArguments().getInt("id",-1);
        }

        isViewCreated = true;
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter = new PagePictureAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // setUserVisibleHint also requires a non-null presenter, so a visibility hint that arrives
        // before this line does nothing and the check below makes the first request instead.
        presenter = new JobListPresenter(new PictureCallback());
        springView.setListener(new RefreshListener());
        if(isLoaded == false && isViewCreated && getUserVisibleHint()){
            isLoaded = true;
            presenter.loadList(enterpriseId,0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the page becoming visible after setup; the isLoaded check keeps a hint toggling
        // back and forth from reloading.
        if(isLoaded == false && isViewCreated && isVisibleToUser && presenter != null){
            isLoaded = true;
            presenter.loadList(enterpriseId,0);
        }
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
            // The offset is the number of items already shown, e.g. 20 pictures on screen gives
            // loadList(enterpriseId, 20).
            presenter.loadList(enterpriseId,adapter.getItemCount());
        }
    }

    private class PictureCallback implements PictureListCallback {

        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> list) {
            // Results can arrive after unbind has nulled the bound views, so nothing is touched
            // then.
            if(springView == null) return;
            springView.finishRefreshAndLoad();

            if(isRefresh){
                // Only a refresh decides the empty state: no items shows the no-result view, any
                // items hides it.
                noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getPictures().clear();
            }else if(list.size() == 0){
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getPictures().addAll(list);
            // The whole grid is rebound, since the list may have been cleared and refilled.
            adapter.notifyDataSetChanged();
        }
    }
}
