/*
 * Shows one topic's header and its paged list of dynamics, and handles like, delete and share
 * actions on the list items. initData creates the adapter, initView hands that adapter its action
 * handler and creates the loader, and initListener uses the loader for the first load, so the base
 * class must call them in that order. The adapter's item list is the shared data: the loader
 * callback fills it, and the like, delete and activity-result paths edit it in place. The
 * isRefresh flag tells the loader callback whether to replace or append items. sharedBean tells
 * onRequestSuccess which item gets the new share count.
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
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.bean.TopicsDetailBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.TopicDetailAdapter;
import com.garvebex.life.ui.community.controller.DynamicsActionHandler;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.callback.TopicsDetailCallback;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.community.controller.dynamic.TopicDetailLoader;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

/**
 * 话题详情
 */
public class TopicsDetailActivity extends BaseActivity implements ShareCountCallback {

    /**
     * Fields bound to views of the layout by TopicsDetailActivity_ViewBinding; each one is null
     * after unbind.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TopicDetailAdapter adapter;
    /**
     * Created in initView with TopicDetailCallbackImpl, which receives every topic page it loads.
     */
    private TopicDetailLoader presenter;

    /**
     * Created in initView with this activity as its ShareCountCallback, so share counts come back
     * through onRequestSuccess.
     */
    private DynamicPraisePresenter controller;//分享点赞控制器

    /**
     * Read from the "topicName" intent extra; every load request passes it unchanged.
     */
    private String topicName;
    /**
     * True makes the next loaded page replace the list; false makes it append. It starts true so
     * the first load clears the list.
     */
    private boolean isRefresh = true;
    private int position;
    /**
     * The item from the latest shareDynamic call; onRequestSuccess writes the new share count into
     * it.
     */
    private DynamicBean sharedBean;
    @BindView(R.id.iException)
    IException iException;

