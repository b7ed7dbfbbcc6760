/*
 * Binds SearchCollectionActivity's six annotated views from a root view into the activity's
 * fields. Clicks on text_cancel go to its Onclick, and that view is kept here so unbind can remove
 * the listener. unbind nulls the fields and the listener, and throws if called a second time.
 */
package com.valbenex.APP.View.collection;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchCollectionActivity_ViewBinding implements Unbinder {
  private SearchCollectionActivity target;

  private View viewTextCancel;

  public SearchCollectionActivity_ViewBinding(SearchCollectionActivity target) {
    // Searches the whole window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCollectionActivity_ViewBinding(final SearchCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, so the layout
    // must contain all six ids.
    target.SearchGrid = Utils.findRequiredViewAsType(source, R.id.SearchGrid, "field 'SearchGrid'", ListView.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'text_cancel' and method 'Onclick'");
    target.text_cancel = Utils.castView(view, R.id.text_cancel, "field 'text_cancel'", TextView.class);
    viewTextCancel = view;
    // The debounced listener forwards to Onclick, which finishes the activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.editcollection = Utils.findRequiredViewAsType(source, R.id.editcollection, "field 'editcollection'", EditText.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    SearchCollectionActivity target = this.target;
    // target is nulled by the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SearchGrid = null;
    target.text_cancel = null;
    target.editcollection = null;
    target.errorContainer = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;

    // The anonymous listener captures target, so it is removed through the saved view; nulling the
    // activity's field alone would leave it attached.
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
  }
}
