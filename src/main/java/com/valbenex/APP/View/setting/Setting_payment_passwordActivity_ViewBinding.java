/*
 * Connects Setting_payment_passwordActivity's view fields to views found under a root view. It
 * also routes clicks on the send-code button and the back icon to the activity's Onclick. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses the work: it
 * nulls the activity's view fields, removes both click listeners and drops its own references. It
 * works only once.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.verifycodeview.VerifyCodeView;
import com.valbenex.R;

public class Setting_payment_passwordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private Setting_payment_passwordActivity target;

  /**
   * Kept only so unbind can remove the listener it set on this view.
   */
  private View viewVerificationCode;

  private View viewBack;

  public Setting_payment_passwordActivity_ViewBinding(Setting_payment_passwordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Setting_payment_passwordActivity_ViewBinding(final Setting_payment_passwordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with a message naming the field, if the layout
    // lacks the id or the view is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.verify_code_view = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verify_code_view'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.phonenumber_Verification_Code, "field 'phonenumber_Verification_Code' and method 'Onclick'");
    target.phonenumber_Verification_Code = Utils.castView(view, R.id.phonenumber_Verification_Code, "field 'phonenumber_Verification_Code'", Button.class);
    viewVerificationCode = view;
    // A DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap on send-code calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_phonenumber_back, "field 'replace_phonenumber_back' and method 'Onclick'");
    target.replace_phonenumber_back = Utils.castView(view, R.id.replace_phonenumber_back, "field 'replace_phonenumber_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // A display-only view with no listener, so unbind only nulls it.
    target.phoneLabelId = Utils.findRequiredViewAsType(source, R.id.phoneLabelId, "field 'phoneLabelId'", TextView.class);
  }

  @Override
  public void unbind() {
    Setting_payment_passwordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.verify_code_view = null;
    target.phonenumber_Verification_Code = null;
    target.replace_phonenumber_back = null;
    target.phoneLabelId = null;

    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
