/*
 * City picker screen that shows an indexed city list, locates the device and resolves that
 * location to a city. initListener starts location and the city-list load, creates the adapter and
 * then registers with EventBus. Results arrive in the inner callbacks, which write the selected or
 * located city into ChoiceRepository and refresh the adapter. A tapped city is posted as a sticky
 * CITY event, which this activity also receives to redraw its list. The side bar scrolls the list
 * to the chosen letter's section.
 */
package com.garvebex.life.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.CityModel;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.adapter.LocationCityAdapter;
import com.garvebex.life.ui.home.callbacks.CityListCallback;
import com.garvebex.life.ui.home.callbacks.CityPickerCallback;
import com.garvebex.life.ui.home.callbacks.CitySelectCallback;
import com.garvebex.life.ui.home.callbacks.LocationCallback;
import com.garvebex.life.ui.home.presenter.CityListPresenter;
import com.garvebex.life.ui.home.presenter.LocationPresenter;
import com.garvebex.life.ui.widget.IHintSideBar;
import com.garvebex.life.ui.widget.ISideBar;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.hintSideBar)
    IHintSideBar hintSideBar;
    private LinearLayoutManager layoutManager;
    private LocationCityAdapter cityAdapter;
    private LocationPresenter locationPresenter;
    /**
     * Two CityListPresenter instances are used. cityListPresenter loads the full list, and
     * geocodePresenter turns a located position into a city through GeocodeCallback.
     */
    private CityListPresenter cityListPresenter, geocodePresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    }

    /**
     * Because the subscription is sticky, registering delivers the last CITY event at once.
     * cityAdapter must therefore exist first, which is why registration comes last in
     * initListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.CITY) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        locationPresenter = new LocationPresenter(new LocationListener());
        cityListPresenter = new CityListPresenter(new CityListCallbackImpl());
        geocodePresenter = new CityListPresenter(new GeocodeCallback());
        locationPresenter.locate();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new LocationCityAdapter();
        // An empty model list is set first, so the adapter has models before onCitiesLoaded
        // delivers the real ones.
        cityAdapter.setModels(new ArrayList<>());
        cityAdapter.setListener(new CitySelectListener());
        recyclerView.setAdapter(cityAdapter);
        cityListPresenter.loadCityList();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> {
            finish();
        });
        hintSideBar.setOnChooseLetterChangedListener(new SideBarListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initListener. The sticky CITY event itself stays in
        // EventBus for later subscribers.
        EventBus.getDefault().unregister(this);
    }

    private class LocationListener implements LocationCallback {
        @Override
        public void onLocationReceived(Double latitude, Double longitude) {
            // The coordinates go to geocodePresenter, whose answer arrives in GeocodeCallback.
            geocodePresenter.loadNearestCity(latitude, longitude);
        }

        @Override
        public void onLocationFailed() {
            // A failed location stores a placeholder region with id -1 and a failure text, so the
            // list can show that state. The same placeholder is stored when geocoding is
            // dismissed.
            ChoiceRepository.getInstance().setSelectedRegion(new City(-1L, "定位失败"));
            cityAdapter.notifyDataSetChanged();
        }
    }

    private class CitySelectListener implements CitySelectCallback {
        @Override
        public void onCitySelected(City city) {
            ChoiceRepository.getInstance().setSelectedCity(city);
            // Posts CITY with a null payload. This activity is itself subscribed and refreshes its
            // list on it. Sticky, as every CITY subscriber expects: a list opened later (the
            // companies tab, a search screen) takes the city too.
            EventBus.getDefault().postSticky(new MessageEvent(MessageCode.CITY, null));
        }
    }

    private class GeocodeCallback implements CityPickerCallback {
        @Override
        public void onCitySelected(City city) {
            Log.e("城市定位成功，当前定位城市--->", city.getName());
            // The located city goes into selectedRegion. selectedCity is a separate value, set
            // only by a tap in CitySelectListener.
            ChoiceRepository.getInstance().setSelectedRegion(city);
            cityAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDismiss() {
            ChoiceRepository.getInstance().setSelectedRegion(new City(-1L, "定位失败"));
            cityAdapter.notifyDataSetChanged();
        }
    }

    private class CityListCallbackImpl implements CityListCallback {
        /**
         * A failed list load does nothing, so the list keeps its previous models, which are empty
         * at first.
         */
        @Override
        public void onError() {
        }

        @Override
        public void onCitiesLoaded(ArrayList<CityModel> cityModels) {
            cityAdapter.setModels(cityModels);
            cityAdapter.notifyDataSetChanged();
        }
    }

    private class SideBarListener implements ISideBar.LetterTouchListener {
        @Override
        public void onLetterChanged(String letter) {
            // Guards against a letter arriving before initListener has created the adapter or the
            // layout manager.
            if (cityAdapter == null || layoutManager == null) return;
            // "#" jumps to the top. Any other letter jumps to the first row of its section, and a
            // letter with no section (indexOfChapter returns -1) leaves the list where it is.
            if (letter.equals("#"))
                layoutManager.scrollToPositionWithOffset(0, 0);
            else {
                int position = cityAdapter.indexOfChapter(letter);
                if (position == -1) return;
                // An offset of 0 puts the section's first row at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }

        @Override
        public void onTouchEnd() {

        }
    }
}
