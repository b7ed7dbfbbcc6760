/*
 * Binds CategoryFragment's three view fields by id from source. It also routes clicks on
 * productSearch to target.Onclick. unbind reverses both steps.
 */
package com.valbenex.APP.View.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.View.view.SubCategoryView;
import com.valbenex.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View view2131297279;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.topLv = Utils.findRequiredViewAsType(source, R.id.top_lv, "field 'topLv'", RecyclerView.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.subcategory, "field 'subcategory'", SubCategoryView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.productSearch, "method 'Onclick'");
    view2131297279 = view;
    // A DebouncingOnClickListener drops rapid repeat taps before they reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLv = null;
    target.subcategory = null;
    target.errorContainer = null;

    // The listener is removed so the search view no longer calls into the detached fragment.
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}
