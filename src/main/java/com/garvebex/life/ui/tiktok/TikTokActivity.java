/*
 * Shows a full-screen, vertically paged list of videos and plays the one on the current page. When
 * scrolling settles on the last item, the next batch is requested. Each item click stores the item
 * index in position and an action code in pendingAction, then asks actionPresenter to check that
 * item. Its callback runs handleAction with the stored code, which opens the more dialog, opens
 * the detail screen, or sends a like or unlike. The more dialog leads on to share, report, delete
 * and save, whose results come back through onRequestSuccess, onPositionChanged and
 * DownloadCallback. The player in videoView is looked up again on each page change and released on
 * back, destroy and delete.
 */
package com.garvebex.life.ui.tiktok;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.bean.TikTokBean;
import com.garvebex.life.bean.VideoDataBean;
import com.garvebex.life.dialog.ExtendedShareDialog;
import com.garvebex.life.dialog.IconMessageDialog;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.callback.ActionResultCallback;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.ui.community.controller.dynamic.CountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DetailCheckPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicCountPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.community.dynamics.DynamicsDetailActivity;
import com.garvebex.life.ui.community.dynamics.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.home.callbacks.MediaDownloadListener;
import com.garvebex.life.ui.home.presenter.MediaDownloadPresenter;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.tiktok.adapter.TikTokAdapter;
import com.garvebex.life.ui.tiktok.listener.LikeListener;
import com.garvebex.life.ui.tiktok.listener.VideoListListener;
import com.garvebex.life.ui.tiktok.presenter.LoveController;
import com.garvebex.life.ui.tiktok.presenter.TikTokListPresenter;
import com.garvebex.life.ui.tiktok.shinebuttonlib.ShineButton;
import com.garvebex.life.ui.tiktok.utils.PageChangeListener;
import com.garvebex.life.ui.tiktok.utils.ViewPagerLayoutManager;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.videoplayer.player.IjkVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the callback to the list, share-count and delete presenters, so all three report back
 * onto the state held in the fields below.
 */
public class TikTokActivity extends BaseActivity implements VideoListListener , ShareCountCallback, PositionCallback {

    @BindView(R.id.rv_tik_tok)
    RecyclerView rv_tik_tok;
    /**
     * Backing list shared with the adapter: loadVideos fills it, a delete removes from it, and
     * every index kept in position or lastPosition points into it.
     */
    private List<TikTokBean> videoList = new ArrayList<>();
    private TikTokAdapter adapter;
    /**
     * Index of the page played last; onPageSelected skips a repeat of it, and onPageRelease
     * releases the player only when the released page matches it. It starts at 0, matching the
     * first playVideo(0).
     */
    private int lastPosition;
    /**
     * Player inside the page now on screen, looked up again by every playVideo call; null until
     * the first page plays and for a moment during a delete.
     */
    private IjkVideoView videoView;
    private int accountId;
    private int socialId;
    private DynamicCountPresenter actionPresenter;
    private MediaDownloadPresenter downloader;
    private DetailCheckPresenter followPresenter;
    private LoveController loveController;
    private IconMessageDialog downloadDialog;
    private CountPresenter deletePresenter;
    private DynamicPraisePresenter shareStatPresenter;
    private TikTokListPresenter listPresenter;
    /**
     * Index of the item the latest click acted on; handleAction, the dialogs and the callbacks all
     * read it, so a later click on another item changes what they act on.
     */
    private int position;
    /**
     * Loved flag the item had when its like button was tapped; handleAction sends a like when it
     * is 0 and an unlike otherwise.
     */
    private int lovedState;
    private ShineButton likeButton;
    /**
     * Blocks overlapping like requests: cleared when a like tap starts a check, and set again on a
     * failed check and on each like or unlike result.
     */
    private boolean likeEnabled =true;
    /**
     * Action that runs once actionPresenter's check succeeds. Each click overwrites it, so a check
     * still in flight runs the code of the latest click.
     */
    private int pendingAction;
    /**
     * Topic taken from the intent and sent with every list request.
     */
    private String topic;
    /**
     * Item of the latest successful share; onRequestSuccess writes the returned share count to it
     * even if position has moved on since.
     */
    private TikTokBean sharedBean;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Order matters: the intent data supplies the ids for the first list request, and the adapter
     * must exist before that request's result reaches loadVideos.
     */
    @Override
    protected void initListener() {
        initIntentData();
        initRecyclerView();
        initPresenters();
    }

