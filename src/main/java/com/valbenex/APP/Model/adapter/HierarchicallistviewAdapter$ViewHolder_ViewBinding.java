/*
 * Looks up the five views of one hierarchical-list row by resource id, stores them in the matching
 * ViewHolder fields, and nulls them again on unbind. Because unbind clears its own holder
 * reference before nulling the fields, it can run only once, and a second call throws
 * IllegalStateException.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.R;

public class HierarchicallistviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HierarchicallistviewAdapter.ViewHolder holder;

  public HierarchicallistviewAdapter$ViewHolder_ViewBinding(HierarchicallistviewAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with the quoted field name if source lacks the id or the view has another
    // type, so the row layout must carry all five ids.
    holder.image_hier = Utils.findRequiredViewAsType(source, R.id.image_hier, "field 'image_hier'", CircleImageView.class);
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    holder.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    holder.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    holder.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
  }

  @Override
  public void unbind() {
    HierarchicallistviewAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image_hier = null;
    holder.tv_name = null;
    holder.tv_data = null;
    holder.tv_id = null;
    holder.tv_nick = null;
  }
}
