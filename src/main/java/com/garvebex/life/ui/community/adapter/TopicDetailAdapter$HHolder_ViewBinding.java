/*
 * Connects the header views of TopicDetailAdapter.HHolder to views found by id in the header
 * layout, and clears them on unbind.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class TopicDetailAdapter$HHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.HHolder target;

  public TopicDetailAdapter$HHolder_ViewBinding(TopicDetailAdapter.HHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw and name the quoted field.
    // Some field names differ from their ids, such as topicName for tv_topic.
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'topicName'", TextView.class);
    target.joinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'joinCount'", TextView.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDetailAdapter.HHolder target = this.target;
    // Unbind works only once, because a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHeader = null;
    target.topicName = null;
    target.joinCount = null;
    target.introduceLay = null;
    target.introduce = null;
  }
}
