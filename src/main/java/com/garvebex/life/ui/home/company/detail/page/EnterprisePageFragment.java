/*
 * Shows one enterprise's detail page: an introduction that can be collapsed, a fixed map with a
 * marker at the company's coordinates, a job list and a paged list of dynamics, all drawn by one
 * EnterprisePageAdapter. The fragment sends no requests of its own for this data. initListener and
 * RefreshListener ask the host EnterpriseDetailActivity to refresh or load more, and showCompany
 * and showDynamics are the public entry points for the results. The refreshing flag is set before
 * each request and decides whether the next showDynamics replaces the list or appends to it. Like,
 * delete and share results, and results from the dynamics viewer activity, change items in the
 * adapter's list in place and then redraw it.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.RefreshBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.share.ShareManager;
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

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class EnterprisePageFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.infoLay)
    LinearLayout infoLay;
    @BindView(R.id.introduceLay)
    LinearLayout introduceLay;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.mapViewLay)
    RelativeLayout mapViewLay;
    @BindView(R.id.showAll)
    TextView showAll;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Taken from mapView in initMap. initView and showCompany both use it, so initData must have
     * run before either of them.
     */
    private AMap aMap;
    private EnterprisePageAdapter adapter;
    /**
     * Null until showCompany runs. InfoWindowNavigator returns early while it is null.
     */
    private EnterpriseDetailBean.CompanyBean company;
    /**
     * Full introduction text, kept so that toggleIntroduce can switch between the full and the
     * shortened form. It is set only when the company has a non-empty introduction.
     */
    private String introduction;
    /**
     * Enterprise id from the arguments, or -1 when the argument is absent. It is passed to the
     * adapter.
     */
    private int id;
    /**
     * True means the next showDynamics replaces the list, and false means it appends. It starts
     * true, so the first load replaces the list.
     */
    private boolean refreshing = true;
    private EnterpriseDetailActivity activity;
    private DynamicPraisePresenter presenter;
    private int position;
    /**
     * Item from the most recent shareDynamic call. ShareCallback writes the returned share count
     * into this object.
     */
    private DynamicBean sharedDynamic;

    /**
     * Flips the button's selected state. Selected shows the full text with the collapse label.
     * Unselected shows the first 97 characters plus "..." with the view-all label. showCompany
     * makes this button visible only for introductions longer than 100 characters.
     */
    private void toggleIntroduce(View view) {
        TextView introduceButton = (TextView) view;
        introduceButton.setSelected(!introduceButton.isSelected());
        if (introduceButton.isSelected()) {
            introduceButton.setText("收起");
            introduce.setText(introduction);
        } else {
            introduceButton.setText("查看全部");
            // This is the same shortening that showCompany uses. For example, a 150-character text
            // becomes 97 characters plus three dots, 100 characters in all.
            String result = introduction.substring(0, 97) + "...";
            introduce.setText(result);
        }
    }

    /**
     * Records the dynamic so ShareCallback updates the same item when the share count comes back.
     */
    private void shareDynamic(DynamicBean dynamicBean, int position) {
        this.position = position;
        sharedDynamic = dynamicBean;
        // The dialog needs a host activity. Without one, the item is still recorded but no dialog
        // is shown.
        if (getActivity() == null){
            return;
        }

        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(platform -> {
            Bitmap thumb;
            // When user_type is 0, the link goes to the position share page; any other value links
            // to the enterprise page. Both links use account_id as the id.
            if (dynamicBean.user_type == 0) {
                // Weibo gets a bundled QR-code drawable as its image. Every other platform gets
                // the decoded logo bitmap and a title string.
                if (platform == SharePlatform.WEIBO) {
                    String url0 = "https://admin.app-share.example/api/v3/share/position?id=" + dynamicBean.account_id;
                    String des0 = company.name + "在晨光APP发布的社交动态";
                    ShareManager.getInstance().shareWithResource(getActivity(), url0, "", des0, R.drawable.iv_qr_code, "", platform);
                } else {
                    thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    String url = "https://admin.app-share.example/api/v3/share/position?id=" + dynamicBean.account_id;
                    String des = company.name + "在晨光APP发布的社交动态";
                    ShareManager.getInstance().shareWithBitmap(getActivity(), url, des, thumb, "晨光-潮流时尚中老年新社区", platform);
                }
                return;
            }
            if (platform == SharePlatform.WEIBO) {
                String url0 = "https://admin.app-share.example/api/v3/share/enterprise?com_id=" + dynamicBean.account_id;
                String des0 = company.name + "在晨光APP发布的社交动态";
                ShareManager.getInstance().shareWithResource(getActivity(), url0, "", des0, R.drawable.iv_qr_code, "", platform);
            } else {
                thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                String url = "https://admin.app-share.example/api/v3/share/enterprise?com_id=" + dynamicBean.account_id;
                String des = company.name + "在晨光APP发布的社交动态";
                ShareManager.getInstance().shareWithBitmap(getActivity(), url, des, thumb, "晨光-潮流时尚中老年新社区", platform);
            }
        });
        shareDialog.safeShow();
        // Registered on the ShareManager singleton after the dialog is shown, and set back to null
        // in onDestroy. A finished share is submitted through presenter, and its ShareCallback
        // then writes the new count into sharedDynamic.
        ShareManager.getInstance().setShareResultListener(new ShareManager.ShareResultListener() {
            @Override
            public void onShareResult(SharePlatform platform) {
                // 分享完成后提交分享计数
                presenter.submitPraise(dynamicBean, 1);
            }
        });
    }

    /**
     * Reuses the map if it was already fetched. All gestures and the zoom buttons are turned off,
     * so the map only displays the location. A negative bottom margin moves the logo out of view.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //禁用手势与缩放按钮
        UiSettings settings = aMap.getUiSettings();
        settings.setAllGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);//隐藏logo
    }

    @Override
    protected void initData(View contentView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            id = getArguments().getInt("id", -1);
        }
        // The saved state is handed to the MapView here, before initMap reads its map.
        mapView.onCreate(savedInstanceState);
        //放置地图
        initMap();

        springView.setHeader(new RefreshHeader(getContext()));
        springView.setFooter(new LoadMoreFooter(getContext()));

        // Turns off the RecyclerView's own nested scrolling, so it does not scroll separately from
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EnterprisePageAdapter();
        adapter.setEnterpriseId(id);
        recyclerView.setAdapter(adapter);

        // The page starts with the info block hidden and the no-result view shown, and stays that
        // way until showCompany supplies data.
        infoLay.setVisibility(View.GONE);
        noResult.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the header from a detail result. An introduction over 100 characters shows 97
     * characters plus "..." and the toggle button; a shorter one is shown in full. Jobs are handed
     * to the adapter last.
     */
    public void showCompany(EnterpriseDetailBean enterpriseDetailBean) {
        noResult.setVisibility(View.GONE);

        company = enterpriseDetailBean.company;
        infoLay.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(company.introduce)) {
            introduceLay.setVisibility(View.GONE);
        } else {
            introduction = company.introduce;
            String result;
            if (introduction.length() > 100) {
                result = introduction.substring(0, 97) + "...";
                showAll.setVisibility(View.VISIBLE);
            } else {
                result = introduction;
                showAll.setVisibility(View.GONE);
            }
            introduce.setText(result);
        }

        if (company.lat == 0 && company.lon == 0) {
            infoLay.setVisibility(View.GONE);
        } else {
            infoLay.setVisibility(View.VISIBLE);
            LatLng position2 = new LatLng(company.lat, company.lon);
            // The camera is centred 0.003 degrees of latitude north of the company at zoom 14.
            // This puts the marker and its open info window below the centre of the view.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position2.latitude + 0.003, position2.longitude), 14));
            Bitmap dot = BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot);
            MarkerOptions ooPolyline = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(dot))
                    .position(position2).title("地址").snippet(company.address + company.position + company.detail_addr);
            Marker marker = aMap.addMarker(ooPolyline);
            marker.showInfoWindow();
        }

        adapter.setJobs(enterpriseDetailBean.job);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends any refresh or load-more animation first; springView is checked because it can be null
     * once the views are unbound. On a refresh, the list is cleared and replaced, even by an empty
     * result. On load-more, an empty page shows the end-of-list toast and leaves the list as it
     * is; any other page is appended.
     */
    public void showDynamics(ArrayList<DynamicBean> dynamics) {
        if (springView != null) {
            springView.finishRefreshAndLoad();
        }

        if (refreshing) {
            adapter.getDynamics().clear();
        } else {
            if (dynamics.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
        }
        adapter.getDynamics().addAll(dynamics);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Casts the host to EnterpriseDetailActivity and asks it to load the data. refreshing
        // starts true, so this first result replaces the list.
        activity = (EnterpriseDetailActivity) getActivity();
        if (activity != null) {
            activity.refresh();
        }
    }

    /**
     * Uses adapter and aMap, both of which initData creates, so it must run after initData.
     */
    @Override
    protected void initView() {
        presenter = new DynamicPraisePresenter(new ShareCallback());
        springView.setListener(new RefreshListener());
        // DynamicsActionHandler sends likes to LikeCallback and deletes to DeleteCallback through
        // CountPresenter. A share tap comes back into shareDynamic with the item and its position.
        adapter.setController(new DynamicsActionHandler(getActivity(), new DynamicLikePresenter(new LikeCallback()), new CountPresenter(new DeleteCallback()), (dynamicBean, position) -> shareDynamic(dynamicBean, position)));
        aMap.setOnInfoWindowClickListener(new InfoWindowNavigator());
        aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(getContext()));
        showAll.setOnClickListener(view -> toggleIntroduce(view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_page;
    }

    /**
     * Handles results from the dynamics viewer under DYNAMICS_VIEW. RESULT_REFRESH copies the like
     * count, liked flag and share count back into the item at the returned position. RESULT_SEND
     * reloads everything. RESULT_DELETE removes the item. A position outside the list, including
     * the -1 default when the extra is missing, is ignored. Only the refresh path and a delete
     * that leaves items behind reach notifyDataSetChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            int position;
            switch (resultCode) {
                case MessageCode.RESULT_REFRESH:
                    RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    position = data.getIntExtra("position", -1);
                    if (position < 0 || position >= adapter.getDynamics().size()) {
                        return;
                    }
                    DynamicBean lastDynamic = adapter.getDynamics().get(position);
                    lastDynamic.loveno = refreshBean.lovono;
                    lastDynamic.loved = refreshBean.loved;
                    lastDynamic.shareno = refreshBean.shareno;
                    break;
                case MessageCode.RESULT_SEND:
                    refreshing = true;
                    if (activity == null) {
                        return;
                    }
                    activity.refresh();
                    return;
                case MessageCode.RESULT_DELETE:
                    position = data.getIntExtra("position", -1);
                    if (position < 0 || position >= adapter.getDynamics().size()) {
                        return;
                    }
                    adapter.getDynamics().remove(position);
                    // Removing the last item triggers a full reload instead of leaving the list
                    // empty. refreshing must be true so that the reply replaces the list.
                    if (adapter.getDynamics().size() == 0) {
                        refreshing = true;
                        if (activity == null) {
                            return;
                        }
                        activity.refresh();
                        return;
                    }
                    break;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the map and clears the share listener before the base class destroys the
        // fragment. That listener's callback refers to this fragment's presenter.
        mapView.onDestroy();
        ShareManager.getInstance().setShareResultListener(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The MapView receives the host's pause, resume and save-state events as well, along with
        // onCreate in initData and onDestroy above.
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Pull-down sets refreshing and reloads everything through the activity. Pull-up clears
     * refreshing and passes the current number of dynamics, for example 20 when 20 are shown.
     */
    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            if (activity != null) {
                activity.refresh();
            }
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            if (activity != null) {
                activity.loadDynamics(adapter.getDynamics().size());
            }
        }
    }

    /**
     * Tapping the marker's info window opens NavigationActivity. It passes the company's name, its
     * coordinates and the same joined address used for the marker snippet. The tap is ignored
     * until showCompany has set company.
     */
    private class InfoWindowNavigator implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {
            if (company == null) {
                return;
            }
            AddressEntity data = new AddressEntity();
            data.title = "地址";
            data.snippet = company.address + company.position + company.detail_addr;
            data.companyName = company.name;
            data.lat = company.lat;
            data.lon = company.lon;
            startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("addressEntity", data));
        }
    }

    private class ShareCallback implements ShareCountCallback {
        @Override
        public void onRequestFinished() {
        }

        @Override
        public void onRequestSuccess(BaseResult<Object> result) {
            // The result data is cast to ShareNumberBean. Its count is stored in sharedDynamic,
            // and then the whole list is redrawn.
            ShareNumberBean sb = (ShareNumberBean) result.data;
            int shareno = sb.getShareno();
            sharedDynamic.shareno = shareno;
            adapter.notifyDataSetChanged();
        }
    }

    private class LikeCallback implements DynamicNumberCallback {
        @Override
        public void onNumberIncreased(int code, NumberBean numberBean, DynamicBean dynamic) {
            String state;
            switch (code) {
                case -1:
                    state = "点赞失败";
                    break;
                case 0:
                case 1:
                    dynamic.loveno = numberBean.num;
                    dynamic.loved = 1;
                    adapter.notifyDataSetChanged();
                    state = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(state);
        }

        @Override
        public void onNumberDecreased(int code, NumberBean numberBean, DynamicBean dynamic) {
            String state;
            switch (code) {
                case -1:
                    state = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamic.loveno = numberBean.num;
                    dynamic.loved = 0;
                    adapter.notifyDataSetChanged();
                    state = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(state);
        }
    }

    private class DeleteCallback implements PositionCallback {
        @Override
        public void onPositionChanged(int code, int position) {
            // Only code 0 with an in-range position counts as success. Anything else shows the
            // failure toast and leaves the list unchanged.
            if (code != 0 || position < 0 || position >= adapter.getDynamics().size()) {
                ToastUtils.showToastIfEnabled("删除失败");
                return;
            }
            adapter.getDynamics().remove(position);
            // When the last item is removed, the activity reloads the data instead of the adapter
            // redrawing an empty list.
            if (adapter.getDynamics().size() == 0) {
                refreshing = true;
                if (activity == null) {
                    return;
                }
                activity.refresh();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
