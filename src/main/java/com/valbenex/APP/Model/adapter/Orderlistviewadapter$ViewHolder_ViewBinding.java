/*
 * Binds each view of an order row to the matching public field of the row's ViewHolder, and clears
 * those fields again on unbind. The constructor fills all eight fields from the given view tree,
 * and unbind resets them to null.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class Orderlistviewadapter$ViewHolder_ViewBinding implements Unbinder {
  private Orderlistviewadapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type; a missing id
   * makes the Butter Knife helper throw, naming the field from the description string.
   */
  public Orderlistviewadapter$ViewHolder_ViewBinding(Orderlistviewadapter.ViewHolder target, View source) {
    this.target = target;

    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", NoScrollListview.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", Button.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    target.delect = Utils.findRequiredViewAsType(source, R.id.delect, "field 'delect'", Button.class);
    target.ButtonLayout = Utils.findRequiredViewAsType(source, R.id.ButtonLayout, "field 'ButtonLayout'", AutoLinearLayout.class);
    target.totalLinear = Utils.findRequiredViewAsType(source, R.id.totalLinear, "field 'totalLinear'", RelativeLayout.class);
    target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
    target.postage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently succeeding.
    Orderlistviewadapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
    target.payment = null;
    target.delete = null;
    target.delect = null;
    target.ButtonLayout = null;
    target.totalLinear = null;
    target.moneyTotal = null;
    target.postage = null;
  }
}
