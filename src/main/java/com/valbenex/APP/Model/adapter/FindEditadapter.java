/*
 * Shows goods in a list row, each with an image, a name and a check icon, and lets the user pick
 * up to five of them. Selection is kept in three places that getView and the row click handler
 * keep in step: each Goods' checked flag, the ids list, and the goods list returned by getGoods.
 * getView also marks any row whose id is already in ids as picked. Each pick or unpick is reported
 * through SelectionListener.deleteCount, so setListener must be called before the first tap that
 * changes the selection.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class FindEditadapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows to display. The constructor and setList store the caller's list itself, not a copy.
     */
    private List<Goods> list = new ArrayList<Goods>();
    /**
     * Ids of the picked goods. setIds stores the caller's list itself, so taps that add or remove
     * ids change that same list.
     */
    private List<String> ids=new ArrayList<>();
    private SelectionListener listener;
    /**
     * Picked Goods objects for getGoods. Entries are added in getView and on a pick, and removed
     * only on an unpick.
     */
    private List<Goods> goods=new ArrayList<>();
    /**
     * Shared by all rows and overwritten on every bind and tap, so it only holds the latest value.
     */
    private boolean checked;//判断是否被选中
    public FindEditadapter(Context context, List<Goods> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setIds(List<String> ids){
        this.ids=ids;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(final int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow positions when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Goods good=list.get(i);
        ViewHolder holder;
        // A recycled row gets its holder back from the tag. A new row is inflated and its holder
        // is stored in the tag for later reuse.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_find_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        //已选商品的id对应的条目标记为选中
        if (ids.contains(good.getGoodId())){
            good.setChecked(true);
            // getView runs again whenever a row scrolls back or redraws, so this check stops the
            // same good from being added twice.
            if (!goods.contains(good)) {
                goods.add(good);
            }
        }
        checked=good.isChecked();
        // Both icons are set explicitly because a recycled row still shows the icon of the item it
        // last displayed.
        if (good.isChecked()) {
            holder.iv_check.setImageResource(R.drawable.select);
        }else{
            holder.iv_check.setImageResource(R.drawable.check);
        }
        Glide.with(context).load(good.getGoodImg()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ev_item_photo)).into(holder.iv);
        final ViewHolder viewHolder=holder;
        // A new listener is set on each bind so that it captures this row's good. A recycled row
        // therefore never acts on its earlier item.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checked=!good.isChecked();
                if (checked){
                    // The limit counts ids, not goods. For example, with five ids stored, a sixth
                    // tap only shows the toast, and nothing else changes.
                    if(ids.size()>=5){
                        Toast.makeText(context,"最多选择五件", Toast.LENGTH_SHORT).show();
                    }else{
                        // The listener receives true here, before the icon, flag and lists are
                        // updated.
                        listener.deleteCount(checked);
                        viewHolder.iv_check.setImageResource(R.drawable.select);
                        good.setChecked(true);
                        if (!goods.contains(good)) {
                            goods.add(good);
                        }
                        ids.add(good.getGoodId());
                    }
                }else {
                    // An unpick only takes effect when the id is in ids. Otherwise the tap changes
                    // nothing and the listener is not called.
                    if(ids.contains(good.getGoodId())){
                        listener.deleteCount(checked);
                        viewHolder.iv_check.setImageResource(R.drawable.check);
                        good.setChecked(false);
                        goods.remove(good);
                        // getGoodId is a String here, so this removes the first equal id by value,
                        // not by index.
                        ids.remove(good.getGoodId());
                    }
                }
            }
        });
        holder.tv.setText(good.getGoodName());
        return view;
    }
    /**
     * Replaces the rows and redraws them. ids and goods are left as they are, so existing picks
     * stay marked by id.
     */
    public void setList(List<Goods> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        @BindView(R.id.iv_detail_list)
        ImageView iv;
        @BindView(R.id.tv_detail_list_name)
        TextView tv;
        @BindView(R.id.cb)
        ImageView iv_check;
        @BindView(R.id.ll)
        AutoLinearLayout ll;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
    /**
     * deleteCount receives true when a good is picked and false when it is unpicked.
     */
    public interface SelectionListener {
        void deleteCount(boolean clcik);//点击回调
    }
}
