/*
 * Fills each view field of a FindPersonAdapter row holder from an inflated row, and clears those
 * fields again later. ButterKnife.bind, called in the holder's constructor, finds this class by
 * its name and runs the constructor, which looks up ten views by id and casts each one to its
 * field's type. Calling unbind afterwards drops every one of those references.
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

public class FindPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindPersonAdapter.ViewHolder target;

  public FindPersonAdapter$ViewHolder_ViewBinding(FindPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id, or if that view is not of
    // the given class. The row layout must therefore hold all ten ids with these types. The quoted
    // text names the field in that error.
    target.HeadImg = Utils.findRequiredViewAsType(source, R.id.HeadImg, "field 'HeadImg'", ImageView.class);
    target.ShareName = Utils.findRequiredViewAsType(source, R.id.ShareName, "field 'ShareName'", TextView.class);
    target.ShareTime = Utils.findRequiredViewAsType(source, R.id.ShareTime, "field 'ShareTime'", TextView.class);
    target.Attention = Utils.findRequiredViewAsType(source, R.id.Attention, "field 'Attention'", Button.class);
    target.ToTop = Utils.findRequiredViewAsType(source, R.id.ToTop, "field 'ToTop'", Button.class);
    target.MsgText = Utils.findRequiredViewAsType(source, R.id.MsgText, "field 'MsgText'", TextView.class);
    target.ImageGrid = Utils.findRequiredViewAsType(source, R.id.ImageGrid, "field 'ImageGrid'", JuMIGridView.class);
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", ViewPager.class);
    target.DownloadThis = Utils.findRequiredViewAsType(source, R.id.DownloadThis, "field 'DownloadThis'", Button.class);
    target.ShareThis = Utils.findRequiredViewAsType(source, R.id.ShareThis, "field 'ShareThis'", Button.class);
  }

  @Override
  public void unbind() {
    FindPersonAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call set target to null. Target is
    // cleared before the fields so that this check catches every later call.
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
