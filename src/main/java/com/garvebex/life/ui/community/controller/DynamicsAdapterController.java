/*
 * Builds and fills the rows of a feed of posts in two shapes: a video row with a cover image and
 * play button, and a picture row with a three-column image grid. A list adapter calls
 * createViewHolder with a view type, then bindViewHolder with the list, a position and a page
 * type. Each bind reads the shared activity, action listener, mode and pixel sizes. Every tappable
 * part of a row gets a DynamicClickListener that carries the post, its position and the action
 * listener.
 */
package com.garvebex.life.ui.community.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TextLinkifier;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.ui.community.adapter.NinePicAdapter;

import java.util.ArrayList;
import java.util.List;

//动态页面 适配器
@SuppressLint({"InflateParams", "SetTextI18n"})
public class DynamicsAdapterController {

    private Activity activity;
    // Passed into each click listener at bind time, so set it before binding; rows already bound
    // keep the listener they were given.
    private DynamicsActionListener actionListener;
    // Only video rows forward this value; picture rows pass null in its place.
    private String fromPage;
    // Pixel sizes worked out once in the constructor and appended as resize parameters to image
    // URLs.
    private final int avatarSize;
    private final int picWidth;
    private final int picHeight;

    // 为 2 时隐藏头部信息并显示细分割线
    private int mode = 0;

    public void setActionListener(DynamicsActionListener listener) {
        this.actionListener = listener;
    }

    // Read only during bind, so a change shows on rows bound afterwards.
    public void setMode(int mode) {
        this.mode = mode;
    }

    public DynamicsAdapterController(Activity activity, String fromPage) {
        this.avatarSize = DensityUtil.dp2px(activity, 42.0F);
        this.picWidth = DensityUtil.dp2px(activity, 330.0F);
        this.picHeight = DensityUtil.dp2px(activity, 186.0F);
        this.activity = activity;
        this.fromPage = fromPage;
    }

