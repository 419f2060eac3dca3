/*
 * Shows a list of found posts in a RecyclerView and picks one of three row layouts from each
 * post's cont_type: small picture, big picture or no picture. The caller fills the list returned
 * by getFoundBeans, sets the listener and page index, and notifies the adapter. Binding then
 * writes the title, introduction, counts, like state and relative time into the row. Share and
 * like taps go to the FoundActionListener, and a tap elsewhere on the row opens
 * FoundDetailActivity with the post, its position and its page.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.ui.community.found.FoundDetailActivity;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class FoundAdapter extends RecyclerView.Adapter {
  // getFoundBeans returns this list by reference, so callers edit it in place and must call the
  // notify methods themselves.
  private                List<FoundBean> foundBeans = new ArrayList<>();
  // Only forwarded to FoundDetailActivity as the pageIndex extra.
  private                int             pageIndex;
  private FoundActionListener listener;
  // Taken from the parent in onCreateViewHolder and used by the row click to start the detail
  // screen.
  private Activity activity;

  public List<FoundBean> getFoundBeans () {
    return foundBeans;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  // May stay null, and every share and love tap checks for it first.
  public void setListener(FoundActionListener listener) {
    this.listener = listener;
  }

  @Override public int getItemCount() {
    return foundBeans.size();
  }

  // cont_type 0 maps to type 2 (NHolder), 1 maps to 0 (SHolder) and 2 maps to 1 (BHolder). Any
  // other value falls to the default of 0, so it shows as a small-picture row.
  @Override public int getItemViewType(int position) {
    switch (foundBeans.get(position).cont_type) {
      case 0:
        return 2;
      case 1:
        return 0;
      case 2:
        return 1;
    }
    return super.getItemViewType(position);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FoundBean bean = foundBeans.get(position);
    if (holder instanceof SHolder) {
      SHolder sHolder = (SHolder) holder;
      // Only the last row shows the bottom spacer: with five posts, position 4 shows it and
      // positions 0 to 3 hide it.
      sHolder.marginBottom.setVisibility(position == foundBeans.size() - 1 ? View.VISIBLE : View.GONE);
      sHolder.title.setText(bean.title);
      sHolder.introduce.setText(bean.introduce);
      FrescoImageLoader.loadUrl(sHolder.picture, bean.cover);
      sHolder.shareCount.setText(ChoiceRepository.getInstance().formatCount(bean.shareno));
      // The lambda captures bean and position at bind time, so after an insert or removal without
      // a rebind it reports the old position.
      sHolder.share.setOnClickListener(v -> {
        if (listener != null) listener.onShareClick(bean, position);
      });
      sHolder.loveCount.setText(ChoiceRepository.getInstance().formatCount(bean.loveno));
      sHolder.love.setOnClickListener(v -> {
        if (listener != null) listener.onLoveClick(bean);
      });
      // Only loved == 1 shows the selected icon, and any other value shows the plain one.
      sHolder.loveIcon.setImageResource(bean.loved == 1
          ? R.mipmap.btn_community_fabulous_selected
          : R.mipmap.btn_community_fabulous);
      sHolder.eyeCount.setText(ChoiceRepository.getInstance().formatCount(bean.lookno));
      // The long literal makes the product long, so a large add_time such as 3,000,000 times 1000
      // does not overflow int.
      sHolder.time.setText(TimeFormatter.formatRelativeDate(bean.add_time * 1000L));
    }
    // The three branches are separate ifs, but a holder belongs to one class, so only one of them
    // runs.
    if (holder instanceof BHolder) {
      BHolder bHolder = (BHolder) holder;
      bHolder.marginBottom.setVisibility(position == foundBeans.size() - 1 ? View.VISIBLE : View.GONE);
      bHolder.title.setText(bean.title);
      bHolder.introduce.setText(bean.introduce);
      FrescoImageLoader.loadUrl(bHolder.picture, bean.cover);
      bHolder.shareCount.setText(ChoiceRepository.getInstance().formatCount(bean.shareno));
      bHolder.share.setOnClickListener(v -> {
        if (listener != null) listener.onShareClick(bean, position);
      });
      bHolder.loveCount.setText(ChoiceRepository.getInstance().formatCount(bean.loveno));
      bHolder.love.setOnClickListener(v -> {
        if (listener != null) listener.onLoveClick(bean);
      });
      bHolder.loveIcon.setImageResource(bean.loved == 1
          ? R.mipmap.btn_community_fabulous_selected
          : R.mipmap.btn_community_fabulous);
      bHolder.eyeCount.setText(ChoiceRepository.getInstance().formatCount(bean.lookno));
      bHolder.time.setText(TimeFormatter.formatRelativeDate(bean.add_time * 1000L));
    }
    // No-picture rows have no picture view, so no cover is loaded.
    if (holder instanceof NHolder) {
      NHolder nHolder = (NHolder) holder;
      nHolder.marginBottom.setVisibility(position == foundBeans.size() - 1 ? View.VISIBLE : View.GONE);
      nHolder.title.setText(bean.title);
      nHolder.introduce.setText(bean.introduce);
      nHolder.shareCount.setText(ChoiceRepository.getInstance().formatCount(bean.shareno));
      nHolder.share.setOnClickListener(v -> {
        if (listener != null) listener.onShareClick(bean, position);
      });
      nHolder.loveCount.setText(ChoiceRepository.getInstance().formatCount(bean.loveno));
      nHolder.love.setOnClickListener(v -> {
        if (listener != null) listener.onLoveClick(bean);
      });
      nHolder.loveIcon.setImageResource(bean.loved == 1
          ? R.mipmap.btn_community_fabulous_selected
          : R.mipmap.btn_community_fabulous);
      nHolder.eyeCount.setText(ChoiceRepository.getInstance().formatCount(bean.lookno));
      nHolder.time.setText(TimeFormatter.formatRelativeDate(bean.add_time * 1000L));
    }
    // This listener is set on every bind and replaces the one left on a recycled holder. It relies
    // on activity having been set by onCreateViewHolder.
    holder.itemView.setOnClickListener(v -> {
      activity.startActivity(new Intent(activity, FoundDetailActivity.class)
          .putExtra("id", bean.id)
          .putExtra("position", position)
          .putExtra("pageIndex", pageIndex)
          .putExtra("foundBean", bean));
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The cast throws ClassCastException if the RecyclerView sits in a context that is not an
    // Activity.
    activity = (Activity) parent.getContext();
    switch (viewType) {
      case 0:
        // Inflated with a null parent, so the layout params from the XML root are not applied and
        // are set by hand on the next line.
        View sModel =
            LayoutInflater.from(activity).inflate(R.layout.view_adapter_found_small_picture, null);
        sModel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SHolder(sModel);
      case 1:
        View bModel =
            LayoutInflater.from(activity).inflate(R.layout.view_adapter_found_big_picture, null);
        bModel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BHolder(bModel);
      case 2:
        View nModel =
            LayoutInflater.from(activity).inflate(R.layout.view_adapter_found_no_picture, null);
        nModel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NHolder(nModel);
    }
    // getItemViewType only yields 0, 1 or 2, so this adapter's own types never reach this return.
    return null;
  }

  // Small-picture row, with the same fields as BHolder; only the inflated layout differs.
  class SHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.picture)      SimpleDraweeView picture;
    @BindView(R.id.loveIcon)     ImageView        loveIcon;
    @BindView(R.id.love)         LinearLayout     love;
    @BindView(R.id.share)        LinearLayout     share;
    @BindView(R.id.marginBottom) TextView         marginBottom;
    @BindView(R.id.title)        TextView         title;
    @BindView(R.id.introduce)    TextView         introduce;
    @BindView(R.id.shareCount)   TextView         shareCount;
    @BindView(R.id.loveCount)    TextView         loveCount;
    @BindView(R.id.eyeCount)     TextView         eyeCount;
    @BindView(R.id.time)         TextView         time;

    SHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class BHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.picture)      SimpleDraweeView picture;
    @BindView(R.id.loveIcon)     ImageView        loveIcon;
    @BindView(R.id.love)         LinearLayout     love;
    @BindView(R.id.share)        LinearLayout     share;
    @BindView(R.id.marginBottom) TextView         marginBottom;
    @BindView(R.id.title)        TextView         title;
    @BindView(R.id.introduce)    TextView         introduce;
    @BindView(R.id.shareCount)   TextView         shareCount;
    @BindView(R.id.loveCount)    TextView         loveCount;
    @BindView(R.id.eyeCount)     TextView         eyeCount;
    @BindView(R.id.time)         TextView         time;

    BHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  // Like SHolder and BHolder, but without the picture view.
  class NHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.loveIcon)     ImageView    loveIcon;
    @BindView(R.id.love)         LinearLayout love;
    @BindView(R.id.share)        LinearLayout share;
    @BindView(R.id.marginBottom) TextView     marginBottom;
    @BindView(R.id.title)        TextView     title;
    @BindView(R.id.introduce)    TextView     introduce;
    @BindView(R.id.shareCount)   TextView     shareCount;
    @BindView(R.id.loveCount)    TextView     loveCount;
    @BindView(R.id.eyeCount)     TextView     eyeCount;
    @BindView(R.id.time)         TextView     time;

    NHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  // Share receives the row position as well as the post, while love receives only the post.
  public interface FoundActionListener {
    void onShareClick(FoundBean bean, int position);
    void onLoveClick(FoundBean bean);
  }
}
