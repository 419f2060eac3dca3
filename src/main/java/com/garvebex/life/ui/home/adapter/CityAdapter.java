/*
 * Shows a grid of city names from the list given to setCities and highlights the city whose id
 * equals the id of the city selected in ChoiceRepository. onCreateViewHolder stores the parent's
 * context, and onBindViewHolder uses it to resolve text colours, so a holder must be created
 * before any row is bound. A tap passes the city at the bound position to the callback set through
 * setListener. The adapter never changes the selection itself, so the highlight only moves after
 * the repository is updated and the list is bound again.
 */
package com.garvebex.life.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.ui.home.callbacks.CitySelectCallback;
import com.garvebex.life.util.ChoiceRepository;

import java.util.ArrayList;

/**
 * 城市列表
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private Context context = null;
    private CitySelectCallback listener = null;

    private ArrayList<City> cities = new ArrayList<>();

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        City city = cities.get(position);

        holder.nameView.setText(city.getName());
        // Cities are matched by id, not by object identity, so a separate city object with the
        // selected id still gets the black tag and white text.
        if (ChoiceRepository.getInstance().getSelectedCity().getId().equals(city.getId())){
            holder.tagView.setBackgroundResource(R.drawable.tag_select_black_bg);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tagView.setBackgroundResource(R.drawable.tag_bg);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_777777));
        }

        holder.itemView.setOnClickListener(v -> {
            if (listener != null){
                listener.onCitySelected(cities.get(position));
            }
        });
    }

    public void setListener(CitySelectCallback listener) {
        this.listener = listener;
    }

    public void setCities(ArrayList<City> cities) {
        // The list is stored by reference, not copied; the caller has to notify the adapter after
        // setting or changing it.
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_grid_city, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new CityHolder(view);
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        LinearLayout tagView;

        public CityHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.city);
            tagView = itemView.findViewById(R.id.tag);
        }
    }
}
