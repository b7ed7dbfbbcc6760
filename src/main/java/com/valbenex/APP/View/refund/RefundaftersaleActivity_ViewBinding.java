/*
 * Binds the refund activity's indicator, pager and back image to their layout views and routes
 * back-image clicks to its Onclick method; unbind reverses all of this and can run only once,
 * after which it throws.
 */
package com.valbenex.APP.View.refund;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RefundaftersaleActivity_ViewBinding implements Unbinder {
  private RefundaftersaleActivity target;

  private View refundAftersaleBackView;

  public RefundaftersaleActivity_ViewBinding(RefundaftersaleActivity target) {
    // Uses the window's decor view as the search root, so each of the three ids has to exist
    // somewhere in the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public RefundaftersaleActivity_ViewBinding(final RefundaftersaleActivity target, View source) {
    this.target = target;

    View view;
    target.tb_refund = Utils.findRequiredViewAsType(source, R.id.tb_refund, "field 'tb_refund'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_refund, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.refund_aftersale_back, "field 'refund_aftersale_back' and method 'Onclick'");
    target.refund_aftersale_back = Utils.castView(view, R.id.refund_aftersale_back, "field 'refund_aftersale_back'", ImageView.class);
    refundAftersaleBackView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, then passes the pressed view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundaftersaleActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_refund = null;
    target.vp = null;
    target.refund_aftersale_back = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    refundAftersaleBackView.setOnClickListener(null);
    refundAftersaleBackView = null;
  }
}
