/*
 * Feeds a ListView in which each row shows two collected goods side by side, reading them from a
 * flat list two at a time. getCount pads the list with a blank item when its size is odd and
 * reports half the size as the row count. getView then reads items position*2 and position*2+1,
 * hides the details of items whose status is "0", fills in names, prices and images, and wires
 * each half to open DetailpageActivity. The list is the caller's own object, held by reference, so
 * the padding item is appended to it as well.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.SearchCollectionbean;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SearchCollectionbean> list = new ArrayList<>();
    private ListView listView;

    /**
     * The inflater is built once from context and reused for every row inflated in getView.
     */
    public SearchCollectionAdapter(ListView listView,Context context, List<SearchCollectionbean> list) {
        this.listView=listView;
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Pads an odd-sized list so every row has two items. For example, 5 items gain one blank
        // entry, giving 6 items and 3 rows, and row 2 then reads indices 4 and 5. Once the size is
        // even, later calls add nothing.
        if (list.size() % 2 == 1) {
            // Every string field is set to "" so that the equals checks in getView and the
            // empty-goodId test on the last row work on the placeholder without null values.
            SearchCollectionbean searchCollectionbean = new SearchCollectionbean();
            searchCollectionbean.setGoodName("");
            searchCollectionbean.setImgUrl("");
            searchCollectionbean.setIsNew("");
            searchCollectionbean.setGoodId("");
            searchCollectionbean.setPastPrice("");
            searchCollectionbean.setSalePrice("");
            searchCollectionbean.setStatus("");
            list.add(searchCollectionbean);
        }
        return list.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the flat list directly by position, without the doubling that getView uses.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a reused convertView carries its ViewHolder as its tag, so the view
        // lookups run only when a new row is inflated.
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_myshop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The delete icons from the item layout are hidden on every row.
        holder.goodDelIvRight.setVisibility(View.GONE);
        holder.goodDelIvLeft.setVisibility(View.GONE);

        //左侧
        if (list.get(position * 2 + 0).getStatus().equals("0")) {
            // Status "0" shows the invalid overlay in place of the item details. Any other value,
            // including the placeholder's "", takes the else branch. getStatus must not return
            // null, since equals is called on its result.
            holder.InvalidLeft.setVisibility(View.VISIBLE);
            holder.relaLeft.setVisibility(View.GONE);
            // This flag alone does not block taps, because setOnClickListener below makes the view
            // clickable again. The status check inside onClick is what stops navigation.
            holder.leftLayout.setClickable(false);
        } else {
            holder.InvalidLeft.setVisibility(View.GONE);
            holder.relaLeft.setVisibility(View.VISIBLE);
            // Name and prices are written only for items that are not invalid, so the hidden
            // detail view of a recycled row may still hold an earlier item's texts.
            holder.goodNameLeft.setText(list.get(position * 2 + 0).getGoodName());
            holder.initialPriceLeft.setText("￥" + list.get(position * 2 + 0).getPastPrice());//原价
            holder.goodsPriceLeft.setText("￥" + list.get(position * 2 + 0).getSalePrice());//会员价

            holder.leftLayout.setClickable(true);
        }

        //右侧
        if (list.get(position * 2 + 1).getStatus().equals("0")) {
            holder.InvalidRight.setVisibility(View.VISIBLE);
            holder.relaRight.setVisibility(View.GONE);
            holder.rightLayout.setClickable(false);
        } else {
            holder.InvalidRight.setVisibility(View.GONE);
            holder.relaRight.setVisibility(View.VISIBLE);
            holder.goodNameRight.setText(list.get(position * 2 + 1).getGoodName());
            holder.initialPriceRight.setText("￥" + list.get(position * 2 + 1).getPastPrice());
            holder.goodsPriceRight.setText("￥" + list.get(position * 2 + 1).getSalePrice());
            holder.rightLayout.setClickable(true);
        }
        //设置原价item中间有条横线
        holder.initialPriceRight.setText("￥" + list.get(position * 2 + 1).getPastPrice());
        // Strike-through is added to the paint's other flags.
        holder.initialPriceLeft.getPaint().setFlags(holder.initialPriceLeft.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The flag is ORed into the existing paint flags, so other flags such as anti-aliasing
        // stay on, and repeating this on a recycled row changes nothing.
        holder.initialPriceRight.getPaint().setFlags(holder.initialPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The right item's sale price, original price and name are written here whatever its
        // status, so they are refreshed even while its details are hidden.
        holder.goodsPriceRight.setText("￥" + list.get(position * 2 + 1).getSalePrice());

        // isNew "0" hides the new badge. Any other value, "" included, shows it, so a placeholder
        // item also has its badge view set visible.
        if (list.get(position * 2 + 0).getIsNew().equals("0")) {
            holder.isnewLeft.setVisibility(View.GONE);
        } else {
            holder.isnewLeft.setVisibility(View.VISIBLE);
        }
        if (list.get(position * 2 + 1).getIsNew().equals("0")) {
            holder.isnewRight.setVisibility(View.GONE);
        } else {
            holder.isnewRight.setVisibility(View.VISIBLE);
        }
        holder.goodNameRight.setText(list.get(position * 2 + 1).getGoodName());

        /**
         * 加载商品的图片
         */
            Glide.with(context).load(list.get(position * 2 + 0).getImgUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(holder.productImgLeft);
            // Both images load with the rectangle drawable as the placeholder and a center crop
            // that fills the ImageView.
            Glide.with(context).load(list.get(position * 2 + 1).getImgUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(holder.productImgRight);


        // The listener is re-created on each bind and captures this call's position, reading the
        // list only when the tap happens.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (list.get(position * 2 + 0).getStatus().equals("0")) return;
                    // The detail screen receives the item's goodId as "id", with bindId "0" and
                    // type 0.
                    Intent intent=new Intent(context, DetailpageActivity.class);
                    intent.putExtra("id",list.get(position*2+0).getGoodId());
                    intent.putExtra("bindId","0");
                    intent.putExtra("type",0);
                    context.startActivity(intent);
            }
        });
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (list.get(position * 2 + 1).getStatus().equals("0")) return;
                    Intent intent2 = new Intent(context, DetailpageActivity.class);
                    intent2.putExtra("id", list.get(position * 2 + 1).getGoodId());
                    intent2.putExtra("bindId", "0");
                    intent2.putExtra("type", 0);
                    context.startActivity(intent2);

            }
        });

        // getCount runs again here, but the list is already even, so it only returns the row
        // count. On the last row an empty goodId marks the padding item. It is hidden with
        // INVISIBLE so the right cell keeps its space, and an invisible view receives no taps.
        if (position == getCount() - 1) {//1.当前位置是最后一行   2.当前行的第二位置没有值
            if (TextUtils.isEmpty(list.get(position * 2 + 1).getGoodId())) {
                holder.rightLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.rightLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Other rows must reset visibility explicitly, because a recycled row may earlier have
            // been the last row.
            holder.rightLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        /**
         * 左边元素
         **/
        @BindView(R.id.kcbyTvLeft)
        public TextView kcbyTvLeft;
        @BindView(R.id.goodDelIvLeft)
        public ImageView goodDelIvLeft;
        @BindView(R.id.goodsPriceLeft)
        public TextView goodsPriceLeft;
        @BindView(R.id.initialPriceLeft)
        public TextView initialPriceLeft;
        @BindView(R.id.productImgLeft)
        public ImageView productImgLeft;
        @BindView(R.id.isnewLeft)
        public TextView isnewLeft;
        @BindView(R.id.goodNameLeft)
        public TextView goodNameLeft;
        @BindView(R.id.leftLayout)
        public View leftLayout;
        @BindView(R.id.memberLeft)
        public TextView memberLeft;
        /**
         * 右边元素
         **/
        @BindView(R.id.kcbyTvRight)
        public TextView kcbyTvRight;
        @BindView(R.id.goodDelIvRight)
        public ImageView goodDelIvRight;
        @BindView(R.id.goodsPriceRight)
        public TextView goodsPriceRight;
        @BindView(R.id.initialPriceRight)
        public TextView initialPriceRight;
        @BindView(R.id.productImgRight)
        public ImageView productImgRight;
        @BindView(R.id.isnewRight)
        public TextView isnewRight;
        @BindView(R.id.goodNameRight)
        public TextView goodNameRight;
        @BindView(R.id.rightLayout)
        public View rightLayout;
        @BindView(R.id.memberRight)
        public TextView memberRight;
        @BindView(R.id.relaLeft)
        public View relaLeft;
        @BindView(R.id.relaRight)
        public View relaRight;
        @BindView(R.id.InvalidLeft)
        public View InvalidLeft;
        @BindView(R.id.InvalidRight)
        public View InvalidRight;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
