/*
 * Shows the membership page: a grid of member privileges, a list of plans that can be bought and,
 * once member info has loaded, the remaining member days and the expiry date. The member type read
 * from UserPrefs decides which privilege list fills the grid and which loader call refreshVipUi
 * makes. VipInfoCallback refills the vipPrices list that the plan adapter reads. A buy tap builds
 * a PayChoicePopup whose channel choice sends the plan at that position to PayPresenterImpl.
 * Responses come back through onResponse and onResult, which pass the returned payment data to
 * ShareManager and reload member info when it reports success.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.MyVipBean;
import com.garvebex.life.bean.PayAliBean;
import com.garvebex.life.bean.PayWeChatBean;
import com.garvebex.life.bean.VipInfoBean;
import com.garvebex.life.popup.PayChoicePopup;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.share.ShareCallback;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.message.listener.RequestListener;
import com.garvebex.life.ui.message.presenter.PayPresenterImpl;
import com.garvebex.life.ui.mine.craftsman.callback.VipInfoListener;
import com.garvebex.life.ui.mine.craftsman.model.VipPrivilegeData;
import com.garvebex.life.ui.mine.craftsman.presenter.VipInfoPresenter;
import com.garvebex.life.ui.mine.enterprise.adapter.MyVipPriceAdapter;
import com.garvebex.life.ui.mine.enterprise.adapter.VipAdapter;
import com.garvebex.life.ui.setting.UserAgreementActivity;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员详情
 */
