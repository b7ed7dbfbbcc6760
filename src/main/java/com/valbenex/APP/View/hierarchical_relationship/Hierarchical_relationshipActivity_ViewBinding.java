/*
 * Connects Hierarchical_relationshipActivity's six view fields to views in its layout and sends
 * clicks on the search and hierarchical_back views to the activity's single Onclick handler. The
 * one-argument constructor searches the activity window's decor view. unbind clears every field
 * and both listeners, and calling it a second time throws.
 */
package com.valbenex.APP.View.hierarchical_relationship;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class Hierarchical_relationshipActivity_ViewBinding implements Unbinder {
  private Hierarchical_relationshipActivity target;

  /**
   * Holds the search view so unbind can remove its click listener.
   */
  private View view2131297420;

  /**
   * Holds the back view, kept for the same reason as the search view.
   */
  private View view2131296863;

  public Hierarchical_relationshipActivity_ViewBinding(Hierarchical_relationshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Hierarchical_relationshipActivity_ViewBinding(final Hierarchical_relationshipActivity target,
      View source) {
    this.target = target;

    View view;
    target.hierarchical_listview = Utils.findRequiredViewAsType(source, R.id.hierarchical_listview, "field 'hierarchical_listview'", ListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // One lookup serves both the field and the listener; castView then checks that the view really
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'Onclick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131297420 = view;
    // Debounced, so quickly repeated taps on search open the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hierarchical_back, "field 'hierarchical_back' and method 'Onclick'");
    // Same pattern as search, but the back view must be an ImageView.
    target.hierarchical_back = Utils.castView(view, R.id.hierarchical_back, "field 'hierarchical_back'", ImageView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    Hierarchical_relationshipActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hierarchical_listview = null;
    target.scrollview = null;
    target.search = null;
    target.hierarchical_back = null;
    target.tv_num = null;
    target.errorContainer = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
