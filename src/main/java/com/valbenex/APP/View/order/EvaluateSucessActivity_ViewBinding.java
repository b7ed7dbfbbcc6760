/*
 * Connects an EvaluateSucessActivity to its layout: it looks up five views by id into the
 * activity's fields and routes clicks on the back view to target.Onclick, then undoes both in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. unbind may run only once, since it nulls target and a
 * second call hits the IllegalStateException check.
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

public class EvaluateSucessActivity_ViewBinding implements Unbinder {
  private EvaluateSucessActivity target;

  private View view2131296546;

  public EvaluateSucessActivity_ViewBinding(EvaluateSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateSucessActivity_ViewBinding(final EvaluateSucessActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view has
    // another type, so binding fails early instead of leaving a null field.
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.className, "field 'classNameTv'", TextView.class);
    target.searchGrid = Utils.findRequiredViewAsType(source, R.id.SearchGrid, "field 'searchGrid'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // The back view is kept so unbind can remove its listener from the same view.
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNameTv = null;
    target.searchGrid = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
