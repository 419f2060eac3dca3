/*
 * Builds and fills one detail view for the first dynamic in its list, choosing a video layout
 * (VHolder) or a picture layout (PHolder) from that dynamic's type. A caller reads getViewType,
 * passes it to createHolder, then hands the holder to bindHolder, which stores and fills it.
 * refresh later re-fills the stored holder after the list has changed. createHolder first sets the
 * activity and pixel sizes that the holders and fillDetail then read. Every clickable area routes
 * to a DynamicClickListener carrying the item and the action listener.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.PictureBean;
import com.garvebex.life.bean.VideoBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.community.controller.DynamicClickListener;
import com.garvebex.life.ui.community.controller.DynamicsActionListener;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TextLinkifier;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class DynamicsDetailAdapter  {

    // Set from the parent's context in createHolder; that context must be an Activity, or the cast
    // there throws ClassCastException.
    private Activity activity;

    // Only index 0 is read, and the list is exposed live through getDynamics; an empty list makes
    // getViewType and fillDetail throw IndexOutOfBoundsException.
    private List<DynamicBean> dynamics = new ArrayList<>();

    private DynamicsActionListener clickListener;

    // The last holder passed to bindHolder, kept so refresh can re-fill it without a new bind.
    private  RecyclerView.ViewHolder holder;

    // Pixel sizes computed in createHolder and appended to image URLs as resize parameters; the
    // thumb size is used only for video covers.
    private int thumbWidth, thumbHeight;
    private int avatarSize;


    // Fills whichever holder type it is given from dynamics.get(0), and leaves a holder of neither
    // type unchanged. The two branches are separate checks, but the two holder classes are
    // unrelated, so at most one runs.
    private void fillDetail(RecyclerView.ViewHolder holder){
        DynamicBean item = dynamics.get(0);
        PHolder ldHolder;
        VHolder vdHolder;
        if (holder instanceof VHolder){
            vdHolder = (VHolder) holder;
            vdHolder.detailLay.setVisibility(View.VISIBLE);

            // user_type 0 takes icon and nickname; any other value takes logo and name.
            FrescoImageLoader.loadUrl(vdHolder.sdvHeader,(item.user_type == 0 ? item.icon : item.logo) + OssImageUrl.buildResizeUrl(avatarSize, avatarSize));
            vdHolder.tvTitle.setText(item.user_type == 0 ? item.nickname : item.name);
            // The multiply runs in long arithmetic, so an add_time of 1,700,000,000 becomes
            // 1,700,000,000,000 rather than overflowing int.
            vdHolder.time.setText(TimeFormatter.formatRelativeDate( item.add_time * 1000L));
            vdHolder.flag.setText(item.user_type_name);

            TextLinkifier linkifier = new TextLinkifier(activity);
            String content = item.content;
            // The show-all toggle is hidden in both layouts, whatever the content length.
            vdHolder.tvShowAll.setVisibility(View.GONE);
            // Empty or null content yields a null span, which both clears the text and hides
            // tvContent on the next two lines.
            SpannableString spannableString = TextUtils.isEmpty(content) ? null : linkifier.linkifyText(activity, content, vdHolder.tvContent, 0);
            vdHolder.tvContent.setText(spannableString);
            vdHolder.tvContent.setVisibility(spannableString == null ? View.GONE : View.VISIBLE);
            // Every listener in this method receives the same item and the same -1 and 4
            // arguments, so the areas differ only by the view they are attached to.
            vdHolder.tvContent.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener, 4, null));


            FrescoImageLoader.loadUrl(vdHolder.thumb, item.cover + OssImageUrl.buildResizeUrl(thumbWidth,thumbHeight));
            // The label depends on whether the post's account_id equals the id in UserPrefs, so
            // the owner and other users see different labels.
            vdHolder.tipText.setText(item.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");
            vdHolder.shareCount.setText(ChoiceRepository.getInstance().formatCount(item.shareno));
            vdHolder.loveCount.setText(ChoiceRepository.getInstance().formatCount(item.loveno));

            // Only loved == 1 shows the selected icon; 0 or any other value shows the plain one.
            vdHolder.loveIcon.setImageResource(item.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);
            vdHolder.rlDetail.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener, 4, null));
            vdHolder.tip.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener, 4, null));
            // The cover and play areas get listeners only in the video branch.
            vdHolder.thumb.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener,4, null));
            vdHolder.play.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener,4, null));
            vdHolder.share.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener,4, null));
            vdHolder.love.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener,4, null));
        }

        if (holder instanceof PHolder){

            ldHolder = (PHolder) holder;


            ldHolder.detailLay.setVisibility(View.VISIBLE);

            FrescoImageLoader.loadUrl(ldHolder.sdvHeader,(item.user_type == 0 ? item.icon : item.logo) + OssImageUrl.buildResizeUrl(avatarSize, avatarSize));
            ldHolder.tvTitle.setText(item.user_type == 0 ? item.nickname : item.name);
            ldHolder.time.setText(TimeFormatter.formatRelativeDate(item.add_time * 1000L));
            ldHolder.flag.setText(item.user_type_name);

            TextLinkifier linkifier = new TextLinkifier(activity);
            String content = item.content;
            ldHolder.tvShowAll.setVisibility(View.GONE);
            SpannableString spannableString = TextUtils.isEmpty(content) ? null : linkifier.linkifyText(activity, content, ldHolder.tvContent, 0);
            ldHolder. tvContent.setText(spannableString);
            ldHolder.tvContent.setVisibility(spannableString == null ? View.GONE : View.VISIBLE);
            ldHolder.tvContent.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener, 4, null));

            // Each image URL becomes a PictureBean; item.image must not be null, or the for-each
            // loop throws NullPointerException.
            ArrayList<PictureBean> picBeans = new ArrayList<>();
            for (String url : item.image) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.image = url;
                picBeans.add(pictureBean);
            }
            // The grid's list is cleared before refilling, so a refresh does not append a second
            // copy. The empty video list means only pictures reach the gallery items.
            ldHolder.picAdapter.getPics().clear();
            ldHolder.picAdapter.getPics().addAll(ChoiceRepository.getInstance().buildGalleryItems(new ArrayList<VideoBean>(), picBeans));
            // Without this notify, the nested grid keeps drawing the old pictures.
            ldHolder.picAdapter.notifyDataSetChanged();

            ldHolder.tipText.setText(item.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");
            ldHolder.shareCount.setText(ChoiceRepository.getInstance().formatCount(item.shareno));
            ldHolder.loveCount.setText(ChoiceRepository.getInstance().formatCount(item.loveno));

            ldHolder.loveIcon.setImageResource(item.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);
            ldHolder.rlDetail.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener, 4, null));
            ldHolder.tip.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener, 4, null));
            ldHolder.share.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener,4, null));
            ldHolder.love.setOnClickListener(new DynamicClickListener(activity, item, -1, clickListener,4, null));

        }
    }

    public int getViewType(){
        // Type 2 maps to 0 (video layout) and every other type to 1 (picture layout); for example,
        // type 1 gives 1, and createHolder then builds a PHolder.
        return dynamics.get(0).type == 2? 0 : 1;
    }


    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewTyp) {
        // These fields are set before any holder is built, because PHolder's constructor passes
        // activity to its GridLayoutManager.
        activity = (Activity) parent.getContext();
        //头像 宽高
        avatarSize = DensityUtil.dp2px(activity, 42.0F);
        //视频缩略图 宽高
        thumbWidth = DensityUtil.dp2px(activity, 330.0F);
        thumbHeight = DensityUtil.dp2px(activity, 186.0F);
        // 0 selects the video layout, matching getViewType's mapping; any other value builds the
        // picture holder.
        if (viewTyp  == 0){
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adapter_dynamics_details_video, parent);
            view.setLayoutParams(new RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            return new VHolder(view);
        }else {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_dynamics_details_picture, parent);
            view.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            return new PHolder(view);
        }
    }


    public void bindHolder(RecyclerView.ViewHolder holder) {
        // Stored before filling, so that refresh can redo the same holder later.
        this.holder = holder;
        fillDetail(holder);
    }

    public void setClickListener(DynamicsActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    public void refresh() {
        // Before any bindHolder call, this does nothing.
        if (holder != null) {
            fillDetail(holder);
        }
    }

    // Holds the picture-post views plus a nested three-column grid fed by its own NinePicAdapter.
    class PHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detailLay)
        LinearLayout detailLay;
        @BindView(R.id.rl_detail)
        RelativeLayout rlDetail;
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_show_all)
        TextView tvShowAll;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.shareCount)
        TextView shareCount;
        @BindView(R.id.tip)
        LinearLayout tip;
        @BindView(R.id.tipText)
        TextView tipText;
        @BindView(R.id.love)
        LinearLayout love;
        @BindView(R.id.loveIcon)
        ImageView loveIcon;
        @BindView(R.id.loveCount)
        TextView loveCount;


        /**
         * Created once per holder; fillDetail replaces the contents of its list on every fill
         * rather than making a new adapter.
         */
        private NinePicAdapter picAdapter;

        PHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            picAdapter = new NinePicAdapter();
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the detail view.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setAdapter(picAdapter);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
    }

    // Holds the video-post views; unlike PHolder, it needs no setup beyond ButterKnife binding.
    class VHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detailLay)
        LinearLayout detailLay;
        @BindView(R.id.rl_detail)
        RelativeLayout rlDetail;
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_show_all)
        TextView tvShowAll;
        @BindView(R.id.thumb)
        SimpleDraweeView thumb;
        @BindView(R.id.play)
        LinearLayout play;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.shareCount)
        TextView shareCount;
        @BindView(R.id.tip)
        LinearLayout tip;
        @BindView(R.id.tipText)
        TextView tipText;
        @BindView(R.id.love)
        LinearLayout love;
        @BindView(R.id.loveIcon)
        ImageView loveIcon;
        @BindView(R.id.loveCount)
        TextView loveCount;

        VHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
