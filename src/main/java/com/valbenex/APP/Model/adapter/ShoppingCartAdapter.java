/*
 * Drives a shopping cart grouped by store: each group header is a Shopcarbean stored under
 * "parentName" in parentMapList, and that group's items are Shopcarlistbean objects under
 * "shopcarlistbean" in the list at the same index of childMapList_list, so the two lists must stay
 * index-aligned. Item rows show name, attribute text, price, count and a free-shipping threshold.
 * Checkbox taps flip item flags, derive each group flag from its items and report totals through
 * the listeners. Quantity buttons send an add or dec request through ShopApi2 and change the local
 * count only after the server answers with status "1" and the count has not reached its limit.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.NoScrollListview.AutoSplitTextView;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.bean.Shopcarbean;
import com.valbenex.APP.Model.bean.Shopcarlistbean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.details.ShippingActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    /**
     * Quantity parsed from the item most recently bound in getChildView; the remove handler lowers
     * it by one before its request.
     */
    private int number;
    Context context;
    /**
     * One map per store group; its "parentName" entry is the Shopcarbean used for the header.
     */
    List<Map<String,Object>> parentMapList;
    /**
     * Item maps per group, at the same index as the group in parentMapList; each map holds its
     * Shopcarlistbean under "shopcarlistbean".
     */
    List<List<Map<String,Object>>> childMapList_list;
    OnGoodsCheckedListener goodsCheckedListener;
    OnCheckedBoxListener checkedBoxListener;
    OnCartEmptyListener cartEmptyListener;

    /**
     * Totals of checked items, reset to zero and rebuilt by notifyCheckedChanged on each call.
     */
    int checkedCount =0;
    double totalPrice = 0.0;
    /**
     * Ids of checked items in group-then-item order; new lists are built on each recompute, so a
     * listener keeps the lists it was handed.
     */
    List<String> checkedAttributeIds;
    List<String> checkedProductIds;

    /**
     * The caller's lists are stored directly, so removeCheckedItems also removes entries from the
     * caller's lists.
     */
    public ShoppingCartAdapter(Context context, List<Map<String, Object>> parentMapList, List<List<Map<String, Object>>> childMapList_list) {
        this.parentMapList = parentMapList;
        this.childMapList_list = childMapList_list;
        this.context = context;
        Log.e("childMapList_list",childMapList_list+"");
    }

    public void setGoodsCheckedListener(OnGoodsCheckedListener goodsCheckedListener){
        this.goodsCheckedListener = goodsCheckedListener;
    }

    public void setCheckedBoxListener(OnCheckedBoxListener checkedBoxListener) {
        this.checkedBoxListener = checkedBoxListener;
    }

    @Override
    public int getGroupCount() {
        return parentMapList.size();
    }

    @Override
    public int getChildrenCount(int parentPosition) {
        // count of childList
        return childMapList_list.get(parentPosition).size();
    }

    @Override
    public Object getGroup(int parentPosition) {
        return parentMapList.get(parentPosition);
    }

    @Override
    public Object getChild(int parentPosition, int childPosition) {
        return childMapList_list.get(parentPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int parentPosition) {
        return parentPosition;
    }

    @Override
    public long getChildId(int parentPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_manufactor, null);
            groupHolder = new GroupViewHolder();
            groupHolder.Mailing_package = (AutoRelativeLayout) view.findViewById(R.id.Mailing_package);
            groupHolder.titleText = (TextView) view.findViewById(R.id.m_text);
            groupHolder.image= (ImageView)view.findViewById(R.id.image);
            view.setTag(groupHolder);

        } else {
            groupHolder = (GroupViewHolder) view.getTag();
        }
        view.setClickable(true);

        final Shopcarbean storeBean = (Shopcarbean) parentMapList.get(groupPosition).get("parentName");
        Log.e("storeBean",storeBean.getBindFull());
        // A bindId of "0" hides the Mailing_package row; any other value shows it, and a tap on it
        // sends that id to ShippingActivity.
        if(storeBean.getBindId().equals("0")){
            groupHolder.Mailing_package.setVisibility(View.GONE);
        }else {
            groupHolder.Mailing_package.setVisibility(View.VISIBLE);
        }
        // bindFull "1" hides the image, greys the title with word9 and disables the row so taps
        // are not handled; any other value restores all three, which matters when the header view
        // is recycled from another store.
        if(storeBean.getBindFull().equals("1")){
            groupHolder.image.setVisibility(View.GONE);
            groupHolder.titleText.setTextColor(context.getResources().getColor(R.color.word9));
            groupHolder.Mailing_package.setEnabled(false);

        }else {
            groupHolder.image.setVisibility(View.VISIBLE);
            groupHolder.titleText.setTextColor(context.getResources().getColor(R.color.word3));
            groupHolder.Mailing_package.setEnabled(true);
        }
        // The listener captures this position's storeBean and is replaced on each bind.
        groupHolder.Mailing_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShippingActivity.class);
                intent.putExtra("bindid",storeBean.getBindId());
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final GoodsViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_goods, null);
            holder = new GoodsViewHolder();
            holder.Jdesc = (AutoSplitTextView) view.findViewById(R.id.Jdesc);
            holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.checkboxLayout = view.findViewById(R.id.checkboxLinear);
            holder.goodname = (TextView) view.findViewById(R.id.goodname);
            holder.attributes = (AutoLinearLayout) view.findViewById(R.id.attributes);
            holder.productPrice= (TextView) view.findViewById(R.id.productPrice);
            holder.productCount = (TextView) view.findViewById(R.id.productCount);
            holder.imgUrl = (ImageView) view.findViewById(R.id.imgUrl);
            holder.add =(ImageView) view.findViewById(R.id.add);
            holder.remove =(ImageView) view.findViewById(R.id.remove);
            holder.autoLayout = (AutoRelativeLayout) view.findViewById(R.id.autore);
            holder.rela = (AutoRelativeLayout) view.findViewById(R.id.rela);
            holder.limitText = (TextView) view.findViewById(R.id.text_limit);
            holder.auto = (AutoRelativeLayout) view.findViewById(R.id.auto);
            holder.invalidText =(TextView) view.findViewById(R.id.shixiao);

            view.setTag(holder);

        } else {
            holder = (GoodsViewHolder) view.getTag();
        }

        // The listeners below capture these final references, so every tap acts on this row's item
        // and store.
        final Shopcarlistbean cartItem = (Shopcarlistbean) childMapList_list.get(groupPosition).get(childPosition).get("shopcarlistbean");

        final Shopcarbean storeBean = (Shopcarbean) parentMapList.get(groupPosition).get("parentName");

        // Integer.valueOf throws NumberFormatException if the item's count is not a plain integer
        // string.
        number = Integer.valueOf(cartItem.getProductCount());

        // isUse "0" shows the invalid label and hides the attribute and count controls; the other
        // branch turns them back on for recycled rows.
        if(cartItem.getIsUse().equals("0")){
            holder.invalidText.setVisibility(View.VISIBLE);
            holder.attributes.setVisibility(View.GONE);
            holder.autoLayout.setVisibility(View.GONE);
            // The name splits at the first "/": "Shirt/Red, XL" gives the title "Shirt" and the
            // attribute text "Red, XL"; with no slash the whole string is the title.
            if(cartItem.getGoodNameJdesc().indexOf("/")==-1){
                holder.goodname.setText(cartItem.getGoodNameJdesc());
            }else {
                String title = cartItem.getGoodNameJdesc().substring(0,cartItem.getGoodNameJdesc().indexOf("/"));
                String jdesc = cartItem.getGoodNameJdesc().substring(cartItem.getGoodNameJdesc().indexOf("/")+1,cartItem.getGoodNameJdesc().length());
                holder.Jdesc.setText(jdesc);
                holder.goodname.setText(title);
            }
        }else {
            holder.invalidText.setVisibility(View.GONE);
            holder.attributes.setVisibility(View.VISIBLE);
            holder.autoLayout.setVisibility(View.VISIBLE);
            if(cartItem.getGoodNameJdesc().indexOf("/")==-1){
                holder.goodname.setText(cartItem.getGoodNameJdesc());
                // With no slash there is no attribute text, so the attributes row stays hidden
                // even for usable items.
                holder.attributes.setVisibility(View.GONE);
            }else {
                holder.attributes.setVisibility(View.VISIBLE);
                String title = cartItem.getGoodNameJdesc().substring(0,cartItem.getGoodNameJdesc().indexOf("/"));
                String jdesc = cartItem.getGoodNameJdesc().substring(cartItem.getGoodNameJdesc().indexOf("/")+1,cartItem.getGoodNameJdesc().length());
                holder.Jdesc.setText(jdesc);
                holder.goodname.setText(title);
            }
        }
        // Stores with bindId "0" always use drawable_white_1; in other stores the last item
        // (childPosition + 1 equals the item count, e.g. index 2 of 3) gets drawable_white_2 and
        // earlier items drawable_white_4.
        if(storeBean.getBindId().equals("0")){
            holder.auto.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawable_white_1));
        }else {
            if(childPosition+1==childMapList_list.get(groupPosition).size()){
                holder.auto.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawable_white_2));
            }else {
                holder.auto.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawable_white_4));
            }
        }
        // freeCount "0" hides the threshold row; otherwise it shows a message that the item ships
        // free from that many pieces.
        if(cartItem.getFreeCount().equals("0")){
            holder.rela.setVisibility(View.GONE);
        }else {
            holder.rela.setVisibility(View.VISIBLE);
            holder.limitText.setText("该商品购买"+cartItem.getFreeCount()+"件起可享包邮");
        }
        // Price and count are shown as the raw strings held by the bean.
        holder.productPrice.setText(cartItem.getProductPrice());
        holder.productCount.setText(cartItem.getProductCount());

        com.bumptech.glide.Glide.with(context).load(cartItem.getImgUrl()).
                apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(holder.imgUrl);
        // Final alias so the anonymous listeners can reach this row's views.
        final GoodsViewHolder itemHolder = holder;
        holder.attributes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must implement ShoppingCarListviewgoodsAdapter.AttributesCallback or
                // this cast throws; the count passed is the text currently shown in the row.
                ShoppingCarListviewgoodsAdapter.AttributesCallback attributesCallback=(ShoppingCarListviewgoodsAdapter.AttributesCallback) context;
                attributesCallback.attributes(itemHolder.Jdesc,cartItem.getProductCode(),cartItem.getProductId(), cartItem.getCartProductId(),cartItem.getProductAttributeId(),
                        storeBean.getFactoryId(),itemHolder.productCount.getText().toString(),cartItem.getImgUrl(),cartItem.getProductPrice(),context);
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests one more from the server; the displayed count changes only inside the
                // success callback.
                updateCartNumber("add",storeBean.getFactoryId(),cartItem.getProductAttributeId(),1,cartItem,itemHolder.productCount);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number --;
                // Same request with "dec"; decreaseCount later keeps the local count at one or
                // more.
                updateCartNumber("dec",storeBean.getFactoryId(),cartItem.getProductAttributeId(),1,cartItem,itemHolder.productCount);
            }
        });

        // The box mirrors the bean so a recycled row shows the right state; taps on the
        // surrounding layout flip it.
        holder.checkbox.setChecked(cartItem.isChecked());
        holder.checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = cartItem.isChecked();
                cartItem.setIsChecked(!isChecked);
                // The group flag is updated before isAllChecked runs, because isAllChecked reads
                // only group flags; checkedBoxListener must be set or this handler throws.
                boolean isGroupAllChecked = isGroupAllChecked(groupPosition);
                Shopcarbean group = (Shopcarbean) parentMapList.get(groupPosition).get("parentName");
                group.setIsChecked(isGroupAllChecked);
                //notify changes
                notifyDataSetChanged();
                checkedBoxListener.onCheckedBoxNeedChange(isAllChecked());
                notifyCheckedChanged();
            }
        });


        return view;
    }

    @Override
    public boolean isChildSelectable(int parentPosition, int childPosition) {
        // If both false ,there wouldn't be childView click events any more!
        return true;
    }

    /**
     * Sets the same flag on every group and item, then redraws and reports the new totals; with
     * true, every item's count times price enters the total.
     */
    public void checkAll(boolean isChecked){
        Log.d("MyBaseEtAdapter", "setupAllChecked: ============");
        Log.d("MyBaseEtAdapter", "setupAllChecked: isChecked：" + isChecked);

        for(int i=0;i<parentMapList.size();i++){
            Shopcarbean group = (Shopcarbean) parentMapList.get(i).get("parentName");
            group.setIsChecked(isChecked);
            List<Map<String,Object>> childList = childMapList_list.get(i);
            for(int j=0;j<childList.size();j++){
                Shopcarlistbean cartItem = (Shopcarlistbean) childList.get(j).get("shopcarlistbean");
                cartItem.setIsChecked(isChecked);
            }
        }
        notifyDataSetChanged();
        notifyCheckedChanged();
    }

    /**
     * True when every item in the group is checked, and also for a group with no items.
     */
    public boolean isGroupAllChecked(int groudPosition){
        List<Map<String,Object>> childList = childMapList_list.get(groudPosition);
        for(int i=0;i<childList.size();i++){
            Shopcarlistbean cartItem = (Shopcarlistbean) childList.get(i).get("shopcarlistbean");
            if(!cartItem.isChecked()){
                return false;
            }
        }
        return true;
    }

    /**
     * Reads only group flags, so it relies on the checkbox handler and checkAll to keep them in
     * step with the items; an empty cart returns true.
     */
    public boolean isAllChecked(){
        for(int i=0;i<parentMapList.size();i++){
            Shopcarbean group = (Shopcarbean) parentMapList.get(i).get("parentName");
            if(!group.isChecked()){
                return false;
            }
        }
        return true;
    }

    /**
     * Scans every item; for example, checked items with count 3 at "12.5" and count 1 at "" give
     * checkedCount 2 and totalPrice 37.5, since an empty price counts as 0. A non-numeric count or
     * price throws, and goodsCheckedListener must be set before this runs.
     */
    public void notifyCheckedChanged(){
        checkedProductIds = new ArrayList<>();
        checkedAttributeIds = new ArrayList<>();
        checkedCount = 0;
        totalPrice = 0;

        for(int i=0;i<parentMapList.size();i++){
            List<Map<String,Object>> childList = childMapList_list.get(i);
            for(int j=0;j<childList.size();j++){
                Shopcarlistbean cartItem = (Shopcarlistbean) childList.get(j).get("shopcarlistbean");

                int productCount = Integer.valueOf(cartItem.getProductCount());
                double productPrice = cartItem.getProductPrice().equals("")?
                        Double.valueOf("0"):Double.valueOf(cartItem.getProductPrice());

                if(cartItem.isChecked()){
                    checkedCount ++;
                    totalPrice += productCount * productPrice;

                    checkedAttributeIds.add(cartItem.getProductAttributeId());
                    checkedProductIds.add(cartItem.getProductId());
                }
            }
        }
        goodsCheckedListener.onGoodsCheckedChange(checkedCount,totalPrice,checkedAttributeIds,checkedProductIds);
    }

    public void increaseCount(Shopcarlistbean cartItem){
        // Counts are held as strings, so "2" becomes "3"; there is no upper bound here, and
        // updateCartNumber checks the maximum before calling this.
        int count = Integer.valueOf(cartItem.getProductCount()).intValue();
        count ++;
        cartItem.setProductCount(count+"");
        notifyDataSetChanged();
        notifyCheckedChanged();
    }

    public void decreaseCount(Shopcarlistbean cartItem){
        int count = Integer.valueOf(cartItem.getProductCount()).intValue();
        // One is the floor: at 1 the method returns with no change and no notification.
        if(count == 1){
            return;
        }
        count --;
        cartItem.setProductCount(count+"");
        notifyDataSetChanged();
        notifyCheckedChanged();
    }

    public void removeCheckedItems(){
        // Groups and items are walked from the end, so removing an index never shifts an entry
        // that has not been visited yet.
        for(int j=parentMapList.size()-1;j>=0;j--){
            Shopcarbean group = (Shopcarbean) parentMapList.get(j).get("parentName");
            // A checked group drops its header map and its item list at the same index, keeping
            // the two lists aligned; otherwise only its checked items are removed.
            if(group.isChecked()){
                parentMapList.remove(j);
                childMapList_list.remove(j);
            }else {
                List<Map<String,Object>> childList = childMapList_list.get(j);
                for(int i=childList.size()-1;i>=0;i--){
                    Shopcarlistbean cartItem = (Shopcarlistbean) childList.get(i).get("shopcarlistbean");
                    if(cartItem.isChecked()){
                        childList.remove(i);
                    }
                }
            }
        }
        // Reports true while any group remains. Nothing sets cartEmptyListener (the screens
        // reload the cart themselves), so while it is unset nothing is reported.
        if (cartEmptyListener != null) {
            if(parentMapList!=null&&parentMapList.size()>0){
                cartEmptyListener.onCartStateChange(true);
            }else {
                cartEmptyListener.onCartStateChange(false);
            }
        }
        // Redraws, then recomputes totals, which fall to zero once every checked item is gone.
        notifyDataSetChanged();
        notifyCheckedChanged();
    }

    /**
     * Views of a store header, kept in the view tag for reuse.
     */
    static class GroupViewHolder{
        TextView titleText;
        ImageView image;
        AutoRelativeLayout Mailing_package;
    }

    /**
     * Views of one cart item row, kept in the view tag for reuse.
     */
    static class GoodsViewHolder{
        TextView goodname;
        AutoLinearLayout attributes;
        TextView productPrice;
        TextView productCount;
        ImageView imgUrl;
        CheckBox checkbox;
        View checkboxLayout;
        ImageView add;
        ImageView remove;
        AutoRelativeLayout autoLayout;
        AutoRelativeLayout rela;
        TextView limitText;
        AutoRelativeLayout auto;
        AutoSplitTextView Jdesc;
        TextView invalidText;
    }

    /**
     * Receives the count, total and id lists after each recompute.
     */
    public interface OnGoodsCheckedListener{
        public void onGoodsCheckedChange(int checkedCount,double totalPrice,List<String> checkedAttributeIds,List<String> checkedProductIds);
    }

    /**
     * Tells the screen whether its select-all box should be on after an item tap.
     */
    public interface OnCheckedBoxListener{
        public void onCheckedBoxNeedChange(boolean isAllChecked);
    }

    /**
     * Sends one add or dec change for the item's attribute id and store, identified by the user
     * JSON stored under "info" in the "config" preferences; if that JSON parses to null,
     * user.getUid() throws.
     */
    public void updateCartNumber(String type, String factoryId, String productAttributeId, int count, final Shopcarlistbean cartItem, final TextView productCount) {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context,"config");
        Gson gson = new Gson();
        User user = gson.fromJson(preferencesUtil.getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("openId", user.getOpenId());
        params.put("number", count);
        params.put("actionType", type);
        params.put("goodIdAttribute", productAttributeId);
        params.put("factoryId", factoryId);
        //更新购物车
        ShopApi2 shopApi2 = new ShopApi2();
        shopApi2.addDecrease(params, new ResultCallback() {
            /**
             * @param object 任意对象
             */
            @Override
            public void success(Object object) {
                try {
                    // The response must be a JSON object whose "data" field is itself a JSON
                    // object string; it is parsed before status is read, so a malformed data field
                    // ends in the catch even when status is "1".
                    JSONObject jsonObject = new JSONObject(object.toString());
                    JSONObject obj = new JSONObject(jsonObject.getString("data"));
                    String status = jsonObject.getString("status");
                    // Only status "1" changes anything; other statuses and fail() leave the row
                    // unchanged.
                    if (status.equals("1")) {
                        if (type.equals("add")) {
                            // The limit is compared as strings: with maxNumber "5" and the row
                            // showing "5", the toast appears and the count stays at 5.
                            if(obj.getString("maxNumber").equals(productCount.getText().toString())){
                                ToastUtils.showAppContext(context, "该产品最多购买" + obj.getString("maxNumber") + "件");
                            }else {
                                increaseCount(cartItem);
                            }

                        } else {
                            // Same check for dec against minNumber; passing it leads to
                            // decreaseCount, which still stops at 1.
                            if(obj.getString("minNumber").equals(productCount.getText().toString())){
                                ToastUtils.showAppContext(context, "该产品最少购买" + obj.getString("minNumber") + "件");
                            }else {
                                decreaseCount(cartItem);
                            }
                        }

                    }
                } catch (Exception e) {
                    // A parse failure is only printed, so the shown count stays as it was.
                    e.printStackTrace();
                }
            }

            /**
             * @param e     错误信息
             */
            @Override
            public void fail(ApiError e) {

            }
        }, context);
    }

    /**
     * Callback whose hasItem argument is true when at least one store group is left.
     */
    public interface OnCartEmptyListener{
        public void onCartStateChange(boolean hasItem);
    }

}
