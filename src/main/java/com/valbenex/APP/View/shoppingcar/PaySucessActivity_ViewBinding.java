/*
 * Connects the views and the back-button click of a PaySucessActivity to its fields and its
 * Onclick method, and undoes that in unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set; the two-argument form searches
 * under the given source.
 */
package com.valbenex.APP.View.shoppingcar;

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

public class PaySucessActivity_ViewBinding implements Unbinder {
  private PaySucessActivity target;

  private View backView;

  public PaySucessActivity_ViewBinding(PaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySucessActivity_ViewBinding(final PaySucessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so a layout
    // missing any of these ids fails at bind time.
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.className, "field 'classNameTv'", TextView.class);
    target.searchGrid = Utils.findRequiredViewAsType(source, R.id.SearchGrid, "field 'searchGrid'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaySucessActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNameTv = null;
    target.searchGrid = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    // Removing the listener stops the back view from holding the anonymous listener, which
    // references the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
