/*
 * Shows the signed-in user's saved addresses so one can be picked, and returns the choice to the
 * calling activity. onCreate reads the stored user from shared preferences and installs the
 * item-click handler. Each onResume calls address(), whose network callback parses the reply into
 * Address objects and posts them to handler. handler then replaces lists_item and the adapter on
 * the main thread. A tap returns the address at that position with result code -1, the back icon
 * returns code 2 with an empty intent, and the add link opens the address editor.
 */
package com.valbenex.APP.View.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.ShoppingaddressAdapter;
import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 选择购物车地址
public class ShoppingaddressActivity extends BaseActivity {
    /**
     * Points at this activity; set in onCreate and used as the Context for intents, preferences,
     * the request and the adapter.
     */
    private ShoppingaddressActivity context;
    @BindView(R.id.listview_address)
    public ListView listview_address;
    @BindView(R.id.addadress)
    public TextView addadress;//添加新的地址
    @BindView(R.id.ShopaddressBack)
    public ImageView ShopaddressBack;//返回
    private User user;
    //跳转传值
    private List<Address> lists_item = new ArrayList<>();
    private ShoppingaddressAdapter adapter;//适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingaddress;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.addadress, R.id.ShopaddressBack})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.addadress://添加地址
                Intent intent = new Intent();
                intent.setClass(context, AddAddressActivity.class);
                // Opens the editor with status "4"; a newly added address shows up when this
                // activity resumes and reloads.
                intent.putExtra("status", "4");
                startActivity(intent);
                break;
            case R.id.ShopaddressBack://返回
                // Code 2 differs from the -1 used for a picked address, so the caller can tell the
                // two outcomes apart.
                setResult(2, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The user is parsed once here and reused by every address() call for uid and LoginId;
        // onResume follows onCreate, so it is set before the first request.
        String userJson = new SharedPreferencesUtil(context, "config").getString("info");
        user = new Gson().fromJson(userJson, User.class);
        //地址点击事件
        listview_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes lists_item, which handler replaces after each load, so a tap
                // maps to the row currently shown; Address must implement Serializable or this
                // cast throws.
                bundle.putSerializable("lists_item", (Serializable) lists_item.get(position));
                intent.putExtras(bundle);
                // -1 is the value of Activity.RESULT_OK; the chosen address travels in the extras
                // under "lists_item".
                setResult(-1, intent);
                finish();
            }
        });
    }

    //获取地址
    public void address() {
        // A fresh list is filled on every call and swapped in on the main thread. onResume
        // triggers this, so returning from AddAddressActivity reloads the list instead of
        // appending to it.
        final List<Address> items = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        // The request carries uid and LoginId; success expects a JSON object whose "data" entry
        // parses as an array of address objects.
        new AddressModel().getAddress(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject json_obj = new JSONObject(data.toString());
                    JSONArray array_array = new JSONArray(json_obj.getString("data"));
                    Log.e("array", "" + array_array);
                    if (array_array.length() > 0) {
                        for (int i = 0; i < array_array.length(); i++) {
                            JSONObject jsonObject = new JSONObject(array_array.get(i).toString());
                            Address address_e = new Gson().fromJson(jsonObject.toString(), Address.class);
                            items.add(address_e);
                            // Sends one message only after the final element has been added: with
                            // three entries it goes out at i = 2, carrying all three.
                            if (i == array_array.length() - 1) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = items;
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        // An empty result also sends 1 with the empty list, so no stale rows
                        // remain.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = items;
                        handler.sendMessage(message);

                    }

                } catch (Exception e) {
                    // A parse error is only logged and no message is sent, so the list keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }

            // A failed request does nothing, leaving the current list unchanged.
            @Override
            public void fail(ApiError error) {

            }
        }, context);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the ListView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The list from the callback becomes lists_item, and a new adapter is built
                    // over it rather than updating the old one.
                    lists_item = (List<Address>) msg.obj;
                    adapter = new ShoppingaddressAdapter(context, lists_item);
                    listview_address.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up addresses added in the editor opened from this
        // screen.
        address();
    }
}
