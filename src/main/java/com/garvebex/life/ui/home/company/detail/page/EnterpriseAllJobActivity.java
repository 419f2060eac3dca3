/*
 * Shows one enterprise's logo and name above a paged list of its jobs, with pull-to-refresh and
 * load-more. initView creates the presenter with a callback handler, and initListener asks for the
 * first page. The SpringView listener requests later pages. Results come back through
 * EnterpriseDataHandler, which fills the header and the adapter's job list. The refreshing flag is
 * shared by the listener and the handler, and it decides whether a result replaces the list or
 * extends it.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.adapter.EnterprisePageJobAdapter;
import com.garvebex.life.ui.home.presenter.EnterpriseJobsPresenter;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseCallback;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.ArrayList;

public class EnterpriseAllJobActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    private EnterprisePageJobAdapter jobAdapter;
    /**
     * Logo edge in pixels, computed from 19dp in initData and used as both width and height of the
     * resize suffix.
     */
    private int logoSize;
    /**
     * Set to -1 when the starting intent carries no id extra.
     */
    private int enterpriseId;
    private EnterpriseJobsPresenter presenter;
    private boolean refreshing = true;//是否是刷新操作

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        logoSize = DensityUtil.dp2px(this, 19.0F);
        enterpriseId = getIntent().getIntExtra("id", -1);

        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        jobAdapter = new EnterprisePageJobAdapter();
        recyclerView.setAdapter(jobAdapter);
    }

    @Override
    protected void initListener() {
        // Offset 0 requests the first page. presenter is only created in initView, so this call
        // relies on initView having run first.
        presenter.loadEnterprise(enterpriseId, 0);
    }

    @Override
    protected void initView() {
        presenter = new EnterpriseJobsPresenter(new EnterpriseDataHandler());
        back.setOnClickListener(view -> finish());
        springView.setListener(new SpringRefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_all_job;
    }

    // pull-down refresh and load-more callbacks
    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadEnterprise(enterpriseId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Passes the number of jobs already shown as the offset, so with 20 rows loaded the
            // next request starts at 20.
            presenter.loadEnterprise(enterpriseId, jobAdapter.getItemCount());
        }
    }

    private class EnterpriseDataHandler implements EnterpriseCallback {
        @Override
        public void onCompanyLoaded(EnterpriseDetailBean.CompanyBean company) {
            // A null company is reported as a network error and leaves the header unchanged.
            if (company == null) {
                showToast("网络连接异常");
                return;
            }
            // The resize suffix built from logoSize for both sides is appended to the company logo
            // URL.
            FrescoImageLoader.loadUrl(logo, company.logo + OssImageUrl.buildResizeUrl(logoSize, logoSize));
            title.setText(company.name);
        }

        @Override
        public void onJobsLoaded(ArrayList<EnterpriseJobBean> data) {
            // Stops the header or footer animation before any early return, so an empty load-more
            // page still ends the spinner.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // A refresh drops the old rows before adding the new ones. A load-more that returns
            // nothing leaves the list untouched and shows an end-of-list toast.
            if (refreshing) {
                jobAdapter.getJobs().clear();
            } else {
                if (data.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            jobAdapter.getJobs().addAll(data);
            jobAdapter.notifyDataSetChanged();
        }
    }
}
