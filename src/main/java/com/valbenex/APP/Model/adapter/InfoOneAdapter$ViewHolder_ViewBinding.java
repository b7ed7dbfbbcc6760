/*
 * Binds the four views of one message row into InfoOneAdapter.ViewHolder and nulls them on unbind;
 * the holder reference is cleared first, so calling unbind twice throws IllegalStateException.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class InfoOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoOneAdapter.ViewHolder holder;

  public InfoOneAdapter$ViewHolder_ViewBinding(InfoOneAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Names and ids differ, for example tv_name comes from tv_info_name, so item_infor_one must
    // keep all four ids or the lookup throws.
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tv_name'", TextView.class);
    holder.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_info_date, "field 'tv_date'", TextView.class);
    holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'tv_content'", TextView.class);
    holder.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoOneAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_name = null;
    holder.tv_date = null;
    holder.tv_content = null;
    holder.iv_point = null;
  }
}
