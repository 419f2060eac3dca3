/*
 * Shows one address on an AMap map and can hand routing off to the Amap app. initData starts the
 * MapView, builds the confirm dialog and reads the AddressEntity extra. initListener then centres
 * the camera and places a marker with its info window, and initView wires the buttons, so both
 * depend on what initData made. Pressing go opens the dialog, and its confirm builds a route URI
 * for the Amap app when that package is installed. The activity's lifecycle calls are passed on to
 * the MapView.
 */
package com.garvebex.life.ui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garvebex.life.dialog.ChoseDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.adapter.MapInfoWindowAdapter;
import com.garvebex.life.util.StatusBarUtils;

import java.util.List;

public class NavigationActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.go)
    RelativeLayout go;
    private AMap aMap;
    private ChoseDialog permissionHelper;
    private AddressEntity address;

    /**
     * Scans every installed package for an exact name match. A null list counts as not installed.
     */
    private boolean isAppInstalled(String packagename) {
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos)
                if (info.packageName.equals(packagename))
                    return true;
        }
        return false;
    }

    private void navigateToAmap() {
        if (!isAppInstalled("com.autonavi.minimap")) {
            showToast("请先安装高德地图客户端");
        } else {
            // address must be non-null here. It comes from the intent in initData. lat and lon
            // go into the query as they are, and snippet is percent-encoded.
            String amapUri = "amapuri://route/plan/?"
                    + "dlat=" + address.lat
                    + "&dlon=" + address.lon
                    + "&dname=" + Uri.encode(address.snippet)
                    + "&dev=0&t=0";

            // setPackage sends the intent only to that app, not to any other handler of the
            // scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amapUri));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
    }

    private void initMap() {
        // The map is fetched once and kept, so a later call reuses it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);//隐藏logo
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        permissionHelper = new ChoseDialog(this, "高德地图");
        // address is not null-checked, yet initListener and navigateToAmap read its fields. The
        // intent must therefore carry an AddressEntity under "addressEntity".
        address = (AddressEntity) getIntent().getSerializableExtra("addressEntity");
    }

    private class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {
        @Override
        public void onInfoWindowClick(Marker marker) {

        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the activity's own teardown, while onPause and onResume pass
        // the call on after super.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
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

    @Override
    protected void initListener() {
        companyName.setText(address.companyName);
        LatLng target = new LatLng(address.lat, address.lon);
        // The camera centre lies 0.003 degrees north of the address, so the marker sits below the
        // screen centre. For example, lat 31.200 gives a centre at 31.203, shown at zoom 14.
        LatLng adjusted = new LatLng(target.latitude + 0.003, target.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(adjusted, 14));
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.translut_dot)));//自定义标记的点
        options.position(target);
        options.title(address.title);//标题
        options.snippet(address.snippet);//标题下面的内容
        Marker marker = aMap.addMarker(options);
        marker.showInfoWindow();//显示View
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
        // The info-window click listener has an empty body, so tapping the bubble does nothing.
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener());
        aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
        // The go button only shows the dialog. Navigation starts from its confirm listener.
        go.setOnClickListener(v -> {
            permissionHelper.safeShow();
        });
        permissionHelper.setConfirmListener(this::navigateToAmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_navigation;
    }
}
