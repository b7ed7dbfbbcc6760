/*
 * Feeds a ListView with one row per InforOneBean, showing its message text, formatted add time, an
 * unread dot and a heading line. The heading depends on the category type given to the
 * constructor: types "1" and "2" give fixed withdrawal and after-sales headings, while type "3"
 * chooses per bean by its link type. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.InforOneBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class InfoOneAdapter extends BaseAdapter {
    private List<InforOneBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SharedPreferencesUtil share1;
    /**
     * Category key fixed for the adapter's lifetime; getView switches on it, so a null type makes
     * every bind throw NullPointerException.
     */
    private String type;

    public InfoOneAdapter(Context context, List<InforOneBean> list,String type) {
        this.context = context;
        this.list = list;
        this.type =type;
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

    static class ViewHolder {
        @BindView(R.id.tv_info_name)
        TextView tv_name;
        @BindView(R.id.tv_info_date)
        TextView tv_date;
        @BindView(R.id.tv_info_content)
        TextView tv_content;
        @BindView(R.id.iv_point)
        ImageView iv_point;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each bind reads the info entry from the config preferences and parses it into a User
        // with Gson before the row is filled.
        share1 = new SharedPreferencesUtil(context, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_infor_one, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tv_content.setText(list.get(position).getMessages());
        holder.tv_date.setText(DateUtil.formatDate(Long.valueOf(list.get(position).getAddTime())));
        // Here a status of "0" shows the dot and any other value hides it; both branches run so a
        // recycled row is reset, and a null status throws.
        if (list.get(position).getStatus().equals("0")) {
            holder.iv_point.setVisibility(View.VISIBLE);
        } else {
            holder.iv_point.setVisibility(View.GONE);
        }

        // For a type other than "1", "2" or "3" no case matches and tv_name is left unchanged, so
        // a recycled row keeps the heading of the row it last showed.
        switch (type){
            case "1":
                holder.tv_name.setText("您有一条提现消息");
                break;
            case "2":
                holder.tv_name.setText("您有一条售后消息");
                break;
            case "3":
                // Under type "3", link type "3" gives the invite-registration heading and every
                // other link type the certification heading; a null link type throws
                // NullPointerException.
                if (list.get(position).getLinkType().equals("3")){
                    holder.tv_name.setText("您有一条邀请注册消息");
                }else {
                    holder.tv_name.setText("您有一条认证消息");
                }

                break;
        }
        return convertView;
    }
}
