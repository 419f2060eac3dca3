/*
 * Binds VideoCallSendActivity's annotated fields and click handler to views in a given source
 * view. The constructor looks up each required view by ID, casts it into the activity's field, and
 * routes clicks on the hang-up and camera-switch views to onClickView. unbind nulls those fields
 * and detaches both listeners, and it can run only once.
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

public class VideoCallSendActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind call then throws.
     */
    private VideoCallSendActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View cameraSwitchView;
    private View hangView;

    public VideoCallSendActivity_ViewBinding(VideoCallSendActivity target, View source) {
        this.target = target;
        View view;
        // A required lookup fails with an exception naming the field and method if the layout
        // lacks this ID, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_hang, "field 'iv_hang' and method 'onClickView'");
        target.iv_hang = Utils.castView(view, R.id.iv_hang, "field 'iv_hang'", ImageView.class);
        hangView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so one tap triggers one onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });

        target.surface_primary_container = Utils.findRequiredViewAsType(source, R.id.surface_primary_container, "field 'surface_primary_container'", RelativeLayout.class);
        target.surface_secondary_container = Utils.findRequiredViewAsType(source, R.id.surface_secondary_container, "field 'surface_secondary_container'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_camera_switch, "field 'iv_camera_switch' and method 'onClickView'");
        target.iv_camera_switch = Utils.castView(view, R.id.iv_camera_switch, "field 'iv_camera_switch'", ImageView.class);
        cameraSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });

        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.sdv_send_image = Utils.findRequiredViewAsType(source, R.id.sdv_send_image, "field 'sdv_send_image'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    public void unbind() {
        VideoCallSendActivity target = this.target;
        // Guards against double unbinding, which would otherwise hit nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_hang = null;
        target.surface_primary_container = null;
        target.surface_secondary_container = null;
        target.iv_camera_switch = null;
        target.ll_message = null;
        target.sdv_send_image = null;
        target.tv_title = null;
        target.tv_time = null;

        // Detaching listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        hangView.setOnClickListener(null);
        hangView = null;
        cameraSwitchView.setOnClickListener(null);
        cameraSwitchView = null;
    }
}
