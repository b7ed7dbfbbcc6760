/*
 * Binds the sixteen view fields of OtherShopGridviewAdapter.ViewHolder to views found in one row:
 * a left set and a right set for the two goods the row shows. The constructor runs once per holder
 * with the inflated row as source, so getView can write into the fields afterwards. unbind later
 * nulls the same sixteen fields. A second unbind throws, because the holder reference is dropped
 * before the fields are cleared.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class OtherShopGridviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherShopGridviewAdapter.ViewHolder holder;

  public OtherShopGridviewAdapter$ViewHolder_ViewBinding(OtherShopGridviewAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each typed lookup casts the found view to the given class. The quoted text only names the
    // field in Butter Knife's error when the id is missing from source.
    holder.kcbyTvLeft = Utils.findRequiredViewAsType(source, R.id.kcbyTvLeft, "field 'kcbyTvLeft'", TextView.class);
    holder.goodsPriceLeft = Utils.findRequiredViewAsType(source, R.id.goodsPriceLeft, "field 'goodsPriceLeft'", TextView.class);
    holder.initialPriceLeft = Utils.findRequiredViewAsType(source, R.id.initialPriceLeft, "field 'initialPriceLeft'", TextView.class);
    holder.productImgLeft = Utils.findRequiredViewAsType(source, R.id.productImgLeft, "field 'productImgLeft'", ImageView.class);
    holder.isnewLeft = Utils.findRequiredViewAsType(source, R.id.isnewLeft, "field 'isnewLeft'", TextView.class);
    holder.goodNameLeft = Utils.findRequiredViewAsType(source, R.id.goodNameLeft, "field 'goodNameLeft'", TextView.class);
    holder.memberLeft = Utils.findRequiredViewAsType(source, R.id.memberLeft, "field 'memberLeft'", TextView.class);
    // The two layouts are looked up untyped, as plain Views, since getView only changes their
    // visibility and click listener.
    holder.leftLayout = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
    holder.kcbyTvRight = Utils.findRequiredViewAsType(source, R.id.kcbyTvRight, "field 'kcbyTvRight'", TextView.class);
    holder.goodsPriceRight = Utils.findRequiredViewAsType(source, R.id.goodsPriceRight, "field 'goodsPriceRight'", TextView.class);
    holder.initialPriceRight = Utils.findRequiredViewAsType(source, R.id.initialPriceRight, "field 'initialPriceRight'", TextView.class);
    holder.productImgRight = Utils.findRequiredViewAsType(source, R.id.productImgRight, "field 'productImgRight'", ImageView.class);
    holder.isnewRight = Utils.findRequiredViewAsType(source, R.id.isnewRight, "field 'isnewRight'", TextView.class);
    holder.goodNameRight = Utils.findRequiredViewAsType(source, R.id.goodNameRight, "field 'goodNameRight'", TextView.class);
    holder.rightLayout = Utils.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
    holder.memberRight = Utils.findRequiredViewAsType(source, R.id.memberRight, "field 'memberRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the member first makes any later call hit the exception
    // check.
    OtherShopGridviewAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.kcbyTvLeft = null;
    holder.goodsPriceLeft = null;
    holder.initialPriceLeft = null;
    holder.productImgLeft = null;
    holder.isnewLeft = null;
    holder.goodNameLeft = null;
    holder.memberLeft = null;
    holder.leftLayout = null;
    holder.kcbyTvRight = null;
    holder.goodsPriceRight = null;
    holder.initialPriceRight = null;
    holder.productImgRight = null;
    holder.isnewRight = null;
    holder.goodNameRight = null;
    holder.rightLayout = null;
    holder.memberRight = null;
  }
}
