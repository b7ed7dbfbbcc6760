/*
 * Binds the image and two text fields of a recommendation row holder to views in the inflated row,
 * and clears them on unbind. The constructor looks up all three ids at once, and unbind nulls the
 * same fields only once.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has
    // another type.
    target.RecommendImg = Utils.findRequiredViewAsType(source, R.id.RecommendImg, "field 'RecommendImg'", ImageView.class);
    target.RecommendName = Utils.findRequiredViewAsType(source, R.id.RecommendName, "field 'RecommendName'", TextView.class);
    target.RecommendMsg = Utils.findRequiredViewAsType(source, R.id.RecommendMsg, "field 'RecommendMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecommendImg = null;
    target.RecommendName = null;
    target.RecommendMsg = null;
  }
}
