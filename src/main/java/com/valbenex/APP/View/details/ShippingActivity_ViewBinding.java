/*
 * Connects ShippingActivity's four view fields to the views with matching ids in its layout, and
 * clears them again in unbind.
 */
package com.valbenex.APP.View.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ShippingActivity_ViewBinding implements Unbinder {
  private ShippingActivity target;

  public ShippingActivity_ViewBinding(ShippingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShippingActivity_ViewBinding(ShippingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change that
    // drops one of these views fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ship, "field 'rv'", RecyclerView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'rl_error'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv'", ImageView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    ShippingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rl_error = null;
    target.iv = null;
    target.tv_share = null;
  }
}
