/*
 * Shows the user's 喜悦值 balance, offers fixed purchase packages plus a custom entry in a two-column
 * grid, and pays for the chosen package through Alipay or WeChat Pay. Picking a package stores its
 * price and amount in selectedPrice and selectedAmount, and payWithType later sends those to the
 * pay presenter. The order payload then comes back through onResult or onResponse, which hand it
 * to ShareManager. Each successful payment, and each MessageCountEvent from EventBus, reloads the
 * balance through accountPresenter, and the single-argument onResult writes the coin count into
 * tvCoin. EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.life.R;
import com.garvebex.life.bean.AccountBean;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.bean.PayAliBean;
import com.garvebex.life.bean.PayWeChatBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.popup.PayChoicePopup;
import com.garvebex.life.share.ShareCallback;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.message.event.MessageCountEvent;
import com.garvebex.life.ui.message.listener.RequestListener;
import com.garvebex.life.ui.message.presenter.PayPresenterImpl;
import com.garvebex.life.ui.mine.enterprise.adapter.MyAccountPriceAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.ResultFailureCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.AuthCheckPresenter;
import com.garvebex.life.ui.setting.UserAgreementActivity;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.GridSpacingItemDecoration;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的喜悦值
 */
public class MyAccountActivity extends BaseActivity implements ResultFailureCallback, RequestListener {

    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.t_buy)
    TextView tBuy;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.t_share)
    TextView t_share;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.t_account_info)
    TextView t_account_info;

    /**
     * A value of 0 selects the craftsman info text in initListener, and any other value selects
     * the enterprise text; it is also sent with every payment order.
     */
    private int userRole;
    private AuthCheckPresenter accountPresenter;
    private PayPresenterImpl messagePresenter;
    private ArrayList<AccountBean> accountList;
    private MyAccountPriceAdapter priceAdapter;
    private FirmMyBean firmInfo;
    /**
     * Set only by the adapter's price listener. Until the user picks a package they keep their
     * defaults, 0 and null, and payWithType sends whatever they hold.
     */
    public int selectedAmount;
    public String selectedPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
        EventBus.getDefault().register(this);
        // Read once here, so a change to the stored type while this screen is open is not picked
        // up.
        userRole = UserPrefs.getInstance().getType();
        // Both presenters receive this activity for both constructor arguments, so their results
        // come back through the callback methods of this class.
        accountPresenter = new AuthCheckPresenter(this, this);
        messagePresenter = new PayPresenterImpl(this, this);
    }

    @Override
    protected void initView() {
        accountList = new ArrayList<>();
        // Each fixed package is built from a display label and two numbers, and the label shows
        // the same figure as points and as yuan.
        accountList.add(new AccountBean("12喜悦值(￥12)", 12, 12));
        accountList.add(new AccountBean("30喜悦值(￥30)", 30, 30));
        accountList.add(new AccountBean("98喜悦值(￥98)", 98, 98));
        accountList.add(new AccountBean("153喜悦值(￥153)", 153, 153));
        accountList.add(new AccountBean("198喜悦值(￥198)", 198, 198));
        accountList.add(new AccountBean("298喜悦值(￥298)", 298, 298));
        // The label-only entry is the custom choice; like every entry, its price reaches this
        // activity only through onPriceChanged.
        accountList.add(new AccountBean("自定义喜悦值"));

        priceAdapter = new MyAccountPriceAdapter(this, accountList);
        priceAdapter.setPriceListener(new MyAccountPriceAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChanged(String price, int amount) {
                // The adapter reports the price as text and the amount as an int. For price "98"
                // the buy button reads 购买喜悦值(￥98).
                selectedPrice = price;
                selectedAmount = amount;
                tBuy.setText("购买喜悦值(￥" + price + ")");
            }
        });
        rvAccount.setLayoutManager(new GridLayoutManager(this, 2));
        // A spacing of 20dp, converted to pixels for the current density, separates the two
        // columns.
        rvAccount.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(this, 20.0F), true));
        rvAccount.setAdapter(priceAdapter);
    }

    @Override
    protected void initListener() {
        t_account_info.setText(userRole == 0 ?
                getResources().getString(R.string.t_craftsman_account_info) :
                getResources().getString(R.string.t_enterprise_account_info));
        // setFlags replaces all paint flags with the underline flag, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.getPaint().setAntiAlias(true);

        // Requests the current balance; accountPresenter must already exist, and initData creates
        // it.
        accountPresenter.load();
    }

    @Override
    public void onResult(BaseResult<Object> object, SharePlatform platform) {
        // The data is cast straight to PayWeChatBean, so this callback expects a WeChat order
        // payload; any other data type throws ClassCastException.
        PayWeChatBean bean = (PayWeChatBean) object.data;
        ShareManager.getInstance().payWeChat(bean, new ShareCallback() {
            @Override
            public void onResultWithMessage(String platform, String message) {

            }

            @Override
            public void onResult(String platform) {
                Toast.makeText(MyAccountActivity.this, "微信支付成功！", Toast.LENGTH_SHORT).show();
                accountPresenter.load();
            }
        });
    }

    @Override
    public void onRequest(SharePlatform platform) {

    }

    @Override
    public void onResponse(BaseResult<Object> object, SharePlatform platform) {
        // Mirrors the WeChat path: the payload is cast to PayAliBean, and only its order string
        // goes to the Alipay call.
        PayAliBean aliBean = (PayAliBean) object.data;
        ShareManager.getInstance().payAlipay(MyAccountActivity.this, aliBean.getOrder(), new ShareCallback() {
            @Override
            public void onResultWithMessage(String platform, String message) {

            }

            @Override
            public void onResult(String platform) {
                Toast.makeText(MyAccountActivity.this, "支付宝支付成功！", Toast.LENGTH_SHORT).show();
                accountPresenter.load();
            }
        });
    }

    /**
     * Delivered on the main thread. Any MessageCountEvent, whatever its content, triggers a fresh
     * balance load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coinsCountEvent(MessageCountEvent messageCountEvent) {
        accountPresenter.load();
    }

    @Override
    public void onResult(BaseResult<Object> objectBaseResult) {
        firmInfo = (FirmMyBean) objectBaseResult.data;
        // Appending "" turns the value into a String, so if coin is numeric, setText shows the
        // number rather than treating an int as a resource id.
        tvCoin.setText(firmInfo.coin + "");
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to the destroyed activity;
        // without it EventBus would keep a reference to the activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showPaymentPicker() {
        // The popup is anchored on the buy button, and the chosen channel is forwarded to
        // payWithType.
        PayChoicePopup pop = new PayChoicePopup(this, tBuy);
        pop.setListener(new PayChoicePopup.OnPayChannelListener() {
            @Override
            public void onPayChannelSelected(SharePlatform platform) {
                payWithType(platform);
            }
        });
    }

    /**
     * 按所选支付方式下单
     */
    private void payWithType(SharePlatform platform) {
        // Only the Alipay and WeChat channels place an order; any other platform value does
        // nothing. For amount 98 the order description is 购买98喜悦值.
        if (platform == SharePlatform.ALI_PAY) {

            messagePresenter.payAlipay(platform, selectedPrice, 0, "购买" + selectedAmount + "喜悦值", selectedAmount, userRole);
        }
        if (platform == SharePlatform.WEIXIN_PAY) {

            messagePresenter.payWeChat(platform, selectedPrice, 0, "购买" + selectedAmount + "喜悦值", selectedAmount, userRole);
        }
    }

    //分享
    private void shareInvite() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // The logo bitmap is decoded on every share choice inside this callback, not when
                // the dialog opens.
                Bitmap shareImage = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                ShareManager.getInstance().shareWithBitmap(MyAccountActivity.this, "https://app.example/share/invite",
                        "我在悠享时光和时尚达人交流互动，你也来看看吧！", shareImage,
                        "悠享时光-潮流时尚中老年新社区", platform);
            }
        });
        shareDialog.safeShow();
    }

    @OnClick({R.id.btn_vip, R.id.iv_back, R.id.t_buy, R.id.t_share, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Only the agreement and VIP cases build an Intent; the other cases leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.t_buy:
                showPaymentPicker();
                break;
            case R.id.tv_agreement:
                intent = new Intent(this, UserAgreementActivity.class);
                // The agreement screen receives an int code and a message string as extras.
                intent.putExtra("agreementCode", 1);
                intent.putExtra("agreementMessage", "美潮会员与喜悦值服务协议");
                this.startActivity(intent);
                break;
            case R.id.t_share:
                shareInvite();
                break;
            case R.id.btn_vip:
                intent = new Intent(this, MyVipActivity.class);
                this.startActivity(intent);
                break;
        }
    }
}
