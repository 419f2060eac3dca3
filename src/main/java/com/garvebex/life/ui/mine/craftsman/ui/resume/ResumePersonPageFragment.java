/*
 * Shows a resume's dynamics as a list with pull-to-refresh and load-more, while the host
 * MyResumeActivity does the loading. refreshAfterEdit() reloads from the start, deleteCover(count)
 * fetches the next page, and the host hands the results back through setDynamics(). The refresh
 * flag, set by whatever starts a load, decides whether that result replaces or extends the
 * adapter's list. Like, delete and share actions go from the adapter through a
 * DynamicsActionHandler to presenters, whose callbacks here patch the affected DynamicBean and
 * redraw. The adapter is created in initData(), so initView() and setResume() rely on that having
 * run first.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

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
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.ArrayList;

public class ResumePersonPageFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private PersonPageAdapter adapter;
    /**
     * True makes the next setDynamics() replace the list; false makes it append. Only onLoadMore()
     * sets it false, and it stays false until something starts a reload.
     */
    private boolean refresh = true;
    /**
     * Host activity, taken by cast in initListener(); every use is null-checked.
     */
    private MyResumeActivity resumeActivity;
    /**
     * Index of the dynamic last shared.
     */
    private int position;
    /**
     * The dynamic last shared. PageShareListener writes the returned share count back onto it.
     */
    private DynamicBean sharedDynamic;

    /**
     * Sends the share count update once ShareManager reports a finished share; its callback is
     * PageShareListener.
     */
    private DynamicPraisePresenter shareRequester;
    /**
     * Set by setResume(); share() reads its nickname for the share title.
     */
    private ResumeBean resume;

    /**
     * Saves the dynamic and its index before the activity check, so they are in place for
     * PageShareListener. It then opens a ShareDialog, and the platform picked there decides how
     * the share is sent.
     */
    private void share(DynamicBean dynamicBean, int position) {
        this.position = position;
        this.sharedDynamic = dynamicBean;
        if (getActivity() == null) {
            return;
        }
        ShareDialog sheet = new ShareDialog(getActivity());
        sheet.setListener(platform -> {
            // Weibo shares use the QR code drawable instead of a thumbnail bitmap
            if (dynamicBean.user_type == 0) {
                if (platform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(getActivity(), "https://admin.app-share.example/api/v3/share/position?id=" + dynamicBean.account_id,
                            "", resume.nickname + "在晨光乐园APP发布的社交动态", R.drawable.iv_qr_code,
                            "", platform);
                } else {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.app-share.example/api/v3/share/position?id=" + dynamicBean.account_id,
                            resume.nickname + "在晨光乐园APP发布的社交动态", thumb, "晨光乐园-潮流时尚中老年新社区", platform);
                }
            } else {
                if (platform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(getActivity(), "https://admin.app-share.example/api/v3/share/enterprise?com_id=" + dynamicBean.account_id,
                            "", resume.nickname + "在晨光乐园APP发布的社交动态", R.drawable.iv_qr_code,
                            "", platform);
                } else {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.app-share.example/api/v3/share/enterprise?com_id=" + dynamicBean.account_id,
                            resume.nickname + "在晨光乐园APP发布的社交动态", thumb, "晨光乐园-潮流时尚中老年新社区", platform);
                }
            }
        });
        sheet.safeShow();
        // ShareManager is a single shared instance holding one result listener, so each share
        // replaces the previous listener and onDestroy() clears it. Any reported result, whatever
        // the platform, sends submitPraise(dynamicBean, 1).
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                shareRequester.submitPraise(dynamicBean, 1);
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter exists only from here on; setResume(), setDynamics() and initView() all
        // dereference it.
        adapter = new PersonPageAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setResume(ResumeBean resume) {
        this.resume = resume;
        adapter.setResume(resume);
        adapter.notifyDataSetChanged();
    }

    /**
     * The spinner is stopped first, so it also stops when the method returns early. Example: with
     * refresh true, 5 returned items replace whatever was shown. With refresh false, 5 items are
     * appended, while an empty list only shows the end-of-list toast and leaves the adapter
     * untouched.
     */
    public void setDynamics(ArrayList<DynamicBean> dynamics) {
        if (springView != null) {
            springView.finishRefreshAndLoad();
        }
        if (refresh) {
            adapter.getDynamics().clear();
        } else if (dynamics.size() == 0) {
            ToastUtils.showToastIfEnabled("到底啦");
            return;
        }
        adapter.getDynamics().addAll(dynamics);
        adapter.notifyDataSetChanged();
    }

    /**
     * Result codes from the like presenter: -1 shows a failure toast. 0 and 1 copy lovenoBean.num
     * into the dynamic and set its loved flag. Any other code returns with no toast and no change.
     */
    private class PageLoveListener implements DynamicNumberCallback {

        @Override
        public void onNumberIncreased(int loveno, NumberBean lovenoBean, DynamicBean dynamicBean) {
            String message;
            switch (loveno) {
                case -1:
                    message = "点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicBean.loveno = lovenoBean.num;
                    dynamicBean.loved = 1;
                    adapter.notifyDataSetChanged();
                    message = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }

        @Override
        public void onNumberDecreased(int loveno, NumberBean lovenoBean, DynamicBean dynamicBean) {
            String message;
            switch (loveno) {
                case -1:
                    message = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicBean.loveno = lovenoBean.num;
                    dynamicBean.loved = 0;
                    adapter.notifyDataSetChanged();
                    message = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }
    }

    /**
     * Accepts the result only when the first argument is 0 and the second is a valid index into
     * the list, then removes the item at that second argument. Example: (0, 3) with 10 items
     * removes the fourth item; (1, 3) or (0, 10) only shows the failure toast.
     */
    private class PageDeleteListener implements PositionCallback {

        @Override
        public void onPositionChanged(int position, int action) {
            if (position != 0 || action < 0 || action >= adapter.getDynamics().size()) {
                ToastUtils.showToastIfEnabled("删除失败");
                return;
            }
            adapter.getDynamics().remove(action);
            // An emptied list is reloaded from the start by the host instead of being redrawn
            // here; the reload's setDynamics() clears and redraws it.
            if (adapter.getDynamics().size() == 0) {
                refresh = true;
                if (resumeActivity != null) {
                    resumeActivity.refreshAfterEdit();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pull gestures only set the refresh flag and ask the host to load; the data arrives later
     * through setDynamics().
     */
    private class PageSpringListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refresh = true;
            if (resumeActivity != null) {
                resumeActivity.refreshAfterEdit();
            }
        }

        @Override
        public void onLoadMore() {
            refresh = false;
            if (resumeActivity != null) {
                // The current list size is the offset of the next page; for example, with 20 items
                // shown, deleteCover(20) is requested.
                resumeActivity.deleteCover(adapter.getDynamics().size());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Without this, the shared ShareManager would keep a listener that refers to this
        // fragment's presenter after the fragment is gone.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // The cast throws ClassCastException if the fragment sits in any other activity. The first
        // load of the list is started here.
        resumeActivity = (MyResumeActivity) getActivity();
        if (resumeActivity != null) {
            resumeActivity.refreshAfterEdit();
        }
    }

    @Override
    protected void initView() {
        // Love results go to PageLoveListener, delete results go to PageDeleteListener, and share
        // taps go to share() with the tapped dynamic and its index.
        shareRequester = new DynamicPraisePresenter(new PageShareListener());
        adapter.setController(new DynamicsActionHandler(getActivity(), new DynamicLikePresenter(new PageLoveListener()),
                new CountPresenter(new PageDeleteListener()), (dynamicBean, position) -> share(dynamicBean, position)));
        springView.setListener(new PageSpringListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_page;
    }

    /**
     * Receives the share count update sent from share(). sharedDynamic must have been set by a
     * share before a result arrives.
     */
    private class PageShareListener implements ShareCountCallback {

        @Override
        public void onRequestSuccess(BaseResult<Object> result) {
            // result.data is cast to ShareNumberBean. The count is written onto the dynamic saved
            // by share().
            int shareno = ((ShareNumberBean) result.data).getShareno();
            sharedDynamic.shareno = shareno;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestFinished() {
        }
    }

    /**
     * Handles only results from the DYNAMICS_VIEW request, and the result code picks the action.
     * RESULT_REFRESH copies like and share counts from the "refreshBean" extra onto the item at
     * "position". RESULT_DELETE removes that item, and RESULT_SEND reloads the whole list. A
     * missing position reads as -1 and, like any out-of-range index, ends the method with no
     * change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != MessageCode.DYNAMICS_VIEW) {
            return;
        }
        boolean update = false;
        if (resultCode == MessageCode.RESULT_REFRESH) {
            RefreshBean bean = (RefreshBean) data.getSerializableExtra("refreshBean");
            int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= adapter.getDynamics().size()) {
                return;
            }
            DynamicBean dynamicBean = adapter.getDynamics().get(position);
            dynamicBean.loveno = bean.lovono;
            dynamicBean.loved = bean.loved;
            dynamicBean.shareno = bean.shareno;
            update = true;
        } else if (resultCode == MessageCode.RESULT_DELETE) {
            int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= adapter.getDynamics().size()) {
                return;
            }
            adapter.getDynamics().remove(position);
            update = true;
            // As in PageDeleteListener, an emptied list is reloaded by the host rather than
            // redrawn here.
            if (adapter.getDynamics().size() == 0) {
                refresh = true;
                if (resumeActivity != null) {
                    resumeActivity.refreshAfterEdit();
                }
                return;
            }
        } else if (resultCode == MessageCode.RESULT_SEND) {
            refresh = true;
            if (resumeActivity != null) {
                resumeActivity.refreshAfterEdit();
            }
            return;
        }
        // Only a refresh, or a delete that left items, sets update; other result codes reach here
        // and change nothing.
        if (update) {
            adapter.notifyDataSetChanged();
        }
    }
}
