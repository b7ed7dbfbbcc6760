/*
 * Shows an invitation QR code and lets the user share or save an image of the screen. initData
 * draws the code from the intent's "url" when one is given. Otherwise, getData builds the url from
 * the address returned by the server plus the saved user's openId. The share button captures the
 * screen with the back and share buttons hidden and passes the image to openSharePop. A long press
 * on the code opens a popup whose save button writes a capture through FileUtil.
 */
package com.valbenex.APP.View.login;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import com.google.gson.Gson;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//分享邀请
public class InviteRegistActivity extends BaseActivity {
    @BindView(R.id.iv_back1)
    ImageView iv_back;//返回按钮
    @BindView(R.id.iv_share)
    ImageView iv_share;//分享按钮
    @BindView(R.id.iv_eq)
    ImageView iv_eq;//二维码控件
    @BindView(R.id.fl)
    FrameLayout fl;//布局框架
    String url;
    /**
     * Format patterns: the first joins two values with a slash, and the second places a value
     * between "Image" and ".jpg".
     */
    private static final String IMAGE_FILE_PATH_TEMPLATE = "%s/%s";
    private static final String IMAGE_FILE_NAME_TEMPLATE = "Image%s.jpg";

    @Override
    protected void initView() {
        initSharePop();
        // Returning true consumes the long press, so no ordinary click follows it.
        iv_eq.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSavePop();
                return true;
            }
        });
    }

    private void showSavePop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_saveimg_window, null);
        // A full-screen popup. Being focusable and having a background set lets the back key and
        // outside touches dismiss it.
        final PopupWindow window = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        inflate.findViewById(R.id.saveIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The capture is taken at the moment the save button is tapped, and then the popup
                // closes.
                FileUtil.saveBitmap2file(jieping(), InviteRegistActivity.this);
                window.dismiss();
            }
        });
        inflate.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.iv_back1, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back1:
                finish();
                break;
            case R.id.iv_share:
                showPop();
                break;
        }
    }

    private void showPop() {
        // Both buttons are GONE while jieping runs and are made visible again right after it
        // returns.
        iv_back.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        openSharePop(getWindow().getDecorView(), jieping());
        iv_back.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // A null url and an empty url both lead to the server request.
        if (TextUtils.isEmpty(url)) {
            getData();
        } else {
            iv_eq.setImageBitmap(QRUtils.getInstance().createQRCode(url));
        }
    }

    private void getData() {
        // Expects the "info" entry of the "config" preferences to hold a User as JSON.
        String userInfo = new SharedPreferencesUtil(this, "config").getString("info");
        //获取用户信息
        final User user = new Gson().fromJson(userInfo, User.class);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new RemoteApi().getShareQr(map, new ResultCallback() {
            @Override
            public void success(Object o) {

                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    Log.e("qr", "二维码请求地址：" + jsonObject.toString());
                    // Only status 1 changes the image, and other statuses leave it unchanged
                    // without a message. For example, msg "/r" with openId "abc" gives
                    // "/r?pid=abc".
                    if (jsonObject.optInt("status") == 1) {
                        url = jsonObject.optString("msg") + "?pid=" + user.getOpenId();
                        iv_eq.setImageBitmap(QRUtils.getInstance().createQRCode(url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Shows the same text as fail, so a parse error and a failed request look the
                    // same to the user.
                    Toast.makeText(InviteRegistActivity.this, "二维码获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(ApiError apiError) {
                Toast.makeText(InviteRegistActivity.this, "二维码获取失败", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }


    /**
     * 将两个Bitmap合成一个Bitmap
     */

    public static Bitmap mergeBitmap(Bitmap first, Bitmap second) {
        // The result takes first's size and config. second is scaled into the square from
        // (190,710) to (940,1460), 750 pixels on each side, whatever its own size.
        int width = first.getWidth();
        int height = first.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, first.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(first, new Matrix(), null);
        canvas.drawBitmap(second, null, new RectF(190,710,940,1460), null);
        return bitmap;
    }

    //截屏
    public Bitmap jieping(){
        //获取此activity中显示的view，上面显示的所有内容都在这个view中
        View view = getWindow().getDecorView();
        //将此view绘制一层缓存
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap picture = view.getDrawingCache();//获取缓存
        Bitmap bitmap =null;
        // The returned bitmap is built from the decor view's drawing cache, and caching stays
        // enabled after this returns.
        bitmap= Bitmap.createBitmap(picture);//创建bitmap
        return bitmap;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_regist;
    }
}
