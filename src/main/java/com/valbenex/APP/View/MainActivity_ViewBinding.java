/*
 * Wires three views from a layout into MainActivity's fields and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches
 * whatever root view it is given.
 */
package com.valbenex.APP.View;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // These required lookups throw if the id is not found, or, for typed lookups, if the view is
    // of another type; the error message names the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.MagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", AutoRelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.rela = null;
    target.fragmentContainer = null;
  }
}
