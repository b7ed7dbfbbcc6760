/*
 * Binds the two views of FragmentWebviewActivity's layout to its fields when the binder is built,
 * and clears them once when unbind is called.
 */
package com.valbenex.APP.View.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoFrameLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class FragmentWebviewActivity_ViewBinding implements Unbinder {
  private FragmentWebviewActivity target;

  public FragmentWebviewActivity_ViewBinding(FragmentWebviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class; the quoted field name goes into that message.
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentWebviewActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorContainer = null;
    target.container = null;
  }
}