    @Override
    protected void initView() {

    }

    /**
     * Puts the window into full screen before returning the layout id.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_tik_tok;
    }


    @Override
    public void onBackPressed() {
        // The player is released and the screen finished directly, without the superclass back
        // handling.
        releasePlayer();
        finish();

    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        // Drops the share listener set in showMoreDialog, whose anonymous class refers to this
        // activity.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView!=null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView!=null) {
            videoView.resume();
        }
    }

    /**播放逻辑相关*/
    private void playVideo(int position) {
        if (rv_tik_tok!=null) {
            // Treats the first attached child of the list as the current page and that page's
            // second child as the player, so each item layout must be a FrameLayout with the
            // IjkVideoView at index 1.
            videoView = (IjkVideoView) ((FrameLayout) rv_tik_tok.getChildAt(0)).getChildAt(1);
            // An index past the end falls back to the item before it; for example, deleting index
            // 3 of 4 leaves 3 items, and playVideo(3) plays index 2.
            if (position <= videoList.size() - 1) {
                videoView.setUrl(videoList.get(position).getVideo());
            } else {
                videoView.setUrl(videoList.get(position - 1).getVideo());
            }
            // Scales the video to fill the screen, cropping whatever does not fit.
            videoView.setScreenScale(IjkVideoView.SCREEN_SCALE_CENTER_CROP);
            videoView.start();
        }
    }

