/*
 * Connects FoundDetailActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up each id in source and assigns it to the matching field; unbind sets those
 * fields to null so the activity stops holding the views.
 */
package com.garvebex.life.ui.community.found;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.ui.widget.INoResult;

public class FoundDetailActivity_ViewBinding implements Unbinder {
  private FoundDetailActivity target;

  public FoundDetailActivity_ViewBinding(FoundDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change that drops one of these ids fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
    target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
  }

  @Override
  public void unbind() {
    FoundDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.webView = null;
    target.share = null;
    target.shareCount = null;
    target.love = null;
    target.loveCount = null;
    target.loveIcon = null;
    target.noResult = null;
    target.iException = null;
  }
}
