/*
 * Wires an order-search screen's list, refresh, load-more, error and search-box fields to views
 * looked up by id, and routes three clickable views to the activity's single Onclick handler. The
 * constructor does all lookups and listener setup, keeping the three clickable views in fields.
 * The unbind method reverses this: it nulls the activity's view fields, detaches each listener and
 * clears the stored views, and it may run only once per binding.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  /**
   * Kept only so unbind can detach its click listener; the other two View fields serve the same
   * purpose.
   */
  private View viewSearchProductIv;

  private View viewTextCancel;

  private View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's inflated layout
   * can be found.
   */
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, so a layout mismatch fails here rather than later.
    target.orderlistview = Utils.findRequiredViewAsType(source, R.id.orderlistview, "field 'orderlistview'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // All three clickable views share one target method, so Onclick must branch on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.searchProductIv, "method 'Onclick'");
    viewSearchProductIv = view;
    // The debounced listener drops clicks that arrive in quick succession, which keeps a double
    // tap from calling Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'Onclick'");
    viewTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Clearing target before the cleanup makes a second unbind call fail here instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderlistview = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;
    target.editSearch = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewSearchProductIv.setOnClickListener(null);
    viewSearchProductIv = null;
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
