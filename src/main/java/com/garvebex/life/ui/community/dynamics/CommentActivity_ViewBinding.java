/*
 * Fills the six CommentActivity view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id under source. findRequiredViewAsType throws if a view is
 * missing or has another type, naming the quoted field in the message. unbind nulls the same six
 * fields.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        // send is bound like the rest, so the layout must contain R.id.send as a LinearLayout.
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // target is cleared first, so a second unbind throws rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
        target.input = null;
        target.send = null;
    }
}
