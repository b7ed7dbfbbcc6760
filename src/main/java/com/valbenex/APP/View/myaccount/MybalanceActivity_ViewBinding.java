/*
 * Connects MybalanceActivity to its layout: it fills the detail link, balance text, back icon and
 * withdraw button fields, and sends clicks on those views and on the withdrawal-rule view to
 * Onclick. unbind undoes both steps and may run only once.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MybalanceActivity_ViewBinding implements Unbinder {
  private MybalanceActivity target;

  /**
   * Each clickable view is kept here only so unbind can clear its listener.
   */
  private View detailedView;
  private View balanceBackView;
  private View withdrawBtnView;
  private View reviewWithdrawRuleView;

  public MybalanceActivity_ViewBinding(MybalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MybalanceActivity_ViewBinding(final MybalanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an IllegalStateException carrying this description, so the layout and
    // the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.detailed, "field 'detailed' and method 'Onclick'");
    target.detailed = Utils.castView(view, R.id.detailed, "field 'detailed'", TextView.class);
    detailedView = view;
    // Debounced, so rapid repeated taps reach Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // balanceTv only displays text, so it gets no listener and no View field.
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_back, "field 'balance_back' and method 'Onclick'");
    target.balance_back = Utils.castView(view, R.id.balance_back, "field 'balance_back'", ImageView.class);
    balanceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "field 'withdrawBtn' and method 'Onclick'");
    target.withdrawBtn = Utils.castView(view, R.id.withdrawBtn, "field 'withdrawBtn'", Button.class);
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // This view is bound only for its click; the activity has no field for it, so nothing is cast
    // or assigned.
    view = Utils.findRequiredView(source, R.id.reviewWithdrawRule, "method 'Onclick'");
    reviewWithdrawRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MybalanceActivity target = this.target;
    // Guards against a second unbind, since the listener fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailed = null;
    target.balanceTv = null;
    target.balance_back = null;
    target.withdrawBtn = null;

    detailedView.setOnClickListener(null);
    detailedView = null;
    balanceBackView.setOnClickListener(null);
    balanceBackView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    // Clearing the listener lets the view drop its reference to this binding, and so to the
    // activity.
    reviewWithdrawRuleView.setOnClickListener(null);
    reviewWithdrawRuleView = null;
  }
}
