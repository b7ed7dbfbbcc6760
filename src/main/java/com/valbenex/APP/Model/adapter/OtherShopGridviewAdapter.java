/*
 * Shows a shop's goods two to a row in a ListView built from the item_othershop layout; the row at
 * position p holds good 2p on the left and good 2p+1 on the right. getCount pads an odd list with
 * one blank Goods so every row has two entries. getView then hides the right half of the last row
 * when that entry is the blank. Both halves are filled from the list the constructor takes by
 * reference, so the padding is appended to the caller's list. Tapping either half opens
 * DetailpageActivity for that good.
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

public class OtherShopGridviewAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, which must accept add because getCount may append to it.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list showing these rows; getView switches its footer dividers off or on depending on the
     * row it binds.
     */
    private ListView shopProductGrid;
    private String shopId;

    public OtherShopGridviewAdapter(Context context, List<Goods> goodsList, String shopId, ListView shopProductGrid) {
        this.context = context;
        this.goodsList = goodsList;
        this.shopId = shopId;
        this.inflater = LayoutInflater.from(this.context);
        this.shopProductGrid = shopProductGrid;
    }

    @Override
    public int getCount() {
        //判断goodsList的size，如果是奇数，就要在数据的后面加空Goods对象
        if (goodsList.size() % 2 == 1) {
            // 奇数
            Goods goods = new Goods();
            // The blank gets empty strings so the equals calls on isNew and status in getView do
            // not meet null. Its empty id is also what marks it as filler in the last row.
            goods.setGoodId("");
            goods.setGoodName("");
            goods.setIsNew("");
            goods.setStatus("");
            goodsList.add(goods);
        }
        return goodsList.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_othershop, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        //判断是否为新品
        if (goodsList.get(position * 2 + 0).getIsNew().equals("0")) {
            viewHolder.isnewLeft.setVisibility(View.GONE);
        } else {
            viewHolder.isnewLeft.setVisibility(View.VISIBLE);
        }
        //判断是否为新品
        if (goodsList.get(position * 2 + 1).getIsNew().equals("0")) {
            viewHolder.isnewRight.setVisibility(View.GONE);
        } else {
            viewHolder.isnewRight.setVisibility(View.VISIBLE);
        }
        viewHolder.goodNameLeft.setText(goodsList.get(position * 2 + 0).getGoodName());
        viewHolder.goodNameRight.setText(goodsList.get(position * 2 + 1).getGoodName());
        viewHolder.goodsPriceLeft.setText("￥" + goodsList.get(position * 2 + 0).getSalePrice());
        viewHolder.goodsPriceRight.setText("￥" + goodsList.get(position * 2 + 1).getSalePrice());
        viewHolder.initialPriceLeft.setText("￥" + goodsList.get(position * 2 + 0).getPastPrice());
        viewHolder.initialPriceRight.setText("￥" + goodsList.get(position * 2 + 1).getPastPrice());
        //中横线
        viewHolder.initialPriceLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.initialPriceRight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Glide.with(context)
                .load(goodsList.get(position * 2 + 0).getImgUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                .into(viewHolder.productImgLeft);
        Glide.with(context)
                .load(goodsList.get(position * 2 + 1).getImgUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                .into(viewHolder.productImgRight);
        // With 5 goods the last row is position 2, and its right entry, index 5, is the blank with
        // an empty id. The right half is therefore set INVISIBLE, which unlike GONE keeps its
        // space in the layout. The divider setting applies to the whole list, so it follows
        // whichever row was bound last.
        if (position == getCount() - 1
                && TextUtils.isEmpty(goodsList.get(position * 2 + 1).getGoodId())) {
            viewHolder.rightLayout.setVisibility(View.INVISIBLE);
            shopProductGrid.setFooterDividersEnabled(false);
        } else {
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            shopProductGrid.setFooterDividersEnabled(true);
        }
        // Status "1" labels the good 会员 and shows both prices. Any other value labels it 失效 and
        // makes the prices invisible while keeping their space.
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
        // Any bindStatus other than 1 makes the label invisible rather than gone, so the rest of
        // the half does not shift.
        if (goodsList.get(position * 2 + 0).getBindStatus() == 1) {
            viewHolder.kcbyTvLeft.setVisibility(View.VISIBLE);
        } else {
            viewHolder.kcbyTvLeft.setVisibility(View.INVISIBLE);
        }
        if (goodsList.get(position * 2 + 1).getBindStatus() == 1) {
            viewHolder.kcbyTvRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.kcbyTvRight.setVisibility(View.INVISIBLE);
        }
        // Listeners are set again on every bind because a recycled row still holds the ones for
        // its old position. Each listener reads the id from the list at click time, at index 2p or
        // 2p+1 of the position captured here.
        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailpageActivity.class);
                intent.putExtra("id", goodsList.get(position * 2 + 0).getGoodId());
                // Both halves send the same fixed bindId of "0" and type of 0 along with the
                // good's id.
                intent.putExtra("bindId", "0");
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
        });
        viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailpageActivity.class);
                intent.putExtra("id", goodsList.get(position * 2 + 1).getGoodId());
                intent.putExtra("bindId", "0");
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * A non-static inner class; its annotated fields are filled by
     * OtherShopGridviewAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder {
        @BindView(R.id.productImgLeft)
        public ImageView productImgLeft;
        @BindView(R.id.isnewLeft)
        public TextView isnewLeft;
        @BindView(R.id.goodNameLeft)
        public TextView goodNameLeft;
        @BindView(R.id.memberLeft)
        public TextView memberLeft;
        @BindView(R.id.goodsPriceLeft)
        public TextView goodsPriceLeft;
        @BindView(R.id.initialPriceLeft)
        public TextView initialPriceLeft;
        @BindView(R.id.leftLayout)
        public View leftLayout;
        @BindView(R.id.productImgRight)
        public ImageView productImgRight;
        @BindView(R.id.isnewRight)
        public TextView isnewRight;
        @BindView(R.id.goodNameRight)
        public TextView goodNameRight;
        @BindView(R.id.memberRight)
        public TextView memberRight;
        @BindView(R.id.goodsPriceRight)
        public TextView goodsPriceRight;
        @BindView(R.id.initialPriceRight)
        public TextView initialPriceRight;
        @BindView(R.id.rightLayout)
        public View rightLayout;
        @BindView(R.id.kcbyTvLeft)
        public TextView kcbyTvLeft;
        @BindView(R.id.kcbyTvRight)
        public TextView kcbyTvRight;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
