/*
 * Shows one recommendation: the image, title and summary passed as intent extras, HTML content
 * from RecommendModel.getRecommendDetail rendered in a WebView, and a list of related goods.
 * querry sends the intent's "id" and, on status 1, loads the content, stores the share URL,
 * appends the goods and formats the add time. Tapping a good opens DetailpageActivity, and the
 * share button opens the popup with the stored URL.
 */
package com.valbenex.APP.View.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valbenex.APP.Model.RecommendModel;
import com.valbenex.APP.Model.adapter.Detail_list_adapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.Logger;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendDetailActivity extends BaseActivity {
    private static final String TAG = "RecommendDetailActivity";
    @BindView(R.id.wv_rd)
    WebView webView;
    @BindView(R.id.lv_rd)
    ListView listView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title1)
    TextView tv_name;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_time)
    TextView tv_titme;
    /**
     * Share URL from the reply; it stays empty until a status-1 reply arrives, so an earlier share
     * uses "".
     */
    private String url = "";

    private List<Goods> list = new ArrayList<Goods>();
    private Detail_list_adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("推荐");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // url is read when the button is tapped, not when the listener is created, so the
                // copy returns the latest value.
                openSharePop(v, "要挑推荐", getIntent().getStringExtra("title"), url, new ClipListener() {
                    @Override
                    public String clipListener() {
                        return url;
                    }
                });
            }
        });

        //图片显示
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Two option sets are applied in turn: a colour placeholder with full disk caching, then a
        // center crop with the error drawable as placeholder.
        Glide.with(this).load(getIntent().getStringExtra("url")).apply(options).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.error)).into(iv);
        tv_name.setText(getIntent().getStringExtra("title"));
        tv_jianjie.setText(getIntent().getStringExtra("short"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initSharePop();
        initWebView();
        // The request is sent before the adapter is created; the reply uses the adapter when it
        // adds goods.
        querry();
        adapter = new Detail_list_adapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecommendDetailActivity.this,DetailpageActivity.class);
                // The tapped good's id goes with a fixed bindId of "0".
                intent.putExtra("id",list.get(position).getGoodId());
                intent.putExtra("bindId","0");
                startActivity(intent);
            }
        });
    }


    /**
     *wb中的设置
     */
    private void initWebView(){
        // 隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 设置缩放控件
        WebSettings settings = webView.getSettings();
        // Single-column layout with zoom turned off keeps the HTML fitted to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
    }

    public void querry(){
        HashMap<String, Object> query = new HashMap<>();
        query.put("id",getIntent().getStringExtra("id"));
        new RecommendModel().getRecommendDetail(this, query, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    Logger.ee(TAG,"关注详情："+jo.toString());
                    int status = jo.optInt("status");
                    // Replies whose status is not 1 are ignored, and fail is empty, so the page
                    // keeps only its intent data.
                    if(status ==1){
                        JSONObject jo1 = jo.optJSONObject("data");
                        String content = jo1.optString("content");
                        // The content is wrapped in a bare HTML page and loaded with a null base
                        // URL, so relative links have no base to resolve against.
                        String data1 = "<html><head></head><body>" + content + "</body></html>";
                       webView.loadDataWithBaseURL(null, data1, "text/html", "utf-8", null);
                        url = jo1.optString("shareUrl");
                        JSONArray array = jo1.optJSONArray("good");
                        if(array != null && array.length() >0){
                            List<Goods> mList = new ArrayList<Goods>();
                            for(int i=0;i<array.length();i++){
                                mList.add(new Gson().fromJson(array.getJSONObject(i).toString(), Goods.class));
                            }
                            // Goods are appended and never cleared, so a second call adds its
                            // items after the first ones.
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                        }
                        // optString gives "" for a missing "addTime", and Long.valueOf("") throws;
                        // the catch swallows it after the list is already updated, leaving the
                        // time text unset.
                        tv_titme.setText(DateUtil.formattime(Long.valueOf(jo1.optString("addTime"))));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {

            }
        });
    }
}
