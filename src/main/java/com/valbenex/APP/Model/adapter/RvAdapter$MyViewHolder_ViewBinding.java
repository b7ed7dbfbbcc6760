/*
 * Connects a RvAdapter.MyViewHolder to its item layout: the constructor finds five views in the
 * source view and writes them into the holder, and unbind, which can succeed only once, sets them
 * back to null.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class RvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RvAdapter.MyViewHolder target;

  public RvAdapter$MyViewHolder_ViewBinding(RvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Layout ids and field names differ here: tv_ship_name fills tv_name, tv_ship_price fills
    // tv_price and tv_ship_price_old fills tv_price_old, so renaming either side means updating
    // this mapping.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_ship_price, "field 'tv_price'", TextView.class);
    target.tv_price_old = Utils.findRequiredViewAsType(source, R.id.tv_ship_price_old, "field 'tv_price_old'", TextView.class);
    target.iv_ship = Utils.findRequiredViewAsType(source, R.id.iv_ship, "field 'iv_ship'", ImageView.class);
    target.isnew = Utils.findRequiredViewAsType(source, R.id.isnew, "field 'isnew'", TextView.class);
  }

  @Override
  public void unbind() {
    RvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_price = null;
    target.tv_price_old = null;
    target.iv_ship = null;
    target.isnew = null;
  }
}
