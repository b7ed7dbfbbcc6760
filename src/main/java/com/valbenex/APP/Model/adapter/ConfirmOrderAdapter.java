/*
 * Turns each package map into one order-style row. The header numbers packages from 1, and a
 * nested layout is rebuilt with one goods view per product. Quantities are summed into the piece
 * count, then the package total and postage are written. Most values are printed through
 * String.valueOf or concatenation, so any type displays; number must parse as an int and postage
 * as a double.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.R;

import java.util.HashMap;
import java.util.List;

/**
 * The packages of an order being confirmed, one row per factory. Each row map holds factoryId,
 * factoryCode, moneyAll, postage and its goods under "Product" (a list of maps with goodName,
 * goodIdAttributeName, goodIdImg, productMoney and number), as ConfirmOrderActivity builds them.
 * Rows are drawn like the order list's packages.
 */
public class ConfirmOrderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HashMap<String, Object>> list;

    public ConfirmOrderAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_listview_2, parent, false);
            // These views are hidden once, at inflation. getView never shows them again, so
            // recycled rows keep them hidden.
            convertView.findViewById(R.id.statusDes).setVisibility(View.GONE);
            convertView.findViewById(R.id.refoundStatusTv).setVisibility(View.GONE);
            convertView.findViewById(R.id.line2).setVisibility(View.GONE);
        }
        HashMap<String, Object> row = list.get(position);
        ((TextView) convertView.findViewById(R.id.order_number)).setText("包裹" + (position + 1));

        ViewGroup goodsLayout = (ViewGroup) convertView.findViewById(R.id.order_list);
        // A recycled row still holds the previous package's goods views, so they are cleared first
        // to stop goods piling up.
        goodsLayout.removeAllViews();
        // Counts pieces, not products: two products with number 2 and 3 give "共5件".
        int total = 0;
        // The "Product" entry must be present and hold a list; if it is null, the loop throws.
        List<HashMap<String, Object>> products = (List<HashMap<String, Object>>) row.get("Product");
        for (HashMap<String, Object> product : products) {
            // The goods view is inflated with goodsLayout only for layout params; addView below
            // attaches it.
            View goods = inflater.inflate(R.layout.item_goods_order, goodsLayout, false);
            ((TextView) goods.findViewById(R.id.ProductName)).setText(String.valueOf(product.get("goodName")));
            ((TextView) goods.findViewById(R.id.ProductProperty)).setText(String.valueOf(product.get("goodIdAttributeName")));
            ((TextView) goods.findViewById(R.id.ProductPrice)).setText("￥" + product.get("productMoney"));
            ((TextView) goods.findViewById(R.id.ProductQuantity)).setText(String.valueOf(product.get("number")));
            goods.findViewById(R.id.text).setVisibility(View.GONE);
            Glide.with(context).load(String.valueOf(product.get("goodIdImg")))
                    .apply(new RequestOptions().error(R.drawable.rectangle))
                    .into((ImageView) goods.findViewById(R.id.ProductImag));
            goodsLayout.addView(goods);
            // number must be integer text: "3" adds 3, while "3.0" throws NumberFormatException.
            total += Integer.parseInt(String.valueOf(product.get("number")));
        }
        ((TextView) convertView.findViewById(R.id.totalNum)).setText("共" + total + "件");
        ((TextView) convertView.findViewById(R.id.money)).setText("￥" + row.get("moneyAll"));
        // Postage is shown only when the package has any, e.g. "(含运费￥6)".
        TextView postage = (TextView) convertView.findViewById(R.id.postage);
        // Parsing as a double makes "0" and "0.00" both count as no postage. INVISIBLE keeps the
        // view's space, so the row layout does not shift, and both branches run so that recycled
        // rows are reset.
        if (Double.parseDouble(String.valueOf(row.get("postage"))) == 0) {
            postage.setVisibility(View.INVISIBLE);
        } else {
            postage.setVisibility(View.VISIBLE);
            postage.setText("(含运费￥" + row.get("postage") + ")");
        }
        return convertView;
    }
}
