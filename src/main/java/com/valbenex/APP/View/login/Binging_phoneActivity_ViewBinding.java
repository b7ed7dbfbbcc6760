/*
 * Binds the phone-binding screen's views into Binging_phoneActivity's fields and routes clicks on
 * the two buttons and the back image to its Onclick method. The constructor looks up every view
 * under a root, which is the window's decor view by default, and fails if any view is absent.
 * unbind reverses this exactly once, clearing the fields and removing the listeners from the three
 * clickable views it kept.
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

public class Binging_phoneActivity_ViewBinding implements Unbinder {
  private Binging_phoneActivity target;

  /**
   * Holds this clickable view so unbind can still remove its listener after the target's field has
   * been cleared.
   */
  private View view2131296571;

  private View view2131296570;

  private View view2131296572;

  public Binging_phoneActivity_ViewBinding(Binging_phoneActivity target) {
    // Lookups start at the decor view, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Binging_phoneActivity_ViewBinding(final Binging_phoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.binding_phone_Verification_Code, "field 'binding_phone_Verification_Code' and method 'Onclick'");
    target.binding_phone_Verification_Code = Utils.castView(view, R.id.binding_phone_Verification_Code, "field 'binding_phone_Verification_Code'", Button.class);
    view2131296571 = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables after the
    // previous one, so one tap cannot call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_phone, "field 'binding_phone' and method 'Onclick'");
    target.binding_phone = Utils.castView(view, R.id.binding_phone, "field 'binding_phone'", Button.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_phone_back, "field 'binding_phone_back' and method 'Onclick'");
    target.binding_phone_back = Utils.castView(view, R.id.binding_phone_back, "field 'binding_phone_back'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These three fields get no listener, so only their type is checked.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
  }

  @Override
  public void unbind() {
    Binging_phoneActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_phone_Verification_Code = null;
    target.binding_phone = null;
    target.binding_phone_back = null;
    target.phone = null;
    target.code = null;
    target.password = null;

    // Listeners are removed through the kept views, because the target fields above are already
    // null.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
