/*
 * Lists the followed enterprises with pull-to-refresh and load-more, and lets the user unfollow an
 * entry or open a page chosen by a status check. initData builds the adapter, initView creates the
 * presenters and hooks up the adapter and refresh listeners, and initListener starts the first
 * load, so that order is required. The refreshing flag, set before each request, tells
 * ConcernListCallback whether a page replaces or extends the adapter's list. A row is removed
 * after a successful unfollow, or when an enterprise detail page replies with
 * RESULT_CONCERN_CANCEL and the row's position.
 */
package com.garvebex.life.ui.mine.enterprise.ui.concern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ConcernEnterpriseBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.ui.community.controller.dynamic.CollectPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DetailCheckPresenter;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.community.dynamics.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.adapter.MyConcernEnterpriseAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.ConcernEnterpriseCallback;
import com.garvebex.life.ui.mine.enterprise.callback.RangeChangeCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.ItemListPresenter;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

public class EnterpriseFragment extends BaseFragment {
  @BindView(R.id.spring)
  SpringView springView;
  @BindView(R.id.recycleView)
  RecyclerView recyclerView;
  @BindView(R.id.noResult)
  INoResult noResult;

  private ItemListPresenter enterprisePresenter;
  private MyConcernEnterpriseAdapter enterpriseAdapter;
  private CollectPresenter cancelPresenter;
  /**
   * Index of the row whose unfollow dialog was opened last; CancelResultListener removes this
   * index when the request succeeds.
   */
  private int pendingPosition;
  private DetailCheckPresenter actionController;
  /**
   * Shared by RefreshListener and ConcernListCallback. It starts true so the first page clears the
   * list and sets the empty view.
   */
  private boolean refreshing = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_enterprise_my_concern;
  }

  @Override
  protected void initData(View root, Bundle savedInstanceState) {
    springView.setHeader(new RefreshHeader(getContext()));
    springView.setFooter(new LoadMoreFooter(getContext()));
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    enterpriseAdapter = new MyConcernEnterpriseAdapter();
    recyclerView.setAdapter(enterpriseAdapter);
  }

  @Override
  protected void initListener() {
    // 刷新列表
    enterprisePresenter.loadPage(0);
  }

  @Override
  protected void initView() {
    cancelPresenter = new CollectPresenter(new CancelResultListener());

    enterprisePresenter = new ItemListPresenter(new ConcernListCallback());
    springView.setListener(new RefreshListener());

    // enterpriseAdapter exists only after initData, so initData must run before this.
    enterpriseAdapter.setCancelListener(new CancelClickListener());
    enterpriseAdapter.setItemClickListener((bean, position) -> showActionMenu(bean, position));
  }

  private void showActionMenu(ConcernEnterpriseBean bean, int position) {
    // Each tap builds a presenter that holds that row's bean and position, so the result is
    // handled for the tapped row.
    actionController = new DetailCheckPresenter(new ItemActionHandler(bean, position));
    // The answer is delivered to ItemActionHandler.onResultCode, which chooses the page to open.
    actionController.checkStatus(bean.account_id, 1);
  }

  private class CancelResultListener implements CollectResultListener {

    @Override
    public void onCollected(int count) {
    }

    @Override
    public void onUncollected(int code) {
      String message;
      if (code == 0) {
        //取消收藏成功
        if (enterpriseAdapter.getEnterprises().size() != 0
          && enterpriseAdapter.getEnterprises().size() - 1 >= pendingPosition) {
          enterpriseAdapter.getEnterprises().remove(pendingPosition);
          enterpriseAdapter.notifyDataSetChanged();
          message = "已取消关注";
        }else {
          return;
        }
      } else {
        message = "取消关注失败";
      }
      // Reached on success after the removal, or on any non-zero code.
      ToastUtils.showToastIfEnabled(message);
    }
  }

  private class CancelClickListener implements RangeChangeCallback {
    @Override
    public void onRangeChanged(int projectId, int position) {
      pendingPosition = position;
      MessageDialog.Builder builder = new MessageDialog.Builder();
      builder.setTitle("确定取消关注");
      builder.setCancelText("取消");
      builder.setConfirmText("确定");
      MessageDialog dialog = builder.create(getActivity());
      // The projectId from the adapter goes to uncollect; the outcome is reported to
      // CancelResultListener.
      dialog.setListener(() -> cancelPresenter.uncollect(2, projectId));
      dialog.safeShow();
    }
  }

  private class RefreshListener implements SpringView.SpringListener {
    @Override
    public void onRefresh() {
      refreshing = true;
      enterprisePresenter.loadPage(0);
    }

    @Override
    public void onLoadMore() {
      refreshing = false;
      // Load-more starts after the rows already shown, for example loadPage(10) when 10 rows are
      // listed.
      enterprisePresenter.loadPage(enterpriseAdapter.getItemCount());
    }
  }

  private class ConcernListCallback implements ConcernEnterpriseCallback {
    @Override
    public void onLoaded(List<ConcernEnterpriseBean> projects) {
      // springView is set to null by unbind, so it is checked before the refresh or load animation
      // is ended.
      if (null != springView) {
        springView.finishRefreshAndLoad();
      }

      // On refresh, the empty view is toggled and the list is cleared before new rows are added. A
      // load-more that brings nothing shows the 到底啦 toast and keeps the list as it is.
      if (refreshing) {
        noResult.setVisibility(projects.size() == 0 ? View.VISIBLE : View.GONE);
        enterpriseAdapter.getEnterprises().clear();
      } else if (projects.size() == 0) {
        ToastUtils.showToastIfEnabled("到底啦");
        return;
      }

      enterpriseAdapter.getEnterprises().addAll(projects);
      enterpriseAdapter.notifyDataSetChanged();
    }
  }

  private class ItemActionHandler implements ResultCodeCallback {

    private ConcernEnterpriseBean bean;
    private int position;

    public ItemActionHandler(ConcernEnterpriseBean bean, int position) {
      this.bean = bean;
      this.position = position;
    }

    @Override
    public void onResultCode(int code) {
      // Codes 7 and 8 open an enterprise page for result, passing the row position and the
      // CONCERN_DETAIL action so onActivityResult can drop the row. Codes 1 to 6 start activities
      // without a result. Code 0 and unlisted codes do nothing.
      switch (code) {
        case -1:
          ToastUtils.showToastIfEnabled("请求失败");
          break;
        case 0:

          break;
        case 1:
          Intent resume = new Intent(getContext(), MyResumeActivity.class);
          startActivity(resume);
          break;
        case 2:
        case 3:
        case 4:
          Intent craftsman = new Intent(getContext(), CraftsmanDetailActivity.class);
          startActivity(craftsman.putExtra("account_id", bean.account_id));
          break;
        case 5:
          Intent person = new Intent(getContext(), PersonDetailActivity.class);
          startActivity(person.putExtra("id", bean.account_id));
          break;
        case 6:
          Intent enterprise_info = new Intent(getContext(), EnterpriseInfoActivity.class);
          startActivity(enterprise_info);
          break;
        case 7:
          Intent enterprise_detail = new Intent(getContext(), EnterpriseDetailActivity.class);
          startActivityForResult(enterprise_detail
            .putExtra("account_id", bean.account_id)
            .putExtra("position", position)
            .putExtra("action","CONCERN_DETAIL"),MessageCode.CONCERN_DETAIL);
          break;
        case 8:
          Intent enterprisedetail = new Intent(getContext(), com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity.class);
          startActivityForResult(enterprisedetail
            .putExtra("account_id", bean.account_id)
            .putExtra("position", position)
            .putExtra("action","CONCERN_DETAIL"),MessageCode.CONCERN_DETAIL);
          break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_CONCERN_CANCEL answer to the CONCERN_DETAIL request changes the list.
    if (requestCode == MessageCode.CONCERN_DETAIL){
      if (resultCode == MessageCode.RESULT_CONCERN_CANCEL){
        int position = data.getIntExtra("position",-1);
        // A missing position gives -1. With 3 rows, only positions 0 to 2 are removed, and
        // anything else is ignored.
        if (position >= 0 && position < enterpriseAdapter.getEnterprises().size()){
          enterpriseAdapter.getEnterprises().remove(position);
          enterpriseAdapter.notifyDataSetChanged();
        }
      }
    }
  }
}
