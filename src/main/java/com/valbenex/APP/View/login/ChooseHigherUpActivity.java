/*
 * Lists nearby users page by page so that the person registering can pick one as their superior,
 * then passes the choice on to RegisterActivity. getMsg rounds the app's stored coordinates, sends
 * them with the page number, parses the reply into NearbyPeople and hands the list to handler,
 * which sets a new adapter. Each ChangeLayout click advances page and wraps back to 1 after the
 * last page. Clicking a row asks for confirmation before starting registration with that user's
 * data. page, pagecount, Longitude and Latitude are shared by the request callback and the click
 * handlers.
 */
package com.valbenex.APP.View.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.adapter.ChooseHigherAdapter;
import com.valbenex.APP.Model.bean.NearbyPeople;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyApplication;
import com.valbenex.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseHigherUpActivity extends BaseActivity {
    @BindView(R.id.ChangeLayout)
    public AutoLinearLayout ChangeLayout;
    @BindView(R.id.HigherLsit)
    public ListView HigherLsit;
    @BindView(R.id.ChooseHigherBack)
    public ImageView ChooseHigherBack;
    private ChooseHigherAdapter adapter;
    private Context context;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page = 1;
    /**
     * Total pages taken from the last successful reply. It stays 0 until then, so a ChangeLayout
     * click before any reply resets page to 1.
     */
    private int pagecount = 0;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static ChooseHigherUpActivity con;
    /**
     * Rounded coordinates from the last getMsg call, reused when a row is confirmed.
     */
    private Double Longitude;
    private Double Latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_higher_up;
    }

    /**
     * Runs on the looper of the thread that constructed the activity. Each message replaces the
     * adapter with one built over the new page's list, and msg.what is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<NearbyPeople> near = (List<NearbyPeople>) msg.obj;
            adapter = new ChooseHigherAdapter(near, context);
            HigherLsit.setAdapter(adapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before getMsg and the listeners below, because both touch the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        con = this;
        getMsg();
        ChooseHigherBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through the pages: with pagecount 3, repeated clicks give 2, 3, 1, 2.
                if (page < pagecount) {
                    page++;
                    getMsg();
                } else {
                    page = 1;
                    getMsg();
                }
            }
        });
        HigherLsit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final NearbyPeople np = (NearbyPeople) parent.getItemAtPosition(position);
                HashMap<String, Object> contents = new HashMap<>();
                contents.put("Title", "提醒");
                // The message names the chosen user's nick name and ID and asks whether to
                // continue registering with them as superior. The "true" entry holds the confirm
                // button's label.
                contents.put("Msg", "您已选择" + "“" + np.getNick_name() + "”" + "，ID为" + np.getOpen_id() + "作为您的上级，继续注册？");
                contents.put("true", "确定");
                final Dialogs.ConfirmDialog dialog = new Dialogs.ConfirmDialog(ChooseHigherUpActivity.this, R.style.Tips, contents);
                dialog.setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        // The list is filled in the order id, longitude, latitude, and the
                        // receiver reads the values by position.
                        List<String> nearpeople = new ArrayList<>();
                        Intent intent = new Intent();
                        nearpeople.add(np.getId());
                        nearpeople.add(String.valueOf(Longitude));
                        nearpeople.add(String.valueOf(Latitude));
                        intent.setClass(context, RegisterActivity.class);
                        intent.putStringArrayListExtra("nearpeople", (ArrayList<String>) nearpeople);
                        // unionId and type are forwarded unchanged from this activity's own
                        // intent.
                        intent.putExtra("unionId", getIntent().getStringExtra("unionId"));
                        intent.putExtra("pOpenId", np.getOpen_id());
                        intent.putExtra("type", getIntent().getStringExtra("type"));
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. If its first result is not granted, a toast asks the
        // user to allow location access and the screen closes.
        switch (requestCode) {
            case 100:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {//未授予权限
                    ToastUtils.showUnique(context, "请允许获取定位权限！");
                    finish();
                }
        }
    }

    private void getMsg() {
        // Rounds to six decimals. Locale.US keeps '.' as the separator, so Double.valueOf can
        // parse the text: 116.4073963 becomes "116.407396" and then 116.407396.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.000000", DecimalFormatSymbols.getInstance(Locale.US));
        Longitude = Double.valueOf(decimalFormat.format(MyApplication.getLongitude()));
        Latitude = Double.valueOf(decimalFormat.format(MyApplication.getLatitude()));
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("longitude", Longitude);
        map.put("latitude", Latitude);
        // A fresh list is made on each call, so one page's rows never mix with the previous
        // page's.
        final List<NearbyPeople> list = new ArrayList<>();
        Log.e("map", "" + map);
        ApiRequester request = new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String content) {
                try {
                    JSONObject jo = new JSONObject(content);
                    Log.e("json", "" + jo);
                    // "data" is read as a string and parsed again as an array. Every element must
                    // have openId, nickName and headUrl, or a JSONException is thrown.
                    JSONArray ja = new JSONArray(jo.getString("data"));
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jb = new JSONObject(ja.get(i).toString());
                        NearbyPeople nbp = new NearbyPeople(jb.getString("openId"), jb.getString("nickName"), jb.getString("headUrl"));
                        list.add(nbp);
                    }
                    // Set only after every row has parsed. Any JSON error skips both this and the
                    // handler message, so the previously shown list stays.
                    pagecount = jo.getInt("pageCount");
                    Message msg = new Message();
                    msg.obj = list;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {

            }
        });
        request.requestJson("https://api.app.example/appinlet/user/getNearUser", map, false);
    }



    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
