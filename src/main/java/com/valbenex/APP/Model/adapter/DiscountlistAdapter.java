/*
 * Lists coupons that can be claimed, each built from a map of strings with snake_case keys, in the
 * same row layout as DiscountAdapter. Each row shows the amount, the threshold, a fixed name and a
 * date range. The claim button looks claimed or claimable according to the "collect" entry.
 * Tapping it while the "login" flag in the "config" preferences is set builds a request from the
 * stored user info and calls DiscountModel.collectCoupon. A reply with status "1" passes the row
 * position to the CollectCallback, any other reply shows its msg, and without login the
 * LoginCallback runs instead, so both listeners must be set before a tap.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.DiscountModel;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DiscountlistAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HashMap<String, String>> list = new ArrayList<>();

    private String pattern = "yyyy.MM.dd";
    /**
     * Receives the row position when a claim succeeds; it is set through setCollectListener.
     */
    CollectCallback collectListener;
    /**
     * Called with no arguments when the claim button is tapped while the login flag is false.
     */
    LoginCallback loginListener;
    /**
     * Reads the "config" preferences, whose "login" flag decides what a tap on the claim button
     * does.
     */
    private SharedPreferencesUtil share;

    public DiscountlistAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        share = new SharedPreferencesUtil(context, "config");
    }

    public void setCollectListener(CollectCallback listener) {
        this.collectListener = listener;
    }

    public void setLoginListener(LoginCallback listener) {
        this.loginListener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_redcard, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Declared final so the click listener below can read this row's map and position.
        final HashMap<String, String> item = list.get(position);
        holder.moneySubValue.setText(item.get("money_sub_value"));
        holder.moneySubLine.setText("满" + item.get("money_sub_line") + "元可用");
        holder.CouponName.setText("全场优惠券");
        // start_time and end_time must be decimal counts of seconds, because
        // getDateStringByTimeSTamp multiplies them by 1000.
        Long start = Long.valueOf(item.get("start_time"));
        Long besides = Long.valueOf(item.get("end_time"));
        String besides_text = getDateStringByTimeSTamp(besides, pattern);
        // In this list only btntroup_1 is shown, and btntroup stays hidden.
        holder.btntroup.setVisibility(View.GONE);
        holder.btntroup_1.setVisibility(View.VISIBLE);
        holder.startTime.setText(getDateStringByTimeSTamp(start, pattern) + "-" + besides_text);
        // Only "1" gives the claimed look, and any other value, such as "0", gives the claimable
        // look. The map must hold "collect".
        if (item.get("collect").equals("1")) {
            holder.btntroup_1.setText("已领取");
            holder.btntroup_1.setClickable(false);
            holder.btntroup_1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawable_redbian));
            holder.btntroup_1.setTextColor(context.getResources().getColor(R.color.ffdb));
            holder.troup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.discount_conpon_1));
        } else {
            holder.btntroup_1.setText("领取");
            holder.btntroup_1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawable_icon));
            holder.btntroup_1.setTextColor(context.getResources().getColor(R.color.white));
            holder.troup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.discount_conpon));
        }
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled view always claims the item it currently shows.
        holder.btntroup_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (share.getBoolean("login")) {
                    Gson gson = new Gson();
                    SharedPreferencesUtil share = new SharedPreferencesUtil(context, "config");
                    // The stored "info" JSON is parsed into a User again on every tap rather than
                    // once when the adapter is built.
                    User user = gson.fromJson(share.getString("info"), User.class);
                    // volumeId is the coupon's "id" entry, while uid, openId and LoginId come from
                    // the stored user.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("volumeId", item.get("id"));
                    map.put("uid", user.getUid());
                    map.put("openId", user.getOpenId());
                    map.put("LoginId", user.getLoginId());
                    new DiscountModel().collectCoupon(map, new ResultCallback() {
                        @Override
                        public void success(Object object) {
                            try {
                                // The reply is read as JSON text with a "status" field and, when
                                // status is not "1", a "msg" field. A parse error or a missing key
                                // is only printed.
                                JSONObject vle = new JSONObject(object.toString());
                                if (vle.getString("status").equals("1"))
                                    collectListener.onChange(position);
                                else
                                    ToastUtils.show(context, vle.getString("msg"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError e) {

                        }
                    }, context);
                } else
                    loginListener.onChange();
            }
        });
        return convertView;
    }

    /**
     * Works like the DiscountAdapter helper: seconds are multiplied by 1000 and formatted in the
     * default time zone, so 0 gives 1970.01.01 in UTC.
     */
    public static String getDateStringByTimeSTamp(Long timeSTamp, String pattern) {
        Date date = new Date(timeSTamp * 1000);
        SimpleDateFormat sdr = new SimpleDateFormat(pattern);
        return sdr.format(date);
    }

    /**
     * Holds the nine views of one row and is stored in the row view's tag so a recycled view keeps
     * its bindings.
     */
    static class ViewHolder {
        @BindView(R.id.moneySubValue)
        public TextView moneySubValue;
        @BindView(R.id.chec)
        public CheckBox chec;
        @BindView(R.id.moneySubLine)
        public TextView moneySubLine;
        @BindView(R.id.startTime)
        public TextView startTime;
        @BindView(R.id.troup)
        public AutoLinearLayout troup;
        @BindView(R.id.btntroup)
        public Button btntroup;
        @BindView(R.id.btntroup_1)
        public Button btntroup_1;
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.CouponName)
        public TextView CouponName;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Receives the position of the item whose claim reply had status "1".
     */
    public interface CollectCallback {
        void onChange(int position);
    }

    /**
     * Runs in place of a claim request when the "login" flag is false.
     */
    public interface LoginCallback {
        void onChange();
    }
}
