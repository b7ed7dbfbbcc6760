package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbenex.APP.Model.bean.InfoTwoBean;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.List;

/**
 * Order messages, drawn like the other message lists: a fixed title, the date, the text and a
 * dot while status is "0" (unread).
 */
public class CheckAdapter extends BaseAdapter {
    private List<InfoTwoBean> list;
    private LayoutInflater inflater;

    public CheckAdapter(Context context, List<InfoTwoBean> list) {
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

    /**
     * addTime must be epoch seconds as text, or Long.valueOf throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_infor_one, parent, false);
        }
        InfoTwoBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_info_name)).setText("您有一条订单消息");
        ((TextView) convertView.findViewById(R.id.tv_info_date)).setText(DateUtil.formatDate(Long.valueOf(bean.getAddTime())));
        ((TextView) convertView.findViewById(R.id.tv_info_content)).setText(bean.getMessages());
        // Both branches are needed because rows are recycled.
        convertView.findViewById(R.id.iv_point).setVisibility("0".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
