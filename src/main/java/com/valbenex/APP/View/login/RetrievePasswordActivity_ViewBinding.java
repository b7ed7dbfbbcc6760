/*
 * ButterKnife binding for RetrievePasswordActivity. The constructor looks up each view in the
 * given root, writes it into the activity's public fields, and wires the three clickable views to
 * the activity's Onclick; unbind later reverses this. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private RetrievePasswordActivity target;

  /**
   * Keeps the back arrow view so unbind can remove its click listener after the activity field is
   * cleared.
   */
  private View view2131297360;

  private View view2131297361;

  private View view2131297359;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string is
    // what that error names. castView likewise fails when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.retrieve_password_back, "field 'retrieve_password_back' and method 'Onclick'");
    target.retrieve_password_back = Utils.castView(view, R.id.retrieve_password_back, "field 'retrieve_password_back'", ImageView.class);
    view2131297360 = view;
    // Clicks reach Onclick through ButterKnife's debouncing listener, which drops a repeat click
    // arriving before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_password_login, "field 'retrieve_password_login' and method 'Onclick'");
    target.retrieve_password_login = Utils.castView(view, R.id.retrieve_password_login, "field 'retrieve_password_login'", AutoRelativeLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_password_Verification_Code, "field 'retrieve_password_Verification_Code' and method 'Onclick'");
    target.retrieve_password_Verification_Code = Utils.castView(view, R.id.retrieve_password_Verification_Code, "field 'retrieve_password_Verification_Code'", Button.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The four text fields have no click handling, so each is looked up and cast in one step, and
    // no view reference is kept for them.
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordtrue = Utils.findRequiredViewAsType(source, R.id.passwordtrue, "field 'passwordtrue'", EditText.class);
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrieve_password_back = null;
    target.retrieve_password_login = null;
    target.retrieve_password_Verification_Code = null;
    target.phone_number = null;
    target.code = null;
    target.password = null;
    target.passwordtrue = null;

    // Listeners are removed through the kept views because the activity fields were already set to
    // null above.
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
  }
}
