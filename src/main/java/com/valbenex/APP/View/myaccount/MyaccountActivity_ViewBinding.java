/*
 * Binds the account screen's views into MyaccountActivity's fields and sends clicks on the back
 * icon, the balance row and the bond row to its Onclick method. The constructor looks up each view
 * by id, casts it, stores it on the target and attaches a debouncing listener. unbind reverses
 * this and may run only once; after it, the target holds no view references.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class MyaccountActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null also marks the bindings as already cleared.
   */
  private MyaccountActivity target;

  /**
   * Kept only so unbind can detach the click listener; each of the three clickable views has one
   * such field.
   */
  private View myaccountBackView;
  private View mybalanceView;
  private View bondView;

  public MyaccountActivity_ViewBinding(MyaccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyaccountActivity_ViewBinding(final MyaccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // missing from the layout, so a layout change that drops the view fails at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.myaccount_back, "field 'myaccount_back' and method 'Onclick'");
    target.myaccount_back = Utils.castView(view, R.id.myaccount_back, "field 'myaccount_back'", ImageView.class);
    myaccountBackView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mybalance, "field 'mybalance' and method 'Onclick'");
    target.mybalance = Utils.castView(view, R.id.mybalance, "field 'mybalance'", AutoLinearLayout.class);
    mybalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bond, "field 'bond' and method 'Onclick'");
    target.bond = Utils.castView(view, R.id.bond, "field 'bond'", AutoLinearLayout.class);
    bondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These views are stored but have no click handler, so they need no listener field.
    target.mybalanceTv = Utils.findRequiredViewAsType(source, R.id.mybalanceTv, "field 'mybalanceTv'", TextView.class);
    target.mybondTv = Utils.findRequiredViewAsType(source, R.id.mybondTv, "field 'mybondTv'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyaccountActivity target = this.target;
    // A second call fails fast rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myaccount_back = null;
    target.mybalance = null;
    target.bond = null;
    target.mybalanceTv = null;
    target.mybondTv = null;
    target.errorContainer = null;

    // Detaching the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    myaccountBackView.setOnClickListener(null);
    myaccountBackView = null;
    mybalanceView.setOnClickListener(null);
    mybalanceView = null;
    bondView.setOnClickListener(null);
    bondView = null;
  }
}
