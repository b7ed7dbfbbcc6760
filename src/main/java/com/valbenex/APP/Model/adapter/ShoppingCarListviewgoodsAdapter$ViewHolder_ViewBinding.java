/*
 * Binds the nine views of a ShoppingCarListviewgoodsAdapter.ViewHolder from a goods row and clears
 * them on unbind. Types are checked at lookup, including the library classes AutoSplitTextView and
 * AutoLinearLayout. A layout whose view under one of these ids has a different class therefore
 * fails when the binding is built. The stored holder reference also serves as the flag for whether
 * unbind has run.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.AutoSplitTextView;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class ShoppingCarListviewgoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarListviewgoodsAdapter.ViewHolder viewHolder;

  public ShoppingCarListviewgoodsAdapter$ViewHolder_ViewBinding(ShoppingCarListviewgoodsAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each lookup assigns its own field, so the order has no effect; the first missing id throws,
    // and the message names that field.
    viewHolder.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", ImageView.class);
    viewHolder.attributes = Utils.findRequiredViewAsType(source, R.id.attributes, "field 'attributes'", AutoLinearLayout.class);
    viewHolder.Jdesc = Utils.findRequiredViewAsType(source, R.id.Jdesc, "field 'Jdesc'", AutoSplitTextView.class);
    viewHolder.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    viewHolder.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    viewHolder.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
    viewHolder.productCount = Utils.findRequiredViewAsType(source, R.id.productCount, "field 'productCount'", TextView.class);
    viewHolder.goodname = Utils.findRequiredViewAsType(source, R.id.goodname, "field 'goodname'", TextView.class);
    viewHolder.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShoppingCarListviewgoodsAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields so a second unbind call throws instead of clearing again.
    this.viewHolder = null;

    viewHolder.imgUrl = null;
    viewHolder.attributes = null;
    viewHolder.Jdesc = null;
    viewHolder.add = null;
    viewHolder.productPrice = null;
    viewHolder.remove = null;
    viewHolder.productCount = null;
    viewHolder.goodname = null;
    viewHolder.checkbox = null;
  }
}
