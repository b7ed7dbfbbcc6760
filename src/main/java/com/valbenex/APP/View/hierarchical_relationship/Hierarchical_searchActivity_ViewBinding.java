/*
 * Connects Hierarchical_searchActivity's annotated fields to views found under a root view and
 * routes clicks on the text view to Onclick. The one-argument constructor uses the window's decor
 * view as that root, and each findRequired call throws if its id is absent. unbind nulls the
 * fields and removes the click listener; a second call throws IllegalStateException.
 */
package com.valbenex.APP.View.hierarchical_relationship;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class Hierarchical_searchActivity_ViewBinding implements Unbinder {
  private Hierarchical_searchActivity target;

  /**
   * Keeps the clicked view so unbind can still detach its listener after the target reference is
   * dropped.
   */
  private View view2131297512;

  public Hierarchical_searchActivity_ViewBinding(Hierarchical_searchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Hierarchical_searchActivity_ViewBinding(final Hierarchical_searchActivity target, View source) {
    this.target = target;

    View view;
    target.listview_search = Utils.findRequiredViewAsType(source, R.id.listview_search, "field 'listview_search'", ListView.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'Onclick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    view2131297512 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et'", EditText.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    Hierarchical_searchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_search = null;
    target.text = null;
    target.et = null;
    target.errorContainer = null;

    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
