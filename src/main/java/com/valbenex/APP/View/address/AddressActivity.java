/*
 * Lists the user's saved addresses and opens AddAddressActivity to add one, passing "4" when the
 * list is empty and "5" otherwise. Each onResume reloads through showAddress, which parses the
 * server reply into lists_item and posts a message to handler. The handler switches the
 * empty-state layout and rebuilds the adapter. Setting a default or deleting, reported through the
 * adapter listener interfaces, sends the id to AddressModel and reloads on reply.
 */
package com.valbenex.APP.View.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.adapter.ItemaddressAdapter;
import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.address.AddressCallbacks;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity implements ItemaddressAdapter.OnDeleteAddressListener, ItemaddressAdapter.OnDefaultAddressListener {

    @BindView(R.id.address_list)
    public ListView address_list;
    @BindView(R.id.NewAddress)
    public Button NewAddress;
    @BindView(R.id.NewAddressBack)
    public ImageView NewAddressBack;
    @BindView(R.id.NoAddressLayout)
    public AutoLinearLayout NoAddressLayout;
    /**
     * Set in onResume and used for every request and adapter, so it is ready only after the first
     * onResume.
     */
    private Context context;
    private ItemaddressAdapter adapter;
    /**
     * Replaced by a new list at the start of every reload, so the adapter must be rebuilt to see
     * the new contents.
     */
    private List<Address> lists_item = new ArrayList<>();
    /**
     * 默认为4，为空地址；有地址时为5
     */
    private String value = "4";
    @BindView(R.id.address_add)
    public TextView address_add;//没有地址时不显示，该控件为右上角的新增地址

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    /**
     * Applies a finished load: what 0 shows the empty-state layout, what 1 hides it, and both
     * attach a new adapter over the current lists_item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    NoAddressLayout.setVisibility(View.VISIBLE);
                    adapter = new ItemaddressAdapter(context, lists_item);
                    address_list.setAdapter(adapter);
                    break;
                case 1:
                    /*通知刷新适配器*/
                    NoAddressLayout.setVisibility(View.GONE);
                    adapter = new ItemaddressAdapter(context, lists_item);
                    address_list.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both this button and address_add pass value as the status, so the add screen knows
        // whether a first address is being created.
        NewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("status", value);
                startActivity(intent);
            }
        });


    }

    @OnClick({R.id.address_add, R.id.NewAddressBack})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.NewAddressBack:
                this.finish();
                break;
            case R.id.address_add:
                Intent intent = new Intent();
                intent.setClass(this, AddAddressActivity.class);
                intent.putExtra("status", value);
                startActivity(intent);
                break;
        }
    }


    /**
     * Fetches all addresses with an empty parameter map, updates value and the top-right add link,
     * then fills lists_item and signals handler.
     */
    private void showAddress() {
        lists_item = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();

        AddressModel addressModel = new AddressModel();
        addressModel.getAddress(params, new ResultCallback() {
            @Override
            public void fail(ApiError error) {
                // A failed load is only logged; the previous list stays on screen.
                Log.e(this.getClass().getSimpleName(), error.result);

            }

            @Override
            public void success(Object object) {
                try {
                    JSONObject dataObject = new JSONObject(object.toString());
                    // The "data" entry is read as text and parsed again as a JSON array.
                    JSONArray array = new JSONArray(dataObject.getString("data"));
                    // Example: an empty array sets value to "4" and hides the top-right link;
                    // three entries set "5" and show it.
                    if (array.length() == 0) {
                        value = "4";
                        address_add.setVisibility(View.GONE);
                    } else {
                        address_add.setVisibility(View.VISIBLE);
                        value = "5";
                    }
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            Address address = new Gson().fromJson(array.get(i).toString(), Address.class);
                            lists_item.add(address);
                            // The message is sent once, after the last element is added, so the
                            // adapter is built from the complete list.
                            if (i == array.length() - 1) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // On a parse failure the exception is printed and no handler message is sent.
                    e.printStackTrace();
                }
            }
        }, context);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from AddAddressActivity.
        context = AddressActivity.this;
        showAddress();
    }

    //设置为默认地址
    @Override
    public void setTheDefaultListener(final String id) {

        // Marks the address with this id as default on the server, then reloads so the list shows
        // the new default.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        AddressModel addressModel = new AddressModel();
        addressModel.setTheDefault(params, new AddressCallbacks.Callback() {
            @Override
            public void send(Object object) {
                showAddress();
            }
        }, context);
    }

    /**
     * Deletes the address with this id and reloads; when the last one goes, the reload shows the
     * empty layout and resets value to "4".
     */
    @Override
    public void DeleteListener(final String id) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        AddressModel addressModel = new AddressModel();
        addressModel.deleteAddress(params, new AddressCallbacks.Callback() {
            @Override
            public void send(Object object) {
                showAddress();
            }
        }, context);
    }
}
