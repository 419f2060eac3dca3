/*
 * Shows a list of companies, each row with the company logo and name. Tapping a row opens
 * EnterpriseDetailActivity with the company's account_id. Callers fill the list returned by
 * getCompanyList and then notify the adapter. The Context used by the click handler is captured in
 * onCreateViewHolder, which RecyclerView runs before it binds any holder.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseBean;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseCompanyAdapter extends RecyclerView.Adapter<EnterpriseCompanyAdapter.ViewHolder> {

    private Context context;
    // This is the live list handed out by getCompanyList, so changes made by callers appear only
    // after they notify the adapter.
    private ArrayList<EnterpriseBean.CompanyBean> companyList = new ArrayList<>();

    public ArrayList<EnterpriseBean.CompanyBean> getCompanyList() {
        return companyList;
    }

    @Override
    public void onBindViewHolder(EnterpriseCompanyAdapter.ViewHolder holder, int position) {
        final EnterpriseBean.CompanyBean companyBean = companyList.get(position);
        // The bottom spacer shows on the last row, and also on the second-to-last row when its
        // index is even. With 4 items, indexes 2 (even, size-2) and 3 (last) get it; with 5 items,
        // only index 4 does, because index 3 is odd.
        boolean hasMarginLayX = (position % 2 == 0 && position == companyList.size() - 2) || position == companyList.size() - 1  || (position % 2 == 1 && position == companyList.size() - 1);
        holder.marginBottom.setVisibility(hasMarginLayX ? View.VISIBLE : View.GONE);

        FrescoImageLoader.loadUrl(holder.photo, companyBean.logo);
        holder.companyName.setText(companyBean.name);

        // The lambda captures this row's companyBean and is set again on every bind, so a recycled
        // row opens the company it currently shows.
        holder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, EnterpriseDetailActivity.class)
                    .putExtra("account_id", companyBean.account_id));
        });
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    @Override
    public EnterpriseCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        // Inflating with a null parent drops the root layout params from the XML, so the next line
        // sets match-parent width and wrap-content height explicitly.
        final View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_company, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EnterpriseCompanyAdapter.ViewHolder(layout);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.marginBottom) TextView marginBottom;
        @BindView(R.id.photo) SimpleDraweeView photo;
        @BindView(R.id.companyName) TextView companyName;
        @BindView(R.id.address) TextView address;
        @BindView(R.id.addressMax) TextView addressMax;
        @BindView(R.id.scale) TextView scale;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
