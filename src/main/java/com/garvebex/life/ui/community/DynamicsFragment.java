/*
 * Shows a pull-to-refresh list of community posts and keeps each row's counts in step with server
 * replies. DynamicCommentsPresenter loads pages into DynamicListCallback, which replaces or
 * appends to the adapter's items depending on the shared refreshing flag. Row actions go through
 * DynamicsActionHandler to the like, delete and share presenters. Their callbacks edit the
 * affected DynamicBean in place and redraw. A share records the item and hands it to ShareManager;
 * on a share result, DynamicPraisePresenter is asked for the new count, which arrives in
 * onRequestSuccess. Results from the detail and publish screens are applied in onActivityResult.
 */
package com.garvebex.life.ui.community;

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
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.adapter.DynamicsAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.DynamicsListCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicCommentsPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.ArrayList;

/**
 *  社区动态
 */

public class DynamicsFragment extends BaseFragment implements ShareCountCallback {


    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DynamicsAdapter adapter;
    private DynamicCommentsPresenter presenter;
    private DynamicPraisePresenter sharePresenter;
    /**
     * Decides whether the next loaded list replaces the rows or is appended. It starts true, so
     * the first load, requested from initListener, replaces.
     */
    private boolean refreshing = true;
    private int position;
    /**
     * Item whose share count onRequestSuccess writes; set by share().
     */
    private DynamicBean sharedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamics;
    }

    @Override
    protected void initView() {
        // List results go to DynamicListCallback, while this fragment itself receives the share
        // count results.
        presenter = new DynamicCommentsPresenter(new DynamicListCallback());
        sharePresenter = new DynamicPraisePresenter(this);
        springView.setListener(new RefreshListener());
        // Likes report to DynamicLikeCallback and deletes to DynamicsDeleteCallback. The share
        // action calls share() with the row's bean and position.
        adapter.setListener(new DynamicsActionHandler(getActivity(), new DynamicLikePresenter(new DynamicLikeCallback()), new CountPresenter(new DynamicsDeleteCallback()), (bean,position)->{
                share(bean, position);
        }));
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicsAdapter(0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // ShareManager is a singleton. Clearing its listener stops the anonymous listener set in
        // share() from holding this fragment and its presenter after destruction.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // First request starts at item 0, with refreshing still true so the result replaces the
        // list.
        presenter.loadComments(0);
    }

    /**
     * Records the shared item so onRequestSuccess knows which item to update when the new share
     * count arrives. A later share overwrites it, so only the most recent share's row is updated.
     */
    private void share(DynamicBean bean, int position) {
        this.position = position;
        this.sharedBean = bean;
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // user_type 0 builds a link on the position path keyed by account_id and titled
                // with nickname. Any other type uses the enterprise path with com_id and the name
                // field.
                if (bean.user_type == 0) {
                    // Weibo is given a drawable resource id. Other platforms get a decoded bitmap
                    // plus a subtitle.
                    if (platform == SharePlatform.WEIBO){
                        ShareManager.getInstance().shareWithResource(getActivity(),
                                "https://admin.community.example/api/v3/share/position?id=" + bean.account_id, "",
                                bean.nickname + "在晴川APP发布的社交动态",
                                R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(getActivity(),
                                "https://admin.community.example/api/v3/share/position?id=" + bean.account_id, bean.nickname + "在晴川APP发布的社交动态",
                                bitmap, "晴川-潮流时尚中老年新社区", platform);
                    }
                } else {
                    if (platform == SharePlatform.WEIBO){
                        ShareManager.getInstance().shareWithResource(getActivity(),
                                "https://admin.community.example/api/v3/share/enterprise?com_id=" + bean.account_id, "",
                                bean.name + "在晴川APP发布的社交动态",
                                R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.community.example/api/v3/share/enterprise?com_id=" + bean.account_id, bean.name + "在晴川APP发布的社交动态",
                                bitmap, "晴川-潮流时尚中老年新社区", platform);
                    }
                }
            }
        });
        dialog.safeShow();
        // after a share, report it so the share count gets updated
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                // The reply reaches onRequestSuccess because sharePresenter was built with this
                // fragment as its callback.
                sharePresenter.submitPraise(bean, 1);
            }
        });
    }

    @Override
    public void onRequestSuccess(BaseResult<Object> baseResult) {
        // The payload is cast to ShareNumberBean, and its count is written into the bean recorded
        // by share().
        ShareNumberBean shareNumberBean = (ShareNumberBean) baseResult.data;
        int shareno = shareNumberBean.getShareno();
        DynamicBean bean = sharedBean;
        bean.shareno = shareno;
        // indexOf looks for the row holding that bean. If it has left the list, for example after
        // a delete, index is -1 and nothing is redrawn, though the bean still carries the new
        // count.
        int index = adapter.getItems().indexOf(bean);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onRequestFinished() {

    }

    private class DynamicListCallback implements DynamicsListCallback{

        @Override
        public void onDynamicsListLoaded(ArrayList<DynamicBean> list) {
            // The views may already be unbound and null when a late response arrives, hence the
            // null checks here and below.
            if(springView!=null) {
                springView.finishRefreshAndLoad();
            }
            // On refresh the old rows are dropped, and the empty view shows only when the new list
            // has no items. When loading more, an empty list ends the data, so a toast shows and
            // the adapter is left untouched.
            if(refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else if(list.size()==0){
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }

            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        // pull to refresh
        @Override
        public void onRefresh() {
            // Set before the request so the reply replaces the rows instead of appending.
            refreshing = true;
            presenter.loadComments(0);
        }

        // load more
        @Override
        public void onLoadMore() {
            refreshing = false;
            // The next request starts at the number of rows already shown: with 20 rows on screen
            // it passes 20.
            presenter.loadComments(adapter.getItemCount());
        }
    }

    private class DynamicsDeleteCallback implements PositionCallback{
        @Override
        public void onPositionChanged(int code, int position) {
            // A row is removed only on code 0 with a position inside the list. Any other code, or
            // a position such as 5 in a 5-item list, shows the failure toast.
            if(code==0 && position>=0 && position<adapter.getItems().size()) {
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    private class DynamicLikeCallback implements DynamicNumberCallback{
        @Override
        public void onNumberIncreased(int code, NumberBean bean, DynamicBean dynamic) {
            String msg;
            // Codes 0 and 1 both count as success: the server's num replaces the like count and
            // the row is marked liked. Code -1 shows the failure toast. Any other code returns
            // with no toast and no change.
            switch (code) {
                case 0:
                case 1:
                    msg = "已点赞";
                    dynamic.loveno = bean.num;
                    dynamic.loved = 1;
                    adapter.notifyDataSetChanged();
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
        public void onNumberDecreased(int code, NumberBean bean, DynamicBean dynamic) {
            String msg;
            // Mirrors onNumberIncreased: success stores the server count and clears the liked
            // flag, -1 toasts a failure, and unknown codes are ignored silently.
            switch (code) {
                case 0:
                case 1:
                    msg = "取消点赞";
                    dynamic.loveno = bean.num;
                    dynamic.loved = 0;
                    adapter.notifyDataSetChanged();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from the detail and publish screens. RESULT_REFRESH copies the like
        // state and share count back into the row at the returned position, RESULT_DELETE removes
        // that row, and RESULT_SEND reloads from the top.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            if(resultCode == MessageCode.RESULT_REFRESH) {
                RefreshBean bean = (RefreshBean) data.getSerializableExtra("refreshBean");
                // The -1 default fails the range check when no position extra is sent, so no row
                // is touched.
                int position = data.getIntExtra("position", -1);
                if(position>=0 && position<adapter.getItems().size()) {
                    DynamicBean dynamicBean = adapter.getItems().get(position);
                    dynamicBean.loveno = bean.lovono;
                    dynamicBean.loved = bean.loved;
                    dynamicBean.shareno = bean.shareno;
                    adapter.notifyDataSetChanged();
                }
            } else if(resultCode == MessageCode.RESULT_DELETE) {
                int position = data.getIntExtra("position", -1);
                if(position>=0 && position<adapter.getItems().size()) {
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();
                }
            } else if(resultCode == MessageCode.RESULT_SEND) {
                // refreshing is set before the load so the reply replaces the list rather than
                // being appended.
                refreshing=true;
                presenter.loadComments(0);
            }
        }
    }
}
