/*
 * Binds the invoice screen's six text views to their layout ids and connects the back and image
 * views to the activity's OnClick method. The constructor looks up every view and keeps the two
 * clickable ones so that unbind can detach their listeners. After unbind clears the activity's
 * fields and the stored views, any later unbind call throws.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ReviewBillActivity_ViewBinding implements Unbinder {
  private ReviewBillActivity target;

  private View viewDetailsBack;

  private View viewBillImage;

  /**
   * Searches the window's decor view, so every id in the activity's layout is reachable.
   */
  public ReviewBillActivity_ViewBinding(ReviewBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewBillActivity_ViewBinding(final ReviewBillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.billStatus = Utils.findRequiredViewAsType(source, R.id.typeValue1, "field 'billStatus'", TextView.class);
    target.billOrder = Utils.findRequiredViewAsType(source, R.id.valueTv2, "field 'billOrder'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.valueTv3, "field 'orderTime'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.valueTv5, "field 'billType'", TextView.class);
    target.billHead = Utils.findRequiredViewAsType(source, R.id.valueTv6, "field 'billHead'", TextView.class);
    target.billContent = Utils.findRequiredViewAsType(source, R.id.valueTv7, "field 'billContent'", TextView.class);
    // Both clickable views call the same OnClick method, which decides what to do from the view's
    // id.
    view = Utils.findRequiredView(source, R.id.details_back, "method 'OnClick'");
    viewDetailsBack = view;
    // The debounced listener ignores taps that follow too quickly, so one quick double tap cannot
    // open the image screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.billImage, "method 'OnClick'");
    viewBillImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewBillActivity target = this.target;
    // target is nulled before any cleanup, so a repeated call stops here rather than reaching the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billStatus = null;
    target.billOrder = null;
    target.orderTime = null;
    target.billType = null;
    target.billHead = null;
    target.billContent = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    viewDetailsBack.setOnClickListener(null);
    viewDetailsBack = null;
    viewBillImage.setOnClickListener(null);
    viewBillImage = null;
  }
}
