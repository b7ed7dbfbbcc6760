/*
 * Connects a Refundaftersaleadapter.ViewHolder to its row layout. The constructor looks up
 * fourteen views in the source view by id, each as the type of its field, and writes them into the
 * holder. unbind detaches the holder from this binding and sets every one of those fields back to
 * null. Lookups and clears follow the same field order, so a field added to the holder needs a
 * matching line in both places.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class Refundaftersaleadapter$ViewHolder_ViewBinding implements Unbinder {
  private Refundaftersaleadapter.ViewHolder target;

  public Refundaftersaleadapter$ViewHolder_ViewBinding(Refundaftersaleadapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the layout has no view with that id or
    // the view has a different type, so a wrong layout fails as soon as the row is built.
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.orderCode, "field 'orderCode'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", AutoLinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.refund_Handle = Utils.findRequiredViewAsType(source, R.id.refund_Handle, "field 'refund_Handle'", TextView.class);
    target.refund_text = Utils.findRequiredViewAsType(source, R.id.refund_text, "field 'refund_text'", TextView.class);
    target.refund_complement = Utils.findRequiredViewAsType(source, R.id.refund_complement, "field 'refund_complement'", Button.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.attributeName = Utils.findRequiredViewAsType(source, R.id.attributeName, "field 'attributeName'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", AutoLinearLayout.class);
    target.refund_listview = Utils.findRequiredViewAsType(source, R.id.refund_listview, "field 'refund_listview'", NoScrollListview.class);
    target.refund_code = Utils.findRequiredViewAsType(source, R.id.refund_code, "field 'refund_code'", TextView.class);
    target.refundorderdetaiil = Utils.findRequiredViewAsType(source, R.id.refundorderdetaiil, "field 'refundorderdetaiil'", Button.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.image_good = Utils.findRequiredViewAsType(source, R.id.image_good, "field 'image_good'", ImageView.class);
  }

  @Override
  public void unbind() {
    Refundaftersaleadapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // throws IllegalStateException instead of clearing twice.
    this.target = null;

    target.orderCode = null;
    target.lin = null;
    target.img = null;
    target.refund_Handle = null;
    target.refund_text = null;
    target.refund_complement = null;
    target.num = null;
    target.attributeName = null;
    target.linear = null;
    target.refund_listview = null;
    target.refund_code = null;
    target.refundorderdetaiil = null;
    target.goodName = null;
    target.image_good = null;
  }
}
