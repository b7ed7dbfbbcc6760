/*
 * Looks up the seven views of a share row by id and stores them, type-checked, in a
 * DownLoadAdapter.ViewHolder, and unbind sets them back to null. All lookups run in the
 * constructor, so item_share must define every id with the matching type, including the
 * JuMIGridView and the support ViewPager.
 */
package com.valbenex.APP.Model.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.View.view.JuMIGridView;
import com.valbenex.R;

public class DownLoadAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second call finds it empty and throws.
   */
  private DownLoadAdapter.ViewHolder target;

  public DownLoadAdapter$ViewHolder_ViewBinding(DownLoadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", AutoRelativeLayout.class);
    target.ToTop = Utils.findRequiredViewAsType(source, R.id.ToTop, "field 'ToTop'", Button.class);
    target.MsgText = Utils.findRequiredViewAsType(source, R.id.MsgText, "field 'MsgText'", TextView.class);
    target.ImageGrid = Utils.findRequiredViewAsType(source, R.id.ImageGrid, "field 'ImageGrid'", JuMIGridView.class);
    // The field named ViewPager holds a support-library ViewPager, and the lookup checks the view
    // against that class.
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", ViewPager.class);
    target.DownloadThis = Utils.findRequiredViewAsType(source, R.id.DownloadThis, "field 'DownloadThis'", Button.class);
    target.ShareThis = Utils.findRequiredViewAsType(source, R.id.ShareThis, "field 'ShareThis'", Button.class);
  }

  @Override
  public void unbind() {
    DownLoadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.ToTop = null;
    target.MsgText = null;
    target.ImageGrid = null;
    target.ViewPager = null;
    target.DownloadThis = null;
    target.ShareThis = null;
  }
}
