/*
 * Feeds a list of order line items to an AdapterView, one row per item, each row built from the
 * item_goods_order layout. getView reuses recycled rows through the holder kept in each row's tag.
 * It then fills name, property, price, quantity and image from the item at that position. The
 * after-sale fields choose between two quantity layouts and an optional status label. getCount,
 * getItem and getView all read the list the caller passed in, so changes the caller makes to it
 * appear in rows bound afterwards.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.OrderListItem;
import com.valbenex.R;

import java.util.List;

public class OrderlistviewgoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; a null list makes getCount throw.
     */
    private List<OrderListItem.OrderChildBean.DetailsChildBean>list;
    private Context context;


    public OrderlistviewgoodsAdapter(List<OrderListItem.OrderChildBean.DetailsChildBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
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
        // The id is only the position, so ids are not stable when the list changes order or
        // length.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row is expected to carry the ViewHolder set in the else branch in its tag;
        // only rows inflated here get one.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else{
            convertView=inflater.inflate(R.layout.item_goods_order, parent, false);
            viewHolder = new OrderlistviewgoodsAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        OrderListItem.OrderChildBean.DetailsChildBean detailsBean = list.get(position);

        // A null value here would throw at the contains call below.
        String goodNameJdesc = detailsBean.getGoodNameJdesc();

        // The text is split at the first "/" only: "A/B/C" gives name "A" and property "B/C". Text
        // without "/" is shown whole as the name, with an empty property.
        if (goodNameJdesc.contains("/")){
            String name = goodNameJdesc.substring(0, goodNameJdesc.indexOf("/"));
            String property = goodNameJdesc.substring(goodNameJdesc.indexOf("/") + 1, goodNameJdesc.length());
            viewHolder.ProductName.setText(name);
            viewHolder.ProductProperty.setText(property);
        } else {
            viewHolder.ProductName.setText(goodNameJdesc);
            viewHolder.ProductProperty.setText("");
        }

        // Putting the constant first in equals means a null isAfter or afterStatus falls through
        // to the ordinary layout instead of throwing.
        if ("1".equals(detailsBean.getIsAfter())){

            String afterStatus = detailsBean.getAfterStatus();
            // Status 0, and statuses 1 or 2, share one layout: the order number moves into
            // ProductQuantity2 beside Xs, and ProductQuantity and X are hidden. Only the label
            // text differs between them.
            if ("0".equals(afterStatus)){
                viewHolder.ProductQuantity.setVisibility(View.GONE);
                viewHolder.X.setVisibility(View.GONE);
                viewHolder.Xs.setVisibility(View.VISIBLE);
                viewHolder.ProductQuantity2.setVisibility(View.VISIBLE);
                viewHolder.ProductQuantity2.setText(detailsBean.getOrderNumber());
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.text.setText("售后处理中");
            }else if ("1".equals(afterStatus)||"2".equals(afterStatus)){
                viewHolder.ProductQuantity.setVisibility(View.GONE);
                viewHolder.X.setVisibility(View.GONE);
                viewHolder.Xs.setVisibility(View.VISIBLE);
                viewHolder.ProductQuantity2.setVisibility(View.VISIBLE);
                viewHolder.ProductQuantity2.setText(detailsBean.getOrderNumber());

                viewHolder.X.setVisibility(View.GONE);
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.text.setText("售后已完成");
            }else
            {
                //其他状态
                viewHolder.ProductQuantity.setVisibility(View.VISIBLE);
                viewHolder.X.setVisibility(View.VISIBLE);
                viewHolder.Xs.setVisibility(View.GONE);
                viewHolder.ProductQuantity2.setVisibility(View.GONE);
                viewHolder.ProductQuantity.setText(detailsBean.getOrderNumber());
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.text.setText("");}

        }else {
            // Every branch sets the visibility of all five quantity and label views. This is
            // needed because a recycled row may still show the layout of the item it held before.
            viewHolder.ProductQuantity.setVisibility(View.VISIBLE);
            viewHolder.X.setVisibility(View.VISIBLE);
            viewHolder.Xs.setVisibility(View.GONE);
            viewHolder.ProductQuantity2.setVisibility(View.GONE);
            viewHolder.ProductQuantity.setText(detailsBean.getOrderNumber());
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.text.setText("");
        }

        // The price is appended exactly as the item returns it, after a yuan sign, with no
        // formatting.
        viewHolder.ProductPrice.setText("￥"+detailsBean.getRealUnitPrice());
        // Glide shows the rectangle placeholder until the image at the item's list URL loads, then
        // fills the ImageView with a center crop.
        Glide.with(context)
                .load(detailsBean.getListUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                .into(viewHolder.ProductImag);

        return convertView ;
    }

    /**
     * Its annotated fields are filled by OrderlistviewgoodsAdapter$ViewHolder_ViewBinding, which
     * ButterKnife.bind uses for this class.
     */
    static class ViewHolder {
        @BindView(R.id.ProductName)
        public TextView ProductName;
        @BindView(R.id.ProductImag)
        public ImageView ProductImag;
        @BindView(R.id.text)
        public TextView text;
        @BindView(R.id.ProductPrice)
        public TextView ProductPrice;
        @BindView(R.id.ProductQuantity)
        public TextView ProductQuantity;
        @BindView(R.id.ProductProperty)
        public TextView ProductProperty;
        @BindView(R.id.ProductQuantity2)
        public TextView ProductQuantity2;
        @BindView(R.id.X)
        public TextView X;
        @BindView(R.id.Xs)
        public TextView Xs;
         public ViewHolder(View view) {
             ButterKnife.bind(this, view);
         }
    }
}
