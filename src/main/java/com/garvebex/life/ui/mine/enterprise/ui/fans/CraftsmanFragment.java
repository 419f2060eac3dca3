/*
 * Shows a paged, pull-to-refresh list of craftsman fans, lets the user follow or unfollow each
 * one, and opens a detail page chosen by a status check. Loaded rows flow from
 * AccountItemListPresenter into CraftsmanDataCallback, which either clears the adapter's list or
 * appends to it, depending on isRefreshing. Follow and unfollow requests go through
 * CollectPresenter and come back to CraftsmanFocusCallback, which updates the row at
 * selectedPosition. Some detail pages are started for a result, so onActivityResult can copy a
 * changed follow state back into the row. The hooks must run in the order initData, initView,
 * initListener, since each one uses objects the one before it creates.
 */
package com.garvebex.life.ui.mine.enterprise.ui.fans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.FansCraftsmanBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DetailCheckPresenter;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.community.dynamics.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.adapter.MyFansCraftsmanAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.FansCraftsmanCallback;
import com.garvebex.life.ui.mine.enterprise.callback.RangeCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.AccountItemListPresenter;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.List;

/**
 * 我的粉丝 - 匠人
 */
public class CraftsmanFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    /**
     * Starts true, so the first load from initListener is handled as a refresh that clears the
     * list and sets the empty view. The refresh listener sets it before each request, and
     * CraftsmanDataCallback reads it when the result arrives.
     */
    private boolean isRefreshing = true;
    /**
     * Row index of the last follow or unfollow click, read later by CraftsmanFocusCallback. Only
     * one pending index is kept, so a newer click replaces it before an older result returns.
     */
    private int selectedPosition;

    private MyFansCraftsmanAdapter craftsmanAdapter;
    private CollectPresenter craftsmanActionController;
    private AccountItemListPresenter craftsmanPresenter;
    /**
     * Replaced by a new presenter on every row tap, each one bound to that tap's bean and
     * position.
     */
    private DetailCheckPresenter followController;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_my_concern;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, so initView, which registers listeners on it, depends on
        // this step having run first.
        craftsmanAdapter = new MyFansCraftsmanAdapter();
        recyclerView.setAdapter(craftsmanAdapter);
    }

    @Override
    protected void initListener() {
        // Initial load from the start of the list; isRefreshing is already true, so the result
        // replaces the list rather than appending to it.
        craftsmanPresenter.loadPage(0);
    }

    @Override
    protected void initView() {
        craftsmanActionController = new CollectPresenter(new CraftsmanFocusCallback());

        // Must exist before initListener calls loadPage on it.
        craftsmanPresenter = new AccountItemListPresenter(new CraftsmanDataCallback());
        springView.setListener(new CraftsmanRefreshListener());

        // 带弹窗的事件
        craftsmanAdapter.setFocusListener(new CraftsmanItemActionListener());

        // A row tap starts a status check instead of opening a page directly; the result code then
        // picks which page to open.
        craftsmanAdapter.setItemClickListener((bean, position) -> requestFollow(bean, position));
    }

    /**
     * 请求查看粉丝个人资料
     *
     * @param bean     粉丝信息
     * @param position 点击项的索引
     */
    private void requestFollow(FansCraftsmanBean bean, int position) {
        // The callback keeps bean and position so that a detail page started for a result can be
        // told which row to update. The second argument is 0 here and 1 in EnterpriseFragment.
        followController = new DetailCheckPresenter(new CraftsmanFollowResultCallback(bean, position));
        followController.checkStatus(bean.account_id, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from detail pages started with FANS_DETAIL that finish with
        // RESULT_FANS_DETAIL are handled.
        if (requestCode == MessageCode.FANS_DETAIL && resultCode == MessageCode.RESULT_FANS_DETAIL) {
            // 收藏结果处理
            int position = data.getIntExtra("position", -1);
            int coll = data.getIntExtra("coll", -1);
            // Both extras default to -1, so a missing value skips the update, and the index is
            // also checked against the list. For example, position 3 with coll 1 in a ten-row list
            // sets row 3's is_focus to 1, while position 12 is ignored.
            if (coll >= 0 && position >= 0 && position < craftsmanAdapter.getCraftsmen().size()) {
                craftsmanAdapter.getCraftsmen().get(position).is_focus = coll;
                craftsmanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新监听
     */
    private class CraftsmanRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            // 刷新
            isRefreshing = true;
            // A refresh always asks for 0.
            craftsmanPresenter.loadPage(0);
        }

        @Override
        public void onLoadMore() {
            // 加载
            isRefreshing = false;
            // Passes the adapter's current item count, for example 20 after one batch of 20 rows,
            // so the request depends on how many rows are already shown.
            craftsmanPresenter.loadPage(craftsmanAdapter.getItemCount());
        }
    }

    /**
     * 按钮事件
     */
    private class CraftsmanItemActionListener implements RangeCallback {

        @Override
        public void onUnfollowClick(int accountId, int position) {
            // 点击了取消关注
            selectedPosition = position;
            // 询问
            final MessageDialog.Builder b = new MessageDialog.Builder();
            b.setTitle("确定取消关注");
            b.setCancelText("取消");
            b.setConfirmText("确定");

            // The unfollow request is not sent on click; it is wrapped in the dialog listener,
            // while selectedPosition has already been stored.
            final MessageDialog dialog = b.create(getActivity());
            // accountId identifies the target. The first argument is 0 in this list and 2 in
            // EnterpriseFragment.
            dialog.setListener(() -> craftsmanActionController.uncollect(0, accountId));
            dialog.safeShow();

        }

        @Override
        public void onFollowClick(int accountId, int position) {
            // 点击了关注
            selectedPosition = position;
            // Follow is sent at once with no confirmation, unlike unfollow.
            craftsmanActionController.collect(0, accountId);
        }
    }

    /**
     * 关注结果回调
     */
    private class CraftsmanFocusCallback implements CollectResultListener {

        /**
         * Result of collect. onUncollected below is the result of uncollect.
         */
        @Override
        public void onCollected(int code) {
            // 结果回调，code == 0 表示成功
            String msg = "关注失败";
            // Any code other than 0 keeps the failure message and leaves the row unchanged.
            if (code == 0) {
                // 成功
                msg = "已关注";
                // The list may have been refreshed or shortened since the click, so the stored
                // index is checked first. For example, selectedPosition 5 with 4 rows returns
                // early, and no toast is shown.
                if (craftsmanAdapter.getCraftsmen().size() == 0 || craftsmanAdapter.getCraftsmen().size() - 1 < selectedPosition) {
                    return;
                }
                // Marks the row as followed locally instead of reloading the list.
                craftsmanAdapter.getCraftsmen().get(selectedPosition).is_focus = 1;
                craftsmanAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToastIfEnabled(msg);
        }

        @Override
        public void onUncollected(int code) {
            // 结果回调，code == 0 表示成功
            String msg = "取消关注失败";
            if (code == 0) {
                // 成功
                msg = "已取消关注";
                // Same bounds check as onCollected; on success the row's is_focus is set to 0.
                if (craftsmanAdapter.getCraftsmen().size() == 0 || craftsmanAdapter.getCraftsmen().size() - 1 < selectedPosition) {
                    return;
                }
                craftsmanAdapter.getCraftsmen().get(selectedPosition).is_focus = 0;
                craftsmanAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToastIfEnabled(msg);
        }

    }

    /**
     * 粉丝列表数据回调
     */
    private class CraftsmanDataCallback implements FansCraftsmanCallback {

        @Override
        public void onLoaded(List<FansCraftsmanBean> craftsmen) {
            // unbind sets the bound views to null, so a result that arrives after that is guarded
            // by these null checks.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            // On a refresh, the empty view depends on this batch alone, and old rows are dropped
            // before the new ones are appended. For example, a refresh that returns nothing shows
            // noResult and leaves an empty list.
            if (CraftsmanFragment.this.isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(craftsmen.size() == 0 ? View.VISIBLE : View.GONE);
                }
                craftsmanAdapter.getCraftsmen().clear();
            } else {
                // 加载
                if (craftsmen.size() == 0) {
                    // A load-more that returns an empty batch appends nothing; the toast is shown
                    // and the existing rows stay.
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            // Both paths end here: after a refresh the rows go into the cleared list, and after a
            // load-more they follow the existing rows.
            craftsmanAdapter.getCraftsmen().addAll(craftsmen);
            craftsmanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求查看详情结果回调
     */
    private class CraftsmanFollowResultCallback implements ResultCodeCallback {
        private FansCraftsmanBean bean;
        private int position;

        public CraftsmanFollowResultCallback(FansCraftsmanBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onResultCode(int resultCode) {
            // Unlisted codes do nothing. Codes 2 to 5 start pages for a result, passing the row
            // position and action so that onActivityResult can update is_focus. Codes 7 and 8 pass
            // only the account id, so no follow change comes back from those pages.
            switch (resultCode) {
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
                case 9:
                    ToastUtils.showToastIfEnabled("此用户未公开信息");
                    break;
                case 1:
                    // Codes 1 and 6 open pages without any extras about the tapped fan.
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                    break;
                case 2:
                case 3:
                case 4:
                    startActivityForResult(
                            new Intent(getContext(), CraftsmanDetailActivity.class)
                                    .putExtra("account_id", bean.account_id)
                                    .putExtra("position", position)
                                    .putExtra("action", "FANS_DETAIL")
                            , MessageCode.FANS_DETAIL);
                    break;
                case 5:
                    // PersonDetailActivity receives the account id under the key "id" rather than
                    // "account_id".
                    startActivityForResult(
                            new Intent(getContext(), PersonDetailActivity.class)
                                    .putExtra("id", bean.account_id)
                                    .putExtra("position", position)
                                    .putExtra("action", "FANS_DETAIL")
                            , MessageCode.FANS_DETAIL);
                    break;
                case 6:
                    startActivity(new Intent(getContext(), EnterpriseInfoActivity.class));
                    break;
                case 7:
                    startActivity(
                            new Intent(getContext(), EnterpriseDetailActivity.class)
                                    .putExtra("account_id", bean.account_id)
                    );
                    break;
                case 8:
                    startActivity(
                            new Intent(getContext(), com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity.class)
                                    .putExtra("account_id", bean.account_id)
                    );
                    break;
            }
        }
    }
}
