/*
 * Connects a Refundafersalegoodadapter.ViewHolder to its row: the constructor finds image_good in
 * the source view and stores it in the holder, and unbind clears it again.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Refundafersalegoodadapter$ViewHolder_ViewBinding implements Unbinder {
  private Refundafersalegoodadapter.ViewHolder target;

  public Refundafersalegoodadapter$ViewHolder_ViewBinding(Refundafersalegoodadapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image_good = Utils.findRequiredViewAsType(source, R.id.image_good, "field 'image_good'", ImageView.class);
  }

  @Override
  public void unbind() {
    Refundafersalegoodadapter.ViewHolder target = this.target;
    // Because target is set to null right after this check, a second unbind throws here, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_good = null;
  }
}
