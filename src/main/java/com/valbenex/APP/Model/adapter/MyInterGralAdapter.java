/*
 * Lists the user's credit changes, one MyPointBean per row, showing a signed amount, the reason
 * and a formatted time. Views are recycled through a static ViewHolder kept in the row tag.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbenex.APP.Model.bean.MyPointBean;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class MyInterGralAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater; // 视图容器
    private List<MyPointBean> list = new ArrayList<>();

    public MyInterGralAdapter(Context context, List<MyPointBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        // A recycled view already holds its holder in the tag, so it is not inflated again.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_my_integral, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // 按变动类型显示积分增减
        if ("1".equals(list.get(i).getChangeType())) {
            // The sign comes only from changeType: "1" gives "+" and any other value gives "-".
            // For example, a changeCredit of "20" shows "+20" or "-20".
            holder.money.setText("+" + list.get(i).getChangeCredit());
        } else {
            holder.money.setText("-" + list.get(i).getChangeCredit());
        }
        holder.tv.setText(list.get(i).getChangeReason());
        // addTime must be a numeric string; Long.valueOf parses it before DateUtil.formattime2
        // formats it, and throws on anything else.
        holder.tv_time.setText(DateUtil.formattime2(Long.valueOf(list.get(i).getAddTime()).longValue()));
        return view;
    }

    /**
     * Only money is public. tv and tv_time are package-private, which is enough for the binding
     * class in the same package.
     */
    static class ViewHolder {
        @BindView(R.id.money)
        public TextView money;
        @BindView(R.id.ImtegraMsg)
        TextView tv;
        @BindView(R.id.tv_time)
        TextView tv_time;

        // 利用ButterKnife 绑定 view
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
