/*
 * Shows tracking details for one order. initView reads the order number, product, status code,
 * last update time, carrier and tracking number from intent extras. It parses the "list" extra
 * into LogisticsStep objects sorted newest first, then builds LogisticsInfoAdapter over that list.
 * getLogisticsInfo fetches the trace through OrderModel.queryTrace, sets the carrier name and
 * appends steps to the same list, showing an error layout with a retry when the request fails.
 * generateStatusDes turns the numeric status into the header text.
 */
package com.valbenex.APP.View.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.LogisticsInfoAdapter;
import com.valbenex.APP.Model.bean.LogisticsStep;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsInfoActivity extends BaseActivity {

    @BindView(R.id.listviewid)
    public ListView listView;
    @BindView(R.id.productImg)
    public ImageView productImg;
    @BindView(R.id.orderState)
    public TextView orderState;
    @BindView(R.id.productnameId)
    public TextView productnameId;
    @BindView(R.id.orderNum)
    public TextView orderNum;

    @BindView(R.id.logisticsName)
    public TextView logisticsName;
    @BindView(R.id.logisticsNum)
    public TextView logisticsNum;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.orderDate)
    public TextView orderDate;

    private String orderCode, goodName, url;
    /**
     * Filled before the adapter is created in initView; getLogisticsInfo appends to it and calls
     * notifyDataSetChanged.
     */
    private List<LogisticsStep> list = new ArrayList<>();

    private LogisticsInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getLogisticsInfo() {

        HashMap<String,Object> maps = new HashMap<>();
        // Requires the signed-in user's JSON under info in the config preferences; uid, LoginId
        // and orderCode make up the query.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        maps.put("uid",user.getUid());
        maps.put("LoginId",user.getLoginId());
        maps.put("orderCode",orderCode);

        new OrderModel().queryTrace(maps, new ResultCallback() {
            @Override
            public void success(Object msg) {
                try {
                    errorContainer.setVisibility(View.GONE);
                    JSONObject data = new JSONObject(msg.toString());
                    if(data.optInt("status")==1){
                        JSONObject ob = data.optJSONObject("data");
                        if(ob!=null){
                            // A missing postage object throws here and the catch below only prints
                            // it. The name is set without the colon suffix that initView adds.
                            String postageName = ob.optJSONObject("postage").optString("expressName");
                            logisticsName.setText(postageName);

                            JSONArray jsonArray = ob.optJSONArray("trade");
                            if(jsonArray!=null&&jsonArray.length()>0){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    LogisticsStep logisticsStep = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),LogisticsStep.class);
                                    list.add(logisticsStep);
                                }
                                // Steps from the server are appended after any existing ones and
                                // are not re-sorted, unlike the list built in initView.
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Unlike a success, failure shows no toast; tapping the error layout repeats the
                // query.
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLogisticsInfo();
                    }
                }, error.code, "");
            }
        },this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        //商品图片名称
        Intent intent = getIntent();
        if(intent!=null){
            orderCode = intent.getStringExtra("orderCode");
            orderNum.setText("订单号： "+orderCode);

            goodName = intent.getStringExtra("goodName");
            url = intent.getStringExtra("url");

            productnameId.setText(goodName);
            Glide.with(this).load(url)
                    .apply(RequestOptions.centerCropTransform()
                            .centerCrop()
                            .placeholder(R.drawable.rectangle))
                    .into(productImg);

            //订单状态
            String statusDes = intent.getStringExtra("status");
            //订单状态更新时间
            String orderDateStr = intent.getStringExtra("lastNodeTime");

            // The status extra must be a decimal integer string: a missing or non-numeric value
            // makes parseInt throw NumberFormatException, which nothing here catches.
            orderState.setText(generateStatusDes(Integer.parseInt(statusDes)));
            orderDate.setText(orderDateStr);

            String postageName = intent.getStringExtra("postageName");
            // A missing carrier extra is shown as the word null before the colon.
            logisticsName.setText(postageName+": ");

            String expressNumber = intent.getStringExtra("expressNumber");
            logisticsNum.setText(expressNumber);


            try {
                JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("list"));
                if(jsonArray.length()>0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element makes getJSONObject throw, ending the loop early;
                        // the steps parsed so far remain, unsorted, and the exception is only
                        // printed.
                        LogisticsStep logisticsStep = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),LogisticsStep.class);
                        list.add(logisticsStep);
                    }
                   // Reverses the natural order of getTime(): for steps whose times compare as A
                   // before B, B is listed first, so with same-format timestamps the latest step
                   // comes on top. A step with a null time makes compareTo throw, which the
                   // JSONException catch does not handle.
                   Collections.sort(list, new Comparator<LogisticsStep>() {
                                @Override
                                public int compare(LogisticsStep o1, LogisticsStep o2) {

                                    return o2.getTime().compareTo(o1.getTime());
                                }
                            });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        // Created after the list is filled, so the first layout already shows the sorted steps
        // without a notifyDataSetChanged call.
        adapter = new LogisticsInfoAdapter(this,list,orderCode);
        listView.setAdapter(adapter);
        // Resets the scroll view to its top after the content is set.
        scrollview.smoothScrollTo(0,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logisticsinfo;
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Maps order status codes 0 to 7 to header text, for example 2 gives 您的订单待收货; any other code,
     * including negatives, yields an empty string, so the header is blank.
     */
    private String generateStatusDes(int statusCode) {
        String statusDes = "";
        switch (statusCode) {
            case 0:
                statusDes = "您的订单待付款";
                break;
            case 1:
                statusDes = "您的订单待发货";
                break;
            case 2:
                statusDes = "您的订单待收货";
                break;
            case 3:
                statusDes = "您的订单已确认收货";
                break;
            case 4:
                statusDes = "您的订单已取消";
                break;
            case 5:
                statusDes = "您的订单已评价";
                break;
            case 6:
                statusDes = "您的订单已删除";
                break;
            case 7:
                statusDes = "您的订单已废弃";
                break;
        }

        return statusDes;
    }

}
