/*
 * Lays out a flat list of ShoppingGuessBean items as a list of rows with two items each: row p
 * shows item 2p on its left half and item 2p+1 on its right half. getCount keeps the list even by
 * appending a blank bean when the size is odd, and getView relies on that pairing when it indexes
 * the list. getView also hides the right half of the last row when its item has an empty product
 * id, as the blank does. Tapping either half opens DetailpageActivity for that item's product id,
 * and row views are reused through a ViewHolder stored in the view's tag.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.ShoppingGuessBean;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * The constructor replaces this initial list with the caller's list without copying it, so the
     * padding added in getCount also lands in the caller's list.
     */
    private List<ShoppingGuessBean> list = new ArrayList<>();
    private LayoutInflater inflater;


    public ShoppingCarGridAdapter(Context context, List<ShoppingGuessBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Padding is appended rather than recomputed, so it happens once per odd size. For 5 items
        // the first call adds a blank, making 6, and returns 3; later calls see an even size and
        // add nothing. Items the caller appends afterwards come after that blank.
        if (list.size() % 2 == 1) {
            //判断是不是偶数，如果是奇数给集合加一个空对象
            ShoppingGuessBean shoppingGuessBean = new ShoppingGuessBean();
            // Every field is set to an empty string, not left null, so getView's getIsNew().equals
            // call and the text setters work on the blank.
            shoppingGuessBean.setGoodName("");
            shoppingGuessBean.setImgUrl("");
            shoppingGuessBean.setIsNew("");
            shoppingGuessBean.setOldproductPrice("");
            shoppingGuessBean.setProductId("");
            shoppingGuessBean.setProductPrice("");
            shoppingGuessBean.setStatus("");
            list.add(shoppingGuessBean);
        }
        // Integer division. After padding the size is always even, so nothing is dropped, and an
        // empty list gives zero rows.
        return list.size() / 2; //每行显示两个商品，所以行数减半
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list by item, not by row, so getItem(p) is one item and not the pair shown
        // in row p.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated against the parent with attachToRoot false, so the row gets layout params
            // from the parent but is not added to it here.
            view = inflater.inflate(R.layout.item_myshop, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // Both delete icons are hidden on every bind because a recycled row may carry any earlier
        // state.
        viewHolder.goodDelIvRight.setVisibility(View.GONE);//不可删除
        viewHolder.goodDelIvLeft.setVisibility(View.GONE);//不可删除
        // The left item is always at 2*position and the right at 2*position+1; row 2 shows items 4
        // and 5. getCount must already have padded the list so that index 2*position+1 exists.
        viewHolder.initialPriceLeft.setText("￥" + list.get(2 * position + 0).getOldproductPrice());
        viewHolder.initialPriceRight.setText("￥" +list.get(2 * position + 1).getOldproductPrice());
        // Strike-through is added to the paint's other flags.
        viewHolder.initialPriceLeft.getPaint().setFlags(viewHolder.initialPriceLeft.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        viewHolder.initialPriceRight.getPaint().setFlags(viewHolder.initialPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        viewHolder.goodsPriceLeft.setText("￥" + list.get(2 * position + 0).getProductPrice());
        viewHolder.goodsPriceRight.setText("￥" + list.get(2 * position + 1).getProductPrice());

        // An isNew value of "0" hides the badge; any other value, including the blank's empty
        // string, shows it. The else branch is needed so a recycled row does not keep an earlier
        // GONE.
        if (list.get(2 * position + 0).getIsNew().equals("0")) {
            viewHolder.isnewLeft.setVisibility(View.GONE);
        }else {
            viewHolder.isnewLeft.setVisibility(View.VISIBLE);
        }
        if (list.get(2 * position + 1).getIsNew().equals("0")) {
            viewHolder.isnewRight.setVisibility(View.GONE);
        }else {
            viewHolder.isnewRight.setVisibility(View.VISIBLE);
        }


        viewHolder.goodNameLeft.setText(list.get(2 * position + 0).getGoodName());
        viewHolder.goodNameRight.setText(list.get(2 * position + 1).getGoodName());

        // Glide shows the rectangle drawable until the image arrives, and a new request on a
        // reused ImageView replaces the request made for its previous item.
        Glide.with(context)
                .load(list.get(2 * position + 0).getImgUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                .into(viewHolder.productImgLeft);

        Glide.with(context)
                .load(list.get(2 * position + 1).getImgUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                .into(viewHolder.productImgRight);

        // The listeners capture the final position and read the list when tapped, so they open
        // whatever item sits at that index at click time.
        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailpageActivity.class);
                intent.putExtra("id", list.get(2 * position + 0).getProductId());
                intent.putExtra("bindId","0");
                intent.putExtra("type",0);
                context.startActivity(intent);


            }
        });
        viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailpageActivity.class);
                intent.putExtra("id", list.get(2 * position + 1).getProductId());
                intent.putExtra("bindId","0");
                intent.putExtra("type",0);
                context.startActivity(intent);
            }
        });


        // Only the last row can hold the padding blank, so the check is limited to it. INVISIBLE
        // keeps the right half's space in the layout, and the else branch restores VISIBLE for
        // recycled rows.
        if (position==getCount()-1&& TextUtils.isEmpty(list.get(2 * position + 1).getProductId())) {
            viewHolder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }


    /**
     * Holds the views of one two-item row. ButterKnife.bind in the constructor fills every
     * annotated field from the row view before getView reads them.
     */
    static class ViewHolder {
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
        @BindView(R.id.memberLeft)
        public TextView memberLeft;
        @BindView(R.id.leftLayout)
        public View leftLayout;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
