/*
 * Connects MyFragment to its inflated layout in the way Butter Knife bindings work. The
 * constructor finds each view by id in the source view and assigns it to the matching fragment
 * field, and unbind clears them all. The instance holds the fragment only between these two calls,
 * and unbind can succeed only once. The field list here must stay in step with the BindView fields
 * in MyFragment, because each assignment writes a field of that class directly.
 */
package com.garvebex.life.ui.mine.craftsman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the source
    // view, and also when the view found is not of the given class. The quoted text names the
    // field in that message.
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    target.editBaseInfo = Utils.findRequiredViewAsType(source, R.id.editBaseInfo, "field 'editBaseInfo'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", TextView.class);
    target.myConcernLay = Utils.findRequiredViewAsType(source, R.id.myConcernLay, "field 'myConcernLay'", LinearLayout.class);
    target.myConcern = Utils.findRequiredViewAsType(source, R.id.myConcern, "field 'myConcern'", TextView.class);
    target.myFansLay = Utils.findRequiredViewAsType(source, R.id.myFansLay, "field 'myFansLay'", LinearLayout.class);
    target.myFans = Utils.findRequiredViewAsType(source, R.id.myFans, "field 'myFans'", TextView.class);
    target.myView = Utils.findRequiredViewAsType(source, R.id.myView, "field 'myView'", TextView.class);
    target.sendLay = Utils.findRequiredViewAsType(source, R.id.sendLay, "field 'sendLay'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.lookedLay = Utils.findRequiredViewAsType(source, R.id.lookedLay, "field 'lookedLay'", LinearLayout.class);
    target.looked = Utils.findRequiredViewAsType(source, R.id.looked, "field 'looked'", TextView.class);
    target.invitationLay = Utils.findRequiredViewAsType(source, R.id.invitationLay, "field 'invitationLay'", LinearLayout.class);
    target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", TextView.class);
    target.notFitLay = Utils.findRequiredViewAsType(source, R.id.notFitLay, "field 'notFitLay'", LinearLayout.class);
    target.notFit = Utils.findRequiredViewAsType(source, R.id.notFit, "field 'notFit'", TextView.class);
    // The layout id is recycleView while the field is recyclerView. The id must match the one used
    // in the field's BindView annotation.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
    target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
    target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
    target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
    target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws here instead of nulling the fields of a fragment that is no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling every field lets the views be released while the fragment lives on. After this the
    // fragment's view fields are null, so any code that touches them must run before unbind.
    target.setting = null;
    target.icon = null;
    target.sexIcon = null;
    target.editBaseInfo = null;
    target.nickName = null;
    target.hide = null;
    target.myConcernLay = null;
    target.myConcern = null;
    target.myFansLay = null;
    target.myFans = null;
    target.myView = null;
    target.sendLay = null;
    target.send = null;
    target.lookedLay = null;
    target.looked = null;
    target.invitationLay = null;
    target.invitation = null;
    target.notFitLay = null;
    target.notFit = null;
    target.recyclerView = null;
    target.infoHint = null;
    target.infoHintClose = null;
    target.infoHintGo = null;
    target.infoHintContent = null;
    target.infoHintGoText = null;
  }
}
