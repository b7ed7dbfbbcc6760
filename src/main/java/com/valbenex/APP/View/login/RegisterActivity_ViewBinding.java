/*
 * Connects RegisterActivity's views to its fields and its Onclicl handler, and undoes that in
 * unbind. The constructor looks up each id in the source view and throws if a view is missing or
 * of the wrong type. It also keeps the three clickable views so their listeners can be removed
 * later. Clicks go through DebouncingOnClickListener, which ignores further clicks on such
 * listeners until the main thread has handled the current one.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerBackClickView;

  private View doRegisterClickView;

  private View registerVerificationCodeClickView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent or the view is
    // not an EditText.
    target.RegisterPhone = Utils.findRequiredViewAsType(source, R.id.RegisterPhone, "field 'RegisterPhone'", EditText.class);
    target.VerificationCode = Utils.findRequiredViewAsType(source, R.id.VerificationCode, "field 'VerificationCode'", EditText.class);
    target.FristPassword = Utils.findRequiredViewAsType(source, R.id.FristPassword, "field 'FristPassword'", EditText.class);
    target.AffirmPassword = Utils.findRequiredViewAsType(source, R.id.AffirmPassword, "field 'AffirmPassword'", EditText.class);
    // One lookup serves both the field cast and the click listener, so the listener sits on the
    // same view the field holds.
    view = Utils.findRequiredView(source, R.id.register_back, "field 'register_back' and method 'Onclicl'");
    target.register_back = Utils.castView(view, R.id.register_back, "field 'register_back'", ImageView.class);
    registerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.DoRegister, "field 'DoRegister' and method 'Onclicl'");
    target.DoRegister = Utils.castView(view, R.id.DoRegister, "field 'DoRegister'", Button.class);
    doRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RegisterVerificationCode, "field 'RegisterVerificationCode' and method 'Onclicl'");
    target.RegisterVerificationCode = Utils.castView(view, R.id.RegisterVerificationCode, "field 'RegisterVerificationCode'", Button.class);
    registerVerificationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicl(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RegisterPhone = null;
    target.VerificationCode = null;
    target.FristPassword = null;
    target.AffirmPassword = null;
    target.register_back = null;
    target.DoRegister = null;
    target.RegisterVerificationCode = null;

    // Removing the listeners drops the views' references to the target, so the views no longer
    // keep the activity alive.
    registerBackClickView.setOnClickListener(null);
    registerBackClickView = null;
    doRegisterClickView.setOnClickListener(null);
    doRegisterClickView = null;
    registerVerificationCodeClickView.setOnClickListener(null);
    registerVerificationCodeClickView = null;
  }
}
