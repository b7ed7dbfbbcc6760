/*
 * Connects FocusPeopleActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor looks the views up in the activity window's decor view, and the
 * two-argument constructor does the lookups. Each lookup fails at once if an id is absent or of
 * the wrong type. unbind may be called only once, because the first call drops the target
 * reference.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FocusPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private FocusPeopleActivity target;

  public FocusPeopleActivity_ViewBinding(FocusPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusPeopleActivity_ViewBinding(FocusPeopleActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_num is filled from the tv_share id, matching the @BindView on the activity field.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_num'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    FocusPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.tv_num = null;
    target.listView = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;
  }
}
