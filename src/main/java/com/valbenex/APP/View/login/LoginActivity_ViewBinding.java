/*
 * Connects LoginActivity's annotated fields to views under a given root and routes clicks on six
 * of them to onViewClicked. The constructor looks up each required view, checks its type, stores
 * it in the activity and keeps each clickable one in a numbered field. unbind uses those fields to
 * remove the listeners and clears every reference; it may run only once.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Each numbered field holds one clickable view so its listener can be removed in unbind; the
   * assignments in the constructor show which view each one holds.
   */
  private View view2131296384;

  private View view2131297089;

  private View view2131297786;

  private View view2131297358;

  private View view2131297266;

  private View view2131297253;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent,
    // and castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.PhoneRegister, "field 'PhoneRegister' and method 'onViewClicked'");
    target.PhoneRegister = Utils.castView(view, R.id.PhoneRegister, "field 'PhoneRegister'", TextView.class);
    view2131296384 = view;
    // Every click listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wx_login' and method 'onViewClicked'");
    target.wx_login = Utils.castView(view, R.id.wx_login, "field 'wx_login'", Button.class);
    view2131297786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two input fields have no click handler, so they are found and cast in one step and not
    // kept for unbind.
    target.UserPhoneAccount = Utils.findRequiredViewAsType(source, R.id.UserPhoneAccount, "field 'UserPhoneAccount'", EditText.class);
    target.UserPassword = Utils.findRequiredViewAsType(source, R.id.UserPassword, "field 'UserPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.retrieve_password, "field 'retrieve_password' and method 'onViewClicked'");
    target.retrieve_password = Utils.castView(view, R.id.retrieve_password, "field 'retrieve_password'", TextView.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "field 'policy' and method 'onViewClicked'");
    target.policy = Utils.castView(view, R.id.policy, "field 'policy'", TextView.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PhoneRegister = null;
    target.login = null;
    target.wx_login = null;
    target.UserPhoneAccount = null;
    target.UserPassword = null;
    target.retrieve_password = null;
    target.privacy = null;
    target.policy = null;

    // Listeners are detached so the views no longer hold a reference to the activity.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
