/*
 * Shows a pull-to-refresh list of tags. A pull sets isRefresh and asks TopicListLoader for tags,
 * and TopicsCallback reads that flag when the reply arrives. A refresh replaces the adapter's tags
 * and updates the empty view. A load-more appends the tags or, on an empty page, shows a toast.
 * initListener needs initView to have created the loader first.
 */
package com.garvebex.life.ui.community.dynamics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.TopicsAdapter;
import com.garvebex.life.ui.community.controller.callback.TagListCallback;
import com.garvebex.life.ui.community.controller.dynamic.TopicListLoader;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

/**
 * 添加标签
 */
public class AddTopicsActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TopicsAdapter topicsAdapter;
    private TopicListLoader topicsPresenter;
    /**
     * Starts true so the first load from initListener replaces the list and sets the empty view.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_topics;
    }

    @Override
    protected void initListener() {
        topicsPresenter.loadTopics(0);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());

        springView.setListener(new SpringListener());
        topicsPresenter = new TopicListLoader(new TopicsCallback());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);

        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicsAdapter = new TopicsAdapter();
        recyclerView.setAdapter(topicsAdapter);

    }

    private class TopicsCallback implements TagListCallback {

        @Override
        public void onTagsLoaded(List<TagBean> tags) {
            // Ends the header and footer animation before any early return, so it stops even when
            // nothing is added.
            springView.finishRefreshAndLoad();
            if (isRefresh) {
                // The empty view changes only on refresh; a load-more leaves it as it was.
                noResult.setVisibility(tags.size() == 0 ? View.VISIBLE : View.GONE);
                topicsAdapter.getTags().clear();
            } else {
                // An empty page on load-more means there are no more tags; the list stays
                // unchanged.
                if (tags.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            topicsAdapter.getTags().addAll(tags);
            topicsAdapter.notifyDataSetChanged();
        }
    }

    private class SpringListener implements SpringView.SpringListener {

        // 下拉刷新，从头加载
        @Override
        public void onRefresh() {
            // If a refresh and a load-more overlap, both replies use whichever flag was set last.
            isRefresh = true;
            topicsPresenter.loadTopics(0);
        }

        // 上拉加载，从当前条数继续
        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The current item count is the offset: with 20 tags shown, this asks for
            // loadTopics(20).
            topicsPresenter.loadTopics(topicsAdapter.getItemCount());
        }
    }
}