    // viewType 0 gives a video row; any other value gives a picture row. Inflating with a null
    // parent drops the root's layout params, so full-width, wrap-content params are set by hand.
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adapter_dynamics_video, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new VHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_dynamics_picture, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PHolder(view);
        }
    }

    // The holder's class, not type, picks the branch; type is only passed on and used to hide the
    // flag for 2 or 3. position must be a valid index into beans.
    public void bindViewHolder(RecyclerView.ViewHolder holder, List<DynamicBean> beans, int position, int type) {
        DynamicBean bean = beans.get(position);
        if (holder instanceof VHolder) {
            VHolder vH = (VHolder) holder;
            // Only the last row shows the bottom spacer; with 5 beans, only position 4 does. The
            // GONE branch is needed because recycled holders may still show it.
            vH.marginBottom.setVisibility(position == beans.size() - 1 ? View.VISIBLE : View.GONE);

            if (mode == 2) {
                vH.detailLay.setVisibility(View.GONE);
            } else {
                vH.detailLay.setVisibility(View.VISIBLE);
                // user_type 0 uses the personal icon and nickname; any other value uses logo and
                // name. Square avatar resize parameters are appended to the URL.
                FrescoImageLoader.loadUrl(vH.sdvHeader,
                        (bean.user_type == 0 ? bean.icon : bean.logo) + OssImageUrl.buildResizeUrl(avatarSize, avatarSize));
                vH.tvTitle.setText(bean.user_type == 0 ? bean.nickname : bean.name);
                // add_time is in seconds; multiplying by 1000L gives milliseconds as a long, so
                // large values do not overflow int.
                vH.time.setText(TimeFormatter.formatRelativeDate(bean.add_time * 1000L));
                vH.flag.setText(bean.user_type_name);
                vH.flag.setVisibility((type == 2 || type == 3) ? View.GONE : View.VISIBLE);
            }
            TextLinkifier link = new TextLinkifier(activity);
            String content = bean.content;
            // Text longer than 200 characters is cut to its first 197 plus three dots, exactly
            // 200. For example, 250 characters become 197 plus "...", and the show-all hint
            // appears.
            if (content != null && content.length() > 200) {
                content = content.subSequence(0, 197) + "...";
                vH.tvShowAll.setVisibility(View.VISIBLE);
            } else {
                vH.tvShowAll.setVisibility(View.GONE);
            }
            // Mode 2 shows the thin divider and hides the thick one; every other mode does the
            // reverse.
            vH.line.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            vH.bigLine.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
            // Null or empty content gives null text, and the text view is then hidden.
            SpannableString content1 = TextUtils.isEmpty(content) ?
                    null :
                    link.linkifyText(activity,
                            content, vH.tvContent, 0);
            vH.tvContent.setText(content1);
            vH.tvContent.setVisibility(content1 == null ? View.GONE : View.VISIBLE);
            vH.tvContent.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));

            // The cover is requested at the precomputed picture width and height.
            FrescoImageLoader.loadUrl(vH.thumb,
                    bean.cover + OssImageUrl.buildResizeUrl(picWidth, picHeight));

            // The post's owner sees the delete label and everyone else sees report; ownership is a
            // comparison of account_id with the stored user id.
            vH.tipText.setText(bean.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");
            vH.shareCount.setText(ChoiceRepository.getInstance().formatCount(bean.shareno));
            vH.loveCount.setText(ChoiceRepository.getInstance().formatCount(bean.loveno));
            // Only a loved value of 1 shows the selected icon.
            vH.loveIcon.setImageResource(bean.loved == 1 ?
                    R.mipmap.btn_community_fabulous_selected :
                    R.mipmap.btn_community_fabulous);

            // Each view gets a fresh listener on every bind, so a recycled row never keeps a
            // previous post or position.
            vH.rlDetail.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
            vH.tip.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
            vH.thumb.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
            vH.play.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
            vH.share.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
            vH.love.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
            vH.content.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, fromPage));
        }
        if (holder instanceof PHolder) {
            PHolder pH = (PHolder) holder;
            pH.marginBottom.setVisibility(position == beans.size() - 1 ? View.VISIBLE : View.GONE);

            if (mode == 2) {
                pH.detailLay.setVisibility(View.GONE);
            } else {
                pH.detailLay.setVisibility(View.VISIBLE);
                FrescoImageLoader.loadUrl(pH.sdvHeader,
                        (bean.user_type == 0 ? bean.icon : bean.logo) + OssImageUrl.buildResizeUrl(avatarSize, avatarSize));
                pH.tvTitle.setText(bean.user_type == 0 ? bean.nickname : bean.name);
                pH.time.setText(TimeFormatter.formatRelativeDate(bean.add_time * 1000L));
                pH.flag.setText(bean.user_type_name);
                pH.flag.setVisibility((type == 2 || type == 3) ? View.GONE : View.VISIBLE);
            }
            TextLinkifier link = new TextLinkifier(activity);
            String content = bean.content;
            if (content != null && content.length() > 200) {
                content = content.subSequence(0, 197) + "...";
                pH.tvShowAll.setVisibility(View.VISIBLE);
            } else {
                pH.tvShowAll.setVisibility(View.GONE);
            }
            pH.line.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            pH.bigLine.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
            SpannableString content1 = TextUtils.isEmpty(content) ?
                    null :
                    link.linkifyText(activity,
                            content, pH.tvContent, 0);
            pH.tvContent.setText(content1);
            pH.tvContent.setVisibility(content1 == null ? View.GONE : View.VISIBLE);
            // Picture rows pass null where video rows pass fromPage.
            pH.tvContent.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, null));

            // The grid's list is emptied first, so a recycled holder does not keep the previous
            // post's images.
            pH.picAdapter.getPics().clear();
            ArrayList<PictureBean> list = new ArrayList<>();
            // Each image URL is wrapped in a PictureBean; a null image array would throw here.
            for (String string : bean.image) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.image = string;
                list.add(pictureBean);
            }
            // Gallery items are built from an empty video list and this post's pictures, then the
            // grid is redrawn.
            pH.picAdapter.getPics().addAll(ChoiceRepository.getInstance().buildGalleryItems(new ArrayList<VideoBean>(), list));
            pH.picAdapter.notifyDataSetChanged();

            pH.tipText.setText(bean.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");
            pH.shareCount.setText(ChoiceRepository.getInstance().formatCount(bean.shareno));
            pH.loveCount.setText(ChoiceRepository.getInstance().formatCount(bean.loveno));
            pH.loveIcon.setImageResource(bean.loved == 1 ?
                    R.mipmap.btn_community_fabulous_selected :
                    R.mipmap.btn_community_fabulous);

            pH.rlDetail.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, null));
            pH.tip.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, null));
            pH.share.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, null));
            pH.love.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, null));
            // No listener is set on the grid itself; grid taps reach the row through the touch
            // listener set in PHolder.
            pH.content.setOnClickListener(new DynamicClickListener(activity, bean, position, actionListener, type, null));
        }
    }

    // Holder for video rows. ButterKnife.bind in the constructor fills the annotated fields by id.
    class VHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.content)
		LinearLayout content;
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
		@BindView(R.id.bigLine)
		TextView bigLine;
		@BindView(R.id.line)
		TextView line;
		@BindView(R.id.marginBottom)
		TextView marginBottom;

		VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Inner, non-static holder for picture rows, so it can use the controller's activity to build
    // its grid.
    class PHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.content)
		LinearLayout content;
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
		@BindView(R.id.bigLine)
		TextView bigLine;
		@BindView(R.id.line)
		TextView line;
		@BindView(R.id.marginBottom)
		TextView marginBottom;
		
		/**
		 * Owned by this holder for its whole life; each bind replaces only its contents.
		 */
		private NinePicAdapter picAdapter;

        @SuppressLint("ClickableViewAccessibility")
        PHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The grid has three columns.
            picAdapter = new NinePicAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setAdapter(picAdapter);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            // When a finger lifts inside the grid, whatever click listener is set on the row's
            // root view is invoked. Returning false leaves the touch for the grid to handle as
            // well.
            recyclerView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.callOnClick();
                }
                return false;
            });
        }
    }
}
