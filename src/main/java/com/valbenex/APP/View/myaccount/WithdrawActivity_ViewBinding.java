/*
 * Binds the withdraw screen's views into a WithdrawActivity and routes clicks on its back icon,
 * history label and apply button to the activity's Onclick method. Construction looks up each
 * required view under the given root and stores it in the activity's field. It also keeps the
 * three clickable views in its own fields so unbind can detach their listeners. unbind then clears
 * every bound field and listener, and a second call throws IllegalStateException.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  private View withdrawBackView;

  private View withdrawHistoryView;

  private View withdrawApplyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.withdraw_back, "field 'withdraw_back' and method 'Onclick'");
    target.withdraw_back = Utils.castView(view, R.id.withdraw_back, "field 'withdraw_back'", ImageView.class);
    withdrawBackView = view;
    // A debouncing listener ignores further clicks until the main thread has finished the current
    // one, so a rapid double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawHistoryTv, "field 'withdrawHistoryTv' and method 'Onclick'");
    target.withdrawHistoryTv = Utils.castView(view, R.id.withdrawHistoryTv, "field 'withdrawHistoryTv'", TextView.class);
    withdrawHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // These four views carry no click handler and only need a typed lookup; the amount and account
    // fields are editable inputs, while tax and real amount are plain text views.
    target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyTv, "field 'withdrawMoneyTv'", EditText.class);
    target.withdrawTaxTv = Utils.findRequiredViewAsType(source, R.id.withdrawTaxTv, "field 'withdrawTaxTv'", TextView.class);
    target.realWithdrawTv = Utils.findRequiredViewAsType(source, R.id.realWithdrawTv, "field 'realWithdrawTv'", TextView.class);
    target.withdrawAccountTv = Utils.findRequiredViewAsType(source, R.id.withdrawAccountTv, "field 'withdrawAccountTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdrawApplayBtn, "field 'withdrawApplayBtn' and method 'Onclick'");
    target.withdrawApplayBtn = Utils.castView(view, R.id.withdrawApplayBtn, "field 'withdrawApplayBtn'", Button.class);
    withdrawApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the check above.
    this.target = null;

    target.withdraw_back = null;
    target.withdrawHistoryTv = null;
    target.withdrawMoneyTv = null;
    target.withdrawTaxTv = null;
    target.realWithdrawTv = null;
    target.withdrawAccountTv = null;
    target.withdrawApplayBtn = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the released activity.
    withdrawBackView.setOnClickListener(null);
    withdrawBackView = null;
    withdrawHistoryView.setOnClickListener(null);
    withdrawHistoryView = null;
    withdrawApplyView.setOnClickListener(null);
    withdrawApplyView = null;
  }
}
