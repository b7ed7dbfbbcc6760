/*
 * Shows a two-column grid of products requested for the bind id in the launching intent's "bindid"
 * extra, and opens DetailpageActivity for a tapped item. initView builds the grid around the list
 * field and the adapter. initData's response callback replaces that field and hands the same list
 * to the adapter, so the click handler and the grid index one list. A failed request reveals the
 * error container and leaves the grid as it was.
 */
package com.valbenex.APP.View.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.RvAdapter;
import com.valbenex.APP.Model.bean.ShipBean;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DividerGridItemDecoration;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShippingActivity extends BaseActivity {

    @BindView(R.id.rv_ship)
    RecyclerView rv;
    @BindView(R.id.errorContainer)
    RelativeLayout rl_error;
    @BindView(R.id.iv_back)
    ImageView iv;
    private String url = "https://api.mallapp.example/appinlet/product/scrapetogether";
    /**
     * Replaced as a whole by each successful response; the item click handler indexes into
     * whatever list this field holds at tap time.
     */
    private List<ShipBean.ListBean> list = new ArrayList<>();
    private List<ShipBean.ListBean> list1 = new ArrayList<>();
    private RvAdapter adapter;
    @BindView(R.id.tv_share)
    TextView tv_share;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        tv_share.setVisibility(View.GONE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two columns, so items fill rows left to right: positions 0 and 1 share the first row, 2
        // and 3 the second.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerGridItemDecoration(this));
        adapter = new RvAdapter(this, list);
        rv.setAdapter(adapter);
        adapter.setItemClickListener(new RvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ShipBean.ListBean item) {
                Intent intent = new Intent(ShippingActivity.this, DetailpageActivity.class);
                // The position comes from the adapter and matches this list because postView
                // passes the same reassigned list to setShipList.
                intent.putExtra("id", list.get(position).getId());
                // Forwarded from the incoming "bindid" extra under the differently cased key
                // "bindId".
                intent.putExtra("bindId", getIntent().getStringExtra("bindid"));
                Log.e("bindId", getIntent().getStringExtra("bindid"));
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("bindId", getIntent().getStringExtra("bindid"));
        new ApiRequester(this, new ApiListener() {
            @Override
            public void postView(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Log.e("json",jsonObject.toString());
                    // Only a status of "1" refreshes the grid and any other status leaves it
                    // unchanged; a missing status makes getString throw, which the catch below
                    // absorbs.
                    if (jsonObject.getString("status").equals("1")) {
                        ShipBean shipBean = new Gson().fromJson(jsonObject.toString(), ShipBean.class);
                        list = shipBean.getList();
                        adapter.setShipList(list);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failed mapping is only printed, and the grid keeps its
                    // previous items.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // The container is made visible before showErrorLayout fills it with the error's
                // code.
                rl_error.setVisibility(View.VISIBLE);
                showErrorLayout(rl_error, null, error.code, "");
                Log.e("code","code:"+error.code+"/");

            }
        }).requestJson(url, map, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping;
    }
}
