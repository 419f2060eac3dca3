/*
 * Binds MessageCommentActivity's four view fields to views found by id under the given root view,
 * and sets those fields back to null on unbind.
 */
package com.garvebex.life.ui.community.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class MessageCommentActivity_ViewBinding implements Unbinder {
    private MessageCommentActivity target;

    public MessageCommentActivity_ViewBinding(MessageCommentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the declared type, and the
        // error names the field.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        MessageCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means a second unbind call hits the exception
        // above instead of running twice.
        this.target = null;

        target.back = null;
        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
