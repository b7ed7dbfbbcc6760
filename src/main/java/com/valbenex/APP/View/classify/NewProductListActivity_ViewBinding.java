/*
 * Binds NewProductListActivity's five view fields by id and routes clicks on the back view to
 * target.Onclick. unbind clears the fields and that listener.
 */
package com.valbenex.APP.View.classify;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewProductListActivity_ViewBinding implements Unbinder {
  private NewProductListActivity target;

  private View view2131296546;

  public NewProductListActivity_ViewBinding(NewProductListActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NewProductListActivity_ViewBinding(final NewProductListActivity target, View source) {
    this.target = target;

    View view;
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.className, "field 'classNameTv'", TextView.class);
    target.searchGrid = Utils.findRequiredViewAsType(source, R.id.SearchGrid, "field 'searchGrid'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296546 = view;
    // Debounced, so fast repeated taps on back reach Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewProductListActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNameTv = null;
    target.searchGrid = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    // The back view's listener is removed and its reference dropped, so the view no longer holds
    // the activity.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
