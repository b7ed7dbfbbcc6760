/*
 * Shows the logistics records of one order. The order number, product name and image come from
 * intent extras, and a JSON array in the "list" extra becomes LogisticsItem objects shown through
 * LogisticsChooseAdapter. initView reads the extras and creates the adapter over the list field,
 * and initData then fills that list and refreshes the adapter, so initView has to run first.
 * getLogisticsList fetches the same kind of records from OrderModel.getMaterial and shows an error
 * layout with a retry when the request fails.
 */
package com.valbenex.APP.View.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.Model.adapter.LogisticsChooseAdapter;
import com.valbenex.APP.Model.bean.LogisticsItem;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsChooseActivity extends BaseActivity {
    @BindView(R.id.listviewid)
    public ListView listView;
    @BindView(R.id.productImg)
    public ImageView productImg;
    @BindView(R.id.orderNum)
    public TextView orderNum;
    @BindView(R.id.productnameId)
    public TextView productnameId;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    private LogisticsChooseAdapter adapter;
    /**
     * Handed to the adapter in initView; later code only appends to it and calls
     * notifyDataSetChanged, never replacing the list.
     */
    private List<LogisticsItem> list = new ArrayList<>();
    private String orderCode, goodName, url;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        try {
            // Each array element is re-serialized and parsed by Gson into a LogisticsItem; an
            // empty array shows the error layout with code -100 and an empty-list message instead.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("list"));
            if(jsonArray.length()>0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    LogisticsItem logisticsItem = new Gson().fromJson(jsonArray.get(i).toString(), LogisticsItem.class);
                    list.add(logisticsItem);
                }
                adapter.notifyDataSetChanged();
            }else{
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, null,-100, "物流列表为空~");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        //商品图片名称
        Intent intent = getIntent();
        if (intent != null) {
            orderCode = intent.getStringExtra("orderCode");
            // A missing extra gives null here, which the concatenation shows as the text null.
            orderNum.setText("订单号："+orderCode);
            goodName = intent.getStringExtra("goodName");
            url = intent.getStringExtra("url");
            productnameId.setText(goodName);
            Glide.with(this).load(url)
                    .apply(RequestOptions.centerCropTransform()
                            .centerCrop()
                            .placeholder(R.drawable.rectangle))
                    .into(productImg);

        }

        // The product name is read back from productnameId rather than taken from goodName.
        adapter = new LogisticsChooseAdapter(this, list, productnameId.getText().toString(), url, orderCode);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_choose;
    }

    @OnClick({R.id.back,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getLogisticsList() {
        HashMap<String, Object> maps = new HashMap<>();
        // Needs the signed-in user's JSON stored under info in the config preferences; uid,
        // LoginId and orderCode form the request.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        maps.put("uid", user.getUid());
        maps.put("LoginId", user.getLoginId());
        maps.put("orderCode", orderCode);
        new OrderModel().getMaterial(maps, new ResultCallback() {
            @Override
            public void success(Object msg) {
                try {
                    // Hidden on any successful response, even when status is not 1 and nothing new
                    // is shown.
                    errorContainer.setVisibility(View.GONE);
                    JSONObject data = new JSONObject(msg.toString());
                    if (data.optInt("status") == 1) {
                        // A missing data object makes this throw; the catch below prints it and
                        // the list is left unchanged.
                        JSONArray jsonArray = data.optJSONObject("data").optJSONArray("lists");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LogisticsItem logisticsItem = new Gson().fromJson(jsonArray.get(i).toString(), LogisticsItem.class);
                                // Items are appended to whatever is already listed, without
                                // clearing first.
                                LogisticsChooseActivity.this.list.add(logisticsItem);
                            }
                            LogisticsChooseActivity.this.adapter.notifyDataSetChanged();
                        } else {
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null,-100, "物流列表为空~");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(ApiError error) {
                errorContainer.setVisibility(View.VISIBLE);
                // Tapping the error layout retries the whole request.
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLogisticsList();
                    }
                }, error.code, "");
                // Also shows the error's result text as a toast.
                ToastUtils.show(LogisticsChooseActivity.this, error.result);
            }
        }, this);
    }
}
