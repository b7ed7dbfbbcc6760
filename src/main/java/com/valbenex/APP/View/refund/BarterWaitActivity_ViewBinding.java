/*
 * Assigns the five views BarterWaitActivity reads in initView and clears them in unbind; no click
 * handling is set up here, since the activity attaches the back icon's listener itself.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class BarterWaitActivity_ViewBinding implements Unbinder {
  private BarterWaitActivity target;

  public BarterWaitActivity_ViewBinding(BarterWaitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterWaitActivity_ViewBinding(BarterWaitActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Field and id names differ here: tv_name is the view with id tv_title.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_name'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_wainting1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_wainting2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterWaitActivity target = this.target;
    // unbind works only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_name = null;
    target.tv_share = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
