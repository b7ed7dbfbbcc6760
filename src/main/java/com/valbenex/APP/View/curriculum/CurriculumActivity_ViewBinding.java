/*
 * Connects CurriculumActivity to its layout. The constructor finds each annotated view by id,
 * stores it in the matching public field, and wraps the back and share views in debounced
 * listeners that call the activity's Onclick. unbind reverses this: it nulls the fields and
 * removes both listeners, and it may run only once.
 */
package com.valbenex.APP.View.curriculum;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;
import com.youth.banner.Banner;

public class CurriculumActivity_ViewBinding implements Unbinder {
  private CurriculumActivity target;

  private View curriculumBackView;

  private View shareTvView;

  public CurriculumActivity_ViewBinding(CurriculumActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumActivity_ViewBinding(final CurriculumActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is not found.
    view = Utils.findRequiredView(source, R.id.curriculum_back, "field 'curriculum_back' and method 'Onclick'");
    target.curriculum_back = Utils.castView(view, R.id.curriculum_back, "field 'curriculum_back'", ImageView.class);
    // Kept so unbind can detach the listener later.
    curriculumBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // Finds the view and checks it against the expected class in one step.
    target.curriculum_banner = Utils.findRequiredViewAsType(source, R.id.curriculum_banner, "field 'curriculum_banner'", Banner.class);
    target.id_gallery = Utils.findRequiredViewAsType(source, R.id.id_gallery, "field 'id_gallery'", AutoLinearLayout.class);
    target.listview_curr = Utils.findRequiredViewAsType(source, R.id.listview_curr, "field 'listview_curr'", NoScrollListview.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.shareTv, "field 'shareTv' and method 'Onclick'");
    target.shareTv = Utils.castView(view, R.id.shareTv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CurriculumActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curriculum_back = null;
    target.curriculum_banner = null;
    target.id_gallery = null;
    target.listview_curr = null;
    target.scrollview = null;
    target.shareTv = null;
    target.errorContainer = null;

    curriculumBackView.setOnClickListener(null);
    curriculumBackView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
