/*
 * Feeds a ListView of search results in which each row shows two Goods side by side, taken in
 * pairs from a flat list. getCount pads an odd-sized list with a blank Goods and returns half the
 * size. getView fills both halves from items position*2 and position*2+1, shows prices only for
 * items whose status is "1", and opens DetailpageActivity with the tapped item's id. The list is
 * the caller's object held by reference, so the padding changes it too.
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
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends BaseAdapter {
    private List<Goods> goodsList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ListView searchGrid;


    public SearchProductAdapter(Context context, List<Goods> list, ListView searchGrid) {
        this.context = context;
        this.goodsList = list;
        // The inflater is made once here and reused for every row that gets inflated.
        inflater = LayoutInflater.from(context);
        this.searchGrid = searchGrid;
    }

    @Override
    public int getCount() {
        // Odd sizes gain one blank entry: 7 goods become 8, giving 4 rows, with the last row
        // pairing indices 6 and 7. Only goodCode, name, isNew and status are set on it, and the
        // last-row check below relies on the empty goodCode.
        if (goodsList.size() % 2 == 1) {
            Goods goods = new Goods();
            goods.setGoodCode("");
            goods.setGoodName("");
            goods.setIsNew("");
            goods.setStatus("");
            goodsList.add(goods);
        }
        return goodsList.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        // Looks up the flat list by position itself, without the doubling used in getView.
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchProductAdapter.ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder as its tag, so view lookups happen
        // only for new rows.
        if (convertView != null) {
            viewHolder = (SearchProductAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_productsearch, parent, false);
            viewHolder = new SearchProductAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // isNew "0" hides the new badge and any other value shows it. getIsNew and getStatus must
        // not return null for any item, since equals is called on their results.
        if (goodsList.get(position * 2 + 0).getIsNew().equals("0")) {
            viewHolder.isnewLeft.setVisibility(View.GONE);
        } else {
            viewHolder.isnewLeft.setVisibility(View.VISIBLE);
        }
        if (goodsList.get(position * 2 + 1).getIsNew().equals("0")) {
            viewHolder.isnewRight.setVisibility(View.GONE);
        } else {
            viewHolder.isnewRight.setVisibility(View.VISIBLE);
        }

        viewHolder.goodNameLeft.setText(goodsList.get(position * 2 + 0).getGoodName());
        viewHolder.goodNameRight.setText(goodsList.get(position * 2 + 1).getGoodName());

        viewHolder.goodsPriceLeft.setText("￥" + goodsList.get(position * 2 + 0).getSalePrice());//会员价
        viewHolder.goodsPriceRight.setText("￥" + goodsList.get(position * 2 + 1).getSalePrice());

        //初始价格
        viewHolder.initialPriceLeft.setText("￥" + goodsList.get(position * 2 + 0).getPastPrice());
        viewHolder.initialPriceRight.setText("￥" + goodsList.get(position * 2 + 1).getPastPrice());


        //设置中间一条直线
        viewHolder.initialPriceLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Unlike an OR with the current flags, setFlags here replaces the paint's flags with
        // exactly strike-through and anti-aliasing.
        viewHolder.initialPriceRight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        /**
         * 加载商品的图片
         */

            Glide.with(context).load(goodsList.get(position * 2 + 0).getImgUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(viewHolder.productImgLeft);
            // Both images load with the rectangle drawable as the placeholder and a center crop.
            Glide.with(context).load(goodsList.get(position * 2 + 1).getImgUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(viewHolder.productImgRight);

        // On the last row the padding entry has an empty goodCode, so its half and the divider
        // line1 are hidden. INVISIBLE keeps the right cell's space in the layout, and an invisible
        // view receives no taps.
        if (position == getCount() - 1) {//1.当前位置是最后一行   2.当前行的第二位置没有值

            if (TextUtils.isEmpty(goodsList.get(position * 2 + 1).getGoodCode())) {
                viewHolder.rightLayout.setVisibility(View.INVISIBLE);
                viewHolder.line1.setVisibility(View.GONE);
            } else {
                viewHolder.rightLayout.setVisibility(View.VISIBLE);
                viewHolder.line1.setVisibility(View.VISIBLE);
            }
        } else {
            // Every other row restores both views, since a recycled row may earlier have been the
            // last one.
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.line1.setVisibility(View.VISIBLE);
        }

        // Status "1" labels the item as a member item and shows both prices. Anything else,
        // including the placeholder's "", shows the invalid label and hides the prices with
        // INVISIBLE, which keeps their space.
        if (goodsList.get(position * 2 + 0).getStatus().equals("1")) {
            viewHolder.memberLeft.setText("会员");
            viewHolder.goodsPriceLeft.setVisibility(View.VISIBLE);
            viewHolder.initialPriceLeft.setVisibility(View.VISIBLE);
        } else {
            viewHolder.memberLeft.setText("失效");
            viewHolder.goodsPriceLeft.setVisibility(View.INVISIBLE);
            viewHolder.initialPriceLeft.setVisibility(View.INVISIBLE);

        }
        if (goodsList.get(position * 2 + 1).getStatus().equals("1")) {
            viewHolder.memberRight.setText("会员");
            viewHolder.goodsPriceRight.setVisibility(View.VISIBLE);
            viewHolder.initialPriceRight.setVisibility(View.VISIBLE);

        } else {
            viewHolder.memberRight.setText("失效");
            viewHolder.goodsPriceRight.setVisibility(View.INVISIBLE);
            viewHolder.initialPriceRight.setVisibility(View.INVISIBLE);
        }
        // Each bind creates new listeners that capture this position. They pass getId as "id"
        // rather than goodCode, with bindId "0" and type 0. They do not check status, so invalid
        // items also open the detail page.
        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnet=new Intent(context, DetailpageActivity.class);
                intnet.putExtra("id",goodsList.get(position*2+0).getId());
                intnet.putExtra("bindId", "0");
                intnet.putExtra("type",0);
                context.startActivity(intnet);
            }
        });
        viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DetailpageActivity.class);
                intent.putExtra("id", goodsList.get(position * 2 + 1).getId());
                intent.putExtra("bindId", "0");
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
        });

        return convertView;

    }

    class ViewHolder {
        /**
         * 左边控件
         */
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
         * 右边控件
         */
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
        @BindView(R.id.line1)
        public View line1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
