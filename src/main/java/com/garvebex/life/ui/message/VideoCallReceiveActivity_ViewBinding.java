/*
 * Connects VideoCallReceiveActivity's annotated fields to views in the inflated layout and sends
 * clicks on the answer, hang-up, refuse and camera-switch icons to its onClickView. The
 * constructor looks up each view by ID and casts it to its field's type, and it keeps the four
 * clickable views so unbind can detach their listeners. unbind nulls every field, removes those
 * listeners and may run only once.
 */
package com.garvebex.life.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class VideoCallReceiveActivity_ViewBinding implements Unbinder {
    private VideoCallReceiveActivity target;

    private View viewAnswer;
    private View viewHang;
    private View viewRefuse;
    private View viewCameraSwitch;

    /**
     * Each findRequired or castView call throws if the ID is missing from source or the view has
     * the wrong type, so a layout lacking one of these views fails here rather than later.
     */
    public VideoCallReceiveActivity_ViewBinding(final VideoCallReceiveActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once untyped, cast into its field, stored,
        // and then given a listener.
        View view;
        target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
        target.ll_hang = Utils.findRequiredViewAsType(source, R.id.ll_hang, "field 'll_hang'", LinearLayout.class);
        target.ll_refuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'll_refuse'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_answer, "field 'iv_answer' and method 'onClickView'");
        target.iv_answer = Utils.castView(view, R.id.iv_answer, "field 'iv_answer'", ImageView.class);
        viewAnswer = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow the first until the
        // main thread re-enables it, so a quick double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hang, "field 'iv_hang' and method 'onClickView'");
        target.iv_hang = Utils.castView(view, R.id.iv_hang, "field 'iv_hang'", ImageView.class);
        viewHang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refuse, "field 'iv_refuse' and method 'onClickView'");
        target.iv_refuse = Utils.castView(view, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        viewRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.surface_primary_container = Utils.findRequiredViewAsType(source, R.id.surface_primary_container, "field 'surface_primary_container'", RelativeLayout.class);
        target.surface_secondary_container = Utils.findRequiredViewAsType(source, R.id.surface_secondary_container, "field 'surface_secondary_container'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_camera_switch, "field 'iv_camera_switch' and method 'onClickView'");
        target.iv_camera_switch = Utils.castView(view, R.id.iv_camera_switch, "field 'iv_camera_switch'", ImageView.class);
        viewCameraSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.sdv_send_image = Utils.findRequiredViewAsType(source, R.id.sdv_send_image, "field 'sdv_send_image'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoCallReceiveActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.ll_answer = null;
        target.ll_hang = null;
        target.ll_refuse = null;
        target.iv_answer = null;
        target.iv_hang = null;
        target.iv_refuse = null;
        target.surface_primary_container = null;
        target.surface_secondary_container = null;
        target.iv_camera_switch = null;
        target.ll_message = null;
        target.sdv_send_image = null;
        target.tv_title = null;
        target.tv_time = null;

        // Removing the listeners also releases target, which each anonymous listener captured.
        viewAnswer.setOnClickListener(null);
        viewAnswer = null;
        viewHang.setOnClickListener(null);
        viewHang = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
        viewCameraSwitch.setOnClickListener(null);
        viewCameraSwitch = null;
    }
}
