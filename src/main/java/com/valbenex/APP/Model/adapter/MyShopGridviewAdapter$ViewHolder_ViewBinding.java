/*
 * Copies the eighteen row views of a shop-list holder out of an inflated row into the holder's
 * fields, and clears them again later. The constructor looks up every ID in source and stops with
 * an exception if a view is missing or has the wrong type, so the layout passed in must contain
 * all of them. unbind may run only once: it nulls the stored holder first, so a second call finds
 * nothing and throws.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MyShopGridviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set in the constructor and set to null by unbind, which is how
   * a repeated unbind is detected.
   */
  private MyShopGridviewAdapter.ViewHolder target;

  public MyShopGridviewAdapter$ViewHolder_ViewBinding(MyShopGridviewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.kcbyTvLeft = Utils.findRequiredViewAsType(source, R.id.kcbyTvLeft, "field 'kcbyTvLeft'", TextView.class);
    target.goodDelIvLeft = Utils.findRequiredViewAsType(source, R.id.goodDelIvLeft, "field 'goodDelIvLeft'", ImageView.class);
    target.goodsPriceLeft = Utils.findRequiredViewAsType(source, R.id.goodsPriceLeft, "field 'goodsPriceLeft'", TextView.class);
    target.initialPriceLeft = Utils.findRequiredViewAsType(source, R.id.initialPriceLeft, "field 'initialPriceLeft'", TextView.class);
    target.productImgLeft = Utils.findRequiredViewAsType(source, R.id.productImgLeft, "field 'productImgLeft'", ImageView.class);
    target.isnewLeft = Utils.findRequiredViewAsType(source, R.id.isnewLeft, "field 'isnewLeft'", TextView.class);
    target.goodNameLeft = Utils.findRequiredViewAsType(source, R.id.goodNameLeft, "field 'goodNameLeft'", TextView.class);
    target.memberLeft = Utils.findRequiredViewAsType(source, R.id.memberLeft, "field 'memberLeft'", TextView.class);
    // The two cell containers are declared as plain View in the holder, so they are found without
    // a type check, unlike the TextView and ImageView fields.
    target.leftLayout = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
    target.kcbyTvRight = Utils.findRequiredViewAsType(source, R.id.kcbyTvRight, "field 'kcbyTvRight'", TextView.class);
    target.goodDelIvRight = Utils.findRequiredViewAsType(source, R.id.goodDelIvRight, "field 'goodDelIvRight'", ImageView.class);
    target.goodsPriceRight = Utils.findRequiredViewAsType(source, R.id.goodsPriceRight, "field 'goodsPriceRight'", TextView.class);
    target.initialPriceRight = Utils.findRequiredViewAsType(source, R.id.initialPriceRight, "field 'initialPriceRight'", TextView.class);
    target.productImgRight = Utils.findRequiredViewAsType(source, R.id.productImgRight, "field 'productImgRight'", ImageView.class);
    target.isnewRight = Utils.findRequiredViewAsType(source, R.id.isnewRight, "field 'isnewRight'", TextView.class);
    target.goodNameRight = Utils.findRequiredViewAsType(source, R.id.goodNameRight, "field 'goodNameRight'", TextView.class);
    target.rightLayout = Utils.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
    target.memberRight = Utils.findRequiredViewAsType(source, R.id.memberRight, "field 'memberRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local before being cleared so that the assignments below still have
    // a holder to work on.
    MyShopGridviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; reading any of them
    // afterwards gives null.
    target.kcbyTvLeft = null;
    target.goodDelIvLeft = null;
    target.goodsPriceLeft = null;
    target.initialPriceLeft = null;
    target.productImgLeft = null;
    target.isnewLeft = null;
    target.goodNameLeft = null;
    target.memberLeft = null;
    target.leftLayout = null;
    target.kcbyTvRight = null;
    target.goodDelIvRight = null;
    target.goodsPriceRight = null;
    target.initialPriceRight = null;
    target.productImgRight = null;
    target.isnewRight = null;
    target.goodNameRight = null;
    target.rightLayout = null;
    target.memberRight = null;
  }
}
