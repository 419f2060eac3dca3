/*
 * Binds the back icon, save button, length counter and input field of SelfIntroduceActivity from
 * the root view, and clears those fields in unbind. Each lookup is required, so a layout lacking
 * any of these ids, or holding a view of another type under one, fails during construction.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class SelfIntroduceActivity_ViewBinding implements Unbinder {
    private SelfIntroduceActivity target;

    public SelfIntroduceActivity_ViewBinding(SelfIntroduceActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.inputLength = Utils.findRequiredViewAsType(source, R.id.inputLength, "field 'inputLength'", TextView.class);
        target.selfInput = Utils.findRequiredViewAsType(source, R.id.selfInput, "field 'selfInput'", EditText.class);
    }

    @Override
    public void unbind() {
        SelfIntroduceActivity target = this.target;
        // Target is nulled before the fields are cleared, so a repeated unbind is detected here
        // and rejected with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.save = null;
        target.inputLength = null;
        target.selfInput = null;
    }
}
