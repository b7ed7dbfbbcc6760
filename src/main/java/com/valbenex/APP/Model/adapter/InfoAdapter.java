/*
 * Feeds a ListView with one row per SystemBeanone message, showing its title as the content line,
 * its add time as a formatted date, and a dot image only while the message is not marked read.
 * Rows are recycled through a ViewHolder kept in the view's tag, and each getView call resets the
 * content, date and dot from the bean at that position.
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
import com.valbenex.APP.Model.bean.SystemBeanone;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends BaseAdapter {
    private List<SystemBeanone> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SharedPreferencesUtil share1;

    public InfoAdapter(Context context, List<SystemBeanone> list) {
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

    static class ViewHolder {
        @BindView(R.id.tv_info_name)
        TextView tv_name;
        @BindView(R.id.tv_info_date)
        TextView tv_date;
        @BindView(R.id.tv_info_content)
        TextView tv_content;
        @BindView(R.id.iv_point)
        ImageView iv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every bind, recycled or not, opens the config preferences and parses their info entry
        // into a User through Gson before the row is filled.
        share1 = new SharedPreferencesUtil(context, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_infor, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Only the content, date and dot are set per bind; tv_name keeps whatever text the layout
        // gives it.
        holder.tv_content.setText(list.get(position).getTitle());
        holder.tv_date.setText(DateUtil.formatDate(Long.valueOf(list.get(position).getAddTime())));
        // Only an isRead value of exactly "1" hides the dot; any other string shows it, and a null
        // value throws NullPointerException. Both branches set visibility, which a recycled row
        // needs since it still holds the previous row's state.
        if (list.get(position).getIsRead().equals("1")) {
            holder.iv.setVisibility(View.GONE);
        } else {
            holder.iv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
