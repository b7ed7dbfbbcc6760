/*
 * Looks up the seven views of one address row (name, phone, detail, modify and delete buttons,
 * default check box and its container) and stores them in ItemaddressAdapter.ViewHolder. unbind
 * clears the holder reference before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ItemaddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemaddressAdapter.ViewHolder holder;

  /**
   * ItemaddressAdapter.ViewHolder is a non-static inner class, so each holder passed here belongs
   * to one adapter instance.
   */
  public ItemaddressAdapter$ViewHolder_ViewBinding(ItemaddressAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // item_address must carry all seven ids.
    holder.AddressName = Utils.findRequiredViewAsType(source, R.id.AddressName, "field 'AddressName'", TextView.class);
    holder.modify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modify'", TextView.class);
    holder.CheckDefault = Utils.findRequiredViewAsType(source, R.id.CheckDefault, "field 'CheckDefault'", CheckBox.class);
    holder.AddressPhone = Utils.findRequiredViewAsType(source, R.id.AddressPhone, "field 'AddressPhone'", TextView.class);
    holder.AddressDetail = Utils.findRequiredViewAsType(source, R.id.AddressDetail, "field 'AddressDetail'", TextView.class);
    holder.DeleteAddress = Utils.findRequiredViewAsType(source, R.id.DeleteAddress, "field 'DeleteAddress'", TextView.class);
    holder.defaultLinear = Utils.findRequiredViewAsType(source, R.id.defaultLinear, "field 'defaultLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemaddressAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.AddressName = null;
    holder.modify = null;
    holder.CheckDefault = null;
    holder.AddressPhone = null;
    holder.AddressDetail = null;
    holder.DeleteAddress = null;
    holder.defaultLinear = null;
  }
}
