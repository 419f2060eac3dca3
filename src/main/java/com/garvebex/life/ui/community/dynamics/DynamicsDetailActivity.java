/*
 * Shows a single dynamic fetched by id and lets the user like, unlike, delete or share it. The
 * dynamic is kept as the only entry in the adapter's list and drawn straight into the container
 * layout. refreshBean mirrors its like count, liked flag and share count as they change. Closing
 * the screen hands refreshBean and the caller's position back as RESULT_REFRESH, while a
 * successful delete returns RESULT_DELETE instead. Presenters built in initView report through
 * inner listener classes, and the activity itself receives the share-count reply.
 */
package com.garvebex.life.ui.community.dynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.DynamicsDetailAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.community.controller.callback.DynamicBeanListCallback;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicListPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;

public class DynamicsDetailActivity extends BaseActivity implements ShareCountCallback {
    /**
     * Id of the dynamic to load; -1 if the intent has no id extra.
     */
    private int id;
    private int userType;
    /**
     * Row index of this dynamic in the caller's list; it is only echoed back in results and never
     * used to index the adapter here.
     */
    private int position;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.container)
    LinearLayout container;

    private DynamicPraisePresenter lovePresenter;
    private DynamicListPresenter detailPresenter;
    private DynamicsDetailAdapter adapter;

    /**
     * Sent back on every exit so the caller can update its row. It holds default values until the
     * first load fills it.
     */
    private RefreshBean refreshBean=new RefreshBean();

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", -1);
        userType = getIntent().getIntExtra("user_type", -1);
        position = getIntent().getIntExtra("position", -1);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        adapter = new DynamicsDetailAdapter();
    }



    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        // Only one dynamic is shown, so the new share count always goes to item 0 and is copied
        // into refreshBean for the caller.
        int shareccount = ((ShareNumberBean) result.data).getShareno();
        DynamicBean dynamic = adapter.getDynamics().get(0);
        dynamic.shareno = shareccount;
        adapter.refresh();
        refreshBean.shareno=dynamic.shareno;
    }

    @Override
    public void onRequestFinished() {
    }

    private class DynamicsListListener implements DynamicBeanListCallback {

        @Override
        public void onDynamicBeansLoaded(ArrayList<DynamicBean> beans) {
            noResult.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
            if (beans.size() == 0) return;
            DynamicBean bean = beans.get(0);
            refreshBean.loved=bean.loved;
            refreshBean.lovono=bean.loveno;
            refreshBean.shareno=bean.shareno;
            adapter.getDynamics().clear();
            adapter.getDynamics().add(bean);
            adapter.bindHolder(adapter.createHolder(container, adapter.getViewType()));
        }
    }

    private class DynamicsLoveListener implements DynamicNumberCallback {

        @Override
        public void onNumberIncreased(int statusCode, NumberBean number, DynamicBean bean) {
            String tip = null;
            switch (statusCode) {
                case 0:
                case 1:
                    bean.loveno = number.num;
                    bean.loved = 1;
                    refreshBean.lovono=number.num;
                    refreshBean.loved=1;
                    adapter.refresh();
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
                    refreshBean.lovono=number.num;
                    refreshBean.loved=0;
                    adapter.refresh();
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

    private class DynamicsDeleteListener implements PositionCallback {

        @Override
        public void onPositionChanged(int status, int position) {
            if (status == 0) {
                setResult(MessageCode.RESULT_DELETE, new Intent().putExtra("position", DynamicsDetailActivity.this.position));
                finish();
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
        // Clears the share listener on the shared ShareManager so it stops referring to this
        // activity.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Loads by dynamic id, the logged-in user's id and userType. detailPresenter comes from
        // initView, so that must run first.
        detailPresenter.loadDynamics(id, UserPrefs.getInstance().getId(), userType);
    }

    @Override
    protected void initView() {
        detailPresenter = new DynamicListPresenter(new DynamicsListListener());
        lovePresenter = new DynamicPraisePresenter(this);
        back.setOnClickListener(v -> exitWithResult());
        // All row actions go through one handler; share is passed as a method reference.
        adapter.setClickListener(new DynamicsActionHandler(this,
                new DynamicLikePresenter(new DynamicsLoveListener()), new CountPresenter(
                new DynamicsDeleteListener()),this::share));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamics_detail;
    }


    private void share(DynamicBean dynamic, int position) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // user_type 0 shares a personal link titled with nickname; any other value shares
                // an enterprise link titled with name. Within each branch, WEIBO gets a drawable
                // resource id and other platforms get a bitmap decoded here.
                if (dynamic.user_type == 0) {
                    if(platform==SharePlatform.WEIBO){
                        ShareManager.getInstance().shareWithResource(
                                DynamicsDetailActivity.this, "https://www.app.example/api/v3/share/position?id="+dynamic.account_id,  "",
                                dynamic.nickname + "在乐享时光APP发布的社交动态", R.drawable.iv_qr_code, "", platform
                        );
                    }else {
                        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(
                                DynamicsDetailActivity.this, "https://www.app.example/api/v3/share/position?id="+dynamic.account_id,
                                dynamic.nickname + "在乐享时光APP发布的社交动态", logo,
                                "乐享时光-潮流时尚中老年新社区", platform
                        );
                    }

                } else {
                    if(platform==SharePlatform.WEIBO){
                        ShareManager.getInstance().shareWithResource(
                                DynamicsDetailActivity.this, "https://www.app.example/api/v3/share/enterprise?com_id="+dynamic.account_id,  "",
                                dynamic.name + "在乐享时光APP发布的社交动态", R.drawable.iv_qr_code, "", platform
                        );
                    }else {
                        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(
                                DynamicsDetailActivity.this, "https://www.app.example/api/v3/share/enterprise?com_id="+dynamic.account_id,
                                dynamic.name + "在乐享时光APP发布的社交动态", logo,
                                "乐享时光-潮流时尚中老年新社区", platform
                        );
                    }

                }
            }
        });
        dialog.safeShow();
        // Report the share so the server updates the share count
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                // The reply arrives in onRequestSuccess, which updates item 0 and refreshBean.
                lovePresenter.submitPraise(dynamic, 1);
            }
        });
    }

    private void exitWithResult() {
        // Always returns RESULT_REFRESH, even if nothing changed, so the caller copies refreshBean
        // into its row at position.
        setResult(MessageCode.RESULT_REFRESH, new Intent().putExtra("refreshBean", refreshBean).putExtra("position", position));
        finish();
    }
}
