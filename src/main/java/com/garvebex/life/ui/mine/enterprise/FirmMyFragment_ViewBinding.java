/*
 * Binds the 22 views FirmMyFragment needs, from the settings icon to the menu RecyclerView, to the
 * fragment's fields, and clears them all in unbind. Every lookup is required, so the root view
 * passed in must contain each id with a view of the declared type, or construction fails.
 */
package com.garvebex.life.ui.mine.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class FirmMyFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private FirmMyFragment target;

    public FirmMyFragment_ViewBinding(FirmMyFragment target, View source) {
        this.target = target;

        // Lookups run in field order. The first missing or mistyped view throws, and every field
        // after it is left unset.
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.companyInfo = Utils.findRequiredViewAsType(source, R.id.companyInfo, "field 'companyInfo'", LinearLayout.class);
        target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
        target.myConcernLay = Utils.findRequiredViewAsType(source, R.id.myConcernLay, "field 'myConcernLay'", LinearLayout.class);
        target.myConcern = Utils.findRequiredViewAsType(source, R.id.myConcern, "field 'myConcern'", TextView.class);
        target.myFansLay = Utils.findRequiredViewAsType(source, R.id.myFansLay, "field 'myFansLay'", LinearLayout.class);
        target.myFans = Utils.findRequiredViewAsType(source, R.id.myFans, "field 'myFans'", TextView.class);
        target.myViewLay = Utils.findRequiredViewAsType(source, R.id.myViewLay, "field 'myViewLay'", LinearLayout.class);
        target.myView = Utils.findRequiredViewAsType(source, R.id.myView, "field 'myView'", TextView.class);
        // The hint bar, its close and go buttons and its two texts are the views updateInfoHint
        // and the fragment's close listener work on.
        target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
        target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
        target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
        target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
        target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
        target.myReceiveLay = Utils.findRequiredViewAsType(source, R.id.myReceiveLay, "field 'myReceiveLay'", LinearLayout.class);
        target.myReceive = Utils.findRequiredViewAsType(source, R.id.myReceive, "field 'myReceive'", TextView.class);
        target.invitationLay = Utils.findRequiredViewAsType(source, R.id.invitationLay, "field 'invitationLay'", LinearLayout.class);
        target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", TextView.class);
        target.notFitLay = Utils.findRequiredViewAsType(source, R.id.notFitLay, "field 'notFitLay'", LinearLayout.class);
        target.notFit = Utils.findRequiredViewAsType(source, R.id.notFit, "field 'notFit'", TextView.class);
        // The layout id is recycleView while the field is recyclerView; the description string
        // names the field, so a lookup error reports 'recyclerView'.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FirmMyFragment target = this.target;
        // Target is nulled before the fields, so a second unbind is caught here instead of
        // clearing the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every view field is null, so fragment code may use them only between
        // binding and unbind.
        target.setting = null;
        target.companyName = null;
        target.companyInfo = null;
        target.sdvHeader = null;
        target.myConcernLay = null;
        target.myConcern = null;
        target.myFansLay = null;
        target.myFans = null;
        target.myViewLay = null;
        target.myView = null;
        target.infoHint = null;
        target.infoHintClose = null;
        target.infoHintGo = null;
        target.infoHintContent = null;
        target.infoHintGoText = null;
        target.myReceiveLay = null;
        target.myReceive = null;
        target.invitationLay = null;
        target.invitation = null;
        target.notFitLay = null;
        target.notFit = null;
        target.recyclerView = null;
    }
}
