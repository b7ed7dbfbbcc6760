/*
 * Connects the views of a ConfirmOrderActivity layout to that activity's fields and sends clicks
 * on five of them to its Onclick method, then undoes both on unbind. The constructor finds each
 * view by id under a source view and casts it to the field's type. It keeps the five clickable
 * views in its own fields so unbind can detach their listeners later. Under ButterKnife's Unbinder
 * contract, unbind works once per instance, and a second call throws.
 */
package com.valbenex.APP.View.shoppingcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * These five fields exist only so unbind can reach the clickable views again. For billLayout
   * this is the sole reference, because the activity has no field for it.
   */
  private View view2131296299;

  private View view2131297449;

  private View view2131296308;

  private View view2131296296;

  private View view2131296564;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set. A
    // required-view lookup that finds nothing fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one call. The quoted text is used only to name the field in error
    // messages.
    target.OrderList = Utils.findRequiredViewAsType(source, R.id.OrderList, "field 'OrderList'", NoScrollListview.class);
    // For clickable views, lookup and cast are split so the uncast view can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ConfirmOrderBack, "field 'ConfirmOrderBack' and method 'Onclick'");
    target.ConfirmOrderBack = Utils.castView(view, R.id.ConfirmOrderBack, "field 'ConfirmOrderBack'", ImageView.class);
    view2131296299 = view;
    // The debouncing listener ignores a click that follows another too closely, so a rapid double
    // tap reaches Onclick once. All five views share Onclick, which must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopaddress, "field 'shopaddress' and method 'Onclick'");
    target.shopaddress = Utils.castView(view, R.id.shopaddress, "field 'shopaddress'", AutoRelativeLayout.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address, "field 'address_text'", TextView.class);
    target.OrderAmount = Utils.findRequiredViewAsType(source, R.id.OrderAmount, "field 'OrderAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Discount, "field 'Discount' and method 'Onclick'");
    target.Discount = Utils.castView(view, R.id.Discount, "field 'Discount'", AutoRelativeLayout.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.DiscountCoupon = Utils.findRequiredViewAsType(source, R.id.DiscountCoupon, "field 'DiscountCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CommitOrder, "field 'CommitOrder' and method 'Onclick'");
    target.CommitOrder = Utils.castView(view, R.id.CommitOrder, "field 'CommitOrder'", Button.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.errorReloadBtn = Utils.findRequiredViewAsType(source, R.id.errorReloadBtn, "field 'errorReloadBtn'", TextView.class);
    target.autolinear = Utils.findRequiredViewAsType(source, R.id.autolinear, "field 'autolinear'", AutoLinearLayout.class);
    target.billLabel = Utils.findRequiredViewAsType(source, R.id.billLabel, "field 'billLabel'", TextView.class);
    // Bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.billLayout, "method 'Onclick'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Rejects a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OrderList = null;
    target.ConfirmOrderBack = null;
    target.shopaddress = null;
    target.name = null;
    target.phone = null;
    target.address_text = null;
    target.OrderAmount = null;
    target.Discount = null;
    target.DiscountCoupon = null;
    target.CommitOrder = null;
    target.errorContainer = null;
    target.errorReloadBtn = null;
    target.autolinear = null;
    target.billLabel = null;

    // Detaching listeners drops the anonymous handlers that capture the activity, so the views no
    // longer keep it reachable.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
  }
}
