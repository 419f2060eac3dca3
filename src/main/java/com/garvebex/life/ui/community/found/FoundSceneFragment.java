/*
 * Lists the discovery articles of one scene with pull-to-refresh and load-more, and keeps each
 * row's like, share and view counts current. Lists come from FollowListPresenter, likes go through
 * FoundLikePresenter, and counts changed on the detail screen return as FOUND_VIEW events on
 * EventBus. isRefreshing is set just before each request and tells the list callback whether to
 * replace or append rows.
 */
package com.garvebex.life.ui.community.found;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.bean.FoundRefreshBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.adapter.FoundAdapter;
import com.garvebex.life.ui.community.controller.callback.FoundBeanNumberCallback;
import com.garvebex.life.ui.community.controller.callback.FoundListCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.community.controller.dynamic.FollowListPresenter;
import com.garvebex.life.ui.community.controller.dynamic.FoundLikePresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundSceneFragment extends BaseFragment implements ShareCountCallback {

    private int pageIndex;//第几个Fragment
    private int sceneId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.spring)
    SpringView springView;

    @BindView(R.id.noResult)
    INoResult noResult;

    private FoundLikePresenter lovePresenter;
    private FollowListPresenter listPresenter;

    private FoundAdapter adapter;
    /**
     * Starts true so the first load from initListener is treated as a refresh.
     */
    private boolean isRefreshing = true;

    private int clickedPosition;


    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Unregistered in onDestroy. pageIndex is read before the adapter is built so the adapter
        // gets this tab's index.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("pageIndex", -1);
        }
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FoundAdapter();
        adapter.setPageIndex(pageIndex);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        ShareNumberBean bean = (ShareNumberBean) result.data;

        FoundBean foundBean = adapter.getFoundBeans().get(clickedPosition);
        foundBean.shareno = bean.getShareno();
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onRequestFinished() {

    }

    /**
     * Events from a detail screen opened on another tab carry a different pageIndex and are
     * ignored. A position outside the list is ignored too, for example -1 from a missing extra or
     * a row gone after a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.FOUND_VIEW) {
            FoundRefreshBean refreshBean = (FoundRefreshBean) event.body;
            if (refreshBean.pageIndex == pageIndex) {
                RefreshBean bean = refreshBean.refreshBean;
                int position = refreshBean.position;
                if (position >= 0 && position < adapter.getFoundBeans().size()) {
                    FoundBean foundBean = adapter.getFoundBeans().get(position);
                    foundBean.loveno = bean.lovono;
                    foundBean.loved = bean.loved;
                    foundBean.shareno = bean.shareno;
                    foundBean.lookno = bean.lookno;

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_scene;
    }

    /**
     * sceneId is -1 if the arguments lack it. Needs listPresenter from initView; the first page is
     * requested from offset 0.
     */
    @Override
    protected void initListener() {

        if (getArguments() != null) {
            sceneId = getArguments().getInt("scene", -1);
        }

        listPresenter.loadFollowList(sceneId, 0);
    }

    /**
     * Uses adapter, so initData must have run first.
     */
    @Override
    protected void initView() {
        lovePresenter = new FoundLikePresenter(new SceneLoveListener());
        listPresenter = new FollowListPresenter(new SceneListLoadListener());

        new DynamicPraisePresenter(this);

        springView.setListener(new SceneRefreshListener());
        adapter.setListener(new LoveClickListener());
    }

    private class LoveClickListener implements FoundAdapter.FoundActionListener {

        @Override
        public void onLoveClick(FoundBean foundBean) {
            // The presenter hands this same bean to SceneLoveListener, which changes it in place.
            if (foundBean.loved == 0) {
                lovePresenter.like(foundBean);
            } else {
                lovePresenter.dislike(foundBean);
            }
        }

        @Override
        public void onShareClick(FoundBean bean, int position) {

        }
    }

    private class SceneLoveListener implements FoundBeanNumberCallback {

        /**
         * Codes 0 and 1 count as success: the bean gets the server count and liked flag and the
         * list redraws. -1 only shows a failure toast, and other codes return silently.
         */
        @Override
        public void onFoundBeanIncreased(int code, NumberBean bean, FoundBean foundBean) {
            String toast;
            switch (code) {
                case 0:
                case 1: {

                    foundBean.loveno = bean.num;
                    foundBean.loved = 1;
                    adapter.notifyDataSetChanged();
                    toast = "已点赞";
                    break;
                }
                case -1:
                    toast = "点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(toast);
        }

        @Override
        public void onFoundBeanDecreased(int code, NumberBean bean, FoundBean foundBean) {
            String toast;
            switch (code) {
                case 0:
                case 1:
                    foundBean.loveno = bean.num;
                    foundBean.loved = 0;
                    adapter.notifyDataSetChanged();
                    toast = "取消点赞";
                    break;
                case -1:
                    toast = "取消点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(toast);
        }
    }

    private class SceneListLoadListener implements FoundListCallback {

        @Override
        public void onFoundListLoaded(ArrayList<FoundBean> foundList) {

            // Null-checked because the result can arrive after unbind has cleared the views.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // On refresh, an empty result shows the no-result view and old rows are dropped. On
            // load more, an empty result only shows a toast and keeps the rows.
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(foundList.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getFoundBeans().clear();
            } else {//加载更多时，如果没有更多数据
                if (foundList.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }//到底啦
            }
            adapter.getFoundBeans().addAll(foundList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initData so no FOUND_VIEW event reaches a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class SceneRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            listPresenter.loadFollowList(sceneId, 0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset is the current item count; with 20 rows shown, the request starts at 20,
            // continuing where the list ends.
            listPresenter.loadFollowList(sceneId, adapter.getItemCount());
        }
    }
}
