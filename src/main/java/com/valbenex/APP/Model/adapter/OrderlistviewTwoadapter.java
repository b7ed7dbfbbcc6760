/*
 * Renders the child orders of one order group as list rows. Each row shows an order number, a
 * status label, a package count, the total price with optional postage, an after-sale badge, and
 * one inflated goods line per detail item. getView reuses the row through the holder stored in its
 * tag and fills the header fields. addDetailViews then rebuilds the goods container from scratch,
 * and generateStatusDes turns the numeric status into a label. Tapping a row marks the given
 * OrderFragment for refresh and opens OrderDetailsActivity with the linkId, order code and status.
 * The row background and the divider depend on the row's position and the list size.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.OrderListItem;
import com.valbenex.APP.View.order.OrderDetailsActivity;
import com.valbenex.APP.View.order.OrderFragment;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class OrderlistviewTwoadapter extends BaseAdapter {

    private Activity activity;
    //全局的布局加载器
    private LayoutInflater inflater;
    //数据源
    private String linkId;
    /**
     * The constructor replaces this with its list, which is kept by reference and read on every
     * call.
     */
    private List<OrderListItem.OrderChildBean> list = new ArrayList<OrderListItem.OrderChildBean>();
    /**
     * This may be null; the click handler sets its pageRefresh flag only when a fragment was
     * passed in.
     */
    private OrderFragment orderFragment;

    public OrderlistviewTwoadapter(Activity activity, List<OrderListItem.OrderChildBean> list, String linkId, OrderFragment orderFragment) {
        this.activity = activity;
        this.list = list;
        this.linkId = linkId;
        this.inflater = LayoutInflater.from(activity);
        this.orderFragment = orderFragment;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view != null) {
            // A recycled row brings back its holder, and every header field below is set again so
            // nothing from the previous order stays visible.
            holder = (ViewHolder) view.getTag();
        } else {
            //渲染视图
            view = inflater.inflate(R.layout.order_listview_2, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        OrderListItem.OrderChildBean orderChild = list.get(i);
        List<OrderListItem.OrderChildBean.DetailsChildBean> details = orderChild.getDetails();
        holder.orderNumber.setText("订单编号：" + orderChild.getOrderCode());
        // The status must be a decimal integer string. Anything else makes parseInt throw
        // NumberFormatException, and the whole row fails to bind.
        holder.statusDes.setText(generateStatusDes(Integer.parseInt(orderChild.getStatus())));
        holder.totalNum.setText("共" + orderChild.getTotalPackages() + "件");
        // The postage text is trimmed and parsed, so " 0.00 " counts as zero: the total is shown
        // and the postage view becomes INVISIBLE but keeps its space. A value of "8" shows
        // "(含运费￥8)". A null or non-numeric postage value throws.
        if (Float.parseFloat(orderChild.getPostageMoney().trim()) == 0) {
            holder.money.setText("￥" + orderChild.getTotalPrice());
            holder.postage.setVisibility(View.INVISIBLE);
        } else {
            holder.money.setText("￥" + orderChild.getTotalPrice());
            holder.postage.setVisibility(View.VISIBLE);
            holder.postage.setText("(含运费￥" + orderChild.getPostageMoney() + ")");
        }
        // The after-sale badge is considered only for a paid order flagged as after-sale (isAfter
        // "1" with status "1") or for status "7". For example, status "7" with afterStatus "2"
        // shows the completed label, while status "1" with isAfter "0" hides the badge.
        if (("1".equals(orderChild.getIsAfter()) && "1".equals(orderChild.getStatus())) || "7".equals(orderChild.getStatus())) {
            String afterStatus = orderChild.getAfterStatus();
            if ("0".equals(afterStatus)) {
                holder.refoundStatusTv.setText("售后处理中");
                holder.refoundStatusTv.setVisibility(View.VISIBLE);
            } else if ("1".equals(afterStatus) || "2".equals(afterStatus)) {
                holder.refoundStatusTv.setText("售后已完成");
                holder.refoundStatusTv.setVisibility(View.VISIBLE);
            } else {
                // An unknown afterStatus clears the text and hides the view, so a recycled row
                // cannot keep an old badge.
                holder.refoundStatusTv.setText("");
                holder.refoundStatusTv.setVisibility(View.GONE);
            }
        } else {
            holder.refoundStatusTv.setText("");
            holder.refoundStatusTv.setVisibility(View.GONE);
        }

        // The goods lines are rebuilt for this order every time the row is bound.
        addDetailViews(details, holder);
        // Each bind replaces the listener, and orderChild is captured per call, so a recycled view
        // opens the order it is showing now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderFragment != null) {
                    // The flag is raised before the new screen starts; this is only a field write
                    // on the fragment.
                    orderFragment.pageRefresh = true;
                }
                Intent intent = new Intent();
                intent.setClass(activity, OrderDetailsActivity.class);
                intent.putExtra("linkId", linkId);
                intent.putExtra("orderCode", orderChild.getOrderCode());
                intent.putExtra("status", orderChild.getStatus());
                activity.startActivity(intent);
                // The custom transition comes right after startActivity so that it applies to this
                // launch.
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            }
        });
        // The divider depends only on the list size: with two or more child orders every row shows
        // line2, including the last one.
        if (list.size() > 1) {
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line2.setVisibility(View.GONE);
        }
        // The last row gets drawable_white_5 and every other row gets drawable_white_1. Both
        // branches set a background, so a recycled row switches correctly when its position
        // changes.
        if (i == (list.size() - 1)) {
            view.setBackground(activity.getResources().getDrawable(R.drawable.drawable_white_5));
        } else {
            view.setBackground(activity.getResources().getDrawable(R.drawable.drawable_white_1));
        }
        return view;
    }

    private void addDetailViews(List<OrderListItem.OrderChildBean.DetailsChildBean> details, ViewHolder holder) {
        // The container is emptied first because a recycled holder still holds the previous
        // order's goods lines; without this they would pile up.
        holder.order_list.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Null or empty details leave the container empty.
        if (details == null || details.size() <= 0) {
            return;
        }
        for (int i = 0; i < details.size(); i++) {
            OrderListItem.OrderChildBean.DetailsChildBean detailsChildBean = details.get(i);
            // Each detail gets a newly inflated view, so its visibilities start from the layout
            // defaults and need no reset.
            View viewGoods = layoutInflater.inflate(R.layout.item_goods_order, null);
            String GoodNameJdesc = detailsChildBean.getGoodNameJdesc();
            String productName, productProperty;
            // The text is split at the first "/": "Tea/500g/box" gives name "Tea" and property
            // "500g/box". Without "/" the whole text is the name and the property is empty. A null
            // description throws.
            if (GoodNameJdesc.contains("/")) {
                int i1 = GoodNameJdesc.indexOf("/");
                productName = GoodNameJdesc.substring(0, i1);
                productProperty = GoodNameJdesc.substring(i1 + 1);
                ((TextView) viewGoods.findViewById(R.id.ProductName)).setText(productName);
                ((TextView) viewGoods.findViewById(R.id.ProductProperty)).setText(productProperty);
            } else {
                ((TextView) viewGoods.findViewById(R.id.ProductName)).setText(GoodNameJdesc);
                ((TextView) viewGoods.findViewById(R.id.ProductProperty)).setText("");
            }
            {//售后 isAfter 1 售后 0 非售后
                // The quantity display depends on isAfter and afterStatus. When isAfter is "1",
                // afterStatus "0", "1" or "2" hides ProductQuantity and X, shows Xs and
                // ProductQuantity2 holding the order number, and shows a status text. Any other
                // afterStatus, or an isAfter other than "1", puts the number in ProductQuantity
                // and hides the text.
                if ("1".equals(detailsChildBean.getIsAfter())) {
                    String afterStatus = detailsChildBean.getAfterStatus();
                    if ("0".equals(afterStatus)) {
                        viewGoods.findViewById(R.id.ProductQuantity).setVisibility(View.GONE);
                        viewGoods.findViewById(R.id.X).setVisibility(View.GONE);
                        viewGoods.findViewById(R.id.Xs).setVisibility(View.VISIBLE);
                        viewGoods.findViewById(R.id.ProductQuantity2).setVisibility(View.VISIBLE);
                        ((TextView) viewGoods.findViewById(R.id.ProductQuantity2)).setText(detailsChildBean.getOrderNumber());

                        viewGoods.findViewById(R.id.text).setVisibility(View.VISIBLE);
                        ((TextView) viewGoods.findViewById(R.id.text)).setText("售后处理中");
                    } else if ("1".equals(afterStatus) || "2".equals(afterStatus)) {
                        viewGoods.findViewById(R.id.ProductQuantity).setVisibility(View.GONE);
                        viewGoods.findViewById(R.id.X).setVisibility(View.GONE);
                        viewGoods.findViewById(R.id.Xs).setVisibility(View.VISIBLE);
                        viewGoods.findViewById(R.id.ProductQuantity2).setVisibility(View.VISIBLE);
                        ((TextView) viewGoods.findViewById(R.id.ProductQuantity2)).setText(detailsChildBean.getOrderNumber());

                        viewGoods.findViewById(R.id.X).setVisibility(View.GONE);
                        viewGoods.findViewById(R.id.text).setVisibility(View.VISIBLE);
                        ((TextView) viewGoods.findViewById(R.id.text)).setText("售后已完成");
                    } else {
                        ((TextView) viewGoods.findViewById(R.id.ProductQuantity)).setText(detailsChildBean.getOrderNumber());
                        viewGoods.findViewById(R.id.text).setVisibility(View.GONE);
                        ((TextView) viewGoods.findViewById(R.id.text)).setText("");
                    }
                } else {
                    ((TextView) viewGoods.findViewById(R.id.ProductQuantity)).setText(detailsChildBean.getOrderNumber());
                    viewGoods.findViewById(R.id.text).setVisibility(View.GONE);
                    ((TextView) viewGoods.findViewById(R.id.text)).setText("");
                }
            }
            ((TextView) viewGoods.findViewById(R.id.ProductPrice)).setText("￥" +
                    detailsChildBean.getRealUnitPrice());
            String listUrl = detailsChildBean.getListUrl();
            // Glide ties the load to the activity's lifecycle, crops the image to fill the view,
            // and shows the rectangle drawable until the image arrives.
            Glide.with(activity)
                    .load(listUrl)
                    .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                    .into((ImageView) viewGoods.findViewById(R.id.ProductImag));
            // Goods lines are appended in the order of the details list.
            holder.order_list.addView(viewGoods);
        }
    }

    /**
     * Maps the numeric order status to its label: 0 is awaiting payment, 1 paid, 2 shipped, 3 and
     * 5 both trade succeeded, 4 cancelled and 7 closed. Any other value, such as 6, returns an
     * empty string, which leaves the status view blank.
     */
    private String generateStatusDes(int status) {
        String statusDes = "";
        switch (status) {
            case 0:
                statusDes = "等待付款";
                break;
            case 1:
                statusDes = "已付款";
                break;
            case 2:
                statusDes = "已发货";
                break;
            case 3:
                statusDes = "交易成功";
                break;
            case 4:
                statusDes = "已取消";
                break;
            case 5:
                statusDes = "交易成功";
                break;
            case 7:
                statusDes = "交易关闭";
                break;
        }
        return statusDes;
    }

    /**
     * Holds one row's views. The constructor runs ButterKnife.bind, which fills the fields through
     * OrderlistviewTwoadapter$ViewHolder_ViewBinding, so the holder is ready as soon as it is
     * built.
     */
    static class ViewHolder {
        @BindView(R.id.order_list)
        public AutoLinearLayout order_list;
        @BindView(R.id.order_number)
        public TextView orderNumber;
        @BindView(R.id.statusDes)
        public TextView statusDes;
        @BindView(R.id.totalNum)
        public TextView totalNum;
        @BindView(R.id.money)
        public TextView money;
        @BindView(R.id.postage)
        public TextView postage;
        @BindView(R.id.refoundStatusTv)
        public TextView refoundStatusTv;
        @BindView(R.id.line2)
        public View line2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
