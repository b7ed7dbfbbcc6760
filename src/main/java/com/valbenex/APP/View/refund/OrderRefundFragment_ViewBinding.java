/*
 * Binds OrderRefundFragment's four views into its fields by resource id and clears them again on
 * unbind. Each lookup uses Butter Knife's required-view helper, which throws when the id is
 * missing from the source view or the view has a different type.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderRefundFragment_ViewBinding implements Unbinder {
  private OrderRefundFragment target;

  public OrderRefundFragment_ViewBinding(OrderRefundFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.DiscoverList, "field 'listView'", ListView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    OrderRefundFragment target = this.target;
    // unbind works only once, because a second call finds target already null and throws. After
    // unbind the fragment's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorContainer = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
  }
}
