/*
 * Looks up nine views by id in a coupon row view and stores each one, type-checked, in a field of
 * a DiscountlistAdapter.ViewHolder, and unbind sets them all back to null. Because every lookup
 * runs in the constructor, a layout that lacks any id, or holds a view of another type there,
 * fails as soon as a holder is built.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class DiscountlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountlistAdapter.ViewHolder target;

  public DiscountlistAdapter$ViewHolder_ViewBinding(DiscountlistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.moneySubValue = Utils.findRequiredViewAsType(source, R.id.moneySubValue, "field 'moneySubValue'", TextView.class);
    target.chec = Utils.findRequiredViewAsType(source, R.id.chec, "field 'chec'", CheckBox.class);
    target.moneySubLine = Utils.findRequiredViewAsType(source, R.id.moneySubLine, "field 'moneySubLine'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.troup = Utils.findRequiredViewAsType(source, R.id.troup, "field 'troup'", AutoLinearLayout.class);
    target.btntroup = Utils.findRequiredViewAsType(source, R.id.btntroup, "field 'btntroup'", Button.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // These two come on top of the seven views the plain coupon row binds. Since both adapters
    // inflate listview_redcard, that layout must define them too.
    target.CouponName = Utils.findRequiredViewAsType(source, R.id.CouponName, "field 'CouponName'", TextView.class);
    target.btntroup_1 = Utils.findRequiredViewAsType(source, R.id.btntroup_1, "field 'btntroup_1'", Button.class);
  }

  @Override
  public void unbind() {
    DiscountlistAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, and the target being null marks that it already was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneySubValue = null;
    target.chec = null;
    target.moneySubLine = null;
    target.startTime = null;
    target.troup = null;
    target.btntroup = null;
    target.view = null;
    target.CouponName = null;
    target.btntroup_1 = null;
  }
}
