/*
 * Binds JobHelpActivity's expandable list and sends taps on its back and phone views to
 * onClickView through debouncing listeners. It keeps both views so unbind can detach them.
 */
package com.garvebex.life.ui.message;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class JobHelpActivity_ViewBinding implements Unbinder {
    private JobHelpActivity target;

    private View viewBack;
    private View viewPhone;

    public JobHelpActivity_ViewBinding(final JobHelpActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field name if the layout lacks this id or it has another type.
        target.elv_help = Utils.findRequiredViewAsType(source,R.id.elv_help, "field 'elv_help'", ExpandableListView.class);
        view = Utils.findRequiredView(source,R.id.iv_back, "method 'onClickView'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_phone, "method 'onClickView'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        JobHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elv_help = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
