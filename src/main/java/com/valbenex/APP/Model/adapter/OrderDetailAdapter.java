/*
 * Renders each package of an order as one row. The row has a header with the order code and status
 * wording, then a goods block rebuilt on every bind from the package's detail lines, then the
 * total item quantity, the price and any postage. Two status checks decide the actions. A
 * whole-package refund link shows only for status "1" with no after-sale request. A per-line
 * after-sale link shows for statuses 1, 2, 3 and 5. Each link opens its screen with the package or
 * the line as an Intent extra.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.OrderDetail;
import com.valbenex.APP.View.refund.Aftersale_typeActivity;
import com.valbenex.APP.View.refund.Applyrefund1Activity;
import com.valbenex.R;

import java.util.List;

/**
 * The packages of one order on its detail page, drawn like the order list's packages. Once a
 * package is paid (status 1, 2, 3 or 5), each of its goods lines offers "申请售后", which opens
 * the after-sale type chooser for that line.
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as given; each element is one package of the order.
     */
    private List<OrderDetail.OrderChildBean> list;

    public OrderDetailAdapter(Context context, List<OrderDetail.OrderChildBean> list) {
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
        }
        final OrderDetail.OrderChildBean order = list.get(position);
        // A paid package not yet shipped can be refunded whole (Applyrefund1Activity) until one is asked.
        TextView refund = (TextView) convertView.findViewById(R.id.refoundStatusTv);
        // Example: status "1" with orderAfter "0" shows the link, while status "1" with orderAfter
        // "1", or status "2", hides it.
        boolean refundable = "1".equals(order.getStatus()) && "0".equals(order.getOrderAfter());
        refund.setVisibility(refundable ? View.VISIBLE : View.GONE);
        refund.setText("申请退款");
        // The listener is set even when the link is hidden; a hidden view takes no taps.
        refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, Applyrefund1Activity.class).putExtra("order", order));
            }
        });
        ((TextView) convertView.findViewById(R.id.order_number)).setText("订单编号：" + order.getOrderCode());
        ((TextView) convertView.findViewById(R.id.statusDes)).setText(generateStatusDes(order.getStatus()));
        boolean afterSale = "1".equals(order.getStatus()) || "2".equals(order.getStatus())
                || "3".equals(order.getStatus()) || "5".equals(order.getStatus());

        ViewGroup goodsLayout = (ViewGroup) convertView.findViewById(R.id.order_list);
        // Recycled rows still hold the previous package's goods views, so they are cleared before
        // the lines are added again.
        goodsLayout.removeAllViews();
        int total = 0;
        for (final OrderDetail.OrderChildBean.DetailChildBean detail : order.getDetail()) {
            View goods = inflater.inflate(R.layout.item_goods_order, goodsLayout, false);
            // "name/attributes" is split at the first slash, as in the order list.
            String nameJdesc = detail.getGoodNameJdesc();
            // For "T-shirt/Red XL" the name is "T-shirt" and the attributes "Red XL"; without a
            // slash the whole text is the name and the attributes are empty.
            int slash = nameJdesc.indexOf("/");
            ((TextView) goods.findViewById(R.id.ProductName)).setText(slash < 0 ? nameJdesc : nameJdesc.substring(0, slash));
            ((TextView) goods.findViewById(R.id.ProductProperty)).setText(slash < 0 ? "" : nameJdesc.substring(slash + 1));
            ((TextView) goods.findViewById(R.id.ProductPrice)).setText("￥" + detail.getRealUnitPrice());
            ((TextView) goods.findViewById(R.id.ProductQuantity)).setText(detail.getOrderNumber());
            Glide.with(context).load(detail.getListUrl())
                    .apply(new RequestOptions().error(R.drawable.rectangle))
                    .into((ImageView) goods.findViewById(R.id.ProductImag));
            TextView text = (TextView) goods.findViewById(R.id.text);
            if (afterSale) {
                text.setVisibility(View.VISIBLE);
                text.setText("申请售后");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Aftersale_typeActivity.class);
                        // The extra carries the single line, so the after-sale screen works on one
                        // goods line rather than the whole package.
                        intent.putExtra("product", detail);
                        context.startActivity(intent);
                    }
                });
            } else {
                text.setVisibility(View.GONE);
            }
            goodsLayout.addView(goods);
            // Quantities must be integer text, or parsing throws; lines of "2" and "1" give "共3件".
            total += Integer.parseInt(detail.getOrderNumber());
        }
        ((TextView) convertView.findViewById(R.id.totalNum)).setText("共" + total + "件");
        ((TextView) convertView.findViewById(R.id.money)).setText("￥" + order.getTotalPrice());
        // Postage is shown only when the package has any, e.g. "(含运费￥6)".
        TextView postage = (TextView) convertView.findViewById(R.id.postage);
        // Compared as a number, so "0", "0.00" and " 0 " all count as no postage; INVISIBLE keeps
        // the label's space in the row.
        if (Float.parseFloat(order.getPostageMoney().trim()) == 0) {
            postage.setVisibility(View.INVISIBLE);
        } else {
            postage.setVisibility(View.VISIBLE);
            postage.setText("(含运费￥" + order.getPostageMoney() + ")");
        }
        // The divider between packages appears only when the order has more than one package.
        convertView.findViewById(R.id.line2).setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Same wording as the order list; unlisted codes give "".
     */
    private String generateStatusDes(String status) {
        // status must not be null, since a switch on a null String throws NullPointerException.
        switch (status) {
            case "0":
                return "等待付款";
            case "1":
                return "已付款";
            case "2":
                return "已发货";
            case "3":
            case "5":
                return "交易成功";
            case "4":
                return "已取消";
            case "7":
                return "交易关闭";
        }
        return "";
    }
}
