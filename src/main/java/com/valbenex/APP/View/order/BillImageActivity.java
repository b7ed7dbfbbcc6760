/*
 * Shows the invoice image for one order and lets the user save it to the device. initData runs
 * getData, which reads the logged-in user from the "config" preferences. It sends uid, LoginId and
 * the orderLinkId intent extra to requestInvoice. On status "1", Glide downloads the returned
 * invoiceUrl to a file, which is then set on billImage. A long press on billImage opens a confirm
 * dialog whose confirm action snapshots the view into a bitmap for FileUtil.saveBitmap2file, and
 * the details_back button finishes the activity.
 */
package com.valbenex.APP.View.order;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BillImageActivity extends BaseActivity {

    /**
     * Assigned by BillImageActivity_ViewBinding and set back to null by its unbind, so it is only
     * usable between those two calls.
     */
    @BindView(R.id.billImage)
    public ImageView billImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_image;
    }

    @Override
    protected void initView() {
        //图片长按事件 弹框提示保存图片
        billImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("Title", "提醒");
                hashMap.put("Msg", "确认要保存该发票吗？");
                hashMap.put("true", "确定");
                // The dialog reads its title, message and confirm text from the map keyed Title,
                // Msg and true, and is laid out with dialog2_true_or_false.
                final Dialogs.ConfirmDialog dialog = new Dialogs.ConfirmDialog(
                        BillImageActivity.this, R.style.Tips, hashMap,
                        R.layout.dialog2_true_or_false);
                dialog.setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        //保存图片到手机上
                        billImage.setDrawingCacheEnabled(true);
                        billImage.buildDrawingCache();
                        // The bitmap is built from whatever billImage shows at this moment, so
                        // confirming before the invoice download finishes saves the empty view.
                        Bitmap bitmap = Bitmap.createBitmap(billImage.getDrawingCache());
                        FileUtil.saveBitmap2file(bitmap,BillImageActivity.this);
                        // Both Confirm and Cancle dismiss the dialog themselves, because the
                        // listener takes over button handling.
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so it is not also delivered as a normal
                // click.
                return true;
            }

        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 请求图片
     */
    private void getData(){
        // The user JSON stored under "info" in the "config" preferences supplies the uid and
        // LoginId the invoice request needs.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this,"config").getString("info"),User.class);
        HashMap<String,Object> hashMap = new HashMap<String, Object>();
        hashMap.put("uid",user.getUid());
        hashMap.put("LoginId",user.getLoginId());
        // orderLinkId comes from the launching intent, and getStringExtra puts null in the map if
        // the extra is absent.
        hashMap.put("orderLinkId",getIntent().getStringExtra("orderLinkId"));
        new ShopApi2().requestInvoice(hashMap, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // status is compared as a string: "1" loads the image, and any other value
                    // toasts the server's msg. A missing status or data field throws
                    // JSONException, which is only printed, so the image stays empty.
                    if (jsonObject.getString("status").equals("1")){
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                        String url = jsonObject1.optString("invoiceUrl");
                        //下载图片文件后显示到控件上
                        Glide.with(BillImageActivity.this).load(url).downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                Uri insertImageUri = Uri.fromFile(resource);
                                billImage.setImageURI(insertImageUri);
                            }
                        });
                    }else {
                        ToastUtils.showAppContext(BillImageActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Request failures surface error.result as a toast, and billImage keeps whatever
                // it showed before.
                ToastUtils.show(BillImageActivity.this,error.result);
            }
        },this);
    }

    @OnClick(R.id.details_back)
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.details_back:finish();break;
        }
    }
}
