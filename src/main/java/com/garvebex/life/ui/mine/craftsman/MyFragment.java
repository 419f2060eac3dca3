/*
 * A profile fragment that shows the user's avatar, name and counters above a seven-row menu, and
 * opens another activity for each tapped area. initData fills the menu adapter in a fixed order,
 * and onMenuItemClick and updateCoinCount rely on those positions. The presenter loads the profile
 * whenever the fragment becomes visible, and on resume while the host's tab 4 is selected. Its
 * result reaches MyInfoHandler, which fills the header views, stores the bean in myInfo, and then
 * updates the hint bar and the coin text on the account row. Menu row 2 and the coin text both
 * depend on myInfo having been loaded.
 */
package com.garvebex.life.ui.mine.craftsman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.MyAdapterBean;
import com.garvebex.life.bean.MyInfoBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.craftsman.adapter.MyItemAdapter;
import com.garvebex.life.ui.mine.craftsman.presenter.MyInfoPresenter;
import com.garvebex.life.ui.mine.craftsman.callback.MyInfoListener;
import com.garvebex.life.ui.mine.craftsman.ui.LookedActivity;
import com.garvebex.life.ui.mine.craftsman.ui.NotSuitActivity;
import com.garvebex.life.ui.mine.craftsman.ui.RefreshResumeActivity;
import com.garvebex.life.ui.mine.craftsman.ui.SendActivity;
import com.garvebex.life.ui.mine.craftsman.ui.ShieldActivity;
import com.garvebex.life.ui.mine.craftsman.ui.interview.InterviewedActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyCollectActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyOrderActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;
import com.garvebex.life.ui.mine.enterprise.ui.concern.MyConcernActivity;
import com.garvebex.life.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.garvebex.life.ui.setting.SettingActivity;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.ToastUtils;

public class MyFragment extends BaseFragment {
  @BindView(R.id.setting) ImageView setting;
  @BindView(R.id.icon) SimpleDraweeView icon;
  @BindView(R.id.sexIcon) ImageView sexIcon;
  @BindView(R.id.editBaseInfo) LinearLayout editBaseInfo;
  @BindView(R.id.nickName) TextView nickName;
  @BindView(R.id.hide) TextView hide;
  @BindView(R.id.myConcernLay) LinearLayout myConcernLay;
  @BindView(R.id.myConcern) TextView myConcern;
  @BindView(R.id.myFansLay) LinearLayout myFansLay;
  @BindView(R.id.myFans) TextView myFans;
  @BindView(R.id.myView) TextView myView;
  @BindView(R.id.sendLay) LinearLayout sendLay;
  @BindView(R.id.send) TextView send;
  @BindView(R.id.lookedLay) LinearLayout lookedLay;
  @BindView(R.id.looked) TextView looked;
  @BindView(R.id.invitationLay) LinearLayout invitationLay;
  @BindView(R.id.invitation) TextView invitation;
  @BindView(R.id.notFitLay) LinearLayout notFitLay;
  @BindView(R.id.notFit) TextView notFit;
  @BindView(R.id.recycleView) RecyclerView recyclerView;
  @BindView(R.id.infoHint) LinearLayout infoHint;
  @BindView(R.id.infoHintClose) LinearLayout infoHintClose;
  @BindView(R.id.infoHintGo) LinearLayout infoHintGo;
  @BindView(R.id.infoHintContent) TextView infoHintContent;
  @BindView(R.id.infoHintGoText) TextView infoHintGoText;

  private MyItemAdapter adapter;
  private MyInfoPresenter presenter;
  /**
   * The last profile received from the presenter. It stays null until the first non-null result,
   * and keeps its previous value when a later load returns null.
   */
  private MyInfoBean myInfo;

  @Override protected int getLayoutId() {
    return R.layout.fragment_my;
  }

