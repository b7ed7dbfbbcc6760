/*
 * Connects BoundDetailsActivity's annotated fields to its layout views and forwards clicks on
 * details_back to Onclick. The constructor assigns all nine views by id, and unbind clears them
 * and the single click listener.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class BoundDetailsActivity_ViewBinding implements Unbinder {
  private BoundDetailsActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131296722;

  public BoundDetailsActivity_ViewBinding(BoundDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public BoundDetailsActivity_ViewBinding(final BoundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.details_back, "field 'details_back' and method 'Onclick'");
    target.details_back = Utils.castView(view, R.id.details_back, "field 'details_back'", ImageView.class);
    view2131296722 = view;
    // Debouncing drops a click that follows too soon after another, so a double tap finishes the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Each remaining view is required; a missing id or a view of another type throws here.
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.typeValue, "field 'typeValue'", TextView.class);
    target.labelTv2 = Utils.findRequiredViewAsType(source, R.id.labelTv2, "field 'labelTv2'", TextView.class);
    target.valueTv2 = Utils.findRequiredViewAsType(source, R.id.valueTv2, "field 'valueTv2'", TextView.class);
    target.labelTv3 = Utils.findRequiredViewAsType(source, R.id.labelTv3, "field 'labelTv3'", TextView.class);
    target.valueTv3 = Utils.findRequiredViewAsType(source, R.id.valueTv3, "field 'valueTv3'", TextView.class);
    target.labelTv4 = Utils.findRequiredViewAsType(source, R.id.labelTv4, "field 'labelTv4'", TextView.class);
    target.valueTv4 = Utils.findRequiredViewAsType(source, R.id.valueTv4, "field 'valueTv4'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BoundDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_back = null;
    target.typeValue = null;
    target.labelTv2 = null;
    target.valueTv2 = null;
    target.labelTv3 = null;
    target.valueTv3 = null;
    target.labelTv4 = null;
    target.valueTv4 = null;
    target.descriptionTv = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}
