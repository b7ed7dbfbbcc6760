package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbenex.APP.Model.bean.BalanceDetail;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.List;

/**
 * Withdrawal history: one row per request with its review state, amount and time. Keeps the
 * caller's list, so pages appended to it show after notifyDataSetChanged.
 */
public class CashhistorylistviewAdapter extends BaseAdapter {
    private List<BalanceDetail> list;
    private LayoutInflater inflater;

    public CashhistorylistviewAdapter(Context context, List<BalanceDetail> list) {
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
     * addTime must be epoch seconds as text, or Long.parseLong throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_integral, parent, false);
        }
        BalanceDetail detail = list.get(position);
        ((TextView) convertView.findViewById(R.id.ImtegraMsg)).setText(generateProcess(detail.getCheckStatus()));
        ((TextView) convertView.findViewById(R.id.money)).setText("-" + detail.getWithdrawMoney());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtil.formattime2(Long.parseLong(detail.getAddTime())));
        return convertView;
    }

    /**
     * Same wording as the withdrawal detail page: "0" submitted, "1" passed, "2" not passed.
     */
    private String generateProcess(String checkStatus) {
        if ("0".equals(checkStatus)) {
            return "提现申请提交";
        } else if ("1".equals(checkStatus)) {
            return "提现审核通过";
        } else if ("2".equals(checkStatus)) {
            return "提现审核未通过";
        }
        return "";
    }
}
