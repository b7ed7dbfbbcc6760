/*
 * Loads one course's detail by id and fills the header image, title, intro, HTML body and time. It
 * then fetches the recommendation list, and the loading dialog stays up until that second request
 * ends. For type "2" courses, a background thread grabs the video's first frame and posts it to
 * mHandler. The handler enables the play button only when the frame belongs to the latest load.
 * Tapping a recommendation reloads this same screen with the new id instead of opening another
 * activity.
 */
package com.valbenex.APP.View.curriculum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.RecommendListviewAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.View.view.CustomWebview;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.VideioImageUtils;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程详情页
 *
 */

public class CurriculumVideoActivity extends BaseActivity {

    @BindView(R.id.topPic)
    public ImageView topPic;
    @BindView(R.id.detailTitle)
    public TextView detailTitle;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.detailContent)
    public CustomWebview detailContent;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.listview)
    public NoScrollListview listview;

    /**
     * Id of the course currently shown; queryDetail overwrites it so the error-layout retry
     * reloads the latest course.
     */
    private String id;
    private String shareUrl;//分享地址
    private RecommendListviewAdapter adapter;
    /**
     * Cleared and refilled on every recommendation response; list positions index into it.
     */
    private List<HashMap<String, String>> recommendList = new ArrayList<>();
    @BindView(R.id.videoBg)
    public LinearLayout videoBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSharePop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculumvideo_detail;
    }

    @Override
    protected void initView() {
        initWebView();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses this screen: a new detail load replaces title, content, video state and
                // recommendations in place.
                queryDetail(recommendList.get(position).get("id"));
            }
        });
    }

    @Override
    protected void initData() {
        // The id comes from the "id" extra, as put by CurriculumActivity for banner and list taps.
        id = getIntent().getStringExtra("id");
        queryDetail(id);
    }

    /**
     * Shows the loading dialog before the request. Detail success chains into queryRecommend,
     * whose callbacks close it. Failure or an exception here closes it directly.
     */
    public void queryDetail(String id) {
        this.id = id;
        Map<String, Object> params = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("id", this.id);
        LoadingDialog.showDialogForLoading(this, "课程信息加载中...", true);
        RemoteApi remoteApi = new RemoteApi();
        remoteApi.getEducationDetail(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    errorContainer.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(data.toString());
                    shareUrl = jsonObject.optString("shareUrl");
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.kec_toppic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(CurriculumVideoActivity.this)
                            .load(jsonObject.optString("headImgUrl"))
                            .apply(options)
                            .into(topPic);
                    detailTitle.setText(jsonObject.optString("title"));
                    description.setText(jsonObject.optString("intro"));
                    // Wraps the course HTML in styled divs with 150% line height, forced word
                    // breaking and justified text; the opening html and head tags are prepended in
                    // the next call.
                    String aa = "<body><div style='height:auto;width:auto;padding:0;margin:0'> <div style='line-height:150%;word-wrap:break-word;word-break:break-all;text-align:justify;padding-left:0px;padding-right:0px;padding-top:0px;color:#49555c;'>" + jsonObject.optString("content") + "</div></div></body></html>";
                    // The meta tags size the page to the device width and turn off phone-number
                    // detection. The body is loaded with no base URL.
                    detailContent.loadDataWithBaseURL(null, "<html><meta content=\"telephone=no\" name=\"format-detection\" /><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" /><head><style>\n" + "body {" +
                            "margin-left:auto; margin-right:auto; word-break:break-all;" +
                            "}\n" + "</style>\n" + aa, "text/html", "utf-8", null);
                    // addTime must be a numeric string. If it is missing, optString gives "",
                    // parseLong throws, and the catch closes the dialog, so the video and
                    // recommendation steps below are skipped.
                    time.setText(DateUtil.formattime(Long.parseLong(jsonObject.optString("addTime"))));
                    // Disables playback until a thumbnail for this load arrives; the black
                    // background covers the previous course's frame.
                    isClick = false;
                    videoBg.setBackgroundColor(0xFF000000);
                    // Each load takes a new sequence number. For example, course A gets 1; if
                    // recommendation B is tapped before A's frame is decoded, B gets 2. A's late
                    // message then carries arg2 1, which no longer equals thumbSeq, so it is
                    // ignored.
                    final int seq = ++thumbSeq;
                    if ("2".equals(jsonObject.optString("type"))) {//视频类型
                        // videoUrl changes only for video courses. After a non-video load it keeps
                        // the old URL, but isClick stays false, so the play button shows the error
                        // toast.
                        videoUrl = jsonObject.optString("videoUrl");
                        final String url = videoUrl;
                        //网络视频获取第一帧作为背景

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap;
                                bitmap = VideioImageUtils.createVideoThumbnail(url, 200, 200);//获取网络视频的第一帧图片 200, 200为生成图片的尺寸
                                // arg1 is 0, so mHandler (which switches on arg1) lands in case 0;
                                // arg2 carries the load sequence.
                                mHandler.sendMessage(mHandler.obtainMessage(0, 0, seq, bitmap));
                            }
                        }).start();

                        videoBg.setVisibility(View.VISIBLE);
                    } else {
                        videoBg.setVisibility(View.GONE);
                    }
                    // Recommendations are requested only after the detail has been applied without
                    // an exception.
                    queryRecommend();
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retries with the stored id, which is the one that failed.
                        queryDetail(CurriculumVideoActivity.this.id);
                    }
                }, error.code, "");
            }
        }, this);
    }

    private String videoUrl;

    public void createVideoThumbnail(final String videoUrl) {

    }

    /**
     * Requests recommendations with just uid and LoginId, so the list does not depend on the
     * current course.
     */
    public void queryRecommend() {
        Map<String, Object> params = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        RemoteApi remoteApi = new RemoteApi();
        remoteApi.getEducationRecommend(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    // Clearing first keeps repeated detail loads from appending a second copy of
                    // the list.
                    recommendList.clear();
                    JSONArray array = new JSONObject(data.toString()).optJSONArray("lists");
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", array.getJSONObject(i).optString("id"));
                        map.put("head_img_url", array.getJSONObject(i).optString("headImgUrl"));
                        map.put("title", array.getJSONObject(i).optString("title"));
                        map.put("add_time", array.getJSONObject(i).optString("addTime"));
                        recommendList.add(map);
                    }
                    adapter = new RecommendListviewAdapter(CurriculumVideoActivity.this, recommendList);
                    listview.setAdapter(adapter);
                    // The scroll runs 50 ms later, after this callback returns, to bring the page
                    // back to the top for the newly loaded course.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }, 50);
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // On failure the previous recommendations stay on screen.
                LoadingDialog.cancelDialogForLoading();
            }
        }, this);
    }

    @OnClick({R.id.back, R.id.shareTv, R.id.video})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shareTv:
                // The share title uses the title currently shown, so it matches the last
                // successful detail load.
                openSharePop(getWindow().getDecorView(), "[" + detailTitle.getText().toString() + "课程分享]", description.getText().toString(), shareUrl, null);
                break;
            case R.id.video:
                // Playback needs a non-empty URL and isClick. Only mHandler sets isClick, after a
                // non-null frame for the current load.
                if (!TextUtils.isEmpty(videoUrl) && isClick) {//判断是不是正确的播放地址
                    startActivity(new Intent(this, FullScreenActivity.class).putExtra("url", videoUrl));
                } else {
                    ToastUtils.show(this, "播放视频地址错误");
                }
                break;
        }
    }

    private void initWebView() {
        detailContent.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        detailContent.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        detailContent.setScrollContainer(false);
        detailContent.setScrollbarFadingEnabled(false);
        detailContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        final WebSettings webSettings = detailContent.getSettings();
        // Single-column layout and no zoom keep the content within the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);//自动加载图片
    }

    /**
     * True only after mHandler accepts a thumbnail for the latest detail load; reset at the start
     * of every load.
     */
    boolean isClick = false;
    int thumbSeq = 0;
    /**
     * Created on the main thread with no looper argument, so the thumbnail is applied on the UI
     * thread even though it was decoded elsewhere.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 0:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // A null bitmap, such as a failed decode, leaves the black background and
                    // keeps playback disabled.
                    if (bitmap != null && msg.arg2 == thumbSeq) {
                        isClick = true;
                        videoBg.setBackground(new BitmapDrawable(bitmap));
                    }
                    break;
                default:
                    break;
            }
            // The base Handler implementation does nothing here.
            super.handleMessage(msg);
        }
    };

}
