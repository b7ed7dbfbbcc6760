/*
 * Looks up User_agreementActivity's back icon and WebView by id, checks their types and assigns
 * them to the activity; unbind clears both fields, and it may run only once.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class User_agreementActivity_ViewBinding implements Unbinder {
  private User_agreementActivity target;

  public User_agreementActivity_ViewBinding(User_agreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public User_agreementActivity_ViewBinding(User_agreementActivity target, View source) {
    this.target = target;

    target.user_agreement_back = Utils.findRequiredViewAsType(source, R.id.user_agreement_back, "field 'user_agreement_back'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    User_agreementActivity target = this.target;
    // target is nulled after the first unbind, so a repeat call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_agreement_back = null;
    target.webview = null;
  }
}
