/*
 * Connects CurriculumVideoActivity's view fields and click handling to its inflated layout. The
 * constructor looks up nine views by id, assigns them into the activity's fields, and then wires
 * the back, video and share views to the activity's Onclick. unbind reverses all of this. Every
 * lookup is required, so the layout must already be in place when the binding is built, and unbind
 * can succeed only once.
 */
package com.valbenex.APP.View.curriculum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.View.view.CustomWebview;
import com.valbenex.R;

public class CurriculumVideoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private CurriculumVideoActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners, which capture target.
   */
  private View backView;

  private View videoView;

  private View shareTvView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public CurriculumVideoActivity_ViewBinding(CurriculumVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumVideoActivity_ViewBinding(final CurriculumVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.topPic = Utils.findRequiredViewAsType(source, R.id.topPic, "field 'topPic'", ImageView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detailTitle, "field 'detailTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detailContent, "field 'detailContent'", CustomWebview.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.videoBg = Utils.findRequiredViewAsType(source, R.id.videoBg, "field 'videoBg'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListview.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // The debouncing listener drops further clicks on any debounced view until the re-enable it
    // posts to the main thread runs, so a double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // All three views share one target method, Onclick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.video, "method 'Onclick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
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
    CurriculumVideoActivity target = this.target;
    // A second unbind fails here instead of dereferencing the views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPic = null;
    target.detailTitle = null;
    target.description = null;
    target.detailContent = null;
    target.time = null;
    target.videoBg = null;
    target.listview = null;
    target.errorContainer = null;
    target.scrollview = null;

    // Removing the listeners drops the anonymous classes' reference to the activity through
    // target.
    backView.setOnClickListener(null);
    backView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
