/*
 * Binds each view field of OrderlistviewgoodsAdapter.ViewHolder to its view in a row inflated by
 * the adapter, and clears those fields again on unbind. The constructor must run once per holder,
 * with the row view as source, before the adapter writes into any field. unbind then nulls the
 * same nine fields and drops the holder reference.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class OrderlistviewgoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderlistviewgoodsAdapter.ViewHolder holder;

  public OrderlistviewgoodsAdapter$ViewHolder_ViewBinding(OrderlistviewgoodsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup casts the found view to the given class. The quoted string only names the field
    // in the error Butter Knife raises when that id is absent from source.
    holder.ProductName = Utils.findRequiredViewAsType(source, R.id.ProductName, "field 'ProductName'", TextView.class);
    holder.ProductImag = Utils.findRequiredViewAsType(source, R.id.ProductImag, "field 'ProductImag'", ImageView.class);
    holder.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    holder.ProductPrice = Utils.findRequiredViewAsType(source, R.id.ProductPrice, "field 'ProductPrice'", TextView.class);
    holder.ProductQuantity = Utils.findRequiredViewAsType(source, R.id.ProductQuantity, "field 'ProductQuantity'", TextView.class);
    holder.ProductProperty = Utils.findRequiredViewAsType(source, R.id.ProductProperty, "field 'ProductProperty'", TextView.class);
    holder.ProductQuantity2 = Utils.findRequiredViewAsType(source, R.id.ProductQuantity2, "field 'ProductQuantity2'", TextView.class);
    holder.X = Utils.findRequiredViewAsType(source, R.id.X, "field 'X'", TextView.class);
    holder.Xs = Utils.findRequiredViewAsType(source, R.id.Xs, "field 'Xs'", TextView.class);
  }

  @Override
  public void unbind() {
    // The member is copied and then nulled before the fields are cleared. A second call therefore
    // finds null and throws instead of clearing twice.
    OrderlistviewgoodsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ProductName = null;
    holder.ProductImag = null;
    holder.text = null;
    holder.ProductPrice = null;
    holder.ProductQuantity = null;
    holder.ProductProperty = null;
    holder.ProductQuantity2 = null;
    holder.X = null;
    holder.Xs = null;
  }
}
