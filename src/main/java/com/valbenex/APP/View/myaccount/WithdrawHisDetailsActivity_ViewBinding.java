/*
 * Binds the withdrawal detail screen's back icon and eight text views into a
 * WithdrawHisDetailsActivity and forwards back-icon clicks to its Onclick method. Only the back
 * icon is also kept in a field of this class, because it is the single view whose listener unbind
 * must remove. unbind nulls the activity's fields and that listener, and throws
 * IllegalStateException if called again.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class WithdrawHisDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawHisDetailsActivity target;

  private View detailsBackView;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set.
   */
  public WithdrawHisDetailsActivity_ViewBinding(WithdrawHisDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawHisDetailsActivity_ViewBinding(final WithdrawHisDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.details_back, "field 'details_back' and method 'Onclick'");
    target.details_back = Utils.castView(view, R.id.details_back, "field 'details_back'", ImageView.class);
    detailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // These text views get typed lookups only; a view of another type makes the cast throw with a
    // message naming the field.
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyTv, "field 'withdrawMoneyTv'", TextView.class);
    target.taxTv = Utils.findRequiredViewAsType(source, R.id.taxTv, "field 'taxTv'", TextView.class);
    target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.realMoneyTv, "field 'realMoneyTv'", TextView.class);
    target.applyStatusTv = Utils.findRequiredViewAsType(source, R.id.applyStatusTv, "field 'applyStatusTv'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.applyTimeTv, "field 'applyTimeTv'", TextView.class);
    target.withdrawCodeTv = Utils.findRequiredViewAsType(source, R.id.withdrawCodeTv, "field 'withdrawCodeTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawHisDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind call throw.
    this.target = null;

    target.details_back = null;
    target.accountTv = null;
    target.withdrawMoneyTv = null;
    target.taxTv = null;
    target.realMoneyTv = null;
    target.applyStatusTv = null;
    target.applyTimeTv = null;
    target.withdrawCodeTv = null;
    target.descriptionTv = null;

    detailsBackView.setOnClickListener(null);
    detailsBackView = null;
  }
}
