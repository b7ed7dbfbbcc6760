/*
 * Lists the shipments of one order, one row per LogisticsItem showing the carrier name and
 * tracking number, and opens the tracking screen when a row's button is pressed. Rows reuse their
 * views through a ViewHolder kept in the view's tag. A press reads the logged-in user from the
 * "config" preferences and shows a loading dialog. It then calls OrderModel.queryTrace for that
 * tracking number, and the callback starts LogisticsInfoActivity with the trace JSON. The good
 * name, URL and order code given at construction are passed along as extras.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.LogisticsItem;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.View.order.LogisticsInfoActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LogisticsChooseAdapter extends BaseAdapter {

    private LayoutInflater inflater; // 视图容器
    /**
     * The list is the caller's list, not a copy, so changes to it show up after
     * notifyDataSetChanged.
     */
    private List<LogisticsItem> list = new ArrayList<>();
    private Activity activity;
    /**
     * goodName, url and orderCode belong to the whole order; each tracking request forwards them
     * unchanged.
     */
    private String goodName;
    private String url;
    private String orderCode;

    public LogisticsChooseAdapter(Activity activity, List<LogisticsItem> list, String goodName, String url, String orderCode) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);
        this.goodName = goodName;
        this.url = url;
        this.orderCode = orderCode;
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
        // A recycled view already carries its holder in the tag, so it is not inflated or bound
        // again.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_logistics_choose, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        holder.logisticsName.setText(list.get(i).getPostageName());
        holder.logisticsCode.setText(list.get(i).getExpressNumber());

        // A new listener is set on every bind, so a recycled row's button always opens the item
        // now shown at position i.
        holder.reviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看物流信息
                openLogisticsInfo(list.get(i).getExpressNumber(), list.get(i).getPostageName());
            }
        });

        return view;
    }

    /**
     * 根据物流编号跳转
     */
    private void openLogisticsInfo(final String expressNumber, final String postageName) {
        LoadingDialog.showDialogForLoading(activity);

        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(activity, "config");
        // The "info" preference holds the user as JSON and is parsed again on every press to get
        // uid and LoginId for the request.
        User user = gson.fromJson(sp.getString("info"), User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("expressNumber", expressNumber);

        OrderModel orderModel = new OrderModel();
        // The activity is passed to queryTrace as well as being used here to show and close the
        // dialog and to start the next screen.
        orderModel.queryTrace(map, new ResultCallback() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject jo = new JSONObject(result.toString());
                    int status = jo.optInt("status");
                    // Only status 1 with a non-empty "traces" string leads to navigation; any
                    // other reply just closes the dialog.
                    if (status == 1) {
                        String type = jo.optString("type");
                        String traces = jo.optString("traces");
                        if (!TextUtils.isEmpty(traces)) {
                            Intent intent = new Intent();
                            // The target class and the trace, carrier and tracking-number extras
                            // are set only when type is "1".
                            if ("1".equals(type)) {
                                intent.setClass(activity, LogisticsInfoActivity.class);
                                intent.putExtra("list", traces);
                                intent.putExtra("postageName", postageName);
                                intent.putExtra("expressNumber", expressNumber);
                            }
                            // 订单状态
                            JSONObject ol = jo.optJSONObject("orderInfo");
                            if (null != ol) {
                                String status1 = ol.optString("orderStatus");
                                String lastNodeTime = ol.optString("lastNodeTime");
                                intent.putExtra("status", status1);
                                intent.putExtra("lastNodeTime", lastNodeTime);
                            }
                            intent.putExtra("goodName", goodName);
                            intent.putExtra("url", url);
                            intent.putExtra("orderCode", orderCode);
                            activity.startActivity(intent);
                        }
                    }
                    // The dialog is closed on the success path, in the catch block and in fail(),
                    // so no reply leaves it on screen.
                    LoadingDialog.cancelDialogForLoading();
                } catch (Exception e) {
                    // Errors from parsing the result string as JSON end up here: the dialog is
                    // closed and only a stack trace is printed.
                    LoadingDialog.cancelDialogForLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                // A failed request shows error.result to the user as a toast.
                ToastUtils.show(activity, error.result);
            }
        }, activity);

    }

    class ViewHolder {
        @BindView(R.id.logisticsName)
        public TextView logisticsName; // 物流名称
        @BindView(R.id.logisticsCode)
        public TextView logisticsCode; // 物流编号
        @BindView(R.id.reviewBtn)
        public Button reviewBtn; // 查看物流信息

        // 利用ButterKnife 绑定 view
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