  @Override protected void initView() {
    // The presenter reports back through MyInfoHandler, which writes into this fragment's views
    // and myInfo.
    presenter = new MyInfoPresenter(new MyInfoHandler());
    setting.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));
    infoHintClose.setOnClickListener(v -> infoHint.setVisibility(View.GONE));
    editBaseInfo.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyResumeActivity.class)));
    myConcernLay.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyConcernActivity.class)));
    myFansLay.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyFansActivity.class)));
    sendLay.setOnClickListener(v -> startActivity(new Intent(getActivity(), SendActivity.class)));
    lookedLay.setOnClickListener(v -> startActivity(new Intent(getActivity(), LookedActivity.class)));
    invitationLay.setOnClickListener(v -> startActivity(new Intent(getActivity(), InterviewedActivity.class)));
    notFitLay.setOnClickListener(v -> startActivity(new Intent(getActivity(), NotSuitActivity.class)));
    // Row taps are passed by position to onMenuItemClick.
    adapter.setItemClickListener(this::onMenuItemClick);
  }

  /**
   * Shows the hint bar only for status 8, with a prompt and a button that opens the resume screen;
   * any other status except 0 and 2 hides it. For example, status 8 shows the bar, status 5 hides
   * it, and status 2 leaves the bar as it was.
   */
  private void updateInfoHint(int status) {
    // Statuses 0 and 2 leave the hint as it is
    if (status == 0 || status == 2) {
      return;
    }

    boolean needHint = false;

    if (status == 8) {
      needHint = true;

      infoHint.setVisibility(View.VISIBLE);
      infoHintContent.setText("完善资料即可展示“会员”页面");
      infoHintGoText.setText("去完善");
      infoHintGo.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyResumeActivity.class)));
    }

    // needHint is true only on the status 8 branch, so this line hides the bar for every other
    // status that got past the early return.
    infoHint.setVisibility(needHint ? View.VISIBLE : View.GONE);
  }

  /**
   * Writes the coin count into row 1, the account row set up in initData. A count of 0 clears the
   * message, and a count of 25 gives "25喜悦值". Nothing changes until a profile has been stored.
   */
  private void updateCoinCount(int coinno) {
    if (myInfo == null) return;

    MyAdapterBean bean = adapter.getItems().get(1);
    bean.setMessage(coinno == 0 ? "" : coinno + "喜悦值");
    // notifyDataSetChanged rebinds every row, because the bean was changed in place.
    adapter.notifyDataSetChanged();
  }

  /**
   * index is the row position from initData: 0 VIP, 1 account, 2 refresh profile, 3 shield, 4
   * orders, 5 invite, 6
   * collected jobs.
   */
  private void onMenuItemClick(int index) {
    // Indices outside 0 to 6 match no case and do nothing.
    switch (index) {
      case 0:
        startActivity(new Intent(getActivity(), MyVipActivity.class));
        break;
      case 1:
        startActivity(new Intent(getActivity(), MyAccountActivity.class));
        break;
      case 2:
        // Refreshing the profile needs a loaded profile whose status is not 8. With no profile
        // loaded the tap is ignored, and with status 8 a toast asks the user to complete their
        // details instead.
        if (myInfo == null) {
          return;
        }
        if (myInfo.status == 8) {
          ToastUtils.showToastIfEnabled("请完善资料");
          return;
        }
        Intent intent = new Intent(getActivity(), RefreshResumeActivity.class);
        startActivity(intent);
        break;
      case 3:
        startActivity(new Intent(getActivity(), ShieldActivity.class));
        break;
      case 4:
        startActivity(new Intent(getActivity(), MyOrderActivity.class));
        break;
      case 5:
        shareInvite();
        break;
      case 6:
        startActivity(new Intent(getActivity(), MyCollectActivity.class));
        break;
    }
  }

  /**
   * Opens a share dialog and, once a platform is chosen, shares an invite link. Weibo gets a
   * drawable resource through shareWithResource, and every other platform gets a bitmap decoded
   * from the share logo through shareWithBitmap.
   */
  private void shareInvite() {
    ShareDialog shareDialog = new ShareDialog(getActivity());
    shareDialog.setListener(new ShareDialog.ShareListener() {
      @Override public void onShare(SharePlatform platform) {
        if (platform == SharePlatform.WEIBO) {
          ShareManager.getInstance().shareWithResource(
              getActivity(),
              "https://app.example/share/invite",
              "",
              "我在乐享时光和时尚达人交流互动，你也来看看吧！",
              R.drawable.iv_qr_code, "乐享时光-潮流时尚中老年新社区", platform);
        } else {
          Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
          ShareManager.getInstance().shareWithBitmap(
              getActivity(),
              "https://app.example/share/invite",
              "我在乐享时光和时尚达人交流互动，你也来看看吧！",
              bitmap, "乐享时光-潮流时尚中老年新社区", platform);
        }
      }
    });
    shareDialog.safeShow();
  }

  @Override protected void initData(View view, Bundle savedInstanceState) {
    // With nested scrolling off, the list does not pass its scrolls to a nested-scrolling parent.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MyItemAdapter();
    recyclerView.setAdapter(adapter);

    // Clearing first keeps exactly seven rows if this runs again. The order below defines the
    // indices used by onMenuItemClick and updateCoinCount.
    adapter.getItems().clear();
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_vip, "获得特权", ""));
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_meibei, "我的账户", ""));
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_refresh, "刷新资料", ""));
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_shield, "我的屏蔽", ""));
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_order, "我的订单", ""));
    // Row 5 is the only row created with a message. Row 1's message is later overwritten by
    // updateCoinCount.
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_invitation, "邀请好友", "邀请好友得喜悦值"));
    adapter.getItems().add(new MyAdapterBean(R.mipmap.icon_me_collect, "我的收藏", ""));
    adapter.notifyDataSetChanged();
  }

  @Override protected void initListener() {
  }

  /**
   * Reloads each time the fragment changes from hidden to shown; hiding does nothing.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      presenter.loadMyInfo();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // On resume the profile reloads only while tab 4 of the host is current, so a resume with
    // another tab selected skips the request. The cast assumes the host is a MainActivity and
    // throws ClassCastException otherwise.
    if (getActivity() != null && ((MainActivity) getActivity()).currentTab == 4) {
      presenter.loadMyInfo();
    }
  }

  private class MyInfoHandler implements MyInfoListener {
    @Override public void onMyInfoLoaded(MyInfoBean myInfoBean) {
      // A null result shows a network error toast and leaves the views and myInfo unchanged.
      if (myInfoBean == null) {
        ToastUtils.showToastIfEnabled("网络连接异常");
        return;
      }

      // Stored before updateCoinCount is called, because that method returns early while myInfo is
      // null.
      myInfo = myInfoBean;

      MyInfoBean.MyBean my = myInfoBean.my;

      FrescoImageLoader.loadUrl(icon, my.icon);
      nickName.setText(my.nickname);
      hide.setVisibility(my.is_hide != 0 ? View.VISIBLE : View.GONE);
      // A sex value of 2 hides the icon, 0 shows the woman icon, and any other value shows the man
      // icon.
      if (my.sex != 2) {
        sexIcon.setVisibility(View.VISIBLE);
        sexIcon.setImageResource(my.sex == 0 ? R.mipmap.icon_me_woman : R.mipmap.icon_me_man);
      } else {
        sexIcon.setVisibility(View.GONE);
      }

      myConcern.setText(ChoiceRepository.getInstance().formatCount(myInfoBean.attentionno));
      myFans.setText(ChoiceRepository.getInstance().formatCount(myInfoBean.fansno));
      myView.setText(ChoiceRepository.getInstance().formatCount(myInfoBean.visitorno));

      // These four counters take followCount, fansCount, visitorCount and coinCount from the inner
      // bean, while the three above take top-level counts from the response.
      send.setText(ChoiceRepository.getInstance().formatCount(my.followCount));
      looked.setText(ChoiceRepository.getInstance().formatCount(my.fansCount));
      invitation.setText(ChoiceRepository.getInstance().formatCount(my.visitorCount));
      notFit.setText(ChoiceRepository.getInstance().formatCount(my.coinCount));

      updateInfoHint(myInfoBean.status);
      updateCoinCount(myInfoBean.coinno);
    }
  }
}
