/*
 * Connects the two image views of a ShopPhotoAdapter.ViewHolder to the views with matching ids in
 * an item layout. unbind nulls both fields, and a second unbind throws because the stored holder
 * is already null.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ShopPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopPhotoAdapter.ViewHolder holder;

  public ShopPhotoAdapter$ViewHolder_ViewBinding(ShopPhotoAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    holder.shopPhotoCb = Utils.findRequiredViewAsType(source, R.id.shopPhotoCb, "field 'shopPhotoCb'", ImageView.class);
  }

  @Override public void unbind() {
    ShopPhotoAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.holder = null;

    holder.productImg = null;
    holder.shopPhotoCb = null;
  }
}
