/*
 * Binds the back image, save button and two password fields of Setting_payment_password2Activity,
 * and sends clicks on the back image and save button to its Onclick. unbind clears the fields and
 * listeners, and may run only once per binding.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Setting_payment_password2Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a later call can detect that the binding is already cleared.
   */
  private Setting_payment_password2Activity target;

  /**
   * This field and the next keep the two clickable views so their listeners can be removed in
   * unbind.
   */
  private View viewSettingPaymentPasswordBack;

  private View viewSettingPaymentPasswordSave;

  public Setting_payment_password2Activity_ViewBinding(Setting_payment_password2Activity target) {
    // The decor view is the search root, so call this only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public Setting_payment_password2Activity_ViewBinding(
      final Setting_payment_password2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.Setting_Payment_Password_back, "field 'Setting_Payment_Password_back' and method 'Onclick'");
    target.Setting_Payment_Password_back = Utils.castView(view, R.id.Setting_Payment_Password_back, "field 'Setting_Payment_Password_back'", ImageView.class);
    viewSettingPaymentPasswordBack = view;
    // The debouncing listener drops a click that closely follows another, so a double tap on save
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Setting_payment_password_save, "field 'Setting_payment_password_save' and method 'Onclick'");
    target.Setting_payment_password_save = Utils.castView(view, R.id.Setting_payment_password_save, "field 'Setting_payment_password_save'", Button.class);
    viewSettingPaymentPasswordSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The password and confirmation fields are bound without listeners.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordtrue = Utils.findRequiredViewAsType(source, R.id.passwordtrue, "field 'passwordtrue'", EditText.class);
  }

  @Override
  public void unbind() {
    Setting_payment_password2Activity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Setting_Payment_Password_back = null;
    target.Setting_payment_password_save = null;
    target.password = null;
    target.passwordtrue = null;

    // Detaching the listeners means the views no longer hold the activity through target.
    viewSettingPaymentPasswordBack.setOnClickListener(null);
    viewSettingPaymentPasswordBack = null;
    viewSettingPaymentPasswordSave.setOnClickListener(null);
    viewSettingPaymentPasswordSave = null;
  }
}
