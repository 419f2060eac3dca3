/*
 * Connects GalleryActivity's back, viewPager and title fields to the inflated layout and releases
 * them on unbind, so the activity stops referencing those views after teardown.
 */
package com.garvebex.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.ITouchViewPager;

/**
 * Binds the gallery screen's three view fields. Each id is required, and a missing one throws
 * during construction.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // Each field is looked up in source by id and cast to the given class. A view of another type
    // also throws, and the error names the field from the quoted text.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ITouchViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // unbind may run only once. The second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.viewPager = null;
    target.title = null;
  }
}
