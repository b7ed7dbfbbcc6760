/*
 * Looks up the ten views of one FindFocusAdapter.ViewHolder by their ids inside a share row and
 * stores them in the holder, then sets them back to null in unbind. ButterKnife.bind in the holder
 * constructor uses this class, so the lookups run once per inflated row. Recycled rows then reuse
 * the filled holder.
 */
package com.valbenex.APP.Model.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.APP.View.view.JuMIGridView;
import com.valbenex.R;

public class FindFocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindFocusAdapter.ViewHolder target;

  public FindFocusAdapter$ViewHolder_ViewBinding(FindFocusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call finds the view by id in source and casts it to the given class. The quoted field
    // name appears in the error raised when the view is absent or of another type.
    target.HeadImg = Utils.findRequiredViewAsType(source, R.id.HeadImg, "field 'HeadImg'", ImageView.class);
    target.ShareName = Utils.findRequiredViewAsType(source, R.id.ShareName, "field 'ShareName'", TextView.class);
    target.ShareTime = Utils.findRequiredViewAsType(source, R.id.ShareTime, "field 'ShareTime'", TextView.class);
    target.Attention = Utils.findRequiredViewAsType(source, R.id.Attention, "field 'Attention'", Button.class);
    target.ToTop = Utils.findRequiredViewAsType(source, R.id.ToTop, "field 'ToTop'", Button.class);
    target.MsgText = Utils.findRequiredViewAsType(source, R.id.MsgText, "field 'MsgText'", TextView.class);
    target.ImageGrid = Utils.findRequiredViewAsType(source, R.id.ImageGrid, "field 'ImageGrid'", JuMIGridView.class);
    // The holder field is named ViewPager like its type, and it is assigned just like the others.
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", ViewPager.class);
    target.DownloadThis = Utils.findRequiredViewAsType(source, R.id.DownloadThis, "field 'DownloadThis'", Button.class);
    target.ShareThis = Utils.findRequiredViewAsType(source, R.id.ShareThis, "field 'ShareThis'", Button.class);
  }

  @Override
  public void unbind() {
    FindFocusAdapter.ViewHolder target = this.target;
    // unbind clears target first, so any second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.HeadImg = null;
    target.ShareName = null;
    target.ShareTime = null;
    target.Attention = null;
    target.ToTop = null;
    target.MsgText = null;
    target.ImageGrid = null;
    target.ViewPager = null;
    target.DownloadThis = null;
    target.ShareThis = null;
  }
}
