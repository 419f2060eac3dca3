/*
 * Shows one enterprise's page: its introduction, a map marker at its address, and a paged list of
 * its posted dynamics with like, delete and share actions. The fragment does not fetch data. It
 * asks the host EnterpriseInfoActivity through refreshDynamics or loadDynamics, and the loaded
 * data arrives through the public showCompanyInfo and showDynamics. The refresh flag is set before
 * each request and decides whether showDynamics replaces the list or appends to it. Presenter
 * callbacks and activity results edit beans in the adapter's list in place and then redraw.
 * initView uses the map and adapter that initData creates, so initData must run first.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.garvebex.life.R;
import com.garvebex.life.bean.AddressEntity;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CompanyInfoBean;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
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
import com.garvebex.life.ui.home.NavigationActivity;
import com.garvebex.life.ui.home.adapter.EnterprisePageAdapter;
import com.garvebex.life.ui.home.adapter.MapInfoWindowAdapter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class EnterpriseInfoPageFragment extends BaseFragment implements ShareCountCallback {

    @BindView(R.id.spring) SpringView springView;
    @BindView(R.id.noResult) INoResult noResult;
    @BindView(R.id.infoLay) LinearLayout infoLay;
    @BindView(R.id.introduceLay) LinearLayout introduceLay;
    @BindView(R.id.introduce) TextView introduce;
    @BindView(R.id.showAll) TextView showAll;
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.recycleView) RecyclerView recyclerView;

    private int position;
    /**
     * Stays 0 when there are no arguments, and becomes -1 when arguments exist but carry no "id".
     */
    private int enterpriseId;
    /**
     * Starts true, so the first showDynamics call clears the list before adding to it.
     */
    private boolean refresh = true;
    /**
     * Holds the full introduction so toggleIntroduce can switch between the full and shortened
     * text.
     */
    private String introduceText;
    private EnterpriseInfoActivity activity;
    private EnterprisePageAdapter adapter;
    private CompanyInfoBean companyInfo;
    private AMap aMap;
    private DynamicPraisePresenter presenter;
    /**
     * The bean whose share was last reported. onRequestSuccess writes the returned share count
     * into it.
     */
    private DynamicBean sharedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_page;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The id is handed to the adapter below, so it must be read before the adapter is
            // built.
            enterpriseId = getArguments().getInt("id", -1);
        }
        activity = (EnterpriseInfoActivity) getActivity();
        // The AMap MapView must receive onCreate before its map is taken in initMap. The later
        // lifecycle overrides forward the remaining events.
        mapView.onCreate(savedInstanceState);
        initMap();
        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EnterprisePageAdapter();
        // The display mode and enterprise id are set before the adapter is attached to the
        // RecyclerView.
        adapter.setDisplayMode(1);
        adapter.setEnterpriseId(enterpriseId);
        recyclerView.setAdapter(adapter);
        // Until showCompanyInfo or showDynamics runs, the info block is hidden and the no-result
        // view is shown.
        infoLay.setVisibility(View.GONE);
        noResult.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // Requests the first page. refresh is still true from its initial value, so the reply
        // replaces the empty list.
        if (activity != null) {
            activity.refreshDynamics();
        }
    }

    @Override
    protected void initView() {
        // The presenter takes this fragment as its ShareCountCallback, so share-count results come
        // back in onRequestSuccess.
        presenter = new DynamicPraisePresenter(this);
        springView.setListener(new RefreshLoadListener());
        // aMap exists here only because initData has already run initMap.
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener());
        aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(getContext()));
        showAll.setOnClickListener(this::toggleIntroduce);
        // The handler gets separate presenters for likes and for deletion. Sharing goes to
        // shareDynamic, which receives the bean and its list position.
        adapter.setController(new DynamicsActionHandler(getActivity(), new DynamicLikePresenter(new LikeCallback()),
                new CountPresenter(new DeleteCallback()), this::shareDynamic));
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onRequestSuccess(BaseResult<Object> result) {
        // result.data is cast to ShareNumberBean, so the presenter's reply must carry that type.
        ShareNumberBean bean = (ShareNumberBean) result.data;
        int shareno = bean.getShareno();
        // Writes to the bean of the last reported share.
        sharedBean.shareno = shareno;
        adapter.notifyDataSetChanged();
    }

    private class LikeCallback implements DynamicNumberCallback {

        @Override
        public void onNumberIncreased(int code, NumberBean number, DynamicBean dynamicBean) {
            // Code -1 shows a failure toast. Codes 0 and 1 copy the new count and mark the bean
            // liked. Any other code returns silently. For example, code 1 with number.num 8 sets
            // loveno to 8 and loved to 1.
            String result;
            switch (code) {
                case -1:
                    result = "点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicBean.loveno = number.num;
                    dynamicBean.loved = 1;
                    adapter.notifyDataSetChanged();
                    result = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(result);
        }

        @Override
        public void onNumberDecreased(int code, NumberBean number, DynamicBean dynamicBean) {
            // Mirrors onNumberIncreased, but a success sets loved to 0 instead of 1.
            String result;
            switch (code) {
                case -1:
                    result = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicBean.loveno = number.num;
                    dynamicBean.loved = 0;
                    adapter.notifyDataSetChanged();
                    result = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(result);
        }
    }

    private class DeleteCallback implements PositionCallback {

        @Override
        public void onPositionChanged(int code, int position) {
            String result;
            // A deletion counts only when code is 0 and the position is still inside the list.
            // Anything else, including a stale index, shows the failure toast.
            if (code == 0 && position >= 0 && position < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(position);
                // When the last item is removed, the list is reloaded from the activity with
                // refresh set, instead of only being redrawn empty.
                if (adapter.getDynamics().size() == 0) {
                    refresh = true;
                    if (activity == null) return;
                    activity.refreshDynamics();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                result = "删除失败";
                ToastUtils.showToastIfEnabled(result);
            }
        }
    }

    private void shareDynamic(final DynamicBean bean, int position) {
        this.position = position;
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // user_type 0 builds a position share link and any other value builds an
                // enterprise link, both keyed by bean.account_id. Both branches read
                // companyInfo.name, so showCompanyInfo must have run before a share.
                if (bean.user_type == 0) {
                    // Weibo gets a drawable resource. Every other platform gets a bitmap decoded
                    // from the logo and an extra subtitle line.
                    if (platform == SharePlatform.WEIBO) {
                        ShareManager.getInstance().shareWithResource(getActivity(),
                                "https://admin.share-host.example/api/v3/share/position?id=" + bean.account_id, "",
                                companyInfo.name + "在晨光岁月APP发布的社交动态", R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(getActivity(),
                                "https://admin.share-host.example/api/v3/share/position?id=" + bean.account_id,
                                companyInfo.name + "在晨光岁月APP发布的社交动态", icon, "晨光岁月-潮流时尚中老年新社区", platform);
                    }
                } else {
                    if (platform == SharePlatform.WEIBO) {
                        ShareManager.getInstance().shareWithResource(getActivity(),
                                "https://admin.share-host.example/api/v3/share/enterprise?com_id=" + bean.account_id, "",
                                companyInfo.name + "在晨光岁月APP发布的社交动态", R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                        ShareManager.getInstance().shareWithBitmap(getActivity(),
                                "https://admin.share-host.example/api/v3/share/enterprise?com_id=" + bean.account_id,
                                companyInfo.name + "在晨光岁月APP发布的社交动态", icon, "晨光岁月-潮流时尚中老年新社区", platform);
                    }
                }
            }
        });
        shareDialog.safeShow();

        // A reported share result calls presenter.submitPraise(bean, 1) for the shared bean. Its reply
        // updates shareno of that bean.
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform shareTye) {
                // The bean is recorded before the presenter is called, so onRequestSuccess updates
                // this bean and not an earlier one.
                sharedBean = bean;
                presenter.submitPraise(bean, 1);
            }
        });
    }

    public void showDynamics(ArrayList<DynamicBean> data) {
        noResult.setVisibility(View.GONE);
        if (springView != null) springView.finishRefreshAndLoad();
        // On refresh the list is cleared first, so an empty reply leaves an empty list. When
        // loading more, an empty reply shows an end-of-list toast and leaves the list as it was.
        if (refresh) {
            adapter.getDynamics().clear();
        } else {
            if (data.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
        }
        // For example, 10 items plus a load-more reply of 10 gives 20, and the next onLoadMore
        // passes 20 as its offset.
        adapter.getDynamics().addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void showCompanyInfo(CompanyInfoBean info) {
        this.companyInfo = info;
        noResult.setVisibility(View.GONE);
        infoLay.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(companyInfo.introduce)) {
            introduceText = companyInfo.introduce;
            introduceLay.setVisibility(View.VISIBLE);
            String introduceStr;
            // Text longer than 100 characters is cut to its first 97 plus "...", which is 100
            // characters in all. A 150-character text shows 97 and gets the show-all button.
            if (introduceText.length() > 100) {
                introduceStr = introduceText.substring(0, 97) + "...";
                showAll.setVisibility(View.VISIBLE);
            } else {
                introduceStr = introduceText;
                showAll.setVisibility(View.GONE);
            }
            introduce.setText(introduceStr);
        } else {
            introduceLay.setVisibility(View.GONE);
        }
        LatLng location = new LatLng(companyInfo.lat, companyInfo.lon);
        // The camera is centered 0.003 degrees of latitude north of the company, which places its
        // marker below the screen center, at zoom level 14.
        LatLng latLng = new LatLng(location.latitude + 0.003, location.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14F));
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot)))
                .position(location)
                .title("地址")
                .snippet(companyInfo.address + companyInfo.position + companyInfo.detail_addr);
        Marker marker = aMap.addMarker(markerOptions);
        // The info window opens at once without a tap, and tapping it starts navigation.
        marker.showInfoWindow();
    }

    /**
     * Only reachable when showAll is visible, which showCompanyInfo allows only for text longer
     * than 100, so substring(0, 97) stays in range. The selected state records whether the full
     * text is shown.
     */
    private void toggleIntroduce(View view) {
        TextView btn = (TextView) view;
        btn.setSelected(!btn.isSelected());
        if (btn.isSelected()) {
            btn.setText("收起");
            introduce.setText(introduceText);
        } else {
            btn.setText("查看全部");
            String introduceStr = introduceText.substring(0, 97) + "...";
            introduce.setText(introduceStr);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the dynamics detail screen are handled. Each branch acts on the
        // "position" extra, which defaults to -1 and is then ignored.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            if (resultCode == MessageCode.RESULT_REFRESH) {
                RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                int position = data.getIntExtra("position", -1);
                if (position < 0 || position >= adapter.getDynamics().size()) return;
                DynamicBean dynamicBean = adapter.getDynamics().get(position);
                // Copies the counts and liked state from the returned RefreshBean into the list
                // item, so the list matches the detail screen without a reload.
                dynamicBean.loveno = refreshBean.lovono;
                dynamicBean.loved = refreshBean.loved;
                dynamicBean.shareno = refreshBean.shareno;
                adapter.notifyDataSetChanged();
            } else if (resultCode == MessageCode.RESULT_DELETE) {
                // Follows the same removal rules as DeleteCallback: out-of-range indexes are
                // ignored, and an emptied list triggers a full reload.
                int index = data.getIntExtra("position", -1);
                if (index < 0 || index >= adapter.getDynamics().size()) return;
                adapter.getDynamics().remove(index);
                if (adapter.getDynamics().size() == 0) {
                    refresh = true;
                    if (activity == null) return;
                    activity.refreshDynamics();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (resultCode == MessageCode.RESULT_SEND) {
                // After a new post, the whole list is reloaded from the start.
                refresh = true;
                if (activity == null) return;
                activity.refreshDynamics();
            }
        }
    }

    private void initMap() {
        if (aMap == null) {
            // The map is taken only once. Every call reapplies the settings below.
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        // All gestures and zoom controls are turned off, so the map stays at the spot
        // showCompanyInfo chose. The logo's bottom margin is set to -50.
        settings.setAllGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);
    }

    private class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {

        @Override
        public void onInfoWindowClick(Marker marker) {
            // Taps before any company info has arrived are ignored.
            if (companyInfo == null) return;
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.title = "地址";
            addressEntity.snippet = companyInfo.address + companyInfo.position + companyInfo.detail_addr;
            addressEntity.companyName = companyInfo.name;
            addressEntity.lat = companyInfo.lat;
            addressEntity.lon = companyInfo.lon;
            // The address travels to NavigationActivity as the "addressEntity" extra, so
            // AddressEntity must be serializable or parcelable for putExtra.
            startActivity(new Intent(getActivity(), NavigationActivity.class)
                    .putExtra("addressEntity", addressEntity));
        }
    }

    private class RefreshLoadListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refresh = true;
            if (activity != null) {
                activity.refreshDynamics();
            }
        }

        @Override
        public void onLoadMore() {
            // refresh is set false before the request, so showDynamics appends. The current list
            // size serves as the offset of the next page.
            refresh = false;
            if (activity != null) {
                activity.loadDynamics(adapter.getDynamics().size());
            }
        }
    }

    @Override
    public void onDestroy() {
        //销毁地图
        mapView.onDestroy();
        // Clears the singleton's listener so it no longer refers to this fragment or its last
        // shared bean.
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }
}
