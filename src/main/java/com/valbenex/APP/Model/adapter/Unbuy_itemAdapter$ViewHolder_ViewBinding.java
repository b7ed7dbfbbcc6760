/*
 * Binds the icon and the two text views of an unavailable-item row to the holder's fields by id,
 * using Butter Knife's required-view lookups. unbind nulls those fields and can be called only
 * once per binding.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Unbuy_itemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Unbuy_itemAdapter.ViewHolder target;

  public Unbuy_itemAdapter$ViewHolder_ViewBinding(Unbuy_itemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_ar = Utils.findRequiredViewAsType(source, R.id.text_ar, "field 'text_ar'", TextView.class);
  }

  @Override
  public void unbind() {
    Unbuy_itemAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind fails here and does not touch the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text_name = null;
    target.text_ar = null;
  }
}
