/*
 * Binds CurriculumclassActivity's four view fields and its Onclick handler to the inflated layout,
 * looking each view up by id under the decor view or a given root. unbind clears the fields and
 * the click listeners again and may run only once. The back image is both a field and a click
 * source, so it is found once and then cast.
 */
package com.valbenex.APP.View.curriculum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class CurriculumclassActivity_ViewBinding implements Unbinder {
  private CurriculumclassActivity target;

  private View curriculumBackView;

  private View shareTvView;

  public CurriculumclassActivity_ViewBinding(CurriculumclassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumclassActivity_ViewBinding(final CurriculumclassActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the curriculum_back field and its click listener; castView then
    // checks that the view is an ImageView, and the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.curriculum_back, "field 'curriculum_back' and method 'Onclick'");
    target.curriculum_back = Utils.castView(view, R.id.curriculum_back, "field 'curriculum_back'", ImageView.class);
    curriculumBackView = view;
    // Debouncing drops repeat clicks until its re-enable runs, so a double tap finishes the
    // activity or opens the share popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.currclasslist = Utils.findRequiredViewAsType(source, R.id.currclasslist, "field 'currclasslist'", PullToRefreshListView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.appleRefundTitle = Utils.findRequiredViewAsType(source, R.id.apple_refund_title, "field 'appleRefundTitle'", TextView.class);
    // shareTv gets no field, only the click; Onclick tells it apart from the back button by view
    // id.
    view = Utils.findRequiredView(source, R.id.shareTv, "method 'Onclick'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurriculumclassActivity target = this.target;
    // Throws on a second call, because the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curriculum_back = null;
    target.currclasslist = null;
    target.errorContainer = null;
    target.appleRefundTitle = null;

    // Clearing the listeners stops them from keeping the activity reachable through target.
    curriculumBackView.setOnClickListener(null);
    curriculumBackView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
