/*
 * Generated view binding for OrderDetailsActivity: the constructor finds every required view under
 * the source view, assigns them to the activity's fields with a type check, and attaches debounced
 * click listeners that all forward to the activity's single Onclick method, which tells them apart
 * by view id. Click views are also kept in fields here so unbind can detach their listeners.
 * unbind clears each field it set and may be called once; a second call throws
 * IllegalStateException.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View btn0ClickView;

  private View btn1ClickView;

  private View btn2ClickView;

  private View btn3ClickView;

  private View contactServiceClickView;

  private View backClickView;

  /**
   * Binds against the window's decor view, which holds the whole content layout, so it can only
   * succeed after the layout is set.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so layout edits must keep each id and class in step with these fields; the
    // message string names the field in that error.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.OrderList, "field 'orderList'", NoScrollListview.class);
    // Views that need both a field and a click handler are found once as plain views, cast for the
    // field, and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'Onclick'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", Button.class);
    btn0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'Onclick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'Onclick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'Onclick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    btn3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // menuLinear is bound as a plain View with no cast, so any view type under that id fits.
    target.menuLinear = Utils.findRequiredView(source, R.id.menuLinear, "field 'menuLinear'");
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customerPhone, "field 'customerPhone'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactService, "field 'contactService' and method 'Onclick'");
    // contactService is likewise stored uncast as a plain View, unlike the buttons.
    target.contactService = view;
    contactServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.totalLinear = Utils.findRequiredViewAsType(source, R.id.totalLinear, "field 'totalLinear'", RelativeLayout.class);
    target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
    target.postage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
    target.scrollviewId = Utils.findRequiredViewAsType(source, R.id.scrollviewId, "field 'scrollviewId'", ScrollView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.discoverList = Utils.findRequiredViewAsType(source, R.id.discoverList, "field 'discoverList'", NoScrollListview.class);
    // The back view has a click handler but no field on the activity, so only this binding holds
    // it.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Clears the target first so a repeated call fails fast instead of touching cleared fields.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they are not held after
    // unbinding.
    target.orderList = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.menuLinear = null;
    target.orderStatus = null;
    target.customerName = null;
    target.customerPhone = null;
    target.customerAddress = null;
    target.orderTime = null;
    target.payTime = null;
    target.contactService = null;
    target.totalLinear = null;
    target.moneyTotal = null;
    target.postage = null;
    target.scrollviewId = null;
    target.errorContainer = null;
    target.discoverList = null;

    // Listeners are removed before the references are dropped, since these kept views are the only
    // way to reach them here.
    btn0ClickView.setOnClickListener(null);
    btn0ClickView = null;
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
    btn3ClickView.setOnClickListener(null);
    btn3ClickView = null;
    contactServiceClickView.setOnClickListener(null);
    contactServiceClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
