/*
 * Looks up the views of CashhistoryActivity in a given root view, stores them in the activity's
 * annotated fields, and routes clicks on history_image to its Onclick method; unbind clears them
 * again.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CashhistoryActivity_ViewBinding implements Unbinder {
  private CashhistoryActivity target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  private View view2131296866;

  public CashhistoryActivity_ViewBinding(CashhistoryActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CashhistoryActivity_ViewBinding(final CashhistoryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: the description text is used in the exception raised when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.history_image, "field 'history_image' and method 'Onclick'");
    target.history_image = Utils.castView(view, R.id.history_image, "field 'history_image'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.history_listview = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'history_listview'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CashhistoryActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_image = null;
    target.history_listview = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
