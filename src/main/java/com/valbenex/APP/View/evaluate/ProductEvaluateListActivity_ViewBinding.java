/*
 * Connects ProductEvaluateListActivity's four view fields to views in its layout and routes clicks
 * on the my_back view to the activity's onClick. The one-argument constructor searches the
 * activity window's decor view; unbind clears the fields and the listener and may run only once.
 */
package com.valbenex.APP.View.evaluate;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductEvaluateListActivity_ViewBinding implements Unbinder {
  private ProductEvaluateListActivity target;

  /**
   * Kept so unbind can remove the click listener it sets on the back button.
   */
  private View view2131297147;

  public ProductEvaluateListActivity_ViewBinding(ProductEvaluateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductEvaluateListActivity_ViewBinding(final ProductEvaluateListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // type.
    target.evaluatelistview = Utils.findRequiredViewAsType(source, R.id.evaluatelistview, "field 'evaluatelistview'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_back, "method 'onClick'");
    view2131297147 = view;
    // The debouncing listener drops taps arriving in quick succession, so a double tap closes the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductEvaluateListActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluatelistview = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    view2131297147.setOnClickListener(null);
    view2131297147 = null;
  }
}
