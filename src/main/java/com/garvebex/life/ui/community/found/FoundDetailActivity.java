/*
 * Shows one discovery article. It reads the item id, list position, tab index and list bean from
 * the launching intent, asks FoundDetailPresenter for the detail, then loads its url into the
 * WebView and fills the share and like counters. Like, unlike and share results update both the
 * visible counters and refreshBean, which holds the latest counts. On leaving, that record is
 * posted on EventBus with the position and tab index, so the list that opened this screen can
 * patch its row without reloading.
 */
package com.garvebex.life.ui.community.found;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.bean.FoundDetailBean;
import com.garvebex.life.bean.FoundRefreshBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.callback.FoundDetailCallback;
import com.garvebex.life.ui.community.controller.callback.FoundNumberCallback;
import com.garvebex.life.ui.community.controller.callback.ShareCountCallback;
import com.garvebex.life.ui.community.controller.dynamic.DynamicPraisePresenter;
import com.garvebex.life.ui.community.controller.dynamic.FoundDetailLikePresenter;
import com.garvebex.life.ui.community.controller.dynamic.FoundDetailPresenter;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ShareCountCallback so the DynamicPraisePresenter built in initListener reports share
 * counts straight to onRequestSuccess.
 */
public class FoundDetailActivity extends BaseActivity implements ShareCountCallback {

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.shareCount)
    TextView shareCount;

    @BindView(R.id.love)
    LinearLayout love;
    @BindView(R.id.loveCount)
    TextView loveCount;
    @BindView(R.id.loveIcon)
    ImageView loveIcon;

    @BindView(R.id.noResult)
    INoResult noResult;

    @BindView(R.id.iException)
    IException iException;

    private FoundDetailLikePresenter lovePresenter;
    private FoundDetailPresenter detailPresenter;


    private int position;
    private int pageIndex;//第几个Fragment

    private DynamicPraisePresenter sharePresenter;

    /**
     * List bean passed in the intent; the share dialog takes the id, title and introduce from it,
     * not from the loaded detail.
     */
    private FoundBean foundBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    }

    /**
     * The result data is cast to ShareNumberBean, so the presenter must deliver that type. The new
     * count goes into refreshBean and is shown as a plain number, not through formatCount.
     */
    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        ShareNumberBean bean = (ShareNumberBean) result.data;
        refreshBean.shareno = bean.getShareno();
        shareCount.setText(String.valueOf(bean.getShareno()));
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onBackPressed() {
        sendResultAndFinish();
    }

    @Override
    protected void onDestroy() {
        // Clears the listener on the ShareManager singleton so a later share result does not call
        // sharePresenter on this destroyed activity.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    /**
     * Needs initView to have run first, because detailPresenter is created there and used at the
     * end here. Missing extras give -1 for id, position and pageIndex.
     */
    @Override
    protected void initListener() {
        sharePresenter = new DynamicPraisePresenter(this);
        int courseId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        pageIndex = getIntent().getIntExtra("pageIndex", -1);
        foundBean = (FoundBean) getIntent().getSerializableExtra("foundBean");
        detailPresenter.loadDetail(courseId);
    }

    @Override
    protected void initView() {
        lovePresenter = new FoundDetailLikePresenter(new LoveResultListener());
        detailPresenter = new FoundDetailPresenter(new DetailLoadListener());

        // The on-screen back button takes the same path as the system back key, so the result is
        // posted either way.
        back.setOnClickListener(v -> sendResultAndFinish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_found_detail;
    }


    private class LoveResultListener implements FoundNumberCallback {

        /**
         * Codes 0 and 1 both count as success: the detail bean takes the server count and is
         * marked liked, refreshBean is kept in step, and showDetail redraws. -1 only shows a
         * failure toast, and any other code returns with no toast and no change.
         */
        @Override
        public void onFoundIncreased(int code, NumberBean bean, FoundDetailBean foundDetailBean) {
            String toast;
            switch (code) {
                case 0:
                case 1: {

                    foundDetailBean.loveno = bean.num;
                    foundDetailBean.loved = 1;

                    refreshBean.lovono = bean.num;
                    refreshBean.loved = 1;

                    showDetail(foundDetailBean);
                    toast = "已点赞";
                    break;
                }
                case -1:
                    toast = "点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(toast);
        }

        /**
         * Mirrors onFoundIncreased but clears the liked flag; for example, code 1 with num 4 shows
         * 4 likes and the plain icon.
         */
        @Override
        public void onFoundDecreased(int code, NumberBean bean, FoundDetailBean foundDetailBean) {
            String toast;
            switch (code) {
                case 0:
                case 1:
                    foundDetailBean.loveno = bean.num;
                    foundDetailBean.loved = 0;


                    refreshBean.lovono = bean.num;
                    refreshBean.loved = 0;

                    showDetail(foundDetailBean);
                    toast = "取消点赞";
                    break;
                case -1:
                    toast = "取消点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(toast);
        }
    }

    /**
     * The parameter shadows the foundBean field. Each call replaces the click listeners, so the
     * like button acts on the latest detail bean. The lambda reads loved at tap time, so after a
     * successful like the next tap calls dislike.
     */
    private void showDetail(FoundDetailBean foundBean) {
        shareCount.setText(ChoiceRepository.getInstance().formatCount(foundBean.shareno));
        loveCount.setText(ChoiceRepository.getInstance().formatCount(foundBean.loveno));

        loveIcon.setImageResource(foundBean.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);
        love.setOnClickListener(v -> {
            /*点赞*/
            if (foundBean.loved == 0) {
                lovePresenter.like(foundBean);
            } else {
                lovePresenter.dislike(foundBean);
            }
        });

        share.setOnClickListener(v -> showShareDialog());


    }

    /**
     * A null or empty url leaves the WebView blank. An SSL certificate error cancels the load
     * instead of proceeding, and on Lollipop and later, http content inside an https page is
     * blocked.
     */
    private void loadWebContent(String url) {
        if (TextUtils.isEmpty(url)) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时中止加载
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//禁止混合内容
        }
        webView.loadUrl(url);
    }

    private class DetailLoadListener implements FoundDetailCallback {


        /**
         * -1 shows a network toast and the empty view. 0 copies the loved flag and the like, share
         * and view counts into refreshBean before rendering, so backing out reports them even with
         * no later action. 1 shows the deleted-article view, and other codes change nothing.
         */
        @Override
        public void onFoundDetailLoaded(FoundDetailBean foundBean, int code) {
            switch (code) {
                case -1: {
                    showToast("网络连接异常");
                    noResult.setVisibility(View.VISIBLE);
                    break;
                }

                case 0: {
                    refreshBean.loved = foundBean.loved;
                    refreshBean.lovono = foundBean.loveno;
                    refreshBean.shareno = foundBean.shareno;
                    refreshBean.lookno = foundBean.lookno;
                    loadWebContent(foundBean.url);
                    showDetail(foundBean);
                    break;
                }
                case 1: {//文章已被删除
                    iException.setMessage("该文章已删除");
                    iException.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Counts posted back on exit; the detail load, like and share callbacks fill it in.
     */
    private RefreshBean refreshBean = new RefreshBean();

    /**
     * Posted before finish so FoundSceneFragment, subscribed on the main thread, can match
     * pageIndex and position to the row to update.
     */
    private void sendResultAndFinish() {
        EventBus.getDefault().post(new MessageEvent(MessageCode.FOUND_VIEW, new FoundRefreshBean(position, pageIndex, refreshBean)));
        finish();
    }

    /**
     * The share link is built from the article id. Weibo gets the QR drawable as a resource; other
     * platforms get a bitmap decoded from the logo on each tap, plus the introduce text.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                if (platform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(FoundDetailActivity.this, "https://share.example/api/v3/share/article?article_id=" + foundBean.id,
                            "", foundBean.title, R.drawable.iv_qr_code, "", platform);

                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    ShareManager.getInstance().shareWithBitmap(FoundDetailActivity.this, "https://share.example/api/v3/share/article?article_id=" + foundBean.id, foundBean.title,
                            bitmap, foundBean.introduce, platform);
                }
            }
        });
        dialog.safeShow();
        // Set after showing the dialog. Once ShareManager reports a share, submitPraise records it
        // and the new count comes back through onRequestSuccess.
        ShareManager.getInstance().setShareResultListener(platform -> sharePresenter.submitPraise(foundBean, 2));
    }
}
