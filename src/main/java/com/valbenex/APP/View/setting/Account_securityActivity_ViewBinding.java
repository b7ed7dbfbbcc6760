/*
 * Binds the views of Account_securityActivity's layout to its public fields, routes clicks on four
 * of them to its Onclick method, and undoes all of this in unbind. The constructor finds each view
 * by id under a source view, casts it to the field's type and stores it on the activity. The four
 * clickable views are also kept in this object, so their listeners can still be removed after the
 * activity's fields are cleared. unbind may be called only once per binding.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class Account_securityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Account_securityActivity target;

  /**
   * This field and the three below each hold a view that was given a click listener, so unbind can
   * detach it without reading the activity's field.
   */
  private View viewAccountSercurityBack;

  private View viewPhoneNumber;

  private View viewSettingLoginPassword;

  private View viewOtherLogin;

  public Account_securityActivity_ViewBinding(Account_securityActivity target) {
    // Searches from the window's decor view, so every id below must already be in the inflated
    // content; call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public Account_securityActivity_ViewBinding(final Account_securityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a missing view fails
    // at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.account_sercurity_back, "field 'account_sercurity_back' and method 'Onclick'");
    target.account_sercurity_back = Utils.castView(view, R.id.account_sercurity_back, "field 'account_sercurity_back'", ImageView.class);
    viewAccountSercurityBack = view;
    // ButterKnife's debouncing listener drops a click that closely follows another, so a double
    // tap calls Onclick once; Onclick receives the view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phone_number' and method 'Onclick'");
    target.phone_number = Utils.castView(view, R.id.phone_number, "field 'phone_number'", AutoRelativeLayout.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Setting_login_password, "field 'Setting_login_password' and method 'Onclick'");
    target.Setting_login_password = Utils.castView(view, R.id.Setting_login_password, "field 'Setting_login_password'", AutoRelativeLayout.class);
    viewSettingLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Other_login, "field 'Other_login' and method 'Onclick'");
    target.Other_login = Utils.castView(view, R.id.Other_login, "field 'Other_login'", AutoRelativeLayout.class);
    viewOtherLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // These four views get no listener, so nothing beyond the activity field is kept for them.
    target.binds = Utils.findRequiredViewAsType(source, R.id.bind, "field 'binds'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.weChatNickName = Utils.findRequiredViewAsType(source, R.id.weChatNickName, "field 'weChatNickName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    Account_securityActivity target = this.target;
    // A repeated unbind throws here instead of running the clearing steps a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_sercurity_back = null;
    target.phone_number = null;
    target.Setting_login_password = null;
    target.Other_login = null;
    target.binds = null;
    target.image = null;
    target.weChatNickName = null;
    target.phone = null;

    // The listeners capture target, so they are removed here and the views no longer reference the
    // activity.
    viewAccountSercurityBack.setOnClickListener(null);
    viewAccountSercurityBack = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewSettingLoginPassword.setOnClickListener(null);
    viewSettingLoginPassword = null;
    viewOtherLogin.setOnClickListener(null);
    viewOtherLogin = null;
  }
}
