/*
 * Shows the user's shield list, with options to remove an entry and to add new ones in
 * AddShieldActivity. ShieldPresenter loads the list and performs removals, and ShieldCallback
 * applies the results to the adapter, the empty view and the add button. Removal goes through a
 * confirmation dialog built in ShieldItemListener. Returning from AddShieldActivity with result
 * code 1 triggers a full reload.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ShieldBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.ShieldingPromptPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.mine.craftsman.adapter.ShieldAdapter;
import com.garvebex.life.ui.mine.craftsman.callback.ShieldListListener;
import com.garvebex.life.ui.mine.craftsman.presenter.ShieldPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;

import java.util.List;

public class ShieldActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.help)
    ImageView help;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.addShield)
    TextView addShield;

    private ShieldAdapter adapter;
    private ShieldPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShieldAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when opening AddShieldActivity; only result code 1 from
        // it reloads, and any other result keeps the current list.
        if (requestCode == 0 && resultCode == 1) {
            presenter.loadShieldList();
        }
    }

    @Override
    protected void initListener() {
        // Relies on the presenter from initView; initView in turn uses the adapter created in
        // initData.
        presenter.loadShieldList();
    }

    @Override
    protected void initView() {
        presenter = new ShieldPresenter(new ShieldCallback());
        back.setOnClickListener(v -> finish());
        help.setOnClickListener(v -> new ShieldingPromptPopup(this, help));
        adapter.setDeleteListener(new ShieldItemListener());
        // The current entry count goes along as the "size" extra, under request code 0 so the
        // result is recognised in onActivityResult.
        addShield.setOnClickListener(v -> startActivityForResult(new Intent(this, AddShieldActivity.class).putExtra("size", adapter.getItemCount()), 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shielding_companies;
    }

    private class ShieldCallback implements ShieldListListener {
        @Override
        public void onRangeChanged(int code, int position) {
            // A failure code or a position outside the current list both count as failure, so an
            // index that no longer fits the list is never removed.
            if (code != 0 || position < 0 || position >= adapter.getItems().size()) {
                showToast("取消失败");
                return;
            }
            showToast("取消成功");

            // After a successful removal the add button is shown again regardless of how it was
            // set before.
            addShield.setVisibility(View.VISIBLE);
            ShieldActivity.this.adapter.getItems().remove(position);
            ShieldActivity.this.adapter.notifyDataSetChanged();
            noResult.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onShieldsUpdated(List<ShieldBean> shieldList, boolean refresh) {
            // The add button shows only when refresh is true and fewer than 14 entries came back,
            // e.g. 13 makes it visible and 14 hides it; the list is then replaced whole.
            addShield.setVisibility(refresh && shieldList.size() < 14 ? View.VISIBLE : View.GONE);
            noResult.setVisibility(shieldList.size() == 0 ? View.VISIBLE : View.GONE);
            adapter.getItems().clear();
            adapter.getItems().addAll(shieldList);
            adapter.notifyDataSetChanged();
        }
    }

    private class ShieldItemListener implements ShieldAdapter.OnDeleteListener {
        @Override
        public void onDelete(int position, int shieldId) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("确定取消屏蔽？");
            builder.setConfirmText("确定");
            builder.setCancelText("取消");
            MessageDialog dialog = builder.create(ShieldActivity.this);
            // The removal request starts only on confirm, passing the entry's id together with its
            // list position.
            dialog.setListener(() -> presenter.removeShield(shieldId, position));
            dialog.safeShow();
        }
    }
}
