/*
 * Connects a MycollectionActivity to its layout. The constructor looks up each required view by
 * resource id and stores it into the activity's fields. Clicks on four of those views
 * (administration, mycollection_back, collection and delect) go to the activity's Onclick through
 * ButterKnife's DebouncingOnClickListener. Those four views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the activity fields and the
 * listeners, and a second call throws because target is already null.
 */
package com.valbenex.APP.View.collection;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MycollectionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Once it is null the bindings count as cleared, and that
   * is what the guard in unbind checks.
   */
  private MycollectionActivity target;

  /**
   * Each of the four view fields keeps a clicked view so unbind can still remove its listener
   * after the activity's own fields have been nulled.
   */
  private View viewAdministration;

  private View viewMycollectionBack;

  private View viewCollection;

  private View viewDelect;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window. Call this only after the content view is set, or the required lookups fail.
   */
  public MycollectionActivity_ViewBinding(MycollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MycollectionActivity_ViewBinding(final MycollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type. A
    // layout missing any of these ids therefore fails here, not later with a null field.
    target.mycollection_list = Utils.findRequiredViewAsType(source, R.id.mycollection_list, "field 'mycollection_list'", ListView.class);
    // Lookup and cast are split so the untyped view can also be stored in viewAdministration for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.administration, "field 'administration' and method 'Onclick'");
    target.administration = Utils.castView(view, R.id.administration, "field 'administration'", TextView.class);
    viewAdministration = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
    // activity's shared Onclick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycollection_back, "field 'mycollection_back' and method 'Onclick'");
    target.mycollection_back = Utils.castView(view, R.id.mycollection_back, "field 'mycollection_back'", ImageView.class);
    viewMycollectionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'Onclick'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", AutoLinearLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mycollection_checkbox = Utils.findRequiredViewAsType(source, R.id.mycollection_checkbox, "field 'mycollection_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'Onclick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", Button.class);
    viewDelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    MycollectionActivity target = this.target;
    // A repeated unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycollection_list = null;
    target.administration = null;
    target.mycollection_back = null;
    target.rela = null;
    target.collection = null;
    target.mycollection_checkbox = null;
    target.delect = null;
    target.errorContainer = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;

    // The anonymous listeners capture target, so they are detached through the saved views to stop
    // those views from keeping the activity reachable.
    viewAdministration.setOnClickListener(null);
    viewAdministration = null;
    viewMycollectionBack.setOnClickListener(null);
    viewMycollectionBack = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewDelect.setOnClickListener(null);
    viewDelect = null;
  }
}
