/*
 * Shows the course home screen: it reads the stored user, requests the education index, and hands
 * a successful response to a main-thread Handler that parses it. The "slide" array feeds the
 * banner. The "category" array becomes a row of tappable images added to id_gallery. The
 * "recommend" array fills the list through RecommendListviewAdapter. Ids are kept in lists filled
 * in the same loop as the images, so a click position in one list finds its id in the other.
 * Banner and list taps open the login screen when the stored "login" flag is false, and otherwise
 * open CurriculumVideoActivity with the chosen id.
 */
package com.valbenex.APP.View.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.RecommendListviewAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurriculumActivity extends BaseActivity {
    @BindView(R.id.curriculum_back)
    public ImageView curriculum_back;
    @BindView(R.id.curriculum_banner)
    public Banner curriculum_banner;
    /**
     * Banner image URLs, filled in the same loop as slide_id, so index n of both lists describes
     * the same slide.
     */
    private List<String> list_banner = new ArrayList<>();
    /**
     * Category image URLs, parallel to category_id; the gallery click at index k reads category_id
     * at the same k.
     */
    private List<String> category_url = new ArrayList<>();
    private List<String> category_id = new ArrayList<>();
    /**
     * Slide ids looked up by banner click position, which only lines up because they are added
     * alongside list_banner.
     */
    private List<String> slide_id = new ArrayList<>();
    /**
     * Rows backing the recommendation adapter, each keyed "id", "head_img_url", "title",
     * "add_time" and "type"; list positions index straight into it.
     */
    private List<HashMap<String, String>> list_goods = new ArrayList<>();
    private List<HashMap<String, String>> banner = new ArrayList<>();
    @BindView(R.id.id_gallery)
    public AutoLinearLayout id_gallery;
    @BindView(R.id.listview_curr)
    public NoScrollListview listview_curr;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.shareTv)
    public TextView shareTv;
    private RecommendListviewAdapter adapter;
    private Context context;
    private User user;
    private String shareUrl; //分享链接

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSharePop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acrivity_curriculum;
    }

    @Override
    protected void initView() {
        context = this;
        // The user is parsed once here from the "info" JSON in the "config" preferences and reused
        // by every setListgoods call, including retries.
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        scrollview.fullScroll(ScrollView.FOCUS_UP);
        // Keeps the nested list from taking focus, so it does not pull the ScrollView away from
        // the top set just above.
        listview_curr.setFocusable(false);
        listview_curr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The login flag is read again on each tap rather than cached, so a login finished
                // in LoginActivity counts on the next tap.
                if (!new SharedPreferencesUtil(CurriculumActivity.this, "config").getBoolean("login")) {
                    Intent intent = new Intent();
                    intent.setClass(CurriculumActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, CurriculumVideoActivity.class);
                    // Position i indexes list_goods directly because the same list object is what
                    // the adapter displays.
                    intent.putExtra("id", list_goods.get(i).get("id"));
                    startActivity(intent);
                }
            }

        });
        // Starts the index request that fills the banner, gallery, list and shareUrl.
        setListgoods();
        Log.e("list", "" + list_banner);
        curriculum_banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //未登录时先跳转登录页
                if (!new SharedPreferencesUtil(CurriculumActivity.this, "config").getBoolean("login")) {
                    Intent intent = new Intent();
                    intent.setClass(CurriculumActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, CurriculumVideoActivity.class);
                    // For example, a tap on the third slide reads slide_id.get(2), the id parsed
                    // from the same JSON object as that slide's headImgUrl.
                    intent.putExtra("id", slide_id.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.curriculum_back, R.id.shareTv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.curriculum_back:
                finish();
                break;
            case R.id.shareTv:
                // shareUrl stays null until the handler has processed an index response.
                openSharePop(getWindow().getDecorView(), "[学院课程分享]", "", shareUrl, null);
                break;
        }
    }

    /**
     * Sends uid and LoginId to the education index call. On success the data goes to the handler
     * as message what 1. On failure the error layout is shown with a retry that calls this method
     * again.
     */
    public void setListgoods() {
        final Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        final RemoteApi remoteApi = new RemoteApi();
        remoteApi.getEducationIndex(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                errorContainer.setVisibility(View.GONE);
                // Parsing and view building happen in the handler rather than in this callback.
                handler.sendMessage(Message.obtain(handler, 1, data));
            }

            @Override
            public void fail(ApiError error) {
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry reuses the user read in initView and makes the same request again.
                        setListgoods();
                    }
                }, error.code, "");
            }
        }, context);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1, the index payload, is handled; any other message is still reported as
            // consumed by returning true.
            if (msg.what == 1) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // getString throws JSONException when a key is missing. A missing "slide",
                    // "category" or "recommend" key therefore jumps to the catch and skips every
                    // later step, while items already added stay in their lists.
                    JSONArray array = new JSONArray(object.getString("slide"));
                    Log.e("json", "" + array);
                    for (int i = 0; i < array.length(); i++) {
                        Log.e("json", "" + array.getJSONObject(i).getString("id"));
                        slide_id.add(array.getJSONObject(i).getString("id"));
                        list_banner.add(array.getJSONObject(i).getString("headImgUrl"));
                    }
                    curriculum_banner.setImages(list_banner);
                    //轮播时间
                    curriculum_banner.setDelayTime(3000);
                    curriculum_banner.setIndicatorGravity(7);
                    //设置首页轮播图
                    for (int index = 0; index < list_banner.size(); index++) {
                        // Each pass sets the same kind of loader. Images are centre-cropped,
                        // rounded with a corner radius from dip2px(5), show the tu drawable until
                        // loaded, and are disk-cached.
                        curriculum_banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                RequestOptions options = new RequestOptions()
                                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(dip2px(5)))
                                        .placeholder(R.drawable.tu)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(CurriculumActivity.this)
                                        .load(path)
                                        .apply(options)
                                        .into(imageView);
                            }
                        });
                    }
                    // Starts the banner after images, timing and loader are set.
                    curriculum_banner.start();
                    JSONArray array_gally = new JSONArray(object.getString("category"));
                    for (int k = 0; k < array_gally.length(); k++) {
                        category_url.add(array_gally.getJSONObject(k).getString("url"));
                        category_id.add(array_gally.getJSONObject(k).getString("id"));
                    }
                    for (int k = 0; k < category_url.size(); k++) {
                        View gallery = LayoutInflater.from(context).inflate(
                                R.layout.listview_curriculumimage, id_gallery, false);
                        final ImageView view_gallery = (ImageView) gallery.findViewById(R.id.image_cur);
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.tu)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(context)
                                .load(category_url.get(k))
                                .apply(options)
                                .into(view_gallery);
                        id_gallery.addView(gallery);
                        // Copies the loop index into a final local so each click listener keeps
                        // its own category index.
                        final int finalI = k;
                        view_gallery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e("final", "" + finalI);
                                Intent intent = new Intent();
                                intent.setClass(context, CurriculumclassActivity.class);
                                intent.putExtra("id", category_id.get(finalI));
                                startActivity(intent);
                            }
                        });
                    }
                    // optString gives an empty string instead of throwing when "shareUrl" is
                    // absent.
                    shareUrl = object.optString("shareUrl");
                    JSONArray array_goods = new JSONArray(object.getString("recommend"));
                    for (int j = 0; j < array_goods.length(); j++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", array_goods.getJSONObject(j).getString("id"));
                        map.put("head_img_url", array_goods.getJSONObject(j).getString("headImgUrl"));
                        map.put("title", array_goods.getJSONObject(j).getString("title"));
                        map.put("add_time", array_goods.getJSONObject(j).getString("addTime"));
                        // "type" is read with optString, so a missing type gives an empty string,
                        // while the other four keys throw if absent.
                        map.put("type", array_goods.getJSONObject(j).optString("type"));
                        list_goods.add(map);
                    }
                    // The adapter is built only after list_goods is complete, so the list shows
                    // nothing if parsing failed earlier.
                    adapter = new RecommendListviewAdapter(context, list_goods);
                    listview_curr.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    });
}
