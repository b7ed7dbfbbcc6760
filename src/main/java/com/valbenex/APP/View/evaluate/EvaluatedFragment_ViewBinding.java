/*
 * Binds the five views that EvaluatedFragment injects by id from the given root view and sets them
 * back to null on unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type, and its message names the field. The target is held until unbind, and unbind may
 * run only once.
 */
package com.valbenex.APP.View.evaluate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EvaluatedFragment_ViewBinding implements Unbinder {
  private EvaluatedFragment target;

  public EvaluatedFragment_ViewBinding(EvaluatedFragment target, View source) {
    this.target = target;

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.evaluatelistview = Utils.findRequiredViewAsType(source, R.id.evaluatelistview, "field 'evaluatelistview'", ListView.class);
    target.evaluateCounts = Utils.findRequiredViewAsType(source, R.id.evaluateCounts, "field 'evaluateCounts'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluatedFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment holding on to views after they are released.
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;
    target.evaluatelistview = null;
    target.evaluateCounts = null;
  }
}
