/*
 * Connects an OrderRefundAdapter.ViewHolder to the views inside one row layout and later releases
 * them. The constructor looks up fourteen views by resource id under the given source view and
 * stores each one, cast to its field's type, in the matching holder field. unbind undoes this by
 * nulling the same fields. The binding must be built from an inflated row before any holder field
 * is read, and unbind can run only once.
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

public class OrderRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private OrderRefundAdapter.ViewHolder target;

  public OrderRefundAdapter$ViewHolder_ViewBinding(OrderRefundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view's tree for the id and throws when the view is missing
    // or has the wrong type, putting the quoted field name in the message. A layout without one of
    // these ids therefore fails here instead of failing later on a null field.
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
    OrderRefundAdapter.ViewHolder target = this.target;
    // Guards against a second call. The stored target is nulled before the fields, so calling
    // unbind again throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released even while the holder object
    // itself is still referenced.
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
