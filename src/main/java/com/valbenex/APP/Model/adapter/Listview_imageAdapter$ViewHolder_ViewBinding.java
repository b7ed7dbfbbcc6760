/*
 * Looks up the single image view of a picture row and stores it in
 * Listview_imageAdapter.ViewHolder; unbind nulls it after clearing the holder, so a second unbind
 * throws IllegalStateException.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Listview_imageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Listview_imageAdapter.ViewHolder holder;

  public Listview_imageAdapter$ViewHolder_ViewBinding(Listview_imageAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws with the field name if the row has no view with this id, or one that is not an
    // ImageView.
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    Listview_imageAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
  }
}
