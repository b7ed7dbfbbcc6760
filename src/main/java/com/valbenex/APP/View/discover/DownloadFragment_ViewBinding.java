/*
 * Binds six views of a DownloadFragment. The constructor looks each one up by id in the given root
 * view, checks its type, and writes it into the fragment's matching field. unbind later sets all
 * six fields to null so the fragment no longer holds them. Any field the fragment uses must be
 * bound here before its initView runs.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
    this.target = target;

    target.ShareCompile = Utils.findRequiredViewAsType(source, R.id.ShareCompile, "field 'ShareCompile'", Button.class);
    target.AttentionPerson = Utils.findRequiredViewAsType(source, R.id.AttentionPerson, "field 'AttentionPerson'", AutoRelativeLayout.class);
    target.DiscoverList = Utils.findRequiredViewAsType(source, R.id.DiscoverList, "field 'DiscoverList'", ListView.class);
    // The pull-to-refresh field reads the view with id pullRefreshContainer, whose name differs
    // from the field name.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DownloadFragment target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShareCompile = null;
    target.AttentionPerson = null;
    target.DiscoverList = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;
  }
}
