/*
 * Connects a ShoppingCarGridAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up eighteen ids in the source view and stores each result in the matching holder field,
 * and unbind later sets all of those fields back to null. The two halves mirror each other, so a
 * field added to the holder needs a lookup line in the constructor and a clearing line in unbind.
 * The holder reference kept here is the only state, and it tells unbind whether it has already
 * run.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ShoppingCarGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the holder; null means the bindings have already been cleared.
   */
  private ShoppingCarGridAdapter.ViewHolder viewHolder;

  public ShoppingCarGridAdapter$ViewHolder_ViewBinding(ShoppingCarGridAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each findRequiredViewAsType call throws, naming the field, if the id is missing from source
    // or the view there is not of the given class. A layout that lacks any of these ids therefore
    // cannot produce a half-filled holder.
    viewHolder.kcbyTvLeft = Utils.findRequiredViewAsType(source, R.id.kcbyTvLeft, "field 'kcbyTvLeft'", TextView.class);
    viewHolder.goodDelIvLeft = Utils.findRequiredViewAsType(source, R.id.goodDelIvLeft, "field 'goodDelIvLeft'", ImageView.class);
    viewHolder.goodsPriceLeft = Utils.findRequiredViewAsType(source, R.id.goodsPriceLeft, "field 'goodsPriceLeft'", TextView.class);
    viewHolder.initialPriceLeft = Utils.findRequiredViewAsType(source, R.id.initialPriceLeft, "field 'initialPriceLeft'", TextView.class);
    viewHolder.productImgLeft = Utils.findRequiredViewAsType(source, R.id.productImgLeft, "field 'productImgLeft'", ImageView.class);
    viewHolder.isnewLeft = Utils.findRequiredViewAsType(source, R.id.isnewLeft, "field 'isnewLeft'", TextView.class);
    viewHolder.goodNameLeft = Utils.findRequiredViewAsType(source, R.id.goodNameLeft, "field 'goodNameLeft'", TextView.class);
    viewHolder.memberLeft = Utils.findRequiredViewAsType(source, R.id.memberLeft, "field 'memberLeft'", TextView.class);
    // The two layout containers are looked up without a type check because the holder declares
    // them as plain View.
    viewHolder.leftLayout = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
    viewHolder.kcbyTvRight = Utils.findRequiredViewAsType(source, R.id.kcbyTvRight, "field 'kcbyTvRight'", TextView.class);
    viewHolder.goodDelIvRight = Utils.findRequiredViewAsType(source, R.id.goodDelIvRight, "field 'goodDelIvRight'", ImageView.class);
    viewHolder.goodsPriceRight = Utils.findRequiredViewAsType(source, R.id.goodsPriceRight, "field 'goodsPriceRight'", TextView.class);
    viewHolder.initialPriceRight = Utils.findRequiredViewAsType(source, R.id.initialPriceRight, "field 'initialPriceRight'", TextView.class);
    viewHolder.productImgRight = Utils.findRequiredViewAsType(source, R.id.productImgRight, "field 'productImgRight'", ImageView.class);
    viewHolder.isnewRight = Utils.findRequiredViewAsType(source, R.id.isnewRight, "field 'isnewRight'", TextView.class);
    viewHolder.goodNameRight = Utils.findRequiredViewAsType(source, R.id.goodNameRight, "field 'goodNameRight'", TextView.class);
    viewHolder.rightLayout = Utils.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
    viewHolder.memberRight = Utils.findRequiredViewAsType(source, R.id.memberRight, "field 'memberRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCarGridAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second unbind call throws here instead of doing nothing, because the first call nulled the
    // stored holder reference.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the guard above trips on any later call.
    this.viewHolder = null;

    // After these assignments the holder's view fields are all null, so this holder cannot be
    // bound to data again until a new binding object is built.
    viewHolder.kcbyTvLeft = null;
    viewHolder.goodDelIvLeft = null;
    viewHolder.goodsPriceLeft = null;
    viewHolder.initialPriceLeft = null;
    viewHolder.productImgLeft = null;
    viewHolder.isnewLeft = null;
    viewHolder.goodNameLeft = null;
    viewHolder.memberLeft = null;
    viewHolder.leftLayout = null;
    viewHolder.kcbyTvRight = null;
    viewHolder.goodDelIvRight = null;
    viewHolder.goodsPriceRight = null;
    viewHolder.initialPriceRight = null;
    viewHolder.productImgRight = null;
    viewHolder.isnewRight = null;
    viewHolder.goodNameRight = null;
    viewHolder.rightLayout = null;
    viewHolder.memberRight = null;
  }
}
