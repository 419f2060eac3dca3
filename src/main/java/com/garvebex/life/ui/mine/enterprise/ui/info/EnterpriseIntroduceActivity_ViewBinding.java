/*
 * Binds the introduction editor's counter, text field, save button and back icon to views found by
 * id, and nulls them on unbind. Utils.findRequiredViewAsType throws while binding if any of these
 * views is missing or has another type, naming the field.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class EnterpriseIntroduceActivity_ViewBinding implements Unbinder {
    private EnterpriseIntroduceActivity target;

    public EnterpriseIntroduceActivity_ViewBinding(EnterpriseIntroduceActivity target, View source) {
        this.target = target;

        // All four views are required, so the layout must define each of these ids.
        target.tTextNum = Utils.findRequiredViewAsType(source, R.id.t_text_num, "field 'tTextNum'", TextView.class);
        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
        target.tSave = Utils.findRequiredViewAsType(source, R.id.t_save, "field 'tSave'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        EnterpriseIntroduceActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tTextNum = null;
        target.etIntroduction = null;
        target.tSave = null;
        target.iv_back = null;
    }
}
