/*
 * Binds the views of MyAccountDetailsActivity from a root view into its annotated fields and
 * routes clicks on details_back to Onclick. On unbind it nulls those fields and removes the click
 * listener.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MyAccountDetailsActivity_ViewBinding implements Unbinder {
  private MyAccountDetailsActivity target;

  /**
   * Held only so that unbind can remove the listener attached to details_back.
   */
  private View view2131296722;

  public MyAccountDetailsActivity_ViewBinding(MyAccountDetailsActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountDetailsActivity_ViewBinding(final MyAccountDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.details_back, "field 'details_back' and method 'Onclick'");
    target.details_back = Utils.castView(view, R.id.details_back, "field 'details_back'", ImageView.class);
    view2131296722 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding one
    // to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // Each lookup below is required: a missing id or a wrong view type raises an exception naming
    // the field.
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.typeValue, "field 'typeValue'", TextView.class);
    target.labelTv1 = Utils.findRequiredViewAsType(source, R.id.labelTv1, "field 'labelTv1'", TextView.class);
    target.valueTv1 = Utils.findRequiredViewAsType(source, R.id.valueTv1, "field 'valueTv1'", TextView.class);
    target.labelTv2 = Utils.findRequiredViewAsType(source, R.id.labelTv2, "field 'labelTv2'", TextView.class);
    target.valueTv2 = Utils.findRequiredViewAsType(source, R.id.valueTv2, "field 'valueTv2'", TextView.class);
    target.labelTv3 = Utils.findRequiredViewAsType(source, R.id.labelTv3, "field 'labelTv3'", TextView.class);
    target.valueTv3 = Utils.findRequiredViewAsType(source, R.id.valueTv3, "field 'valueTv3'", TextView.class);
    target.labelTv4 = Utils.findRequiredViewAsType(source, R.id.labelTv4, "field 'labelTv4'", TextView.class);
    target.valueTv4 = Utils.findRequiredViewAsType(source, R.id.valueTv4, "field 'valueTv4'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    // nikeLinear is declared as a plain View, so it is bound without a type cast.
    target.nikeLinear = Utils.findRequiredView(source, R.id.nikeLinear, "field 'nikeLinear'");
  }

  @Override
  public void unbind() {
    MyAccountDetailsActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_back = null;
    target.typeValue = null;
    target.labelTv1 = null;
    target.valueTv1 = null;
    target.labelTv2 = null;
    target.valueTv2 = null;
    target.labelTv3 = null;
    target.valueTv3 = null;
    target.labelTv4 = null;
    target.valueTv4 = null;
    target.descriptionTv = null;
    target.nikeLinear = null;

    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}
