/*
 * Feeds a ListView of delivery addresses and passes row actions back to the hosting Context. Each
 * row shows the receiver's name, phone and joined region and detail text, checks the default box
 * and hides delete for the default address. Modify opens AddAddressActivity with the Address and
 * status "1", the default area calls OnDefaultAddressListener, and delete asks for confirmation
 * before calling OnDeleteAddressListener. The constructor's Context must implement both
 * interfaces, since the clicks cast it directly and would throw ClassCastException otherwise.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.Dialogs;
import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemaddressAdapter extends BaseAdapter {
    private List<Address> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ItemaddressAdapter(Context context, List<Address> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {


        @BindView(R.id.AddressName)
        public TextView AddressName;
        @BindView(R.id.modify)
        public TextView modify;
        @BindView(R.id.CheckDefault)
        public CheckBox CheckDefault;
        @BindView(R.id.AddressPhone)
        public TextView AddressPhone;
        @BindView(R.id.AddressDetail)
        public TextView AddressDetail;
        @BindView(R.id.DeleteAddress)
        public TextView DeleteAddress;
        @BindView(R.id.defaultLinear)
        public LinearLayout defaultLinear;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Captured final so the listeners created below act on this row's address; all three
        // listeners are replaced on every bind, so a recycled row never fires for its old
        // position.
        final Address address = list.get(position);
        holder.AddressName.setText(address.getTakeName());
        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is read again at click time, so the address at this index when the tap
                // happens is what AddAddressActivity receives as a Serializable extra under
                // "Address".
                Address address1 = list.get(position);
                Intent intent = new Intent();
                intent.setClass(context, AddAddressActivity.class);
                intent.putExtra("status", "1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("Address", address1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.AddressPhone.setText(address.getTakePhone());
        // Parts are joined with no separator, so province, city, area, town and detail run
        // together in one string, and a null part shows as the text "null".
        holder.AddressDetail.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getTownName() + address.getAddrDetail());
        // An isDefault of "1" checks the box and hides delete, so the default address cannot be
        // deleted from its row; any other value unchecks and shows delete, and null throws.
        holder.CheckDefault.setChecked(address.getIsDefault().equals("1") ? true : false);
        if (address.getIsDefault().equals("1")) {
            holder.DeleteAddress.setVisibility(View.GONE);
        } else {
            holder.DeleteAddress.setVisibility(View.VISIBLE);
        }
        // holder is reassigned above, so a final copy is needed for use inside the anonymous
        // listener.
        final ViewHolder finalHolder = holder;
        // A tap sends this address id to the Context and checks the box at once without rebinding;
        // the previously default row stays checked until the adapter redraws its rows.
        holder.defaultLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnDefaultAddressListener) context).setTheDefaultListener(address.getId());
                finalHolder.CheckDefault.setChecked(true);
            }
        });
        holder.DeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("Msg", "是否删除该收货地址？");
                map.put("Title", "提示");
                map.put("true", "确定");
                // Message, title and confirm-button text go to ConfirmDialog in a map, with the
                // Tips style.
                final Dialog dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, map);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    // Confirm hands the id to the Context as OnDeleteAddressListener before
                    // closing; cancel only closes, and neither changes the list here.
                    @Override
                    public void Confirm() {
                        ((OnDeleteAddressListener) context).DeleteListener(address.getId());
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                ((Dialogs.ConfirmDialog) dialog).show();
            }
        });
        return convertView;
    }

    /**
     * Only delegates to the base class; after the caller changes the shared list, this makes the
     * ListView rebind its rows.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * Implemented by the hosting Context; receives the id of the address tapped to become default.
     */
    public interface OnDefaultAddressListener {
        void setTheDefaultListener(String addr_id);
    }

    /**
     * Implemented by the hosting Context; receives the id of an address only after the user
     * confirms deletion.
     */
    public interface OnDeleteAddressListener {
        void DeleteListener(String addr_id);
    }
}
