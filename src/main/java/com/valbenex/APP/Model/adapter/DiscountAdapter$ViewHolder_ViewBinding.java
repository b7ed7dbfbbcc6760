/*
 * Looks up seven views by id in a coupon row view and stores each one, type-checked, in a field of
 * a DiscountAdapter.ViewHolder, and unbind sets those fields back to null. Every lookup runs in
 * the constructor, so a row layout that lacks one of the ids, or holds a view of another type
 * there, fails when the holder is built rather than later in getView.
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

public class DiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that null is what makes a second unbind throw.
   */
  private DiscountAdapter.ViewHolder target;

  public DiscountAdapter$ViewHolder_ViewBinding(DiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.moneySubValue = Utils.findRequiredViewAsType(source, R.id.moneySubValue, "field 'moneySubValue'", TextView.class);
    target.chec = Utils.findRequiredViewAsType(source, R.id.chec, "field 'chec'", CheckBox.class);
    target.moneySubLine = Utils.findRequiredViewAsType(source, R.id.moneySubLine, "field 'moneySubLine'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.troup = Utils.findRequiredViewAsType(source, R.id.troup, "field 'troup'", AutoLinearLayout.class);
    target.btntroup = Utils.findRequiredViewAsType(source, R.id.btntroup, "field 'btntroup'", Button.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    DiscountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's view fields are null, so a holder must not go through getView
    // again once it is unbound.
    target.moneySubValue = null;
    target.chec = null;
    target.moneySubLine = null;
    target.startTime = null;
    target.troup = null;
    target.btntroup = null;
    target.view = null;
  }
}
