/*
 * Shows one account's profile header and a paged list of its dynamics, and lets the user follow or
 * unfollow, like, delete, share and report. Presenters are built in initView, each with an inner
 * listener class as its callback. Each listener writes server results into the adapter's dynamics
 * list and redraws it. The isRefresh flag, set by the pull gestures, tells the load callback
 * whether to replace or append. The position field carries the shared row's index from share to
 * the share-count reply. On exit, what is handed back to the caller depends on the launching
 * action.
 */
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
import com.garvebex.life.bean.CraftsmanDynamicsDetailbean;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.PersonDetailAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.community.controller.callback.CraftsmanDynamicsCallback;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.CraftsmanDynamicDetailPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

/**
 * Also acts as the share-count callback given to lovePresenter, so the reply to a share report
 * lands in onRequestSuccess.
 */
public class CraftsmanDetailActivity extends BaseActivity implements ShareCountCallback {
    /**
     * Account whose page is shown; -1 when the launching intent has no account_id, which the
     * report button checks for.
     */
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

    private PersonDetailAdapter adapter;
    private CraftsmanDynamicDetailPresenter detailPresenter;
    private DynamicPraisePresenter lovePresenter;
    private CollectPresenter followPresenter;

    /**
     * True for the first load and for pull-to-refresh, false for load-more;
     * CraftsmanDetailListener reads it to decide between clearing and appending. It starts true so
     * the first page replaces the empty list.
     */
    private boolean isRefresh = true;
    /**
     * Index of the dynamic last shared, saved by share so onRequestSuccess knows which row's share
     * count to update.
     */
    private int position;

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountId = getIntent().getIntExtra("account_id", -1);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        RefreshHeader defaultHeader = new RefreshHeader(this);
        springView.setHeader(defaultHeader);
        LoadMoreFooter defaultFooter = new LoadMoreFooter(this);
        springView.setFooter(defaultFooter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PersonDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        // The reply carries the new share count; it is written into the row saved by share, and
        // only that row is redrawn.
        int shareccount = ((ShareNumberBean) result.data).getShareno();
        DynamicBean dynamic = adapter.getDynamics().get(position);
        dynamic.shareno = shareccount;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRequestFinished() {
    }

    private class CraftsmanDetailListener implements CraftsmanDynamicsCallback {
        @Override
        public void onCraftsmanDetailLoaded(CraftsmanDynamicsDetailbean bean) {
            springView.finishRefreshAndLoad();
            if (bean == null) {
                showToast("网络连接异常");
                noResult.setVisibility(View.VISIBLE);
                return;
            }

            // Header info is rewritten on every page, so a load-more also refreshes the name,
            // icon, sex and follow state.
            adapter.setHeaderInfo(bean.nickname, bean.icon, bean.sex, bean.coll, bean.account_id);

            noResult.setVisibility(View.GONE);
            // A refresh replaces the list. A load-more that returns an empty page means the end
            // was reached, so it returns without touching the list. Example: with 20 rows shown, a
            // load-more returning 0 items shows the toast and the 20 rows stay.
            if (isRefresh) {
                adapter.getDynamics().clear();
            } else {
                if (bean.list.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getDynamics().addAll(bean.list);
            adapter.notifyDataSetChanged();
        }
    }

    private class CraftsmanFollowListener implements CollectResultListener {

        @Override
        public void onCollected(int count) {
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
            if (flag == 0) {
                adapter.setFollowState(0);
                adapter.notifyDataSetChanged();
                showToast("已取消关注");
            } else {
                showToast("取消关注失败");
            }
        }
    }

    private class CraftsmanLoveListener implements DynamicNumberCallback {

        @Override
        public void onNumberIncreased(int statusCode, NumberBean number, DynamicBean bean) {
            String tip = null;
            switch (statusCode) {
                case 0:
                case 1:
                    bean.loveno = number.num;
                    bean.loved = 1;
                    adapter.notifyDataSetChanged();
                    tip = "已点赞";
                    break;
                case -1:
                    tip = "点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(tip);
        }

        @Override
        public void onNumberDecreased(int statusCode, NumberBean number, DynamicBean bean) {
            String tip = null;
            switch (statusCode) {
                case 0:
                case 1:
                    bean.loveno = number.num;
                    bean.loved = 0;
                    adapter.notifyDataSetChanged();
                    tip = "取消点赞";
                    break;
                case -1:
                    tip = "取消点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(tip);
        }
    }

    private class CraftsmanDeleteListener implements PositionCallback {

        @Override
        public void onPositionChanged(int status, int position) {
            if (status == 0 && position >= 0 && position < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitWithResult();
    }

    @Override
    protected void onDestroy() {
        // ShareManager is a shared instance, so the share listener set in share is cleared here to
        // stop it calling into this activity after it is gone.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // The first page starts at offset 0. This needs detailPresenter, which is built in
        // initView.
        detailPresenter.loadDetail(accountId, 0);
    }

    @Override
    protected void initView() {
        followPresenter = new CollectPresenter(new CraftsmanFollowListener());
        detailPresenter = new CraftsmanDynamicDetailPresenter(new CraftsmanDetailListener());
        lovePresenter = new DynamicPraisePresenter(this);
        back.setOnClickListener(v -> exitWithResult());
        springView.setListener(new CraftsmanRefreshListener());
        adapter.setConcernListener(followPresenter);
        // Like, delete and share actions from every row go through one handler. share is passed as
        // a method reference so each row's bean and index reach it.
        adapter.setDynamicsListener(new DynamicsActionHandler(this, new DynamicLikePresenter(new CraftsmanLoveListener()),
                new CountPresenter(new CraftsmanDeleteListener()),this::share));
        tip.setOnClickListener(v -> {
            // Without an account id there is nothing to report, so the tap is ignored.
            if (accountId == -1) return;
            startActivity(new Intent(this, ReportActivity.class)
                    .putExtra("type", 3)
                    .putExtra("id", accountId));
        });
    }

    private class CraftsmanRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            // A refresh always restarts from offset 0.
            detailPresenter.loadDetail(accountId, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // Load-more uses the current row count as the offset, so with 20 rows shown the next
            // request asks from 20.
            detailPresenter.loadDetail(accountId, adapter.getDynamics().size());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail_dynamics;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != MessageCode.DYNAMICS_VIEW) return;
        if (resultCode == MessageCode.RESULT_REFRESH) {
            RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
            int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= adapter.getDynamics().size()) {
                return;
            }
            DynamicBean bean = adapter.getDynamics().get(position);
            bean.loveno = refreshBean.lovono;
            bean.loved = refreshBean.loved;
            bean.shareno = refreshBean.shareno;
            adapter.notifyDataSetChanged();
        } else if (resultCode == MessageCode.RESULT_DELETE) {
            int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= adapter.getDynamics().size()) {
                return;
            }
            adapter.getDynamics().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private void share(DynamicBean dynamic, int position) {
        // Saved before the dialog opens, because the share count arrives later in onRequestSuccess
        // and needs to know which row to update.
        this.position = position;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // WEIBO gets a drawable resource id. Other platforms get a bitmap decoded here on
                // each share, along with a title and a description.
                if(platform==SharePlatform.WEIBO){
                    ShareManager.getInstance().shareWithResource(
                            CraftsmanDetailActivity.this, "https://www.app.example/api/v3/share/position?id="+dynamic.account_id,  "",
                            dynamic.nickname + "在乐享时光APP发布的社交动态", R.drawable.iv_qr_code, "", platform
                    );
                }else {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    ShareManager.getInstance().shareWithBitmap(
                            CraftsmanDetailActivity.this, "https://www.app.example/api/v3/share/position?id="+dynamic.account_id,
                            dynamic.nickname + "在乐享时光APP发布的社交动态", logo,
                            "乐享时光-潮流时尚中老年新社区", platform
                    );
                }
            }
        });
        dialog.safeShow();
        // Report the share so the server updates the share count
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                // The server's reply comes back through onRequestSuccess, which uses the position
                // saved above.
                lovePresenter.submitPraise(dynamic, 1);
            }


        });
    }

    private void exitWithResult() {
        // position is the index this page had in the caller's list and is echoed back unchanged.
        // FANS_DETAIL always returns the follow state. CONCERN_DETAIL returns a cancel result only
        // if the user ended up unfollowed. A null or any other action finishes without setting a
        // result.
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", -1);
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            switch (action) {
                case "FANS_DETAIL":
                    setResult(MessageCode.RESULT_FANS_DETAIL, new Intent().putExtra("position", position).putExtra("coll",adapter.getFollowState()));
                    break;
                case "CONCERN_DETAIL":
                    if (adapter.getFollowState() == 0) {
                        setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", position));
                    }
                    break;
            }
        }
        finish();
    }
}
