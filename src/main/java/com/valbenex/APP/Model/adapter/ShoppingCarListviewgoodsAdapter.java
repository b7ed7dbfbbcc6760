/*
 * Draws one cart line per string map: the checkbox from "istrue", the name and optional attribute
 * text split from "goodNameJdesc", then the price, count and image. The plus and minus buttons
 * change the count shown in the row and write the new value back into the same map, so whoever
 * holds the list sees the edited counts. Rows are reused through a tagged ViewHolder. The click
 * listeners are replaced on every bind, so each one points at the map for the current position.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.AutoSplitTextView;
import com.example.mylibrary.utils.ToastUtils;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarListviewgoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this list with the caller's list without copying it; the count
     * buttons edit the maps in it in place.
     */
    private List<HashMap<String, String>> list = new ArrayList<>();

    public ShoppingCarListviewgoodsAdapter(Context context,
                                      List<HashMap<String, String>> list) {
        super();
        this.list = list;
        this.context = context;
        // No view is attached to a newly built adapter, so this notification has no observer to
        // reach.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.listview_goods, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        HashMap hashMap = list.get(position);
        final HashMap<String, String> goodInfo = (HashMap<String, String>) hashMap;
        // Each map must hold "istrue" and "goodNameJdesc", or the equals and indexOf calls throw
        // NullPointerException. Only the exact string "true" checks the box, and setting it in
        // both branches clears state left by a recycled row.
        if (goodInfo.get("istrue").equals("true")) {
            viewHolder.checkbox.setChecked(true);
        } else {
            viewHolder.checkbox.setChecked(false);
        }

        // "商品名/属性" 格式时拆分显示
        if ((goodInfo.get("goodNameJdesc")).indexOf("/")==-1) {
            viewHolder.goodname.setText(goodInfo.get("goodNameJdesc"));
            viewHolder.attributes.setVisibility(View.GONE);
        } else {
            // The split happens at the first slash: "Shirt/Red/L" gives the name "Shirt" and the
            // attribute text "Red/L". A trailing slash gives empty attribute text that is still
            // shown.
            String goodNameJdesc = (goodInfo.get("goodNameJdesc")).substring(0, (goodInfo.get("goodNameJdesc")).indexOf("/"));
            String Jdesc = (goodInfo.get("goodNameJdesc")).substring((goodInfo.get("goodNameJdesc")).indexOf("/") + 1, (goodInfo.get("goodNameJdesc")).length());
            viewHolder.Jdesc.setText(Jdesc);
            viewHolder.attributes.setVisibility(View.VISIBLE);
            viewHolder.goodname.setText(goodNameJdesc);
        }


        // Price and count are shown exactly as stored, with no formatting or currency sign added.
        viewHolder.productPrice.setText(goodInfo.get("productPrice"));
        viewHolder.productCount.setText(goodInfo.get("productCount"));

        Glide.with(context)
                .load(goodInfo.get("imgUrl"))
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.global_img_default))
                .into(viewHolder.imgUrl);

            // The listeners below reach this row's views through holder.
            final ViewHolder holder = viewHolder;
            viewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is parsed from the displayed text, so text that is not an integer
                    // throws NumberFormatException. A count of "3" becomes "4" and is then stored
                    // under "productCount".
                    holder.productCount.setText(String.valueOf(Integer.parseInt(holder.productCount.getText().toString()) + 1));
                    goodInfo.put("productCount", holder.productCount.getText().toString());
                }
            });
            viewHolder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The displayed text is compared with "1" before decreasing; otherwise "4"
                    // becomes "3". In both branches the displayed text is written back to the map.
                    if (holder.productCount.getText().equals("1")) {
                        ToastUtils.showAppContext(context, "数量不能小于1");
                    } else {
                        holder.productCount.setText(String.valueOf(Integer.parseInt(holder.productCount.getText().toString()) - 1));
                    }
                    goodInfo.put("productCount", holder.productCount.getText().toString());
                }
            });
        return view;
    }


    public interface AttributesCallback {
        void attributes(TextView atttributes, String adsUrl, String goodDesc, String attributeNames, String id, String bind_id, String attributeText, String promotionsId, String begin_time, Context context);
    }


    /**
     * Holds one goods row's views. ButterKnife.bind in the constructor fills every annotated field
     * before getView reads any of them.
     */
    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.imgUrl)
        ImageView imgUrl;
        @BindView(R.id.attributes)
        AutoLinearLayout attributes;
        @BindView(R.id.Jdesc)
        AutoSplitTextView Jdesc;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.productPrice)
        TextView productPrice;
        @BindView(R.id.remove)
        ImageView remove;
        @BindView(R.id.productCount)
        TextView productCount;
        @BindView(R.id.goodname)
        TextView goodname;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
