/*
 * Looks up the avatar, sex icon, name and follow button of PersonDetailAdapter's header by id,
 * casts each one and stores it in HHolder's fields. unbind nulls all four fields and drops the
 * holder, so a second call throws.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class PersonDetailAdapter$HHolder_ViewBinding implements Unbinder {
    private PersonDetailAdapter.HHolder holder;

    public PersonDetailAdapter$HHolder_ViewBinding(PersonDetailAdapter.HHolder holder, View source) {
        this.holder = holder;
        // The field name sdvHeader does not match its id sdv_header, so renaming either the field
        // or the id means editing this lookup too.
        holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
        holder.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
    }

    @Override public void unbind() {
        PersonDetailAdapter.HHolder holder = this.holder;
        // Guards against double unbind, since the first call nulled the holder reference.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.sdvHeader = null;
        holder.sexIcon = null;
        holder.name = null;
        holder.concern = null;
    }
}
