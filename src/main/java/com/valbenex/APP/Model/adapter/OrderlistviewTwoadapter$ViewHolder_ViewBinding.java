/*
 * Connects an OrderlistviewTwoadapter.ViewHolder to the eight views of one order row and releases
 * them again in unbind. The holder's constructor calls ButterKnife.bind, which creates this
 * binding, so the fields are filled as soon as a holder exists.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class OrderlistviewTwoadapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This holds the holder whose fields were filled; unbind nulls it, and later calls check that.
   */
  private OrderlistviewTwoadapter.ViewHolder target;

  public OrderlistviewTwoadapter$ViewHolder_ViewBinding(OrderlistviewTwoadapter.ViewHolder target,
      View source) {
    this.target = target;

    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", AutoLinearLayout.class);
    // The field name and the id differ here: orderNumber is read from R.id.order_number, so
    // renaming either one means changing this line.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.statusDes = Utils.findRequiredViewAsType(source, R.id.statusDes, "field 'statusDes'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'totalNum'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.postage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
    target.refoundStatusTv = Utils.findRequiredViewAsType(source, R.id.refoundStatusTv, "field 'refoundStatusTv'", TextView.class);
    // line2 is fetched without a type cast because the field is a plain View; it still throws when
    // the id is missing.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    OrderlistviewTwoadapter.ViewHolder target = this.target;
    // A repeated call throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
    target.orderNumber = null;
    target.statusDes = null;
    target.totalNum = null;
    target.money = null;
    target.postage = null;
    target.refoundStatusTv = null;
    target.line2 = null;
  }
}
