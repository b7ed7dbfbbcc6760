/*
 * Ties TidingListActivity's header views, error area, pull-to-refresh frame, load-more container
 * and list to the views carrying matching ids, and releases them on unbind. All binding happens in
 * the two-argument constructor. unbind clears the target reference first and then nulls each of
 * the seven fields, leaving the activity holding no bound views.
 */
package com.valbenex.APP.View.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TidingListActivity_ViewBinding implements Unbinder {
  private TidingListActivity target;

  public TidingListActivity_ViewBinding(TidingListActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content must be
    // inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TidingListActivity_ViewBinding(TidingListActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    // Unlike the NotifyActivity binding, the list here is looked up by R.id.listview.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TidingListActivity target = this.target;
    // Because this.target is cleared before the fields, any later unbind on this object throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_share = null;
    target.errorContainer = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.listView = null;
  }
}
