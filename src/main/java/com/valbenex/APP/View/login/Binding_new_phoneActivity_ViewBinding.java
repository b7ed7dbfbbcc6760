/*
 * Binds Binding_new_phoneActivity's five annotated views from a root view. Clicks on the back,
 * code and submit views all go to the same Onclick method, which tells them apart by id. The
 * one-argument constructor uses the window's decor view as root. Each clickable view is also kept
 * in its own field so unbind can remove its listener. unbind nulls the activity's fields first and
 * throws IllegalStateException if it is called twice.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Binding_new_phoneActivity_ViewBinding implements Unbinder {
  private Binding_new_phoneActivity target;

  /**
   * Back view, kept so unbind can clear its click listener.
   */
  private View view2131296569;

  /**
   * Code-request button, kept for unbind.
   */
  private View view2131296568;

  /**
   * Submit button, kept for unbind.
   */
  private View view2131296567;

  public Binding_new_phoneActivity_ViewBinding(Binding_new_phoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Binding_new_phoneActivity_ViewBinding(final Binding_new_phoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView then checks that
    // the view has the expected type.
    view = Utils.findRequiredView(source, R.id.binding_new_phone_back, "field 'binding_new_phone_back' and method 'Onclick'");
    target.binding_new_phone_back = Utils.castView(view, R.id.binding_new_phone_back, "field 'binding_new_phone_back'", ImageView.class);
    view2131296569 = view;
    // Each listener forwards to the one Onclick method, and debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_new_phone_Verification_Code, "field 'binding_new_phone_Verification_Code' and method 'Onclick'");
    target.binding_new_phone_Verification_Code = Utils.castView(view, R.id.binding_new_phone_Verification_Code, "field 'binding_new_phone_Verification_Code'", Button.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_new_phone, "field 'binding_new_phone' and method 'Onclick'");
    target.binding_new_phone = Utils.castView(view, R.id.binding_new_phone, "field 'binding_new_phone'", Button.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The two text fields get no listener, so they need no saved view for unbind.
    target.editphone = Utils.findRequiredViewAsType(source, R.id.editphone, "field 'editphone'", EditText.class);
    target.Verification_Code = Utils.findRequiredViewAsType(source, R.id.Verification_Code, "field 'Verification_Code'", EditText.class);
  }

  @Override
  public void unbind() {
    Binding_new_phoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_new_phone_back = null;
    target.binding_new_phone_Verification_Code = null;
    target.binding_new_phone = null;
    target.editphone = null;
    target.Verification_Code = null;

    // Listeners are removed through the saved views because the activity's fields have already
    // been nulled above.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
