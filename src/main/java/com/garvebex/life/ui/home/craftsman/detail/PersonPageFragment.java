/*
 * Shows a person's resume and a pageable list of DynamicBean posts inside PersonDetailActivity,
 * and keeps that list in step with like, delete and share actions. initData builds the list and
 * its adapter, initView wires the action handlers and the pull-to-refresh listener, and
 * initListener asks the host activity to load. Loaded data arrives through setResume and
 * showDynamics. The refreshing flag, set by whatever starts a load, decides whether showDynamics
 * replaces or appends the list. Action callbacks and onActivityResult edit the adapter's list in
 * place and redraw, falling back to a full reload when the list becomes empty.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ResumeBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.home.adapter.PersonPageAdapter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class PersonPageFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private ResumeBean resume;

    private PersonPageAdapter adapter;
    private PersonDetailActivity detailActivity;
    /**
     * Starts true so the first showDynamics replaces the list and updates the empty-state view.
     * Load-more sets it false, and every path that reloads from scratch sets it true again.
     */
    private boolean refreshing = true;
    /**
     * Read from the "act" argument, -1 when absent, and only passed to the adapter as its mode.
     */
    private int fromAction = -1;
    private DynamicPraisePresenter presenter;
    /**
     * Index of the dynamic being shared.
     */
    private int sharePosition;
    /**
     * The dynamic being shared, written to when the share count returns.
     */
    private DynamicBean shareBean;

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            fromAction = getArguments().getInt("act", -1);
        }
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is created here, so setResume, initView and every callback below depend on
        // initData having run first.
        adapter = new PersonPageAdapter();
        adapter.setMode(fromAction);
        recyclerView.setAdapter(adapter);
    }

    public void setResume(ResumeBean resume) {
        // Needs the adapter from initData. share() reads resume.nickname for its caption, so a
        // resume must be set before sharing.
        this.resume = resume;
        adapter.setResume(resume);
        adapter.notifyDataSetChanged();
    }

    public void showDynamics(ArrayList<DynamicBean> list) {
        // springView is null once the views are unbound, so stopping the refresh and load
        // animation is skipped then.
        if (springView != null) {
            springView.finishRefreshAndLoad();
        }
        // On refresh the list is replaced, and noResult shows only for an empty result. On
        // load-more an empty page shows a toast and returns, leaving the list unchanged. Example:
        // a refresh with 0 items clears the list and shows noResult; a load-more with 5 items
        // appends them after the existing ones.
        if (refreshing) {
            noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            adapter.getDynamics().clear();
        } else {
            if (list.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
        }
        adapter.getDynamics().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // ShareManager is a singleton; clearing its listener here stops it from calling back into
        // this fragment and its presenter after the fragment is gone.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // The host must be a PersonDetailActivity or the cast throws; this triggers the first load
        // of the page.
        detailActivity = (PersonDetailActivity) getActivity();
        if (detailActivity != null) {
            detailActivity.loadDetail();
        }
    }

    @Override
    protected void initView() {
        // presenter reports share counts to ShareResultListener, which writes them into shareBean.
        // The like and delete presenters report to the listener classes below, and share is passed
        // as the share action.
        presenter = new DynamicPraisePresenter(new ShareResultListener());
        adapter.setController(
                new DynamicsActionHandler(getActivity(),
                        new DynamicLikePresenter(new LoveListener()),
                        new CountPresenter(new DeleteListener()),
                        this::share
                )
        );
        springView.setListener(new RefreshListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_page;
    }


    private void share(DynamicBean bean, int partPosition) {
        // Remembered before the activity check so the later share-count callback updates this
        // exact bean.
        sharePosition = partPosition;
        shareBean = bean;
        if (getActivity() == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(platform -> {
            Bitmap bmp;
            // user_type 0 shares the personal page, any other the enterprise page
            if (bean.user_type == 0) {
                String url = "https://share.sample-app.example/api/v3/share/position?id=" + bean.account_id;
                // Weibo gets a drawable resource and returns early; other platforms get the
                // decoded share logo bitmap with a fixed title.
                if (platform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(getActivity(), url,"", resume.nickname
                            + "在乐享时光APP发布的社交动态", R.drawable.iv_qr_code, "", platform);
                    return;
                }
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                ShareManager.getInstance().shareWithBitmap(getActivity(), url, resume.nickname
                        + "在乐享时光APP发布的社交动态", bmp, "乐享时光-潮流时尚中老年新社区", platform);
            } else {
                String url = "https://share.sample-app.example/api/v3/share/enterprise?com_id=" + bean.account_id;
                if (platform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(getActivity(), url,"", resume.nickname
                            + "在乐享时光APP发布的社交动态", R.drawable.iv_qr_code, "", platform);
                    return;
                }
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                ShareManager.getInstance().shareWithBitmap(getActivity(), url, resume.nickname
                        + "在乐享时光APP发布的社交动态", bmp, "乐享时光-潮流时尚中老年新社区", platform);
            }
        });
        shareDialog.safeShow();
        // Registered on the singleton each time a share starts, replacing any earlier listener. A
        // reported result submits bean with argument 1, and the count that comes back lands in
        // shareBean.
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform sharePlatform) {
                presenter.submitPraise(bean, 1);
            }
        });
    }

    private class LoveListener implements DynamicNumberCallback {

        @Override
        public void onNumberIncreased(int what, NumberBean numberBean, DynamicBean bean) {
            String msg;
            // what 0 and 1 both mean success: the count is taken from the server's num and loved
            // is set to 1. -1 shows a failure toast, and any other code returns without a toast.
            switch (what) {
                case 0:
                case 1:
                    bean.loveno = numberBean.num;
                    bean.loved = 1;
                    adapter.notifyDataSetChanged();
                    msg = "已点赞";
                    break;
                case -1:
                    msg = "点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(msg);
        }

        @Override
        public void onNumberDecreased(int what, NumberBean numberBean, DynamicBean bean) {
            String msg;
            // Same codes as onNumberIncreased, but success clears loved to 0.
            switch (what) {
                case 0:
                case 1:
                    bean.loveno = numberBean.num;
                    bean.loved = 0;
                    adapter.notifyDataSetChanged();
                    msg = "取消点赞";
                    break;
                case -1:
                    msg = "取消点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(msg);
        }
    }

    private class DeleteListener implements PositionCallback {
        @Override
        public void onPositionChanged(int what, int position) {
            // Removes an item only when what is 0 and the index lies inside the current list;
            // anything else, including a stale position, shows the failure toast. If the removal
            // empties the list, the page is reloaded as a refresh, which replaces the list and
            // shows noResult, instead of just redrawing. Example: with 3 items, position 2 removes
            // the last one, 2 remain and the adapter redraws.
            if (what == 0 && position >= 0 && position < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(position);
                if (adapter.getDynamics().size() == 0) {
                    refreshing = true;
                    if (detailActivity != null) {
                        detailActivity.loadDetail();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the dynamic view screen are handled. RESULT_REFRESH, and a delete that
        // leaves items, fall through to the single notify below; the other branches return first.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            switch (resultCode) {
                case MessageCode.RESULT_REFRESH:
                    // Copies the returned like and share counts into the item at the returned
                    // position; a position outside the list is ignored.
                    RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    int position = data.getIntExtra("position", -1);
                    if (position < 0 || position >= adapter.getDynamics().size()) {
                        return;
                    }
                    DynamicBean bean = adapter.getDynamics().get(position);
                    bean.loveno = refreshBean.lovono;
                    bean.loved = refreshBean.loved;
                    bean.shareno = refreshBean.shareno;
                    break;
                case MessageCode.RESULT_DELETE:
                    // position was declared in the previous case; a switch shares one scope, so it
                    // is reassigned here.
                    position = data.getIntExtra("position", -1);
                    if (position < 0 || position >= adapter.getDynamics().size()) {
                        return;
                    }
                    adapter.getDynamics().remove(position);
                    // As in DeleteListener, an emptied list triggers a full reload instead of a
                    // redraw.
                    if (adapter.getDynamics().size() == 0) {
                        refreshing = true;
                        if (detailActivity != null) {
                            detailActivity.loadDetail();
                        }
                        return;
                    } else {
                        break;
                    }
                case MessageCode.RESULT_SEND:
                    // A newly sent dynamic is picked up by reloading from the start.
                    refreshing = true;
                    if (detailActivity == null) return;
                    detailActivity.loadDetail();
                    return;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            if (detailActivity != null) {
                detailActivity.loadDetail();
            }
        }

        @Override
        public void onLoadMore() {
            // Marks the next showDynamics as an append and passes the number of dynamics already
            // shown to the activity.
            refreshing = false;
            if (detailActivity != null) {
                detailActivity.setCollectStatus(adapter.getDynamics().size());
            }
        }
    }

    /**
     * Writes the server's share count into the dynamic being shared and redraws.
     */
    private class ShareResultListener implements ShareCountCallback {
        @Override
        public void onRequestSuccess(BaseResult<Object> baseResult) {
            // The cast expects the share response to carry a ShareNumberBean. shareBean stays null
            // until share() has run, and in that case the count is dropped.
            int num = ((ShareNumberBean) baseResult.data).getShareno();
            if (shareBean == null) {
                return;
            }
            shareBean.shareno = num;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestFinished() {

        }
    }

}
