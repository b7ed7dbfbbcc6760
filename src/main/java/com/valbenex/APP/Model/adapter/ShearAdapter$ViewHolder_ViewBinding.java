/*
 * Connects the ten view fields of a ShearAdapter.ViewHolder to their views in an inflated list
 * item, and clears those fields again on unbind. The constructor looks up each field by its
 * resource id through ButterKnife's Utils.findRequiredViewAsType. That call throws if no view has
 * the id or if the view has another type. unbind nulls the same ten fields, so the holder no
 * longer keeps the item's views.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.MyViewPager;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.APP.View.view.JuMIGridView;
import com.valbenex.R;

public class ShearAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This reference is kept only until unbind; after that it is null, which marks the bindings as
   * cleared.
   */
  private ShearAdapter.ViewHolder holder;

  public ShearAdapter$ViewHolder_ViewBinding(ShearAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.HeadImg = Utils.findRequiredViewAsType(source, R.id.HeadImg, "field 'HeadImg'", CircleImageView.class);
    holder.ShareName = Utils.findRequiredViewAsType(source, R.id.ShareName, "field 'ShareName'", TextView.class);
    holder.ShareTime = Utils.findRequiredViewAsType(source, R.id.ShareTime, "field 'ShareTime'", TextView.class);
      holder.Attention = Utils.findRequiredViewAsType(source, R.id.Attention, "field 'Attention'", Button.class);
      holder.ToTop = Utils.findRequiredViewAsType(source, R.id.ToTop, "field 'ToTop'", Button.class);
    holder.MsgText = Utils.findRequiredViewAsType(source, R.id.MsgText, "field 'MsgText'", TextView.class);
    holder.ImageGrid = Utils.findRequiredViewAsType(source, R.id.ImageGrid, "field 'ImageGrid'", JuMIGridView.class);
    holder.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", MyViewPager.class);
    holder.DownloadThis = Utils.findRequiredViewAsType(source, R.id.DownloadThis, "field 'DownloadThis'", Button.class);
    holder.ShareThis = Utils.findRequiredViewAsType(source, R.id.ShareThis, "field 'ShareThis'", Button.class);
  }

  @Override public void unbind() {
    ShearAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.holder = null;

    holder.HeadImg = null;
    holder.ShareName = null;
    holder.ShareTime = null;
      holder.Attention = null;
      holder.ToTop = null;
    holder.MsgText = null;
    holder.ImageGrid = null;
    holder.ViewPager = null;
    holder.DownloadThis = null;
    holder.ShareThis = null;
  }
}
