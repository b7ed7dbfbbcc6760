/*
 * Feeds a RecyclerView a list of ShipBean.ListBean items, each shown in the shipping_item layout
 * with its name, sale price, struck-through past price, image and a "new" badge.
 * onCreateViewHolder hands off to inflateViewHolder, and onBindViewHolder hands off to bindItem.
 * setShipList swaps in a new list and asks for a full redraw. A click listener, when one is set,
 * receives the clicked view, the position and the item bound to that row.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.ShipBean;
import com.valbenex.R;

import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ShipBean.ListBean> shipList;
    private Context context;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;
    public void setShipList(List<ShipBean.ListBean> shipList) {
        this.shipList = shipList;
        // notifyDataSetChanged makes the RecyclerView rebind every visible row, since the adapter
        // does not track which items changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MyViewHolder for every viewType.
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public RvAdapter(Context context, List<ShipBean.ListBean> shipList) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.shipList = shipList;
    }

    @Override
    public int getItemCount() {
        // shipList must be non-null, whether it came from the constructor or from setShipList.
        return shipList.size();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shipping_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public void bindItem(MyViewHolder holder, int position) {
            holder.tv_name.setText(shipList.get(position).getGoodName());
            holder.tv_price.setText("￥"+shipList.get(position).getSalePrice());
            // ORing the strike-through flag into the existing paint flags keeps the other flags,
            // and repeated binds of a reused row leave it unchanged.
            holder.tv_price_old.getPaint().setFlags(holder.tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_price_old.setText("￥"+shipList.get(position).getPastPrice());
            Glide.with(context).load(shipList.get(position).getImgUrl())
                    .apply(RequestOptions.centerCropTransform()
                            .centerCrop()
                            .placeholder(R.drawable.rectangle))
                    .into(holder.iv_ship);
        // A row gets a new PositionClickListener only if a listener is already set when the row is
        // bound; otherwise the row keeps whatever click listener it had before. The listener
        // itself is read from the field at click time, so replacing it later reaches rows that are
        // already bound.
        if(itemClickListener!=null){
            holder.itemView.setOnClickListener(new PositionClickListener(position, shipList.get(position)));
        }
        // isNew "0" hides the badge and any other value shows it; setting visibility in both
        // branches resets reused rows, and a null isNew throws.
        if (shipList.get(position).getIsNew().equals("0")){
            holder.isnew.setVisibility(View.GONE);
        }else {
            holder.isnew.setVisibility(View.VISIBLE);
        }
    }

    private class PositionClickListener implements View.OnClickListener {
        private int position;
        private ShipBean.ListBean shipItem;

        public PositionClickListener(int position, ShipBean.ListBean shipItem) {
            this.position = position;
            this.shipItem = shipItem;
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(view,position, shipItem);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ship_name)
        TextView tv_name;
        @BindView(R.id.tv_ship_price)
        TextView tv_price;
        @BindView(R.id.tv_ship_price_old)
        TextView tv_price_old;
        @BindView(R.id.iv_ship)
        ImageView iv_ship;
        @BindView(R.id.isnew)
        TextView isnew;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position, ShipBean.ListBean shipItem);
    }
}
