/*
 * Connects LicenceActivity's annotated fields to views in its layout and sends clicks on the back
 * image, the licence image and the next button to Onclick, which picks the action by view id.
 * These three views are kept so unbind can remove their listeners, while textview and linerar are
 * only assigned. unbind is valid once, after construction.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class LicenceActivity_ViewBinding implements Unbinder {

  private LicenceActivity target;

  private View licenseBackView;
  private View licenseImageView;
  private View nextView;

  public LicenceActivity_ViewBinding(LicenceActivity target) {
    // The decor view is the root for every lookup, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public LicenceActivity_ViewBinding(final LicenceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with a message naming the field and the method involved.
    view = Utils.findRequiredView(source, R.id.license_back, "field 'license_back' and method 'Onclick'");
    target.  license_back = Utils.castView(view, R.id.license_back, "field 'license_back'", ImageView.class);
    licenseBackView = view;
    // Debouncing ignores a second tap while the first is still being handled, so a quick double
    // tap on next starts Licence_termActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_image, "field 'license_image' and method 'Onclick'");
    target. license_image = Utils.castView(view, R.id.license_image, "field 'license_image'", ImageView.class);
    licenseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'Onclick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.linerar = Utils.findRequiredViewAsType(source, R.id.linerar, "field 'linerar'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    LicenceActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.  license_back = null;
    target. license_image = null;
    target.next = null;
    target.textview = null;
    target.linerar = null;

    licenseBackView.setOnClickListener(null);
    licenseBackView = null;
    licenseImageView.setOnClickListener(null);
    licenseImageView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
