/*
 * Binds the two views of ForwardWebviewActivity's layout to its fields when the binder is built,
 * and clears them once when unbind is called.
 */
package com.valbenex.APP.View.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoFrameLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class ForwardWebviewActivity_ViewBinding implements Unbinder {
  private ForwardWebviewActivity target;

  public ForwardWebviewActivity_ViewBinding(ForwardWebviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class; the quoted field name goes into that message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", AutoFrameLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForwardWebviewActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.errorContainer = null;
  }
}
