/*
 * Looks up each view of an order row by resource id inside the given source view, checks it
 * against the expected class, and stores it in the matching public field of
 * OrderSearchlistviewadapter.ViewHolder. unbind later sets all eight of those fields to null. The
 * constructor must run first. A second unbind call throws, because the first one drops the target.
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

public class OrderSearchlistviewadapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSearchlistviewadapter.ViewHolder target;

  public OrderSearchlistviewadapter$ViewHolder_ViewBinding(OrderSearchlistviewadapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has a different
    // class, and the quoted text names the field in that error. Every id here must therefore exist
    // in the row layout.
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
    OrderSearchlistviewadapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind reach the
    // IllegalStateException above instead of clearing the fields twice.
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
