/*
 * Binds Order_detailActivity's thirteen view fields by id and routes clicks on the back image and
 * the AutoLinearLayout to its Onclick method. The two clickable views are also kept in fields of
 * their own so that unbind can remove their listeners after nulling the activity's fields. Every
 * lookup throws when an id is missing or the view has a different type.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class Order_detailActivity_ViewBinding implements Unbinder {
  private Order_detailActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View refundAftersaleBackView;

  private View autoView;

  public Order_detailActivity_ViewBinding(Order_detailActivity target) {
    // The one-argument form searches the window's decor view, so it finds views anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public Order_detailActivity_ViewBinding(final Order_detailActivity target, View source) {
    this.target = target;

    target.shouldMoney = Utils.findRequiredViewAsType(source, R.id.shouldMoney, "field 'shouldMoney'", TextView.class);
    View view;
    // The view is found first and cast afterwards, so the same raw View can receive the click
    // listener. The message text names both the field and the method for the error report.
    view = Utils.findRequiredView(source, R.id.refund_aftersale_back, "field 'refund_aftersale_back' and method 'Onclick'");
    target.refund_aftersale_back = Utils.castView(view, R.id.refund_aftersale_back, "field 'refund_aftersale_back'", ImageView.class);
    refundAftersaleBackView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled, so a fast double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.checkStatus = Utils.findRequiredViewAsType(source, R.id.checkStatus, "field 'checkStatus'", TextView.class);
    target.afterCode = Utils.findRequiredViewAsType(source, R.id.afterCode, "field 'afterCode'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.orderCode, "field 'orderCode'", TextView.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", TextView.class);
    target.shouldMoneys = Utils.findRequiredViewAsType(source, R.id.shouldMoneys, "field 'shouldMoneys'", TextView.class);
    target.orderAfterReason = Utils.findRequiredViewAsType(source, R.id.orderAfterReason, "field 'orderAfterReason'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.addTime, "field 'addTime'", TextView.class);
    target.checkRemark = Utils.findRequiredViewAsType(source, R.id.checkRemark, "field 'checkRemark'", TextView.class);
    target.checkTime = Utils.findRequiredViewAsType(source, R.id.checkTime, "field 'checkTime'", TextView.class);
    // The field is named tuik but is bound to id tuik1.
    target.tuik = Utils.findRequiredViewAsType(source, R.id.tuik1, "field 'tuik'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto, "field 'auto' and method 'Onclick'");
    target.auto = Utils.castView(view, R.id.auto, "field 'auto'", AutoLinearLayout.class);
    autoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Order_detailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shouldMoney = null;
    target.refund_aftersale_back = null;
    target.checkStatus = null;
    target.afterCode = null;
    target.orderCode = null;
    target.userRemark = null;
    target.shouldMoneys = null;
    target.orderAfterReason = null;
    target.addTime = null;
    target.checkRemark = null;
    target.checkTime = null;
    target.tuik = null;
    target.auto = null;

    // Listeners are cleared after the fields are nulled, so views that outlive the activity no
    // longer reach it through these listeners.
    refundAftersaleBackView.setOnClickListener(null);
    refundAftersaleBackView = null;
    autoView.setOnClickListener(null);
    autoView = null;
  }
}
