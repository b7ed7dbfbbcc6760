/*
 * Binds the four views of one info-list row into InfoAdapter.ViewHolder and nulls them on unbind;
 * the holder reference is cleared first, so a second unbind throws IllegalStateException.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class InfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoAdapter.ViewHolder holder;

  public InfoAdapter$ViewHolder_ViewBinding(InfoAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Field names and resource ids differ here, for example tv_name comes from tv_info_name and iv
    // from iv_point, so the row layout must keep these ids.
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tv_name'", TextView.class);
    holder.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_info_date, "field 'tv_date'", TextView.class);
    holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'tv_content'", TextView.class);
    holder.iv = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_name = null;
    holder.tv_date = null;
    holder.tv_content = null;
    holder.iv = null;
  }
}
