/*
 * Supplies rows for a list of shops found by a search, each showing the shop's name and image plus
 * up to three of its goods with a picture and sale price. getView reuses a row's ViewHolder
 * through the view tag, loads the shop image with Glide and hands the row to bindGoods. bindGoods
 * sets slot visibility from the number of children, fills the slots and attaches click handlers.
 * The shop button opens the shop page only when a stored user with a uid exists; each goods slot
 * opens the detail page through openGoodsDetail with that child's id.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.ShopGoods;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.classify.OthermanShopActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc goods search shop adapter
 */
public class SearchShopAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list reference, so the adapter reads that
     * same list; the empty initial list is only a default.
     */
    private List<ShopGoods> goodsList = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * The same context is used for inflation, Glide loads, toasts and starting activities.
     */
    public SearchShopAdapter(Context context, List<ShopGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than a
        // particular shop.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in the tag, so views are looked up only when a
        // new row is inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list adds the returned row itself.
            convertView = inflater.inflate(R.layout.item_shopsearch, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Name and image are set on every call because a recycled row still shows the previous
        // shop's data.
        ShopGoods goods = goodsList.get(position);
        viewHolder.shopName.setText(goods.getShopName());

        Glide.with(context).load(goods.getShopImg())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph))
                .into(viewHolder.headImg);

        bindGoods(viewHolder, goods);
        return convertView;
    }

    /**
     * binding goods info
     */
    private void bindGoods(ViewHolder viewHolder, final ShopGoods goods) {
        // Visibility follows the child count: 0 hides all slots, 1 or 2 show that many, and 3 or
        // more show all three; INVISIBLE keeps each slot's space in the row. For example, 2
        // children show slots 1 and 2 and hide slot 3.
        if (goods.getChildren().isEmpty()) {
            viewHolder.linearlayout1.setVisibility(View.INVISIBLE);
            viewHolder.linearlayout2.setVisibility(View.INVISIBLE);
            viewHolder.linearlayout3.setVisibility(View.INVISIBLE);
        } else if (goods.getChildren().size() == 1) {
            viewHolder.linearlayout1.setVisibility(View.VISIBLE);
            viewHolder.linearlayout2.setVisibility(View.INVISIBLE);
            viewHolder.linearlayout3.setVisibility(View.INVISIBLE);
        } else if (goods.getChildren().size() == 2) {
            viewHolder.linearlayout1.setVisibility(View.VISIBLE);
            viewHolder.linearlayout2.setVisibility(View.VISIBLE);
            viewHolder.linearlayout3.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.linearlayout1.setVisibility(View.VISIBLE);
            viewHolder.linearlayout2.setVisibility(View.VISIBLE);
            viewHolder.linearlayout3.setVisibility(View.VISIBLE);
        }

        // Index 0 fills slot 1, index 1 fills slot 2, and index 2 fills slot 3; later indexes are not shown.
        for (int i = 0; i < goods.getChildren().size(); i++) {
            // With 5 children, i runs 0 to 4 but only 0, 1 and 2 match a branch, so indexes 3 and
            // 4 load nothing.
            if (i == 0) {
                Glide.with(context).load(goods.getChildren().get(i).getImgUrl())
                        .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.category_default1))
                        .into(viewHolder.productImg1);

                viewHolder.goodsPrice1.setText(goods.getChildren().get(i).getSalePrice());
            } else if (i == 1) {
                Glide.with(context).load(goods.getChildren().get(i).getImgUrl())
                        .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.category_default1))
                        .into(viewHolder.productImg2);

                viewHolder.goodsPrice2.setText(goods.getChildren().get(i).getSalePrice());
            } else if (i == 2) {
                Glide.with(context).load(goods.getChildren().get(i).getImgUrl())
                        .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.category_default1))
                        .into(viewHolder.productImg3);

                viewHolder.goodsPrice3.setText(goods.getChildren().get(i).getSalePrice());
            }

        }

        // Listeners are set again on every bind so they capture the goods of the current position,
        // not the one a recycled row showed before.
        viewHolder.inShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time from the "config" preferences, where the
                // "info" entry holds a User serialized as JSON.
                SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "config");
                String info = preferencesUtil.getString("info");
                User user = new Gson().fromJson(info, User.class);
                // Without a parsed user or a uid, a not-logged-in message is shown and no page
                // opens.
                if (user == null || TextUtils.isEmpty(user.getUid())) {
                    ToastUtils.show(context, "未登录状态不能进店");
                    return;
                }

                // The shop page receives the shop id under the "shopId" extra.
                Intent intent = new Intent(context, OthermanShopActivity.class);
                intent.putExtra("shopId", goods.getShopId());
                context.startActivity(intent);
            }
        });

        // Slots map to fixed child indexes 0, 1 and 2; a slot is visible only when its index
        // exists, and an invisible view gets no clicks, which keeps these get calls in range.
        viewHolder.linearlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetail(goods.getChildren().get(0).getGoodId());
            }
        });

        viewHolder.linearlayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetail(goods.getChildren().get(1).getGoodId());
            }
        });

        viewHolder.linearlayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetail(goods.getChildren().get(2).getGoodId());
            }
        });
    }

    /**
     * Opens the detail page of the given goods.
     */
    private void openGoodsDetail(String goodsId) {
        // Every slot opens the detail page with the goods id under "id", plus bindId "0" and type
        // 0.
        Intent intent = new Intent(context, DetailpageActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("bindId", "0");
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Holds one row's views; the fields are assigned by the ViewHolder view binding when the
     * constructor runs.
     */
    class ViewHolder {
        @BindView(R.id.HeadImg)
        public ImageView headImg;
        @BindView(R.id.shopName)
        public TextView shopName;
        @BindView(R.id.inShop)
        public Button inShop;

        @BindView(R.id.linearlayout1)
        public LinearLayout linearlayout1;
        @BindView(R.id.linearlayout2)
        public LinearLayout linearlayout2;
        @BindView(R.id.linearlayout3)
        public LinearLayout linearlayout3;

        @BindView(R.id.productImg1)
        public ImageView productImg1;
        @BindView(R.id.goodsPrice1)
        public TextView goodsPrice1;

        @BindView(R.id.productImg2)
        public ImageView productImg2;
        @BindView(R.id.goodsPrice2)
        public TextView goodsPrice2;

        @BindView(R.id.productImg3)
        public ImageView productImg3;
        @BindView(R.id.goodsPrice3)
        public TextView goodsPrice3;

        /**
         * Binding assigns every annotated field from view, so the holder is filled before getView
         * uses it.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
