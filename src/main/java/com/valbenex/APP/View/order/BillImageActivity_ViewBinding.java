/*
 * Wires BillImageActivity to its layout. The one-argument constructor binds against the window's
 * decor view. The two-argument one looks up billImage and the details_back button, failing at once
 * if either id is absent, and routes debounced clicks to target.OnClick. unbind may run only once:
 * it clears the field and the button listener so neither keeps the activity, and a second call
 * throws IllegalStateException.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class BillImageActivity_ViewBinding implements Unbinder {
  private BillImageActivity target;

  private View detailsBackView;

  public BillImageActivity_ViewBinding(BillImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillImageActivity_ViewBinding(final BillImageActivity target, View source) {
    this.target = target;

    target.billImage = Utils.findRequiredViewAsType(source, R.id.billImage, "field 'billImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.details_back, "method 'OnClick'");
    detailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billImage = null;

    detailsBackView.setOnClickListener(null);
    detailsBackView = null;
  }
}
