/*
 * Connects Licence_termActivity's four views to its fields and routes their clicks to its Onclick
 * method. The constructor looks up each view by id under the source view, casts it into the
 * matching public field, keeps a reference and attaches a debouncing click listener. unbind
 * reverses all of this, so the constructor must run before the fields are used, and unbind may be
 * called only once.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Licence_termActivity_ViewBinding implements Unbinder {
  private Licence_termActivity target;

  private View licenseBackView;
  private View maleRbView;
  private View femaleRbView;
  private View submitView;

  public Licence_termActivity_ViewBinding(Licence_termActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public Licence_termActivity_ViewBinding(final Licence_termActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.license_back, "field 'license_back' and method 'Onclick'");
    target.license_back = Utils.castView(view, R.id.license_back, "field 'license_back'", ImageView.class);
    licenseBackView = view;
    // The debouncing listener drops repeat taps that arrive right after one another, so a quick
    // double tap on submit calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.male_rb, "field 'male_rb' and method 'Onclick'");
    target.male_rb = Utils.castView(view, R.id.male_rb, "field 'male_rb'", RadioButton.class);
    maleRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.famale_rb, "field 'famale_rb' and method 'Onclick'");
    target.famale_rb = Utils.castView(view, R.id.famale_rb, "field 'famale_rb'", RadioButton.class);
    femaleRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'Onclick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Licence_termActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.license_back = null;
    target.male_rb = null;
    target.famale_rb = null;
    target.submit = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    licenseBackView.setOnClickListener(null);
    licenseBackView = null;
    maleRbView.setOnClickListener(null);
    maleRbView = null;
    femaleRbView.setOnClickListener(null);
    femaleRbView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
