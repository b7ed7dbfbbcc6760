/*
 * Binds the image, title and time fields of a recommendation-list row holder to views in the
 * inflated row, and clears them on unbind. All three lookups happen in the constructor, and unbind
 * may be called only once.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class RecommendListviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendListviewAdapter.ViewHolder target;

  public RecommendListviewAdapter$ViewHolder_ViewBinding(RecommendListviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent from source or the view is not
    // of the expected type.
    target.recomimg = Utils.findRequiredViewAsType(source, R.id.recomimg, "field 'recomimg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addtime = Utils.findRequiredViewAsType(source, R.id.addtime, "field 'addtime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendListviewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomimg = null;
    target.title = null;
    target.addtime = null;
  }
}
