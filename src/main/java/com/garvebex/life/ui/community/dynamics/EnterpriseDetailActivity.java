package com.garvebex.life.ui.community.dynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.EnterpriseDynamicDetailBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.EnterpriseDetailAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.EnterpriseDetailCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.community.controller.dynamic.EnterpriseDynamicDetailPresenter;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

/**
 * Shows one enterprise's header and a paged list of its dynamics (extra account_id), with follow,
 * like, delete, share and report actions. As on CraftsmanDetailActivity, the follow state is handed
 * back to the caller on exit (extras position and action).
 */
public class EnterpriseDetailActivity extends BaseActivity implements ShareCountCallback {
    private int accountId;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EnterpriseDetailAdapter adapter;
    private EnterpriseDynamicDetailPresenter detailPresenter;
    private DynamicPraisePresenter lovePresenter;

    private boolean isRefresh = true;
    private int position;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // -1 marks a missing id. The report button does nothing in that case.
        accountId = getIntent().getIntExtra("account_id", -1);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listeners must be set before the list creates its holders, so initView sets them
        // right after this.
        adapter = new EnterpriseDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        detailPresenter = new EnterpriseDynamicDetailPresenter(new EnterpriseDetailListener());
        lovePresenter = new DynamicPraisePresenter(this);
        back.setOnClickListener(v -> exitWithResult());
        springView.setListener(new EnterpriseRefreshListener());
        adapter.setFollowListener(new CollectPresenter(new EnterpriseFollowListener()));
        adapter.setItemListener(new DynamicsActionHandler(this, new DynamicLikePresenter(new EnterpriseLoveListener()),
                new CountPresenter(new EnterpriseDeleteListener()), this::share));
        tip.setOnClickListener(v -> {
            if (accountId == -1) return;
            // Type 2 reports a company.
            startActivity(new Intent(this, ReportActivity.class)
                    .putExtra("type", 2)
                    .putExtra("id", accountId));
        });
    }

    @Override
    protected void initListener() {
        detailPresenter.loadDetail(accountId, 0);
    }

    @Override
    protected int getLayoutId() {
        // The same screen as the craftsman's: back, report, the list and its empty view.
        return R.layout.activity_person_detail_dynamics;
    }

    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        // Only share-count replies arrive here, for the row saved by share().
        DynamicBean dynamic = adapter.getDynamics().get(position);
        dynamic.shareno = ((ShareNumberBean) result.data).getShareno();
        // Row 0 is the header, so the dynamic's row is one further down.
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onBackPressed() {
        exitWithResult();
    }

    @Override
    protected void onDestroy() {
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    private class EnterpriseDetailListener implements EnterpriseDetailCallback {
        @Override
        public void onEnterpriseDetailLoaded(EnterpriseDynamicDetailBean bean) {
            // Stops the spinners before any early return, so a failed page still ends them.
            springView.finishRefreshAndLoad();
            // A null bean means failure. The list is kept and the empty view is shown.
            if (bean == null) {
                showToast("网络连接异常");
                noResult.setVisibility(View.VISIBLE);
                return;
            }
            adapter.setData(bean.logo, bean.name, bean.account_id, bean.coll);
            noResult.setVisibility(View.GONE);
            if (isRefresh) {
                adapter.getDynamics().clear();
            } else if (bean.list == null || bean.list.size() == 0) {
                // An empty load-more page means there is nothing further.
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            if (bean.list != null) {
                adapter.getDynamics().addAll(bean.list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class EnterpriseRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefresh = true;
            detailPresenter.loadDetail(accountId, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The second argument is the count already shown.
            detailPresenter.loadDetail(accountId, adapter.getDynamics().size());
        }
    }

    private class EnterpriseFollowListener implements CollectResultListener {
        @Override
        public void onCollected(int count) {
            // 0 means the follow succeeded.
            if (count == 0) {
                adapter.setFollowState(1);
                adapter.notifyDataSetChanged();
                showToast("已关注");
            } else {
                showToast("关注失败");
            }
        }

        @Override
        public void onUncollected(int flag) {
            // 0 means the unfollow succeeded.
            if (flag == 0) {
                adapter.setFollowState(0);
                adapter.notifyDataSetChanged();
                showToast("已取消关注");
            } else {
                showToast("取消关注失败");
            }
        }
    }

    private class EnterpriseLoveListener implements DynamicNumberCallback {
        @Override
        public void onNumberIncreased(int statusCode, NumberBean number, DynamicBean bean) {
            // 0 and 1 count as success, -1 as failure; other codes show nothing.
            if (statusCode == 0 || statusCode == 1) {
                bean.loveno = number.num;
                bean.loved = 1;
                adapter.notifyDataSetChanged();
                ToastUtils.showToastIfEnabled("已点赞");
            } else if (statusCode == -1) {
                ToastUtils.showToastIfEnabled("点赞失败");
            }
        }

        @Override
        public void onNumberDecreased(int statusCode, NumberBean number, DynamicBean bean) {
            if (statusCode == 0 || statusCode == 1) {
                bean.loveno = number.num;
                bean.loved = 0;
                adapter.notifyDataSetChanged();
                ToastUtils.showToastIfEnabled("取消点赞");
            } else if (statusCode == -1) {
                ToastUtils.showToastIfEnabled("取消点赞失败");
            }
        }
    }

    private class EnterpriseDeleteListener implements PositionCallback {
        @Override
        public void onPositionChanged(int status, int position) {
            // An out-of-range index (the list was reloaded meanwhile) counts as a failed delete.
            if (status == 0 && position >= 0 && position < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the dynamic detail screen's results are handled; its position may be stale.
        if (requestCode != MessageCode.DYNAMICS_VIEW || data == null) return;
        int position = data.getIntExtra("position", -1);
        if (position < 0 || position >= adapter.getDynamics().size()) return;
        if (resultCode == MessageCode.RESULT_REFRESH) {
            RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
            DynamicBean bean = adapter.getDynamics().get(position);
            bean.loveno = refreshBean.lovono;
            bean.loved = refreshBean.loved;
            bean.shareno = refreshBean.shareno;
            adapter.notifyDataSetChanged();
        } else if (resultCode == MessageCode.RESULT_DELETE) {
            adapter.getDynamics().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shares the enterprise's page, as TikTokActivity does for a poster who is not a craftsman.
     */
    private void share(DynamicBean dynamic, int position) {
        // Saved for onRequestSuccess, which updates this row when the share count returns.
        this.position = position;
        String url = "https://www.app.example/api/v3/share/enterprise?com_id=" + dynamic.account_id;
        String title = dynamic.name + "在乐享时光APP发布的社交动态";
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(platform -> {
            // Weibo gets the QR image resource, other platforms the logo bitmap.
            if (platform == SharePlatform.WEIBO) {
                ShareManager.getInstance().shareWithResource(EnterpriseDetailActivity.this, url, "",
                        title, R.drawable.iv_qr_code, "", platform);
            } else {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                ShareManager.getInstance().shareWithBitmap(EnterpriseDetailActivity.this, url,
                        title, logo, "乐享时光-潮流时尚中老年新社区", platform);
            }
        });
        dialog.safeShow();
        // A completed share is reported, and the new count comes back through onRequestSuccess.
        ShareManager.getInstance().setShareResultListener(platform -> lovePresenter.submitPraise(dynamic, 1));
    }

    private void exitWithResult() {
        // Echoes the caller's position, so the caller can find its own row.
        int position = getIntent().getIntExtra("position", -1);
        String action = getIntent().getStringExtra("action");
        if ("FANS_DETAIL".equals(action)) {
            // The fans list always gets the current follow state.
            setResult(MessageCode.RESULT_FANS_DETAIL, new Intent().putExtra("position", position).putExtra("coll", adapter.getFollowState()));
        } else if ("CONCERN_DETAIL".equals(action) && adapter.getFollowState() == 0) {
            // The followed list only hears of an unfollow, which removes its row.
            setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", position));
        }
        finish();
    }
}
