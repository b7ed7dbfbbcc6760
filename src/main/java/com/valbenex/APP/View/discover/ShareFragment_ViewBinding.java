/*
 * Links ShareFragment's six @BindView fields to views under source, and routes clicks on the
 * ShareCompile button to the fragment's Onclick method through a debouncing listener. The button
 * view is also kept in shareCompileView so that unbind can remove that listener. unbind then nulls
 * the fields and that stored view. A second unbind throws, because target is cleared on the first
 * call.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * Held only so unbind can detach the click listener. The fragment's ShareCompile field is nulled
   * separately.
   */
  private View shareCompileView;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    target.DiscoverList = Utils.findRequiredViewAsType(source, R.id.DiscoverList, "field 'DiscoverList'", ListView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    // Looked up as a plain View first because the same object is used both for the typed field and
    // for the click listener. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.ShareCompile, "field 'ShareCompile' and method 'Onclick'");
    target.ShareCompile = Utils.castView(view, R.id.ShareCompile, "field 'ShareCompile'", Button.class);
    shareCompileView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap opens FindeditActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.AttentionPerson = Utils.findRequiredViewAsType(source, R.id.AttentionPerson, "field 'AttentionPerson'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DiscoverList = null;
    target.errorContainer = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.ShareCompile = null;
    target.AttentionPerson = null;

    // Detaches the listener so the button no longer calls into an unbound fragment.
    shareCompileView.setOnClickListener(null);
    shareCompileView = null;
  }
}
