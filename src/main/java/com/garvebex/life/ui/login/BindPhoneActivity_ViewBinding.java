/*
 * Connects BindPhoneActivity's views. The constructor looks up the two inputs and two text buttons
 * by id, assigns them to the activity's fields, and sends clicks on tv_code, tv_bind and iv_back
 * to onClickView through ButterKnife's debouncing listeners. The clickable views are kept in
 * fields so that unbind can remove their listeners. unbind also sets the activity's view fields to
 * null, which is why the activity's timer callbacks check tv_code for null.
 */
package com.garvebex.life.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View backView;
    private View codeView;
    private View bindView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
        // findRequiredView fails with the given description if the id is absent from source, so
        // the layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClickView'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onClickView'");
        target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_phone = null;
        target.edt_code = null;
        target.tv_code = null;
        target.tv_bind = null;



        codeView.setOnClickListener(null);
        codeView = null;
        bindView.setOnClickListener(null);
        bindView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
