/*
 * Binds the five view fields of ConfirmReceiveSucessActivity and its back button from a source
 * view, defaulting to the window's decor view. Each lookup is required, so an id missing from the
 * layout fails during binding rather than later as a null field. Clicks on back go through a
 * DebouncingOnClickListener to target.Onclick, which drops clicks that arrive too close together.
 */
package com.valbenex.APP.View.order;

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

public class ConfirmReceiveSucessActivity_ViewBinding implements Unbinder {
  private ConfirmReceiveSucessActivity target;

  private View backView;

  public ConfirmReceiveSucessActivity_ViewBinding(ConfirmReceiveSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmReceiveSucessActivity_ViewBinding(final ConfirmReceiveSucessActivity target,
      View source) {
    this.target = target;

    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.className, "field 'classNameTv'", TextView.class);
    target.searchGrid = Utils.findRequiredViewAsType(source, R.id.SearchGrid, "field 'searchGrid'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so a second unbind throws. Then every bound field and
    // the back listener are cleared, and the view tree no longer refers to the activity.
    ConfirmReceiveSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNameTv = null;
    target.searchGrid = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
