/*
 * Connects the four view fields of EnterpriseAuthActivity to the views in a given layout and
 * releases them again. The constructor looks up each view by id through ButterKnife, which throws
 * at once if a view is missing or has another type. unbind nulls the four fields and the stored
 * target, so calling it a second time throws.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class EnterpriseAuthActivity_ViewBinding implements Unbinder {
    private EnterpriseAuthActivity target;

    public EnterpriseAuthActivity_ViewBinding(EnterpriseAuthActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.reAuth = Utils.findRequiredViewAsType(source, R.id.reAuth, "field 'reAuth'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the views can still be
        // nulled after this.target becomes null.
        EnterpriseAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.submit = null;
        target.container = null;
        target.reAuth = null;
    }
}
