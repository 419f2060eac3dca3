/*
 * Shows a DynamicsAdapter list inside a SpringView that has a refresh header and a load-more
 * footer. initData styles the status bar, attaches the header and footer, and builds the adapter.
 * initView then wires the back button, the spring listener and the adapter's action handler, so it
 * needs the adapter that initData creates. Pulling in either direction fetches nothing, so the
 * list keeps whatever the adapter starts with.
 */
package com.garvebex.life.ui.community.my;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.DynamicsAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.view.springview.widget.SpringView;

public class MyDynamicsActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    private DynamicsAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicsAdapter(6);
        adapter.setListType(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
        springView.setListener(new SpringListener());
        // adapter is null until initData has run, so this line depends on initData running first.
        adapter.setListener(new DynamicsActionHandler(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamics;
    }

    /**
     * Each callback only closes the header or footer at once. No data is loaded, so a refresh or
     * load-more leaves the list as it was.
     */
    private class SpringListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            springView.finishRefreshAndLoad();
        }

        @Override
        public void onLoadMore() {
            springView.finishRefreshAndLoad();
        }
    }
}
