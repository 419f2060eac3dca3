/*
 * Shows companies from search results in a two-column grid. The caller changes the list returned
 * by getCompanies and then notifies the adapter. Each bind reads one entry, loads its cover
 * through Fresco and sets its name. It also shows or hides the bottom spacer for the last row and
 * makes the row open the company detail screen, keyed by account_id.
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
import com.garvebex.life.bean.EnterpriseSearchBean;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseSearchCompanyAdapter extends RecyclerView.Adapter<EnterpriseSearchCompanyAdapter.ViewHolder> {
    private Context context;

    private ArrayList<EnterpriseSearchBean> companies = new ArrayList<>();

    // Returns the live backing list, not a copy, so changes made through it appear only after a
    // notify call on this adapter.
    public ArrayList<EnterpriseSearchBean> getCompanies() {
        return companies;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EnterpriseSearchBean bean = companies.get(position);
        // items of the last row in the two-column grid get a bottom margin
        boolean end = position % 2 == 0 && position == companies.size() - 2 || position == companies.size() - 1 || position % 2 == 1 && position == companies.size() - 1;
        // With four entries, position 2 is even and equals size-2, and position 3 equals size-1,
        // so both get the spacer. With five entries only position 4 does, since 3 is odd and not
        // the last.
        holder.marginBottom.setVisibility(end ? View.VISIBLE : View.GONE);
        FrescoImageLoader.loadUrl(holder.photo, bean.cover);
        holder.companyName.setText(bean.name);
        // The listener captures this bind's bean, so a recycled row opens whichever company it was
        // last bound to.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, EnterpriseDetailActivity.class).putExtra("account_id", bean.account_id)));
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored for the click listeners; it is always set before any bind
        // can run.
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_company, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.addressMax)
        TextView addressMax;
        @BindView(R.id.scale)
        TextView scale;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
