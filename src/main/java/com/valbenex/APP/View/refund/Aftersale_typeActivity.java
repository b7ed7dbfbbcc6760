/*
 * Shows the product picked for after-sale service with a list of service types loaded from the
 * server, and opens the matching request page when a type is tapped. onCreate reads the serialized
 * "product" extra, fills the image and the title and content labels, attaches the adapter to the
 * shared list, then calls getData. The getData callback appends the parsed types to that list and
 * refreshes the adapter. A tapped row's type code picks the next activity, which gets the same
 * product plus the code. The page registers with EventBus when created and closes itself when a
 * RefundSubmittedEvent arrives, until onDestroy unregisters it.
 */
package com.valbenex.APP.View.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.AppleAdapter;
import com.valbenex.APP.Model.bean.OrderDetail;
import com.valbenex.APP.Model.bean.RefundTypeBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.RefundSubmittedEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description :售后方式选择页面
 */

public class Aftersale_typeActivity extends BaseActivity{
    private static final String TAG = "Aftersale_typeActivity";
    @BindView(R.id.lv)
    NoScrollListview lv;
    @BindView(R.id.aftersale_back)
   public ImageView aftersale_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_img)
    ImageView iv;
    private AppleAdapter adapter;
    /**
     * Backing data for adapter. The adapter is built over this same instance, so getData only has
     * to add to it and notify; until the response arrives the list shows no rows.
     */
    private List<RefundTypeBean> list =new ArrayList<>();

            @Override
            protected int getLayoutId() {
                return R.layout.activity_aftersale_type;
            }

            @Override
            protected void initView() {

            }

            @Override
            protected void initData() {

            }
       @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           ButterKnife.bind(this);
           EventBus.getDefault().register(this);
           // Expects the launching intent to carry a "product" extra of this type; each forward
           // below reads the same extra again.
           OrderDetail.OrderChildBean.DetailChildBean product= (OrderDetail.OrderChildBean.DetailChildBean)
                   getIntent().getExtras().getSerializable("product");
           String title=product.getGoodNameJdesc();
           Glide.with(Aftersale_typeActivity.this).load(product.getListUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(iv);
           // Titles of the form "name/detail" are split at the first slash, e.g. "Shirt/Red XL"
           // gives title "Shirt" and content "Red XL". Without a slash the whole text is the
           // title.
           if(title.contains("/")){
               String t1=title.substring(0, title.indexOf("/"));
               String t2=title.substring(title.indexOf("/")+1);
               tv_content.setText(t2);
               tv_title.setText(t1);
           } else {
               tv_title.setText(title);
           }
           adapter=new AppleAdapter(Aftersale_typeActivity.this,list);
           lv.setAdapter(adapter);
           lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   // The switch works on the type code string of the tapped row. position indexes
                   // list directly, which matches the rows because the adapter shares this list.
                   switch(list.get(position).getType()){
                       // Code "3" opens ApplyrefundActivity, "4" BarterActivity and "6"
                       // RefundbarterActivity, each given the code under "type" and the original
                       // product.
                       case "3"://仅退款
                           Intent intent1=new Intent(Aftersale_typeActivity.this,ApplyrefundActivity.class);
                           intent1.putExtra("type","3");
                           intent1.putExtra("product", (OrderDetail.OrderChildBean.DetailChildBean)getIntent().getExtras().getSerializable("product"));
                           startActivity(intent1);
                           break;
                       case "4"://我的换货
                           Intent intent2=new Intent(Aftersale_typeActivity.this,BarterActivity.class);
                           intent2.putExtra("type","4");
                           intent2.putExtra("product", (OrderDetail.OrderChildBean.DetailChildBean)getIntent().getExtras().getSerializable("product"));
                           startActivity(intent2);
                           break;
                       case "6"://退款换货
                           Intent intent3=new Intent(Aftersale_typeActivity.this,RefundbarterActivity.class);
                           intent3.putExtra("type","6");
                           intent3.putExtra("product", (OrderDetail.OrderChildBean.DetailChildBean)getIntent().getExtras().getSerializable("product"));
                           startActivity(intent3);
                           break;
                       case "5":
                           break;
                       default:
                           break;

                   }
               }
           });
           // Called last, after the adapter is attached, so the callback refreshes a list that is
           // already on screen.
           getData();
       }
           @OnClick({R.id.aftersale_back})
           public void Onclick(View view) {
               switch (view.getId()){
                   case R.id.aftersale_back:
                       finish();
                       break;
               }
           }

           /**
            * 请求数据
            */
           private void getData() {
               // The logged-in user is stored as JSON under key "info" in the "config"
               // preferences; its uid and LoginId go with the request.
               String json1 = new SharedPreferencesUtil(Aftersale_typeActivity.this,
                                "config").getString("info");
               User user = new Gson().fromJson(json1, User.class);
               HashMap<String, Object> map = new HashMap<>();
               map.put("uid", user.getUid());
               map.put("LoginId", user.getLoginId());
               AfterSaleModel afterSaleModel=new AfterSaleModel();
                      afterSaleModel.getAfterList(this, map, new ResultCallback() {
                          @Override
                          public void success(Object data) {
                              try {
                                  JSONObject jsonObject = new JSONObject(data.toString());
                                  Logger.e(TAG, "售后类型：" + jsonObject.toString());
                                  // Only a status of 1 with a non-empty data array changes the
                                  // list. Any other status, an empty array or a parse exception
                                  // leaves it as it was and shows the user nothing.
                                  if (jsonObject.optInt("status") == 1) {
                                      JSONArray jsonArray = jsonObject.optJSONArray("data");
                                      if (jsonArray != null && jsonArray.length() > 0) {
                                          // Each array element is parsed on its own into a
                                          // RefundTypeBean and collected first, so the shared list
                                          // grows in one addAll followed by a single refresh; two
                                          // elements give two new rows.
                                          List<RefundTypeBean> nameList = new ArrayList<>();
                                          for (int i = 0; i < jsonArray.length(); i++) {
                                              RefundTypeBean bean = new Gson()
                                                      .fromJson(jsonArray.getJSONObject(i).toString(), RefundTypeBean.class);
                                              nameList.add(bean);
                                          }
                                          // Appends rather than replaces. getData is only called
                                          // from onCreate, so the list holds just this response.
                                          list.addAll(nameList);
                                          adapter.notifyDataSetChanged();
                                      }
                                  }
                              }  catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                          @Override
                          public void fail(ApiError error) {
                              // Network or server errors appear as a toast with the error's result
                              // text.
                              ToastUtils.show(Aftersale_typeActivity.this, error.result);
                          }
                      });
           }

            /**
             * EventBus calls this when a submission page posts RefundSubmittedEvent after a
             * successful request, so this type picker closes instead of staying beneath the
             * finished flow.
             */
            public void onEvent(RefundSubmittedEvent event) {
               finish();
           }

    /**
     * Unregistering stops event delivery to this instance; without it the bus would keep a
     * reference to the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
