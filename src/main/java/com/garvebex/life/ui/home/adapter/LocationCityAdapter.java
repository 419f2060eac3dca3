/*
 * Builds a city picker as a vertical list of sections. Position 0 is a header showing the selected
 * city and the selected region from ChoiceRepository. Each later position shows one CityModel's
 * chapter label above a three-column grid of its cities, drawn by a nested CityAdapter. Header
 * taps and taps inside the nested grids go to the same CitySelectCallback. setModels must be
 * called before the list is laid out, because getItemCount reads models.size(). The listener must
 * be set before holders are created, because each nested CityAdapter copies it once, at
 * construction.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.CityModel;
import com.garvebex.life.ui.home.callbacks.CitySelectCallback;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.DensityUtil;

import java.util.List;

/**
 * 地点城市列表
 */
@SuppressLint({"InflateParams", "UseSparseArrays"})
public class LocationCityAdapter extends RecyclerView.Adapter{
    private Context context = null;
    // The header row occupies position 0, so the cities of the first model are never shown; each
    // later model fills one section.
    private List<CityModel> models = null;
    private CitySelectCallback listener = null;

    /**
     * 返回该索引在列表中的位置, 不存在时返回 -1
     */
    public int indexOfChapter(String chapter){
        // Linear scan that skips models with a null chapter. The first equal match wins, so when
        // chapters repeat, only the earlier position is returned.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).chapter != null && models.get(i).chapter.equals(chapter)){
                return i;
            }
        }

        return -1;
    }

    public void setListener(CitySelectCallback listener) {
        this.listener = listener;
    }

    public void setModels(List<CityModel> cityModels) {
        this.models = cityModels;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There are only two view types: 0 for the header at position 0 and 1 for every section
        // after it.
        if (position == 0){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityModel model = models.get(position);
        if (holder instanceof CurrentCityHolder){
            CurrentCityHolder currentHolder = (CurrentCityHolder)holder;
            LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams)currentHolder.currentTagView.getLayoutParams();
            // Sets the header tag to a third of the screen width left after 60dp. If the screen is
            // 1080px and dp2px gives 180px for 60dp, the tag is (1080 - 180) / 3 = 300px wide.
            pa.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 60f)) / 3;
            currentHolder.currentTagView.setLayoutParams(pa);

            currentHolder.currentCityView.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
            currentHolder.locationCityView.setText(ChoiceRepository.getInstance().getSelectedRegion().getName());

            currentHolder.locationTagView.setOnClickListener(v -> {
                // While the selected region's id is -1, the callback is not called, so the tap
                // does nothing until the repository holds a region with another id.
                if (this.listener != null && ChoiceRepository.getInstance().getSelectedRegion().getId() != -1){
                    this.listener.onCitySelected(ChoiceRepository.getInstance().getSelectedRegion());
                }
            });
        }

        if (holder instanceof LocationCityHolder){
            LocationCityHolder locationHolder = (LocationCityHolder)holder;
            locationHolder.cityAdapter.setCities(model.cities);
            // The nested adapter belongs to the recycled holder, so its city list is swapped and
            // fully rebound each time the holder is bound to a new position.
            locationHolder.cityAdapter.notifyDataSetChanged();

            // Position 1, the first section, shows its chapter in the title view; every later
            // section shows it in the chapter view instead. Both visibilities are set on every
            // bind because holders are recycled between these positions.
            if (position == 1){
                locationHolder.titleView.setVisibility(View.VISIBLE);
                locationHolder.chapterView.setVisibility(View.GONE);

                locationHolder.titleView.setText(model.chapter);
            } else {
                locationHolder.titleView.setVisibility(View.GONE);
                locationHolder.chapterView.setVisibility(View.VISIBLE);

                locationHolder.chapterView.setText(model.chapter);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            // The context is stored before the holder is built because LocationCityHolder's
            // constructor passes it to the GridLayoutManager.
            context = parent.getContext();

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_location_city_current, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new CurrentCityHolder(view);
        } else if (viewType == 1){
            context = parent.getContext();
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_location_city, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new LocationCityHolder(view);
        } else {
            return new LocationCityHolder(null);
        }
    }

    class CurrentCityHolder extends RecyclerView.ViewHolder{
        private LinearLayout currentTagView;
        private LinearLayout locationTagView;
        private TextView currentCityView;
        private TextView locationCityView;
        CurrentCityHolder(View itemView) {
            super(itemView);

            currentTagView = itemView.findViewById(R.id.currentTag);
            locationTagView = itemView.findViewById(R.id.locationTag);
            currentCityView = itemView.findViewById(R.id.city);
            locationCityView = itemView.findViewById(R.id.locationCity);
        }
    }

    class LocationCityHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView chapterView;
        private RecyclerView recyclerView;
        private CityAdapter cityAdapter;

        public LocationCityHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            chapterView = itemView.findViewById(R.id.chapter);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            setupRecycler();
        }

        private void setupRecycler() {
            cityAdapter = new CityAdapter();
            // Copies the current listener into the nested adapter, so a later setListener call on
            // this adapter does not reach grids that already exist.
            cityAdapter.setListener(listener);

            // Three columns per row, so a section with 7 cities takes three grid rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(cityAdapter);
        }
    }
}
