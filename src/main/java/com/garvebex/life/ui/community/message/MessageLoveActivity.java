/*
 * Lists MessageLoveBean entries for the current user in a pull-to-refresh list and, when an item
 * is tapped, asks DetailCheckPresenter for a result code for that bean's account and type, then
 * opens the page matching the code. initListener reads the user id, creates the list presenter and
 * requests from offset 0. Refresh and load-more reuse that presenter, so pulls only work once
 * initListener has run. The firstPage flag, set by the spring listener before each request, tells
 * LoveDataListener whether to replace the list or append to it.
 */
package com.garvebex.life.ui.community.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageLoveBean;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.community.adapter.MessageLoveAdapter;
import com.garvebex.life.ui.community.controller.MessageLoveCallback;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.ui.community.controller.dynamic.CommunityListPresenter;
import com.garvebex.life.ui.community.controller.dynamic.DetailCheckPresenter;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.community.dynamics.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

import java.util.List;

public class MessageLoveActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    /**
     * Read once from UserPrefs in loadUserId and sent with every list request.
     */
    private int userId;

    private MessageLoveAdapter adapter;

    private CommunityListPresenter loveController;
    private DetailCheckPresenter loveDetailController;
    /**
     * Starts true because the first request, made in loadUserId, is a first page; the spring
     * listener sets it again before each later request.
     */
    private boolean firstPage = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);

    }

    @Override
    protected void initListener() {
        loadUserId();
        initList();
    }

    private void initList() {
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MessageLoveAdapter();
        recyclerView.setAdapter(adapter);

        // A tap on an item passes that item's bean to loadBean.
        adapter.setOnItemClickListener(this::loadBean);
    }

    private void loadBean(MessageLoveBean bean) {
        // Each tap gets a new presenter with its own handler, so a result code is paired with the
        // bean that was tapped.
        loveDetailController = new DetailCheckPresenter(new LoveJumpHandler(bean));
        loveDetailController.checkStatus(bean.user_account_id, bean.user_type);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());

        springView.setListener(new LoveSpringListener());
    }

    private class LoveSpringListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            firstPage = true;
            // Refresh asks from offset 0, and firstPage makes the result replace the current list.
            loveController.loadList(0, userId);
        }

        @Override
        public void onLoadMore() {
            firstPage = false;
            // The next page starts at the number of items already shown, e.g. 20 items loaded
            // gives offset 20; firstPage false makes the result append.
            loveController.loadList(adapter.getItemCount(), userId);
        }
    }

    private class LoveDataListener implements MessageLoveCallback {
        @Override
        public void onMessagesLoaded(List<MessageLoveBean> beans) {
            // The view fields are null-checked because the binding's unbind sets them to null, so
            // a callback after that skips them.
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }

            // A first page empties the adapter and shows noResult only when no beans came back,
            // e.g. zero beans shows it and three beans hide it.
            if (firstPage) {
                if (noResult != null) {
                    noResult.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getBeans().clear();
            } else if (beans.size() == 0) {
                showToast("到底啦");
                return;
            }

            adapter.getBeans().addAll(beans);
            // The whole list is redrawn after either a replace or an append.
            adapter.notifyDataSetChanged();
        }
    }

    private class LoveJumpHandler implements ResultCodeCallback {
        private MessageLoveBean bean;

        public LoveJumpHandler(MessageLoveBean bean) {
            this.bean = bean;
        }

        // Opens the page that matches the returned type code; -1 means the request failed.
        @Override
        public void onResultCode(int code) {
            // Codes outside the listed cases open nothing. Cases 1 and 6 open pages without
            // extras, while the other page cases pass the bean's account id.
            switch (code) {
                case 1:
                    startActivity(new Intent(MessageLoveActivity.this, MyResumeActivity.class));
                    break;
                case 2:
                case 3:
                case 4:
                    startActivity(new Intent(MessageLoveActivity.this, CraftsmanDetailActivity.class).putExtra("account_id", bean.user_account_id));
                    break;
                case 5:
                    startActivity(new Intent(MessageLoveActivity.this, PersonDetailActivity.class).putExtra("id", bean.user_account_id));
                    break;
                case 6:
                    startActivity(new Intent(MessageLoveActivity.this, EnterpriseInfoActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(MessageLoveActivity.this, EnterpriseDetailActivity.class).putExtra("account_id", bean.user_account_id));
                    break;
                case 8:
                    // Fully qualified because a different EnterpriseDetailActivity is already
                    // imported and used for case 7.
                    startActivity(new Intent(MessageLoveActivity.this, com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity.class).putExtra("account_id", bean.user_account_id));
                    break;
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
            }
        }
    }

    private void loadUserId() {
        // Every list request sends this id, so it is read before the presenter below makes its
        // first call.
        userId = UserPrefs.getInstance().getId();

        // Created here rather than in initData, so the spring listener set in initView works only
        // after initListener has run.
        loveController = new CommunityListPresenter(new LoveDataListener());
        loveController.loadList(0, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_love;
    }
}
