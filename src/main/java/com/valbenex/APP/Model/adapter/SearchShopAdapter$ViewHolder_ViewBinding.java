/*
 * Connects each field of a SearchShopAdapter.ViewHolder to a view inside one inflated row, and
 * later clears those links. The constructor looks up each view by id in the source view and casts
 * it to the field's type. unbind nulls the same twelve fields and drops the holder reference, so
 * it works only once per binding.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class SearchShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SearchShopAdapter.ViewHolder target;

  public SearchShopAdapter$ViewHolder_ViewBinding(SearchShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted field
    // name goes into the error raised when a required view is not found.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.HeadImg, "field 'headImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.inShop = Utils.findRequiredViewAsType(source, R.id.inShop, "field 'inShop'", Button.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
    target.linearlayout3 = Utils.findRequiredViewAsType(source, R.id.linearlayout3, "field 'linearlayout3'", LinearLayout.class);
    target.productImg1 = Utils.findRequiredViewAsType(source, R.id.productImg1, "field 'productImg1'", ImageView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    target.productImg2 = Utils.findRequiredViewAsType(source, R.id.productImg2, "field 'productImg2'", ImageView.class);
    target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
    target.productImg3 = Utils.findRequiredViewAsType(source, R.id.productImg3, "field 'productImg3'", ImageView.class);
    target.goodsPrice3 = Utils.findRequiredViewAsType(source, R.id.goodsPrice3, "field 'goodsPrice3'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchShopAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the binding is
    // released.
    target.headImg = null;
    target.shopName = null;
    target.inShop = null;
    target.linearlayout1 = null;
    target.linearlayout2 = null;
    target.linearlayout3 = null;
    target.productImg1 = null;
    target.goodsPrice1 = null;
    target.productImg2 = null;
    target.goodsPrice2 = null;
    target.productImg3 = null;
    target.goodsPrice3 = null;
  }
}
