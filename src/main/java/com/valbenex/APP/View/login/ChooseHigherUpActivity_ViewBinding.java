/*
 * Binds ChooseHigherUpActivity's switch layout, list and back image into its fields. Lookups start
 * at the decor view by default and fail if a view is missing or has the wrong type; unbind clears
 * the fields and may run only once.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class ChooseHigherUpActivity_ViewBinding implements Unbinder {
  private ChooseHigherUpActivity target;

  public ChooseHigherUpActivity_ViewBinding(ChooseHigherUpActivity target) {
    // Needs the content view already set, because the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHigherUpActivity_ViewBinding(ChooseHigherUpActivity target, View source) {
    this.target = target;

    target.ChangeLayout = Utils.findRequiredViewAsType(source, R.id.ChangeLayout, "field 'ChangeLayout'", AutoLinearLayout.class);
    target.HigherLsit = Utils.findRequiredViewAsType(source, R.id.HigherLsit, "field 'HigherLsit'", ListView.class);
    target.ChooseHigherBack = Utils.findRequiredViewAsType(source, R.id.ChooseHigherBack, "field 'ChooseHigherBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseHigherUpActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ChangeLayout = null;
    target.HigherLsit = null;
    target.ChooseHigherBack = null;
  }
}
