/*
 * Binds the four child views of an address row to the holder's fields by id, using Butter Knife's
 * required-view lookup, which throws if an id is missing or has the wrong type. unbind nulls the
 * same fields and clears the stored target.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ShoppingaddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingaddressAdapter.ViewHolder target;

  public ShoppingaddressAdapter$ViewHolder_ViewBinding(ShoppingaddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.modify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modify'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingaddressAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind on the same binding throws
    // instead of running quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.modify = null;
  }
}