    /**
     * Records the shared item so onRequestSuccess can update its share count. A user_type
     * of 0 shares through the position link; any other value uses the enterprise link, with
     * account_id as the id in both.
     */
    private void shareDynamic(final DynamicBean bean, int position) {
        this.position = position;
        this.sharedBean = bean;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // Personal accounts are titled with nickname; every other user_type uses name.
                if (bean.user_type == 0) {//个人
                    // Weibo gets the drawable resource with empty text arguments; other platforms
                    // get the decoded logo bitmap plus a subtitle.
                    if (platform == SharePlatform.WEIBO) {
                        ShareManager.getInstance().shareWithResource(TopicsDetailActivity.this, "https://share.app.example/api/v3/share/position?id=" + bean.account_id, "", bean.nickname + "在乐龄家园APP发布的社交动态", R.drawable.iv_qr_code, "", platform);
                    } else {
                        // Decoded again on each share tap, not cached.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(TopicsDetailActivity.this, "https://share.app.example/api/v3/share/position?id=" + bean.account_id, bean.nickname + "在乐龄家园APP发布的社交动态", bitmap, "乐龄家园-潮流时尚中老年新社区", platform);
                    }
                } else {//企业
                    if (platform == SharePlatform.WEIBO) {
                        ShareManager.getInstance().shareWithResource(TopicsDetailActivity.this, "https://share.app.example/api/v3/share/enterprise?com_id=" + bean.account_id, "", bean.name + "在乐龄家园APP发布的社交动态", R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(TopicsDetailActivity.this, "https://share.app.example/api/v3/share/enterprise?com_id=" + bean.account_id, bean.name + "在乐龄家园APP发布的社交动态", bitmap, "乐龄家园-潮流时尚中老年新社区", platform);
                    }
                }
            }
        });
        dialog.safeShow();
        // Set after the dialog is shown. A completed share on any platform calls submitPraise with
        // 1. This activity is the controller's ShareCountCallback, built in initView.
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                // Reports one share for the bean captured by this call, even if the dialog was
                // opened again for another item before the result arrived.
                controller.submitPraise(bean, 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_trends;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null if the starting intent has no "topicName" extra.
        topicName = intent.getStringExtra("topicName");
        // The error states in cases 1 and 2 of the loader callback turn this color to white with
        // light mode.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));

        springView.setFooter(new LoadMoreFooter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before initView, which sets the adapter's action listener.
        adapter = new TopicDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        // Assumes result.data is a ShareNumberBean. The item is the one recorded by the latest
        // shareDynamic call.
        int sharenoNum = ((ShareNumberBean) result.data).getShareno();
        sharedBean.shareno = sharenoNum;
        // indexOf uses the bean's equals; if a refresh replaced the items, the result is -1 and
        // nothing is redrawn, though the count is still stored on the old bean.
        int index = adapter.getItems().indexOf(sharedBean);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onRequestFinished() {

    }

    /**
     * Maps the loader's code to the UI: -1 network error, 0 success, 1 topic missing, 2 deleted
     * topic; every other code is ignored.
     */
    private class TopicDetailCallbackImpl implements TopicsDetailCallback {

        @Override
        public void onTopicsDetailLoaded(TopicsDetailBean bean, int code) {
            // Called before the switch so the header and footer animations stop on early returns
            // too.
            springView.finishRefreshAndLoad();
            switch (code) {
                case -1:// 网络异常
                    showToast("网络连接异常");
                    noResult.setVisibility(View.VISIBLE);
                    return;
                case 0: // 获取数据成功

                    // The topic header is updated on every successful page, load-more included.
                    adapter.setTopicInfo(bean.name, bean.cover, bean.introduce, bean.useno);
                    noResult.setVisibility(View.GONE);
                    // Example: a refresh with 10 items clears the list and then adds the 10; a
                    // load-more with 0 items shows the end-of-list toast and returns without a
                    // redraw.
                    if (isRefresh) {
                        adapter.getItems().clear();
                    } else {
                        if (bean.list.size() == 0) {
                            ToastUtils.showToastIfEnabled("到底啦");
                            return;
                        }
                    }
                    break;
                case 1:         //话题不存在
                    iException.setMessage("该话题不存在");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtils.setColor(TopicsDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtils.setLightMode(TopicsDetailActivity.this);

                    return;
                // Unlike case 0, the header is not updated. A refresh with no items shows the
                // deleted-topic screen; otherwise the items replace the list.
                case 2:
                    noResult.setVisibility(View.GONE);
                    if (isRefresh) {
                        if (bean.list.size() != 0) {
                            adapter.getItems().clear();
                        } else {
                            iException.setMessage("该话题已删除");
                            iException.setVisibility(View.VISIBLE);
                            StatusBarUtils.setColor(TopicsDetailActivity.this, getResources().getColor(R.color.white), 0);
                            StatusBarUtils.setLightMode(TopicsDetailActivity.this);

                            return;
                        }
                    } else {
                        if (bean.list.size() == 0) {
                            ToastUtils.showToastIfEnabled("到底啦");
                            return;
                        }
                    }
                    break;
                default:
                    return;
            }

            // Reached only through the breaks in cases 0 and 2.
            adapter.getItems().addAll(bean.list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Codes 0 and 1 both count as success; the server's total replaces loveno rather than adding
     * one locally.
     */
    private class LikeCallback implements DynamicNumberCallback {

        @Override
        public void onNumberIncreased(int code, NumberBean bean, DynamicBean dynamic) {
            String message = null;
            switch (code) {
                case -1: //点赞失败
                    message = "点赞失败";
                    break;
                case 0:
                case 1:
                    // Example: with bean.num of 8, the item shows 8 likes and a liked state
                    // whatever it showed before.
                    dynamic.loveno = bean.num;
                    dynamic.loved = 1;

                    adapter.notifyDataSetChanged();
                    message = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }

        @Override
        public void onNumberDecreased(int code, NumberBean bean, DynamicBean dynamic) {
            String message = null;
            switch (code) {
                case -1: // 取消点赞失败
                    message = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamic.loveno = bean.num;
                    dynamic.loved = 0;

                    adapter.notifyDataSetChanged();
                    message = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }
    }

    private class DeleteCallback implements PositionCallback {

        @Override
        public void onPositionChanged(int status, int position) {
            // The bounds check keeps a stale position from throwing; an out-of-range position is
            // reported as a failed delete, like a nonzero status.
            if (status == 0 && position >= 0 && position < adapter.getItems().size()) {
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the dynamic detail screen carries the list position of the item it showed.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            if (resultCode == MessageCode.RESULT_REFRESH) {//刷新列表
                // Copies the like and share state from the detail screen; the lovono field name is
                // used as it stands.
                RefreshBean bean = (RefreshBean) data.getSerializableExtra("refreshBean");
                int position = data.getIntExtra("position", -1);
                // The -1 default covers a missing extra, so the activity returns without touching
                // the list.
                if (position < 0 || position >= adapter.getItems().size())
                    return;
                DynamicBean dynamic = adapter.getItems().get(position);
                dynamic.loveno = bean.lovono;
                dynamic.loved = bean.loved;
                dynamic.shareno = bean.shareno;
            } else if (resultCode == MessageCode.RESULT_DELETE) {//刷新列表
                int position = data.getIntExtra("position", -1);
                if (position < 0 || position >= adapter.getItems().size())
                    return;
                adapter.getItems().remove(position);
            } else {
                return;
            }

            // Reached only for the refresh and delete results; any other result code returned
            // above.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener on the shared ShareManager instance, since the listener set in
        // shareDynamic refers to this activity's controller.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {

        // The first load starts at offset 0; isRefresh is still true, so the callback replaces the
        // list.
        presenter.loadTopicDetail(topicName, 0);
    }

    @Override
    protected void initView() {
        // Created here because initListener calls it right after.
        presenter = new TopicDetailLoader(new TopicDetailCallbackImpl());
        controller = new DynamicPraisePresenter(this);

        back.setOnClickListener(v -> {
            finish();
        });
        springView.setListener(new RefreshListener());

        // Likes go through LikeCallback, deletes through DeleteCallback, and shares open
        // shareDynamic with the tapped item and its position.
        adapter.setListener(new DynamicsActionHandler(this, new DynamicLikePresenter(new LikeCallback()), new CountPresenter(new DeleteCallback()), (bean, position) -> shareDynamic(bean, position)));
    }

    /**
     * Sets isRefresh before each request so the loader callback knows whether to clear or append.
     */
    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            presenter.loadTopicDetail(topicName, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The offset is the current item count. Example: with 20 items shown, the next request
            // asks for items from offset 20.
            presenter.loadTopicDetail(topicName, adapter.getItems().size());
        }
    }
}
