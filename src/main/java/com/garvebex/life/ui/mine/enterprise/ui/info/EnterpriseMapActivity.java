/*
 * Lets the user pick a place on an AMap map, either adding a new address or changing one passed in
 * through the starting intent, and returns the chosen name and coordinates to the caller. onCreate
 * sets up the views and the map, registers listeners, then reads the intent: an empty position
 * starts a one-shot location fix, and otherwise the passed point is marked. Typing in the search
 * field requests input tips asynchronously. onGetInputtips fills the shared tips list shown by the
 * adapter, and tapping a tip moves the camera, places the marker and stores position, latitude and
 * longitude. A status value kept under key 0 of inputtipsStatus decides whether submit shows a
 * hint toast or a confirmation dialog, and accepting that dialog marks the data to be returned on
 * back.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.garvebex.life.R;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.ui.mine.enterprise.adapter.SearchTipAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseMapActivity extends Activity implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, Inputtips.InputtipsListener
{
    private MapView mapView;
    private AMap aMap;
    /**
     * Kept from onCreate so that initViews can pass it to mapView.onCreate; it is null on a fresh
     * start.
     */
    private Bundle savedInstanceState;
    private EditText searchEditText;
    /**
     * Address name returned to the caller: it comes from the intent, then from the name of each
     * chosen tip.
     */
    private String position;
    /**
     * Coordinates returned with position; they are 0 when the intent lacks lat or lon.
     */
    private double latitude, longitude;
    private FrameLayout resultFrame;
    private LinearLayout noResultLayout;
    private RecyclerView tipsRecyclerView;
    /**
     * Backs tipsAdapter; onGetInputtips replaces its contents, and the tip-click and search-action
     * handlers read from it by index.
     */
    private ArrayList<Tip> tips = new ArrayList<Tip>();
    private SearchTipAdapter tipsAdapter;
    private ImageView backButton;
    private TextView submitView;
    /**
     * Intent extra that chooses the wording of prompts: 0 gives company-location texts, 1 gives
     * work-address texts.
     */
    private int type;
    private LatLng selectedLatLng;
    /**
     * Held so that onDestroy can release the client created by locateCurrentPosition; it stays
     * null in edit mode.
     */
    private AMapLocationClient locationClient;
    /**
     * While true, every non-empty text change sends a tip request. A tip click sets it false so
     * that its own setText is skipped once, and onTextChanged then sets it back to true.
     */
    private boolean suppressSearch = true;
    /**
     * Becomes true only when the confirm dialog is accepted; finishWithResult returns data only
     * then.
     */
    private boolean resultChanged = false;

    /**
     * Only key 0 is used: 0 means nothing chosen yet (at start and after a confirm), 1 means tips
     * were received, 2 means no tips were found, and 3 means a tip was chosen. The submit handler
     * unboxes get(0) in a switch, so loadIntentData must put key 0 before any click.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> inputtipsStatus = new HashMap<>();

    /**
     * 隐藏键盘
     *
     * @param token 当前获取焦点View的WindowToken
     */
    private void hideKeyboard(IBinder token)
    {
        // A view not attached to a window has a null token, and in that case nothing is hidden.
        if (token != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps a keyboard that the user opened explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //请求输入提示
    private void requestInputtips(String address)
    {
        // Each call builds a new request; its answer arrives later in onGetInputtips because this
        // activity is registered as the listener.
        InputtipsQuery inputquery = new InputtipsQuery(address, "");
        Inputtips inputTips = new Inputtips(EnterpriseMapActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Returns true only when view is an EditText and the touch falls outside its rectangle in the
     * window. The bounds are strict, so a touch on an edge counts as outside: a field at left 40
     * with width 600 covers x 41 to 639, so x 640 is outside. A null or non-EditText view gives
     * false.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            final int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    /**
     * Without setResult the caller gets the default canceled result and no extras; with it, result
     * code 1 carries position, lat and lon. Both the back button and the system back key end here.
     */
    private void finishWithResult() {
        if (resultChanged) {
            setResult(1, new Intent().putExtra("position", position)
                    .putExtra("lat", latitude)
                    .putExtra("lon", longitude));
        }
        finish();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tipsRecyclerView.setLayoutManager(layoutManager);
        tipsAdapter = new SearchTipAdapter(this, tips);
        tipsRecyclerView.setAdapter(tipsAdapter);

        tipsAdapter.setOnItemClickListener(i -> {
            // A tip without a point cannot be placed on the map, so the click does nothing and the
            // status stays as it was.
            if (tips.get(i).getPoint() == null) {
                return;
            }

            // Status 3 lets the next submit open the confirm dialog.
            inputtipsStatus.put(0, 3);
            resultFrame.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            // Must come before setText, so that showing the tip name in the field does not start a
            // new search and refill the list.
            suppressSearch = false;
            searchEditText.setText(tips.get(i).getName());
            selectedLatLng = new LatLng(tips.get(i).getPoint().getLatitude(),
                    tips.get(i).getPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
            // Read back after setText, so position equals the tip's name.
            position = searchEditText.getText().toString();
            latitude = tips.get(i).getPoint().getLatitude();
            longitude = tips.get(i).getPoint().getLongitude();
            showMarker(latitude, longitude);
        });
    }

    private void setupMap() {
        // Keeps the first controller if setupMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //设置地图缩放比例在一定范围
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // The zoom is limited to 0 through 25; the camera moves elsewhere use 14 for a start point
        // and 16 for a chosen tip.
        aMap.setMaxZoomLevel(25);
        aMap.setMinZoomLevel(0f);
    }

    private void loadIntentData() {
        position = getIntent().getStringExtra("position");
        latitude = getIntent().getDoubleExtra("lat", 0d);
        longitude = getIntent().getDoubleExtra("lon",  0d);
        type = getIntent().getIntExtra("type", 0);
        // A null or empty position selects add mode. Its button text "添加" later tells the submit
        // handler which prompts to use; otherwise edit mode shows the passed point at zoom 14.
        if (TextUtils.isEmpty(position)) {
            submitView.setText("添加");
            locateCurrentPosition();
        } else {
            aMap.clear();
            submitView.setText("确认修改");
            showMarker(latitude, longitude);
            LatLng cameraUpdate = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraUpdate, 14));
        }
        // Status starts at 0 in both modes, so submit asks the user to search before anything can
        // be confirmed, even when editing an existing point.
        inputtipsStatus.put(0, 0);
    }

    /**
     * Must run after initViews, because loadIntentData uses aMap and submitView.
     */
    protected void initialize() {
        loadIntentData();
        setupRecyclerView();
    }

    /**
     * Clears every overlay before adding, so the map shows at most one marker from this method.
     */
    public void showMarker(double latitude, double longitude) {
        LatLng center = new LatLng(latitude, longitude);
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(center).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map)));
    }

    protected void bindListeners() {
        backButton.setOnClickListener(v -> finishWithResult());

        // The button label picks the mode (index 0 for add, 1 for modify) and the dialog title;
        // the status then chooses between a toast and the dialog.
        submitView.setOnClickListener(v -> {
            String text = "";
            int index = 0;
            if (submitView.getText().equals("添加")) {
                switch (type) {
                    case 0:
                        text = "确认将此地址添加为公司定位地址？";
                        break;
                    case 1:
                        text = "确认将此地址添加为职位工作地址？";
                        break;
                }
                index = 0;
            } else {
                text = "确认修改地址？";
                index = 1;
            }
            // For example, type 1, label "添加" and status 1 give the toast "请选择工作地址"; with status 3
            // the default branch opens a dialog titled "确认将此地址添加为职位工作地址？".
            switch (inputtipsStatus.get(0)) {
                case 0:
                    switch (type) {
                        case 0:
                            switch (index) {
                                case 0:
                                    text = "请搜索公司地理位置";
                                    break;
                                case 1:
                                    text = "请搜索您要修改的地理位置";
                                    break;
                            }
                            ToastUtils.showToastIfEnabled(text);
                            break;
                        case 1:
                            switch (index) {
                                case 0:
                                    text = "请搜索工作地址地理位置";
                                    break;
                                case 1:
                                    text = "请搜索您要修改的地理位置";
                                    break;
                            }
                            ToastUtils.showToastIfEnabled(text);
                            break;
                    }
                    break;
                case 1:
                    switch (type) {
                        case 0:
                            switch (index) {
                                case 0:
                                    text = "请选择您公司的地址";
                                    break;
                                case 1:
                                    text = "请选择您要修改的位置";
                                    break;
                            }
                            ToastUtils.showToastIfEnabled(text);
                            break;
                        case 1:
                            switch (index) {
                                case 0:
                                    text = "请选择工作地址";
                                    break;
                                case 1:
                                    text = "请选择您要修改的位置";
                            }
                            ToastUtils.showToastIfEnabled(text);
                            break;
                    }
                    break;
                // Status 2 gives the same texts for both types and differs only by mode.
                case 2:
                    switch (type) {
                        case 0:
                            switch (index) {
                                case 0:
                                    text = "没有可以添加的位置";
                                    break;
                                case 1:
                                    text = "没有可以修改的位置";
                                    break;
                            }
                            ToastUtils.showToastIfEnabled(text);
                            break;
                        case 1:
                            switch (index) {
                                case 0:
                                    text = "没有可以添加的位置";
                                    break;
                                case 1:
                                    text = "没有可以修改的位置";
                                    break;
                            }
                            ToastUtils.showToastIfEnabled(text);
                            break;
                    }
                    break;
                // Reached with status 3, that is, after a tip was chosen from the list.
                default:
                    MessageDialog.Builder builder = new MessageDialog.Builder();
                    builder.setTitle(text);
                    builder.setCancelText("我再想想");
                    builder.setConfirmText("确定");
                    MessageDialog dialog = builder.create(this);
                    // Copied into an effectively final local so that the lambda can read it.
                    int finalIndex = index;
                    dialog.setListener(() -> {
                        // Confirming switches the button to edit mode and resets the status to 0,
                        // so a further submit needs a new tip choice. Clearing the text fires
                        // onTextChanged with an empty string, which sends no request.
                        resultChanged = true;
                        ToastUtils.showToastIfEnabled(finalIndex == 0 ? "已添加" : "已修改");
                        submitView.setText("确认修改");
                        inputtipsStatus.put(0, 0);
                        searchEditText.getText().clear();
                    });
                    dialog.safeShow();
                    break;
            }
        });

        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);

        // The search key uses the first tip if it has a point: it moves the camera and the marker
        // but leaves position, the coordinates and the status unchanged, so submit still asks for
        // a choice from the list. It returns true only for the search action, which consumes it.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 提示没有坐标时不能定位
                    if (tips.size() > 0 && tips.get(0).getPoint() != null) {
                        resultFrame.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        selectedLatLng = new LatLng(tips.get(0).getPoint().getLatitude(), tips.get(0).getPoint().getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
                        showMarker(tips.get(0).getPoint().getLatitude(), tips.get(0).getPoint().getLongitude());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        //添加编辑框的监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent only when the field is not empty. A skipped change re-arms the
                // flag for the next edit.
                if (suppressSearch) {
                    if (!searchEditText.getText().toString().equals("")) {
                        requestInputtips(searchEditText.getText().toString().trim());
                    }
                } else {
                    suppressSearch = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void initViews() {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
        searchEditText = findViewById(R.id.et_search);
        resultFrame = findViewById(R.id.frameLayout);
        noResultLayout = findViewById(R.id.no_result);
        tipsRecyclerView = findViewById(R.id.rv_school_map);
        backButton = findViewById(R.id.iv_back);
        submitView = findViewById(R.id.tv_add);
        //获取地图控件应用
        mapView = findViewById(R.id.map);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        setupMap();
    }

    /**
     * 单次定位，成功后将地图移到当前位置。
     */
    public void locateCurrentPosition() {
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // With once-location the listener fires for a single fix; the camera moves without
                // a marker or a stored position, so the user still has to search.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    LatLng ll = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 14));
                } else if (amapLocation.getErrorCode() == 12) {
                    //错误码12:缺少定位权限
                    Toast.makeText(EnterpriseMapActivity.this, "缺少定位权限", Toast.LENGTH_SHORT).show();
                }
            }
        };
        //声明AMapLocationClient类对象
        AMapLocationClient mLocationClient;
        //声明定位对象配置类
        AMapLocationClientOption mLocationOption;
        //初始化AMapLocationClient，并绑定监听器
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // Stored before starting, so onDestroy can release the client even if no fix arrives.
        locationClient = mLocationClient;
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on each finger-down before normal dispatch, so the touch still reaches its
        // target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutside(currentFocus, ev)) {
                hideKeyboard(currentFocus.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_map);
        this.savedInstanceState = savedInstanceState;

        // The order matters: initViews creates the map controller that bindListeners and
        // initialize use, and initialize puts the status key that submit reads.
        initViews();
        bindListeners();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only add mode creates a location client, so the field may be null here.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        // MapView is given onCreate, onResume, onPause, onSaveInstanceState and onDestroy from the
        // matching activity callbacks to manage its own state.
        mapView.onDestroy();
    }

    /**
     * 输入提示回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Each response removes the marker and shows the result panel. A null or empty list shows
        // the no-result view and sets status 2; a non-empty list sets status 1.
        aMap.clear();
        resultFrame.setVisibility(View.VISIBLE);
        tips.clear();

        if (list != null && list.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            tips.addAll(list);
            inputtipsStatus.put(0, 1);
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
            inputtipsStatus.put(0, 2);
        }

        tipsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 地图加载完成事件回调
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * 点击回调
     *
     * @param marker 被点击的Marker对象
     * @return 是否拦截该Marker点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks every marker tap as handled here.
        return true;
    }
}
