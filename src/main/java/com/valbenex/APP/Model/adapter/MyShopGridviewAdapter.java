/*
 * Shows a shop's goods in a list two at a time: each list row holds a left and a right cell filled
 * from consecutive items of one goods list. getCount evens out the list by appending a blank good
 * and reports half its size, and getView maps row p to items 2p and 2p+1. Each cell's delete
 * button opens a confirm dialog; confirming calls deleteProduct, which sends the delete through
 * ShopApi and reports 1 or 2 back to the owning activity's delCallback. Tapping a cell opens the
 * detail screen for that good.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Dialog;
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
import com.example.mylibrary.utils.Dialogs;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShopApi;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.myshop.MyshopActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyShopGridviewAdapter extends BaseAdapter {
    /**
     * Holds the goods flat, two per row. It is the list object passed in by the caller, so the
     * padding item added in getCount also appears in the caller's list.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private MyshopActivity myshopActivity;
    private LayoutInflater inflater;
    /**
     * The list view this adapter feeds; getView turns its footer dividers on or off depending on
     * whether the last row is half empty.
     */
    private ListView shopProductGrid;

    public MyShopGridviewAdapter(MyshopActivity myshopActivity,
                                 List<Goods> goodsList, ListView shopProductGrid) {
        this.myshopActivity = myshopActivity;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(myshopActivity);
        this.shopProductGrid = shopProductGrid;
    }

    @Override
    public int getCount() {
        // Pad an odd list with an empty item so every row holds two goods
        if (goodsList.size() % 2 == 1) {
            // For example, 5 goods become 6 and the count is 3 rows; once the list is even, later
            // calls add nothing. The blank good's empty ID is what getView uses to spot the
            // padding cell.
            Goods goods = new Goods();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the view lookups run only when
        // a new row is inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_myshop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Row position p shows item 2p on the left and item 2p+1 on the right; for p = 2 that is
        // items 4 and 5. An isNew of "0" hides the new tag, and any other value shows it.
        if (goodsList.get(position * 2 + 0).getIsNew().equals("0")) {
            holder.isnewLeft.setVisibility(View.GONE);
        } else {
            holder.isnewLeft.setVisibility(View.VISIBLE);
        }

        if (goodsList.get(position * 2 + 1).getIsNew().equals("0")) {
            holder.isnewRight.setVisibility(View.GONE);
        } else {
            holder.isnewRight.setVisibility(View.VISIBLE);
        }

        holder.goodNameLeft.setText(goodsList.get(position * 2 + 0).getGoodName());
        holder.goodNameRight.setText(goodsList.get(position * 2 + 1).getGoodName());

        holder.goodsPriceLeft.setText("￥" + goodsList.get(position * 2 + 0).getSalePrice());
        holder.goodsPriceRight.setText("￥" + goodsList.get(position * 2 + 1).getSalePrice());

        holder.initialPriceLeft.setText("￥" + goodsList.get(position * 2 + 0).getPastPrice());
        holder.initialPriceRight.setText("￥" + goodsList.get(position * 2 + 1).getPastPrice());

        // setFlags replaces the paint's flags with exactly strike-through plus anti-aliasing, so
        // the initial prices are always drawn crossed out, on new and recycled rows alike.
        holder.initialPriceLeft.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.initialPriceRight.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //加载Image
        Glide.with(myshopActivity).load(goodsList.get(position * 2 + 0).getImgUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop()
                        .placeholder(R.drawable.rectangle))
                .into(holder.productImgLeft);
        // Each image load shows the rectangle placeholder until the picture arrives and
        // center-crops it into the image view; Glide ties the request to the activity.
        Glide.with(myshopActivity).load(goodsList.get(position * 2 + 1).getImgUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop()
                        .placeholder(R.drawable.rectangle))
                .into(holder.productImgRight);

        // Only the last row can hold the padding good. When that row's right item has an empty ID,
        // the right cell is made INVISIBLE and footer dividers are turned off. Every other row
        // restores both, since a recycled view may arrive with the cell hidden.
        if (position == getCount() - 1 && TextUtils.isEmpty(goodsList.get(position * 2 + 1).getGoodId())) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
            shopProductGrid.setFooterDividersEnabled(false);
        } else {
            holder.rightLayout.setVisibility(View.VISIBLE);
            shopProductGrid.setFooterDividersEnabled(true);
        }

        // The collect IDs are read now and captured by the listeners, so a delete always targets
        // the goods bound in this call; rebinding a recycled row replaces the listeners with new
        // IDs.
        final String leftCollectId = goodsList.get(position * 2 + 0).getGoodCollectId();
        final String rightCollectId = goodsList.get(position * 2 + 1).getGoodCollectId();
        holder.goodDelIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets its title, message and confirm-button text through this map.
                // Only Confirm triggers the delete, and both paths dismiss the dialog.
                HashMap<String, Object> confirmMap = new HashMap<>();
                confirmMap.put("Title", "提醒");
                confirmMap.put("Msg", "确认要删除该产品吗？");
                confirmMap.put("true", "确定");
                final Dialog confirmDialog = new Dialogs.ConfirmDialog(myshopActivity, R.style.Tips, confirmMap, R.layout.dialog2_true_or_false);
                ((Dialogs.ConfirmDialog) confirmDialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        deleteProduct(leftCollectId);
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        // Same confirm flow as the left cell, but deleting the right good's collect ID.
        holder.goodDelIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, Object> confirmMap = new HashMap<>();
                confirmMap.put("Title", "提醒");
                confirmMap.put("Msg", "确认要删除该产品吗？");
                confirmMap.put("true", "确定");
                final Dialog confirmDialog = new Dialogs.ConfirmDialog(myshopActivity, R.style.Tips, confirmMap, R.layout.dialog2_true_or_false);
                ((Dialogs.ConfirmDialog) confirmDialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        deleteProduct(rightCollectId);
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });

        // Status "1" marks a live good: it shows the member label, both prices and the delete
        // button. Any other value, including the empty status of the padding good, shows the
        // expired label and hides these views with INVISIBLE, which keeps their space in the cell.
        if (goodsList.get(position * 2 + 0).getStatus().equals("1")) {
            holder.memberLeft.setText("会员");
            holder.goodsPriceLeft.setVisibility(View.VISIBLE);
            holder.initialPriceLeft.setVisibility(View.VISIBLE);
            holder.goodDelIvLeft.setVisibility(View.VISIBLE);
        } else {
            holder.memberLeft.setText("失效");
            holder.goodsPriceLeft.setVisibility(View.INVISIBLE);
            holder.initialPriceLeft.setVisibility(View.INVISIBLE);
            holder.goodDelIvLeft.setVisibility(View.INVISIBLE);
        }

        if (goodsList.get(position * 2 + 1).getStatus().equals("1")) {
            holder.memberRight.setText("会员");
            holder.goodsPriceRight.setVisibility(View.VISIBLE);
            holder.initialPriceRight.setVisibility(View.VISIBLE);
            holder.goodDelIvRight.setVisibility(View.VISIBLE);
        } else {
            holder.memberRight.setText("失效");
            holder.goodsPriceRight.setVisibility(View.INVISIBLE);
            holder.initialPriceRight.setVisibility(View.INVISIBLE);
            holder.goodDelIvRight.setVisibility(View.INVISIBLE);
        }

        // A bind status of 1 shows the kcbyTvLeft marker; any other value hides it.
        if (goodsList.get(position * 2 + 0).getBindStatus() == 1) {
            holder.kcbyTvLeft.setVisibility(View.VISIBLE);
        } else {
            holder.kcbyTvLeft.setVisibility(View.INVISIBLE);
        }

        if (goodsList.get(position * 2 + 1).getBindStatus() == 1) {
            holder.kcbyTvRight.setVisibility(View.VISIBLE);
        } else {
            holder.kcbyTvRight.setVisibility(View.INVISIBLE);
        }

        // The listener reads goodsList when tapped, using the position captured at bind time. It
        // opens the detail screen with that good's ID plus the fixed extras bindId "0" and type 0.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showPage = new Intent(myshopActivity, DetailpageActivity.class);
                showPage.putExtra("id", goodsList.get(position * 2 + 0).getGoodId());
                showPage.putExtra("bindId", "0");
                showPage.putExtra("type", 0);
                myshopActivity.startActivity(showPage);
            }
        });

        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toDetail = new Intent(myshopActivity, DetailpageActivity.class);
                toDetail.putExtra("id", goodsList.get(position * 2 + 1).getGoodId());
                toDetail.putExtra("bindId", "0");
                toDetail.putExtra("type", 0);
                myshopActivity.startActivity(toDetail);
            }
        });

        return convertView;
    }

    /**
     * Builds the delete request from the stored login: the "info" entry in the "config"
     * preferences is parsed by Gson into a User. Its uid and LoginId are sent together with the
     * collect ID as shopProductId.
     */
    private void deleteProduct(final String collectId) {
        HashMap<String, Object> params = new HashMap<>();
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(myshopActivity, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(preferencesUtil.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("shopProductId", collectId);

        // The activity learns the outcome only through delCallback: 1 when the response JSON has
        // status 1, and 2 for any other status, for a response that fails to parse, or for a
        // failed call. For example, a body with status 0 gives 2.
        new ShopApi().deleteShop(params, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // optInt yields 0 when status is missing, so a body without it counts as a
                    // failure.
                    int statue = result.optInt("status");

                    if (statue == 1) {
                        myshopActivity.delCallback(1);
                    } else {
                        myshopActivity.delCallback(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myshopActivity.delCallback(2);
                }
            }

            @Override
            public void fail(ApiError error) {
                myshopActivity.delCallback(2);
            }
        }, myshopActivity);
    }

    /**
     * Holds one row's views for both cells. ButterKnife.bind in the constructor fills every
     * annotated field from the row view, and getView then reads the fields directly.
     */
    class ViewHolder {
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
