/*
 * Looks up the indicator text and the pager in the ImagePagerActivity layout and assigns them to
 * the activity's fields, and unbind sets both back to null. No click listeners are attached, so
 * only the target is kept.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.Transferee.HackyViewPager;
import com.valbenex.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {

  private ImagePagerActivity target;

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;
  }
}
