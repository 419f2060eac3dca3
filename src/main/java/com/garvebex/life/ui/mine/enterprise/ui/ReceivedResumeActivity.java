/*
 * Lists received resumes in a paged two-column grid, with a toggle that switches showType between
 * 0 and 1 and reloads from the first page. Tapping a row stores it as the selection and asks
 * ResumeStatusPresenter for its state. ActionCallback then opens the detail page, shows the coin
 * dialog or shows the VIP popup. Confirming the dialog calls ResumeCoinPresenter, whose
 * PurchaseCallback likewise opens the detail page or the popup. The detail page returns the row
 * position, and onActivityResult uses it to mark or remove that row.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.popup.VipPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.enterprise.adapter.EnterpriseResumeAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.ResumeStateCallback;
import com.garvebex.life.ui.mine.enterprise.callback.SelectIndexCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ToggleCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.ResumeCoinPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.ResumeListPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.ResumeStatusPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

public class ReceivedResumeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.onlyShow)
    ImageView onlyShow;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.onlyShowLay)
    LinearLayout onlyShowLay;
    @BindView(R.id.noResult)
    INoResult noResult;
    private ResumeListPresenter resumePresenter;
    private ResumeStatusPresenter  receivePresenter;
    private ResumeCoinPresenter contactPresenter;
    /**
     * Starts at 0 and is passed to every loadResumes call, so paging stays within the current
     * filter.
     */
    private int showType;
    private EnterpriseResumeAdapter adapter;
    private UseCoinDialog dialog;
    private VipPopup emptyView;
    /**
     * Set before each status request and read by both callbacks to build the detail Intent; the
     * position comes back in the activity result.
     */
    private ResumeStateBean selectedResume;
    private int selectedPosition;
    private boolean isRefresh = true;

    /**
     * The selection is stored before the asynchronous status request, so its reply knows which
     * resume to act on.
     */
    private void onResumeSelected(ResumeStateBean bean, int position) {
        selectedResume = bean;
        selectedPosition = position;
        receivePresenter.fetchStatus(bean.id);
    }

    /**
     * 1 switches to 0 with the close icon, anything else switches to 1 with the open icon.
     * isRefresh and offset 0 make the reply replace the rows instead of appending to rows from the
     * other filter.
     */
    private void toggleOnlyShow() {
        if (showType == 1) {
            onlyShow.setImageResource(R.mipmap.btn_received_close);
            showType = 0;
        } else {
            onlyShow.setImageResource(R.mipmap.btn_open);
            showType = 1;
        }
        isRefresh = true;
        resumePresenter.loadResumes(showType, 0);
    }

    private void requestContact() {
        // Only reached from the coin dialog, which is shown after a row has been selected.
        contactPresenter.claimCoin(selectedResume.id);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new EnterpriseResumeAdapter(0);
        recyclerView.setAdapter(adapter);
        // The VIP popup is anchored on the list and shown for status 3 or purchase result 1.
        emptyView = new VipPopup(this, recyclerView);
        UseCoinDialog.Builder builder = new UseCoinDialog.Builder();
        builder.setMessage("使用5喜悦值查看对方资料");
        builder.setHint("使用喜悦值或会员查看收到的资料");
        dialog = builder.create(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need a position within the current rows; the default of -1, or a position
        // past the end after a refresh shrank the list, is ignored. A detail result sets that
        // row's status to 2, and a delete result removes the row.
        if (requestCode == MessageCode.RECEIVE_DETAIL && resultCode == MessageCode.RESULT_RECEIVE_DETAIL) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < adapter.getItems().size()) {
                adapter.getItems().get(position).status = 2;
                adapter.notifyDataSetChanged();
            }
        }
        if (requestCode == MessageCode.RECEIVE_DETAIL && resultCode == MessageCode.RESULT_RECEIVE_DElETE) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < adapter.getItems().size()) {
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {
        // First page, offset 0, for showType 0.
        resumePresenter.loadResumes(showType, 0);
    }

    @Override
    protected void initView() {
        // The presenters are created with their callbacks before the listeners below can trigger
        // them.
        contactPresenter = new ResumeCoinPresenter(new PurchaseCallback());
        receivePresenter = new ResumeStatusPresenter(new ActionCallback());
        resumePresenter = new ResumeListPresenter(new ReceivedResumeCallback());
        back.setOnClickListener(v -> finish());
        springView.setListener(new ReceivedRefreshListener());
        onlyShowLay.setOnClickListener(v -> toggleOnlyShow());
        adapter.setOnItemClickListener((bean, position) -> onResumeSelected(bean, position));
        dialog.setListener(() -> requestContact());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_received;
    }

    private class ReceivedResumeCallback implements ResumeStateCallback {

        /**
         * Same merge rule as the refresh flag describes: on refresh, clear the rows and show
         * noResult if empty; on load-more, an empty page only shows the end-of-list toast.
         */
        @Override
        public void onLoaded(List<ResumeStateBean> data) {
            if (springView != null) springView.finishRefreshAndLoad();
            if (isRefresh) {
                if (noResult != null) noResult.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getItems().clear();
            } else if (data.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    private class ReceivedRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            resumePresenter.loadResumes(showType, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // Offset equals the rows already shown, with the same filter.
            resumePresenter.loadResumes(showType, adapter.getItemCount());
        }
    }

    private class PurchaseCallback implements ToggleCallback {

        @Override
        public void onToggle(int type) {
            // 0 opens the detail page with the same extras as ActionCallback, 1 shows the VIP
            // popup, and any other value shows a purchase-failed toast.
            switch (type) {
                case 0:
                    if (selectedResume == null) return;
                    startActivityForResult(new Intent(ReceivedResumeActivity.this, PersonDetailActivity.class)
                            .putExtra("id", selectedResume.account_id)
                            .putExtra("position", selectedPosition)
                            .putExtra("act", 0)
                            .putExtra("send_id", selectedResume.id)
                            .putExtra("fromTime", selectedResume.fromTime)
                            .putExtra("action", "RECEIVE_DETAIL")
                            , MessageCode.RECEIVE_DETAIL);
                    break;
                case 1:
                    emptyView.show();
                    break;
                default:
                    showToast("购买失败");
                    break;
            }
        }
    }

    private class ActionCallback implements SelectIndexCallback {
        @Override
        public void onSelect(int index) {
            // 2 shows the coin dialog, 3 shows the VIP popup, 1 and 4 open the detail page
            // directly, and other values do nothing.
            switch (index) {
                case 2:
                    dialog.safeShow();
                    break;
                case 3:
                    emptyView.show();
                    break;
                case 4:
                case 1:
                    if (selectedResume == null) return;
                    startActivityForResult(new Intent(ReceivedResumeActivity.this, PersonDetailActivity.class)
                            .putExtra("id", selectedResume.account_id)
                            .putExtra("position", selectedPosition)
                            .putExtra("act", 0)
                            .putExtra("send_id", selectedResume.id)
                            .putExtra("fromTime", selectedResume.fromTime)
                            .putExtra("action", "RECEIVE_DETAIL")
                            , MessageCode.RECEIVE_DETAIL);
                    break;
            }

        }
    }
}