    private void saveVideo() {
        // Downloads the clicked item's video; progress, success and failure arrive in
        // DownloadCallback.
        downloader.download(videoList.get(position).getVideo(), 0);
    }
    /**列表相关*/
    //初始化列表
    private void initRecyclerView() {
        // 1 = 竖直方向
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, 1);
        rv_tik_tok.setLayoutManager(layoutManager);
        // The adapter gets this same list instance, so changes to videoList show after each notify
        // call.
        adapter = new TikTokAdapter(videoList,  this,layoutManager);
        rv_tik_tok.setAdapter(adapter);
        //上下滑动监听
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onInitComplete() {
                //第一次播放资源
                playVideo(0);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeat selection of the page already playing returns early so its video is not
                // restarted.
                if (lastPosition == position) {
                    return;
                }
                //播放逻辑
                playVideo(position);
                lastPosition = position;
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (lastPosition == position) {
                    // Only the player of the last played page is released; releases reported for
                    // other pages are ignored.
                    videoView.release();
                }
            }
        });
        //条目内部点击监听
        adapter.setListener(new TikTokAdapter.TikTokAdapterListener() {
            @Override
            public void onBackClick() {
                releasePlayer();
                finish();
            }

            @Override
            public void onMoreClick(int position) {//更多
                TikTokActivity.this.position=position;
                // Each click first has actionPresenter check the item by id; DeleteCallback runs
                // handleAction(pendingAction) only when that check returns 1.
                pendingAction=1000;
                actionPresenter.loadCount(videoList.get(position).getId());
            }

            @Override
            public void onDetailClick(int position) {//详情
                TikTokActivity.this.position=position;
                pendingAction=1001;
                actionPresenter.loadCount(videoList.get(position).getId());
            }

            @Override
            public void onLikeClick(int position, int loved, ShineButton shineButton) {//点赞
                TikTokActivity.this.position=position;
                likeButton=shineButton;
                pendingAction=1003;
                // While a like request is under way, further taps do nothing.
                if (likeEnabled) {
                    likeEnabled = false;
                    lovedState = videoList.get(position).getLoved();
                    // A check is sent when the stored flag or the button's loved argument is 0;
                    // when both are non-zero nothing is sent and the guard reopens at once. For
                    // example, stored 1 and argument 0 leads to an unlike, because lovedState is
                    // 1.
                    if(lovedState == 0 || loved == 0)  {
                        actionPresenter.loadCount(videoList.get(position).getId());
                    }
                    else {
                        likeEnabled=true;

                    }
                }
            }

            @Override
            public void onUserClick(int position) {//发布者详情
                TikTokActivity.this.position=position;
                videoList.get(TikTokActivity.this.position).getUser_type();
                // Looks up the publisher by account id and user type; NavigationHandler picks the
                // screen to open from the returned code.
                followPresenter.checkStatus(videoList.get(TikTokActivity.this.position).getAccount_id(),videoList.get(TikTokActivity.this.position).getUser_type());
            }
        });

        //列表上滑加载更多
        rv_tik_tok.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 = 停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                        if (videoList != null && videoList.size() - 1 == lastVisibleItemPosition) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initIntentData() {
        // The intent must carry a VideoDataBean under "videoDataBean"; its account id, social id
        // and topic go into every list request.
        VideoDataBean videoDataBean = (VideoDataBean) getIntent().getSerializableExtra("videoDataBean");
        accountId = videoDataBean.getAccount_id();
        socialId = videoDataBean.getSocial_id();
        topic=videoDataBean.getTopic();
    }

    private void initPresenters() {
        // The delete, share-count and list presenters report to this activity itself, while the
        // others report to the inner classes below.
        downloader = new MediaDownloadPresenter(new DownloadCallback());
        deletePresenter =new CountPresenter(this);
        followPresenter = new DetailCheckPresenter(new NavigationHandler());
        actionPresenter = new DynamicCountPresenter(new DeleteCallback());
        shareStatPresenter=new DynamicPraisePresenter(this);
        listPresenter = new TikTokListPresenter(this);
        // Requests the first batch with offset 0, which loadVideos treats as a fresh list.
        listPresenter.requestVideos(false, 0, accountId, socialId,topic);
        loveController=new LoveController(new LikeCallback());
        downloadDialog = new IconMessageDialog(this);
    }

    private void loadMore() {
        // Uses the current count as the offset, for example 20 when 20 items are loaded, so the
        // result is appended.
        listPresenter.requestVideos(false, videoList.size(), accountId, socialId,topic);
    }

    private void showDeleteDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle("确认删除此动态?");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        MessageDialog dialog = builder.create(this);
        // Confirming deletes the item at position; the result comes back in onPositionChanged with
        // the same index.
        dialog.setListener(()->{
            if (deletePresenter!=null) {
                deletePresenter.loadCount(videoList.get(position).getId(), position);
            }
        });
        dialog.safeShow();
    }

    private void showMoreDialog() {
        TikTokBean bean = videoList.get(position);
        // This local accountId is the item's publisher id and hides the field of the same name
        // that the list requests use.
        int accountId = bean.getAccount_id();
        int userId = UserPrefs.getInstance().getId();
        // isMine is 1 when the publisher is the signed-in user and 0 otherwise, and is handed to
        // the dialog.
        int isMine = accountId == userId ? 1 : 0;
        ExtendedShareDialog dialog = new ExtendedShareDialog(TikTokActivity.this, isMine);
        dialog.setListener(new ExtendedShareDialog.VideoShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                dialog.dismiss();
                // User type 0 builds the link on the position path with the publisher id; any
                // other type uses the enterprise path with com_id.
                if(bean.getUser_type() == 0) {
                    Bitmap bitmap;
                    // Weibo receives the QR-code drawable by resource id; other platforms get the
                    // share logo decoded into a Bitmap plus a subtitle.
                    if(platform == SharePlatform.WEIBO) {
                        ShareManager.getInstance().shareWithResource(TikTokActivity.this, "https://admin.app.example/api/v3/share/position?id=" + accountId, "", bean.getNickname() + "在晨光邻里APP发布的社交动态", R.drawable.iv_qr_code,
                                "", platform);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(TikTokActivity.this, "https://admin.app.example/api/v3/share/position?id=" + accountId,
                                bean.getNickname() + "在晨光邻里APP发布的社交动态", bitmap, "晨光邻里-潮流时尚中老年新社区", platform);
                    }
                } else {
                    Bitmap bitmap;
                    if(platform == SharePlatform.WEIBO) {
                        ShareManager.getInstance().shareWithResource(TikTokActivity.this, "https://admin.app.example/api/v3/share/enterprise?com_id=" + accountId, "", bean.getNickname() + "在晨光邻里APP发布的社交动态", R.drawable.iv_qr_code,
                                "", platform);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(TikTokActivity.this, "https://admin.app.example/api/v3/share/enterprise?com_id=" + accountId,
                                bean.getNickname() + "在晨光邻里APP发布的社交动态", bitmap, "晨光邻里-潮流时尚中老年新社区", platform);
                    }
                }
            }

            @Override
            public void onReport() {
                dialog.dismiss();
                // The report screen receives type 4 and the item id.
                startActivity(new Intent(TikTokActivity.this , ReportActivity.class).putExtra("type" , 4).putExtra("id", videoList.get(position).getId()));
            }

            @Override
            public void onDelete() {
                dialog.dismiss();
                showDeleteDialog();
            }

            @Override
            public void onSave() {
                dialog.dismiss();
                saveVideo();
            }
        });
        dialog.safeShow();
        // Set each time the dialog opens; a successful share stores the item and submits it with
        // 1, and the new count returns in onRequestSuccess.
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                sharedBean = bean;
                shareStatPresenter.submitPraise(bean,1);
            }
        });
    }

    // 1000: 更多, 1001: 详情, 1003: 点赞
    private void handleAction(int code) {
        // Reached only after the item check returned 1.
        switch (code){
            case 1000:
                showMoreDialog();
                break;
            case 1001:
                // The detail screen receives the item id, publisher id, user type and list index,
                // with DYNAMICS_VIEW as the request code.
                startActivityForResult(
                        new Intent(TikTokActivity.this, DynamicsDetailActivity.class)
                                .putExtra("id", videoList.get(position).getId())
                                .putExtra("account_id", videoList.get(position).getAccount_id())
                                .putExtra("user_type", videoList.get(position).getUser_type())
                                .putExtra("position", position),
                        MessageCode.DYNAMICS_VIEW
                );
                break;
            case 1003:
                // Decides from the flag stored at the tap, not from the item's current loved
                // value.
                if(lovedState == 0) {
                    loveController.like(videoList.get(position));
                }
                else {
                    loveController.cancelLike(videoList.get(position));
                }
                break;
        }
    }
    @Override
    public void onPositionChanged(int res, int position) {
        // Success needs res 0 and an index still inside the list; any other case shows the failure
        // toast.
        if(res == 0 && position >= 0 && position < videoList.size()) {
            // Deleting the only item leaves nothing to play, so the screen closes.
            if(videoList.size() == 1) {
                finish();
            } else {
                // After a successful delete the player is dropped and the callback's position is
                // removed. The same index then plays the following item,
                // or the previous one if the removed item was last.
                videoView.release();
                videoView = null;
                videoList.remove(position);
                adapter.notifyDataSetChanged();
                playVideo(position);
            }


        } else {
            ToastUtils.showToastIfEnabled("删除失败");
        }
    }
    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        // Expects result.data to be a ShareNumberBean.
        ShareNumberBean data = (ShareNumberBean) result.data;
        int shareNum=data.getShareno();
        // The returned share count is written to the shared item, wherever it now sits in the list.
        TikTokBean target = sharedBean != null ? sharedBean : videoList.get(position);
        target.setShareno(shareNum);
        // indexOf matches by equals; if the item is no longer in the list, only the bean changes
        // and no row is refreshed.
        int index = videoList.indexOf(target);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void loadVideos(BaseResult<Object> result, int page) {
        // Expects result.data to be a list of TikTokBean.
        List<TikTokBean> com = (List<TikTokBean>) result.data;
        // Page 0 replaces the list and other pages append; null or empty data leaves the list as
        // it is, but the adapter is still notified.
        if (page==0){
            videoList.clear();
        }
        if (com != null && com.size()>0) {
            videoList.addAll(com);
        }

        adapter.notifyDataSetChanged();
    }

    private class NavigationHandler implements ResultCodeCallback {

        @Override
        public void onResultCode(int res) {
            switch (res) {
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
                case 1:
                    startActivity(new Intent(TikTokActivity.this, MyResumeActivity.class));
                    break;
                case 2:
                case 3:
                case 4:
                    startActivity(new Intent(TikTokActivity.this, CraftsmanDetailActivity.class).putExtra("account_id" , videoList.get(position).getAccount_id()));
                    break;
                case 5:
                    startActivity(new Intent(TikTokActivity.this , PersonDetailActivity.class).putExtra("id" , videoList.get(position).getAccount_id()));
                    break;
                case 6:
                    startActivity(new Intent(TikTokActivity.this, EnterpriseInfoActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(TikTokActivity.this, EnterpriseDetailActivity.class).putExtra("account_id" , videoList.get(position).getAccount_id()));
                    break;
                case 8:
                    startActivity(new Intent(TikTokActivity.this, com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity.class).putExtra("account_id" , videoList.get(position).getAccount_id()));
                    break;
                default:
                    break;
            }
        }
    }

    private class DeleteCallback implements ActionResultCallback {

        @Override
        public void onActionResult(int code) {
            switch (code) {
                case 1:
                    handleAction(pendingAction);
                    break;
                case 2:
                    likeEnabled = true;
                    ToastUtils.showToastIfEnabled("该动态已被删除");
                    break;
                case -1:
                    likeEnabled = true;
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
                default:
                    break;
            }
        }
    }

    private class LikeCallback implements LikeListener {
        @Override
        public void onLike(int res, NumberBean numberBean, TikTokBean tikTokBean) {
            switch (res) {
                case 0:
                case 1:
                    likeEnabled = true;
                    tikTokBean.setLoveno(numberBean.num);
                    tikTokBean.setLoved(1);
                    adapter.notifyDataSetChanged();
                    if (likeButton!=null) {
                        likeButton.setCheckedAnimated(true,true);
                    }
                    likeEnabled=true;
                    ToastUtils.showToastIfEnabled("已点赞");
                    break;
                case -1:
                    likeEnabled=true;
                    ToastUtils.showToastIfEnabled("点赞失败");
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onCancelLike(int res, NumberBean numberBean, TikTokBean tikTokBean) {
            switch (res) {
                case 0:
                case 1:
                    tikTokBean.setLoveno(numberBean.num);
                    tikTokBean.setLoved(0);
                    adapter.notifyDataSetChanged();
                    if (likeButton!=null) {
                        likeButton.setChecked(false);
                    }

                    ToastUtils.showToastIfEnabled("取消点赞");
                    likeEnabled=true;
                    break;
                case -1:
                    likeEnabled=true;
                    ToastUtils.showToastIfEnabled("取消点赞失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The download's events, shown in the download dialog and a toast.
     */
    private class DownloadCallback implements MediaDownloadListener {

        @Override
        public void onDownloadSaved() {
            if (downloadDialog!=null) {
                downloadDialog.dismiss();
            }
            showToast("保存成功");
        }

        @Override
        public void onDownloadProgress(int position) {
            if (downloadDialog!=null) {
                downloadDialog.setMessage("下载中" + position + "%");
            }
        }

        @Override
        public void onDownloadStarted() {
            downloadDialog.setMessage("下载中"  );
            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already showing.
            if(!isFinishing() && downloadDialog != null && !downloadDialog.isShowing()) {
                downloadDialog.show();
            }
        }

        @Override
        public void onDownloadFailed() {
            if (downloadDialog!=null) {
                downloadDialog.dismiss();
            }
            showToast("保存失败");
        }
    }

    /**
     * Releases the current player but keeps the reference; the next playVideo call replaces it.
     */
    public void releasePlayer() {
        if (videoView!=null) {
            videoView.release();
        }
    }
}