public class MyVipActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.t_day_title)
    TextView tDayTitle;
    @BindView(R.id.rl_vip_bg)
    RelativeLayout rlVipBg;
    @BindView(R.id.t_over_time)
    TextView tOverTime;
    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;
    @BindView(R.id.rv_vip_list)
    RecyclerView rvVipList;
    @BindView(R.id.t_time)
    TextView tTime;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    /**
     * The grid's backing list; VipAdapter is given this same reference, so adding to it and
     * calling notifyDataSetChanged updates the grid.
     */
    private ArrayList<MyVipBean> vipList;
    private VipAdapter vipAdapter;
    private MyVipPriceAdapter priceAdapter;
    /**
     * Shared with priceAdapter and indexed by adapter position in startPay, so it is refilled in
     * place rather than replaced.
     */
    private ArrayList<VipInfoBean.VipPriceBean> vipPrices;
    private VipInfoPresenter loader;
    private PayPresenterImpl presenter;
    /**
     * Read from UserPrefs; 0 selects the compact privilege list and loadVipInfo, any other value
     * selects the full list and loadVipPackages.
     */
    private int memberType;
    /**
     * Expiry timestamp in seconds; stays 0 until the first member info arrives.
     */
    private int vipRestTime;

    /**
     * Reads price, id, name and coin_num of the plan at position, plus memberType, and passes them
     * to the matching presenter call; position must be a valid index into vipPrices. Any platform
     * other than these two does nothing.
     */
    private void startPay(SharePlatform platform, int position) {
        if (platform == SharePlatform.ALI_PAY) {
            presenter.payAlipay(platform, vipPrices.get(position).price
                    , vipPrices.get(position).id
                    , vipPrices.get(position).name, vipPrices.get(position).coin_num, memberType);
        }
        if (platform == SharePlatform.WEIXIN_PAY) {
            presenter.payWeChat(platform, vipPrices.get(position).price
                    , vipPrices.get(position).id
                    , vipPrices.get(position).name, vipPrices.get(position).coin_num, memberType);
        }
    }

    private void showPayDialog(int position) {
        // The listener captures position, so the channel picked later pays for the plan whose
        // button was tapped.
        PayChoicePopup dialog = new PayChoicePopup(this, rvVipList);
        dialog.setListener(new PayChoicePopup.OnPayChannelListener() {

            @Override
            public void onPayChannelSelected(SharePlatform platform) {
                startPay(platform, position);
            }
        });
    }

    /**
     * Also called after a reported successful payment, so the header and plan list are fetched
     * again and reflect the purchase.
     */
    private void refreshVipUi() {
        if (memberType == 0) {
            loader.loadVipInfo();
        } else {
            loader.loadVipPackages();
        }
    }

    private void initVipRecycler() {
        vipList = new ArrayList<>();
        vipAdapter = new VipAdapter(this, vipList);
        // Three-column grid; tapping any privilege opens MyAccountActivity, and nested scrolling
        // is off so the grid scrolls with its parent.
        rv_vip.setLayoutManager(new GridLayoutManager(this, 3));
        vipAdapter.setListener(v -> {
            startActivity(new Intent(this, MyAccountActivity.class));
        });
        rv_vip.setNestedScrollingEnabled(false);
        rv_vip.setAdapter(vipAdapter);

    }

    /**
     * Must run before loadVipList and refreshVipUi, which both branch on memberType.
     */
    private void loadMemberType() {
        memberType = UserPrefs.getInstance().getType();
    }

    private void initPriceRecycler() {
        vipPrices = new ArrayList<>();
        // vipRestTime is still 0 here because no info has loaded; onVipInfoLoaded later passes the
        // real value through setExpireTime.
        priceAdapter = new MyVipPriceAdapter(this, vipPrices, vipRestTime);
        rvVipList.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter.setBuyClickListener(position -> showPayDialog(position));
        rvVipList.setNestedScrollingEnabled(false);
        rvVipList.setAdapter(priceAdapter);
    }

    /**
     * Appends rather than replaces, so it relies on vipList being empty, as initVipRecycler leaves
     * it.
     */
    private void loadVipList() {
        (memberType == 0 ? vipList : vipList).addAll(memberType == 0 ? VipPrivilegeData.getVipPrivilegesCompact() :
                VipPrivilegeData.getVipPrivileges());
        vipAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
        // The presenter must exist before any plan's buy tap reaches startPay.
        presenter = new PayPresenterImpl(this, this);
    }

    @Override
    protected void initListener() {
        // setFlags replaces the whole flag set, which also clears anti-aliasing, so the next line
        // turns it back on.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_agreement.getPaint().setAntiAlias(true);

        // First fetch of member info for the header and plans.
        refreshVipUi();
    }

    @Override
    protected void initView() {
        // Order matters here: loadVipList needs both memberType and vipAdapter to be set, so it
        // runs last.
        loader = new VipInfoPresenter(new VipInfoCallback());
        loadMemberType();
        initVipRecycler();
        initPriceRecycler();
        loadVipList();
    }

    @Override
    public void onResponse(BaseResult<Object> response, SharePlatform platform) {
        // Treats the response data as a PayAliBean and hands its order to ShareManager's Alipay
        // flow; on a success callback it shows a toast and reloads member info, while the other
        // callback takes no action.
        PayAliBean payAliBean = (PayAliBean) response.data;
        ShareManager.getInstance().payAlipay(this, payAliBean.getOrder(), new ShareCallback() {
            @Override
            public void onResult(String message) {
                Toast.makeText(MyVipActivity.this, "支付宝支付成功！", Toast.LENGTH_SHORT).show();
                refreshVipUi();
            }

            @Override
            public void onResultWithMessage(String code, String message) {
            }
        });
    }

    @Override
    public void onResult(BaseResult<Object> response, SharePlatform platform) {
        // Same pattern for WeChat: the data is treated as a PayWeChatBean, and only a success
        // callback shows a toast and reloads member info.
        PayWeChatBean payWeChatBean = (PayWeChatBean) response.data;
        ShareManager.getInstance().payWeChat(payWeChatBean, new ShareCallback() {
            @Override
            public void onResult(String message) {
                Toast.makeText(MyVipActivity.this, "微信支付成功！", Toast.LENGTH_SHORT).show();
                refreshVipUi();
            }

            @Override
            public void onResultWithMessage(String code, String message) {
            }
        });
    }

    @Override
    public void onRequest(SharePlatform platform) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    /**
     * Turns loaded member info into the header text and the plan list.
     */
    private class VipInfoCallback implements VipInfoListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onVipInfoLoaded(VipInfoBean vipInfo) {
            // Null info shows a network error toast and leaves the page as it was.
            if (vipInfo == null) {
                showToast("网络连接异常");
                return;
            }
            VipInfoBean.IsVipBean is_vip = vipInfo.is_vip;
            vipRestTime = is_vip.vip_rest_time;  //会员到期时间（秒）

            //会员剩余天数（进一法取整）
            long currentTime = System.currentTimeMillis() / 1000;
            // Seconds left, rounded up to whole days: 1,000,000 expiry minus 913,600 now gives
            // 86,400, which is exactly 1 day; 86,401 seconds gives 1.00001, which rounds up to 2.
            // Expired or zero gives a result of 0 or below, so the header block is skipped.
            float remainingVipDay = vipRestTime - currentTime;
            int vipDay = (int) Math.ceil(remainingVipDay / (24 * 60 * 60));
            if (vipDay > 0) {
                // Only reached with a positive day count, which sets the golden background, the
                // day count and the expiry date formatted from the seconds value.
                rlVipBg.setBackgroundResource(vipDay > 0 ? R.mipmap.bg_vip_golden : R.mipmap.bg_vip_silvery);
                tDayTitle.setText(vipDay + "天");
                tOverTime.setText("有效期至" + TimeFormatter.formatDate(String.valueOf(vipRestTime)));
            }

            List<VipInfoBean.VipPriceBean> vipPrice = vipInfo.vip_price;
            // Clearing and then adding keeps the same list instance that priceAdapter and startPay
            // use.
            vipPrices.clear();
            vipPrices.addAll(vipPrice);

            // Pushes the real expiry into the adapter, which was built with 0.
            priceAdapter.setExpireTime(vipRestTime);
            priceAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Back finishes the page; the agreement link opens UserAgreementActivity with
        // agreementCode 1 and the agreement title as agreementMessage.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("agreementCode", 1);
                intent.putExtra("agreementMessage", "星河会员与喜悦值服务协议");
                startActivity(intent);
                break;
        }
    }
}
