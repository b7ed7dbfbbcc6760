/*
 * Feeds a ListView with one row per Address, showing recipient name, phone and full address. Rows
 * are recycled: a new row is inflated once and its ViewHolder is kept in the view's tag, so later
 * binds only reset text and listeners. Tapping a row's edit icon opens AddAddressActivity with
 * that Address in the intent.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.R;

import java.util.List;

public class ShoppingaddressAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is stored by reference, so changes to it show in the list after the
     * adapter is told the data changed.
     */
    private List<Address> lists_item;
    private LayoutInflater inflater;

    public ShoppingaddressAdapter(Context context, List<Address> lists_item) {
        super();
        this.context = context;
        this.lists_item = lists_item;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return lists_item.size();
    }

    @Override
    public Object getItem(int position) {
        return lists_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag. Only a new row inflates the layout
        // and binds a fresh holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.activity_shopaddresslist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Address item = lists_item.get(position);

        holder.name.setText(item.getTakeName());
        holder.phone.setText(item.getTakePhone());
        // The five address parts are joined in the order province, city, area, town, detail, with
        // no separator between them.
        holder.address.setText(item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getTownName() +
                item.getAddrDetail());

        // A new listener replaces the old one on every bind, so a recycled row opens the address
        // for its current position.
        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again when the click happens, using the position captured
                // at bind time.
                Address item = lists_item.get(position);
                Intent intent = new Intent();
                intent.setClass(context, AddAddressActivity.class);
                // The receiver reads the string "status" and the Serializable under "Address", so
                // the keys must match on both sides.
                intent.putExtra("status", "1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("Address", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.phone)
        public TextView phone;
        @BindView(R.id.address)
        public TextView address;
        @BindView(R.id.modify)
        public ImageView modify;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
