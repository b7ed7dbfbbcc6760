/*
 * Binds FollowFragment's view fields to its layout and routes taps on the compose button and the
 * follow row to the fragment's Onclick. Each lookup fails at once if the id is missing or of the
 * wrong type. The two clickable views are kept in fields so that unbind can remove their listeners
 * after nulling the fragment's fields. unbind throws if it is called a second time.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * The compose button, kept so that unbind can detach its click listener.
   */
  private View view2131296421;

  /**
   * The follow row, kept for the same reason.
   */
  private View view2131296269;

  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.DiscoverList = Utils.findRequiredViewAsType(source, R.id.DiscoverList, "field 'DiscoverList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ShareCompile, "field 'ShareCompile' and method 'Onclick'");
    target.ShareCompile = Utils.castView(view, R.id.ShareCompile, "field 'ShareCompile'", Button.class);
    view2131296421 = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has handled the
    // previous one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AttentionPerson, "field 'AttentionPerson' and method 'Onclick'");
    target.AttentionPerson = Utils.castView(view, R.id.AttentionPerson, "field 'AttentionPerson'", AutoRelativeLayout.class);
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_num = null;
    target.DiscoverList = null;
    target.ShareCompile = null;
    target.AttentionPerson = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    // Clearing the listeners releases the fragment reference that each listener captured.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
  }
}
