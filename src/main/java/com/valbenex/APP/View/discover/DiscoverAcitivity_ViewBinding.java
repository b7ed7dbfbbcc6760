/*
 * Binds two views of a DiscoverAcitivity: the constructor finds an indicator and a pager in the
 * given root view by id and stores them on the target, and unbind clears both fields.
 */
package com.valbenex.APP.View.discover;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverAcitivity_ViewBinding implements Unbinder {
  private DiscoverAcitivity target;

  public DiscoverAcitivity_ViewBinding(DiscoverAcitivity target, View source) {
    this.target = target;

    // The indicator field is filled from the view whose id is CheckWay, so the field name and the
    // id differ.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.CheckWay, "field 'magicIndicator'", MagicIndicator.class);
    target.CheckMsg = Utils.findRequiredViewAsType(source, R.id.CheckMsg, "field 'CheckMsg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DiscoverAcitivity target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.CheckMsg = null;
  }
}
