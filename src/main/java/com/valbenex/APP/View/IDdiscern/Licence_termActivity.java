/*
 * Lets the user set the expiry of a business licence image passed in the "license" extra, then
 * uploads it. The expiry is either a date from now up to twenty years ahead, or permanent
 * validity. Submitting first asks the server for storage file names, pairs them with the local
 * path, and hands the file to OssManager. A successful upload posts message 1 to the handler,
 * which sends the stored URL and the optional expiry to the qualification endpoint. Its success
 * posts message 2, which opens Submit_idActivity and finishes this screen and earlier ones in the
 * flow; istrue and the male_rb text carry the chosen expiry between these steps.
 */
package com.valbenex.APP.View.IDdiscern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.datepicker.DatePicker;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Licence_termActivity extends BaseActivity {

    @BindView(R.id.license_back)
    public ImageView license_back;
    @BindView(R.id.male_rb)
    public RadioButton male_rb;
    @BindView(R.id.famale_rb)
    public RadioButton famale_rb;
    @BindView(R.id.submit)
    public Button submit;
    private Context context;
    /**
     * Rebuilt on each tap of the dated option by initDatePicker, so its selectable range always
     * starts at the moment of that tap.
     */
    private DatePicker mDatePicker;
    /**
     * True once the dated option is picked and false for permanent validity; both submit and
     * message 1 branch on it to decide whether an expiry date is required and sent.
     */
    public boolean istrue = false;
    /**
     * Account parsed from the "info" JSON in the "config" preferences in onCreate; message 1 takes
     * uid and LoginId from it.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license_term;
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
        context=this;
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
    }

    /**
     * Handles all four bound views; the dated and permanent options also swap the two text colours
     * between them when tapped.
     */
    @OnClick({R.id.license_back, R.id.male_rb, R.id.famale_rb, R.id.submit})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.license_back:
                finish();
                break;
            case R.id.male_rb://选择日期
                Log.e("2222", "选择时间");
                male_rb.setTextColor(getResources().getColor(R.color.word3));
                famale_rb.setTextColor(getResources().getColor(R.color.word9));
                // The picker must be built before setCurrentTime is called on it.
                initDatePicker();
                mDatePicker.setCurrentTime(male_rb.getText().toString());
                istrue = true;
                break;
            case R.id.famale_rb://永久有效期
                Log.e("2222", "永久有效期");
                famale_rb.setTextColor(getResources().getColor(R.color.word3));
                male_rb.setTextColor(getResources().getColor(R.color.word9));
                // Restoring the placeholder text means that switching back to the dated option and
                // submitting without a new pick is caught by the placeholder check below.
                male_rb.setText("点击选择时间");
                istrue = false;
                break;
            case R.id.submit://提交
                if (istrue) {
                    // The placeholder text means no date has been picked yet, so submission stops
                    // with a toast.
                    if (male_rb.getText().toString().equals("点击选择时间")) {
                        ToastUtils.showAppContext(context, "请选择到期时间");
                    } else {
                        //上传执照资质
                        List<LocalMedia> mediaList=new ArrayList<>();
                        // Wraps the single image path from the "license" extra in a one-item list,
                        // so the fileNumbers value sent to the server is 1.
                        LocalMedia localMedia=new LocalMedia();
                        localMedia.setPath(getIntent().getStringExtra("license"));
                        mediaList.add(localMedia);
                        uploadImage(mediaList);
                    }
                } else {
                    // Permanent validity needs no date, so the image is uploaded straight away.
                    List<LocalMedia> mediaList=new ArrayList<>();
                    LocalMedia localMedia=new LocalMedia();
                    localMedia.setPath(getIntent().getStringExtra("license"));
                    mediaList.add(localMedia);
                    uploadImage(mediaList);
                }
                break;
        }
    }

    /**
     * 初始化日期选择对话框
     */
    private void initDatePicker() {
        // The range starts now and ends on the same month and day twenty years later.
        long begin = System.currentTimeMillis();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 20;
        // Calendar.MONTH counts from zero, so adding one gives the calendar month; for example,
        // index 2 becomes 3 in the year-month-day string below.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE);
        String time2 = year + "-" + month + "-" + day;
        Log.e("year", time2);
        long end = DateUtils.parse2(time2, false);
        mDatePicker = new DatePicker(this, new DatePicker.TimeSelectListener() {
            @Override
            public void onTimeSelected(long timestamp) {//显示时间的控件
                // The picked timestamp is written back into the dated option's text, which submit
                // and message 1 then read as the expiry.
                male_rb.setText(DateUtils.format2(timestamp, false));
            }
        }, begin, end);
        mDatePicker.setCancelable(false);//点击其他地方是否消失
        mDatePicker.setShowLabel(false);
        mDatePicker.setShowDivider(false);
        mDatePicker.setCanShowAnim(false);

    }

    //获取时间戳
    public static String getTime(String user_time) {
        // Parses the text with the pattern yyyy-MM-ddhh:mm into milliseconds since the epoch,
        // returned as a string. The date and time are expected with no separator between them, and
        // null is returned if parsing fails.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddhh:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Requests one storage file name per selected file from getFiles, using fileType 2 and the
     * list size, and on success uploads the files under those names.
     */
    private void uploadImage(final List<LocalMedia> selectList) {
        Map<String, Object> map = new HashMap<>();
        // Reads the account from preferences again rather than using the field set in onCreate.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("fileType", 2);
        map.put("fileNumbers", selectList.size());

        RemoteApi remoteApi = new RemoteApi();
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    int status = jsonObject.optInt("status");
                    // Only status 1 with a non-empty data string goes on to the upload; every
                    // other outcome falls through to the failure toast below.
                    if (status == 1) {
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // data is a comma-separated list of names; the i-th name is paired
                            // with the i-th selected file.
                            String[] split = data.split(",");
                            Map<String, String> map=new HashMap<>();
                            for (int i = 0; i < split.length; i++) {
                                String path = selectList.get(i).getPath();
                                // The extension keeps its dot, so a path ending in .jpg with the
                                // returned name abc maps to abc.jpg.
                                String substring = path.substring(path.lastIndexOf("."));
                                // A true result from checkImageType stops the whole upload, closes
                                // the loading dialog and shows the format toast.
                                if (BitmapUtils.checkImageType(substring)){
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(Licence_termActivity.this,"当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }else{
                                    map.put(selectList.get(i).getPath(),split[i]+substring);
                                }
                            }
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                @Override
                                public void uploadCallback(boolean bo,String object) {
                                    // Success goes through the handler and failure through
                                    // runOnUiThread, so the follow-up UI work runs on the main
                                    // thread.
                                    if (bo){
                                        handler.sendMessage(Message.obtain(handler,1,object));
                                    }else{
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               LoadingDialog.cancelDialogForLoading();
                                               ToastUtils.show(Licence_termActivity.this,"上传图片失败");
                                           }
                                       });
                                    }
                                }
                            }, map);
                            // Returns so the failure toast below is not shown while the upload is
                            // in progress.
                            return;
                        }
                    }
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(Licence_termActivity.this, "上传图片失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(Licence_termActivity.this, "上传图片失败");
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(Licence_termActivity.this, error.result);
            }
        };
        remoteApi.getFiles(map, resultCallback, this);
    }

    /**
     * Created while the activity is constructed, so its messages run on that thread's looper.
     * Message 1 carries the uploaded file's URL and message 2 carries the qualification response.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("idpo",msg.obj.toString());
                    Map<String,Object> map=new HashMap<>();
                    if (istrue) {
                        Log.e("time", male_rb.getText().toString());
                        // Appends 23:59 so the expiry runs to the end of the picked day, then
                        // keeps the first ten digits of the millisecond value; for example,
                        // 1700000000000 becomes 1700000000, the time in seconds.
                        String time = getTime(male_rb.getText().toString() + "23:59").substring(0, 10);
                        Log.e("time", time);
                        map.put("uid", user.getUid());
                        map.put("LoginId", user.getLoginId());
                        map.put("businessLicenseUrl",msg.obj.toString());
                        map.put("businessLicenseEdate",time);
                    } else {
                        map.put("uid", user.getUid());
                        map.put("LoginId", user.getLoginId());
                        map.put("businessLicenseUrl",msg.obj.toString());
                    }
                    RemoteApi remoteApi=new RemoteApi();
                    ResultCallback resultCallback=new ResultCallback() {
                        @Override
                        public void success(Object object) {
                            Handler handler1=handler;
                            handler.sendMessage(Message.obtain(handler1,2,object));
                        }

                        @Override
                        public void fail(ApiError error) {
                            // On failure the screen stays open with a toast, so the user can
                            // submit again.
                            ToastUtils.show(Licence_termActivity.this, error.result);
                        }
                    };
                    remoteApi.getUserLicenseQualification(map,resultCallback,context);
                    break;
                case 2:
                    // Opens Submit_idActivity with shenhe set to 1, then finishes this screen and
                    // the earlier screens referenced by the static fields.
                    Intent intent=new Intent();
                    intent.setClass(context,Submit_idActivity.class);
                    intent.putExtra("shenhe","1");
                    startActivity(intent);
                    finish();
                    LicenceActivity.intent.finish();
                    // Real_nameActivity clears its static field when it is destroyed, so the field
                    // may be null here.
                    if (Real_nameActivity.intent!=null){
                        Real_nameActivity.intent.finish();
                    }
                    break;
            }
            return true;
        }
    });
}
