/*
 * Connects BondDetailListActivity's annotated fields to the views of its layout, and routes clicks
 * on the back image and on filterTv to its Onclick method. The constructor looks up each view by
 * id and assigns it to the activity. unbind reverses this and may be called only once.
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

public class BondDetailListActivity_ViewBinding implements Unbinder {
  private BondDetailListActivity target;

  /**
   * Kept so unbind can remove the click listener from history_image.
   */
  private View view2131296866;

  /**
   * Kept so unbind can remove the click listener from filterTv.
   */
  private View view2131296803;

  public BondDetailListActivity_ViewBinding(BondDetailListActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BondDetailListActivity_ViewBinding(final BondDetailListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.history_image, "field 'history_image' and method 'Onclick'");
    target.history_image = Utils.castView(view, R.id.history_image, "field 'history_image'", ImageView.class);
    view2131296866 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.history_listview = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'history_listview'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filterTv, "field 'filterTv' and method 'Onclick'");
    target.filterTv = view;
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BondDetailListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_image = null;
    target.history_listview = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;
    target.filterTv = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
