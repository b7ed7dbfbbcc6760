/*
 * Binds the back image, save button and three password fields of Setting_login_passwordActivity,
 * and sends clicks on the back image and save button to its Onclick. unbind clears every field and
 * both listeners, and may run only once per binding.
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

public class Setting_login_passwordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private Setting_login_passwordActivity target;

  /**
   * This field and the next hold the two clickable views, so unbind can detach their listeners
   * without the activity.
   */
  private View viewSettingLoginPasswordBack;

  private View viewSettingLoginPasswordSave;

  public Setting_login_passwordActivity_ViewBinding(Setting_login_passwordActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Setting_login_passwordActivity_ViewBinding(final Setting_login_passwordActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description; castView also fails if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.Setting_login_password_back, "field 'Setting_login_password_back' and method 'Onclick'");
    target.Setting_login_password_back = Utils.castView(view, R.id.Setting_login_password_back, "field 'Setting_login_password_back'", ImageView.class);
    viewSettingLoginPasswordBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save sends a single
    // password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Setting_login_password_save, "field 'Setting_login_password_save' and method 'Onclick'");
    target.Setting_login_password_save = Utils.castView(view, R.id.Setting_login_password_save, "field 'Setting_login_password_save'", Button.class);
    viewSettingLoginPasswordSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The three password fields are bound without listeners.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.passwordtrue = Utils.findRequiredViewAsType(source, R.id.passwordtrue, "field 'passwordtrue'", EditText.class);
  }

  @Override
  public void unbind() {
    Setting_login_passwordActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Setting_login_password_back = null;
    target.Setting_login_password_save = null;
    target.password = null;
    target.newpassword = null;
    target.passwordtrue = null;

    // Listeners are removed so the views stop referencing the activity through target.
    viewSettingLoginPasswordBack.setOnClickListener(null);
    viewSettingLoginPasswordBack = null;
    viewSettingLoginPasswordSave.setOnClickListener(null);
    viewSettingLoginPasswordSave = null;
  }
}
