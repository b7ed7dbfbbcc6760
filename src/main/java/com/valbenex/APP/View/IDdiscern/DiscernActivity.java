/*
 * Lets the user photograph the front and back of an ID card with the OCR SDK's camera screen, runs
 * ID-card recognition on each photo, and passes both paths with the recognized name and number to
 * Comfirmation_idActivity. Each camera result arrives in onActivityResult, which stores the file
 * path, shows the picture and calls recIDCard. Recognition results are posted to mHandler, which
 * fills id_name and id from the front and Term from the back. The next button moves on only when
 * all of these are set. The "data" extra can carry a rejection note, and the static intent field
 * lets the confirmation screen close this one later.
 */
package com.valbenex.APP.View.IDdiscern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.imagespickers.PickerConfig;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.R;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscernActivity extends BaseActivity {

    private static final int UPDATE_TEXTVIEW = 1;
    /**
     * Used for both sides of the card; the side is told apart by the contentType the camera screen
     * returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @BindView(R.id.discern_back)
    public ImageView discern_back;
    @BindView(R.id.idPositive)
    public ImageView idPositive;
    @BindView(R.id.idopposite)
    public ImageView idopposite;
    @BindView(R.id.next)
    public Button next;
    @BindView(R.id.Explain)
    public TextView Explain;

    private PickerConfig imageConfig;
    /**
     * Set in onCreate and used by the toasts and the intent launched from the next button.
     */
    public static Context context;
    public static final int REQUEST_CODE = 123;
    /**
     * Local path of the front photo; it travels as the "idop" extra, and the confirmation screen
     * uploads it first.
     */
    private String idop = "";
    /**
     * Local path of the back photo, sent as the "idpos" extra.
     */
    private String idPos = "";
    private String id_name = "";
    private String id = "";
    /**
     * Issuing authority from back recognition; its only use here is to prove that the back was
     * read.
     */
    private String Term = "";
    /**
     * Latest instance of this screen, assigned in onCreate and used by Comfirmation_idActivity to
     * finish it.
     */
    public static DiscernActivity intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_discern;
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
        context = this;
        intent = this;

        initClient();

        try {
            // The explanation is shown only when status is "2", with the server's msg included.
            // Other statuses leave the view as the layout set it, and a missing key or invalid
            // JSON is caught and printed.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
            if(jsonObject.getString("status").equals("2")){
                Explain.setVisibility(View.VISIBLE);
                Explain.setText("说明：您提交的身份证照片后台审核未通过，未通过原因是"+jsonObject.getString("msg")+",请重新提交照片，确保照片信息清晰。");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts the camera's native quality-control part with the OCR license. Codes 10, 11 and
        // 12 get fixed texts, and any other code is shown as its number.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        ToastUtils.show(DiscernActivity.this, "本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    @OnClick({R.id.discern_back, R.id.idPositive, R.id.idopposite, R.id.next})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.discern_back:
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                break;
            case R.id.idPositive:
                    // Without a token, checkTokenStatus shows a toast and the camera is not
                    // opened.
                    if (!checkTokenStatus()) {
                        return;
                    }
                    Intent intent = new Intent(this, CameraActivity.class);
                    // The front photo is written to save file "1". onActivityResult reads that
                    // same file back once the camera returns contentType "IDCardFront".
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(getApplication(), "1").getAbsolutePath());
                    intent.putExtra("nativeEnable",
                            true);
                    intent.putExtra("nativeEnableManual",
                            true);
                    intent.putExtra("contentType",
                            "IDCardFront");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.idopposite:
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent1 = new Intent(this, CameraActivity.class);
                // The back photo uses save file "2" and contentType "IDCardBack", mirroring the
                // front.
                intent1.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication(), "2").getAbsolutePath());
                intent1.putExtra("nativeEnable",
                        true);
                intent1.putExtra("nativeEnableManual",
                        true);
                intent1.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(intent1, REQUEST_CODE_CAMERA);
                break;
            case R.id.next:
                // Checked in this order: both photos, then front fields, then back field. For
                // example, with both photos taken but the front unreadable, id is empty and the
                // second toast appears.
                if(TextUtils.isEmpty(idop)||TextUtils.isEmpty(idPos)){
                    ToastUtils.showAppContext(context,"请补全身份证照片");
                    break;
                }
                if(TextUtils.isEmpty(id)||TextUtils.isEmpty(id_name)){
                    Log.e("id",id);
                    Log.e("id_name",id_name);
                    ToastUtils.showAppContext(context,"未识别身份证正面，请重新拍摄");
                    break;
                }
                if(TextUtils.isEmpty(Term)){
                    ToastUtils.showAppContext(context,"未识别到身份证反面，请重新拍摄");
                    break;
                }
                Log.e("id",id);
                Log.e("id_name",id_name);
                Intent intent2 = new Intent();
                intent2.setClass(context, Comfirmation_idActivity.class);
                intent2.putExtra("idop",idop);
                intent2.putExtra("idpos",idPos);
                intent2.putExtra("id",id);
                intent2.putExtra("id_name",id_name);
                startActivity(intent2);
                break;
        }
    }

    private void initClient() {
    }

    // 拍照界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled captures and a null data intent are ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String contentType = data.getStringExtra("contentType");

            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // The chained assignment stores the path in idop before decoding, so next
                    // counts the photo as taken even if decoding fails.
                    String filePath = idop = FileUtil.getSaveFile(getApplicationContext(), "1").getAbsolutePath();
                    File file = new File(filePath);
                    Bitmap bm = null;
                    try {
                        // A decoding error is only printed, and recognition still runs on the file
                        // path.
                        FileInputStream fis = new FileInputStream(file);
                        bm = BitmapFactory.decodeStream(fis);
                        idPositive.setImageBitmap(bm);
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    String filePath = idPos = FileUtil.getSaveFile(getApplicationContext(), "2").getAbsolutePath();
                    File file = new File(filePath);
                    Bitmap bm = null;
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        bm = BitmapFactory.decodeStream(fis);
                        idopposite.setImageBitmap(bm);
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recIDCard("back", filePath);
                }
            }
        }
    }

    // 识别身份证图片，结果交给 mHandler 处理
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        // 调用身份证识别服务
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Message msg = Message.obtain();

                    if ("front".equals(idCardSide)) {
                        msg.what = 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } else if ("back".equals(idCardSide)) {
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.show(DiscernActivity.this, error.getMessage());
            }
        });
    }


    /**
     * Built during construction on the main thread, so the recognized fields are updated there.
     * The front updates only when both name and number are present, so an unreadable retake keeps
     * the earlier values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    IDCardResult result = (IDCardResult) msg.obj;
                    if(result!= null && result.getName()!=null && result.getIdNumber()!=null){
                        id_name = result.getName().toString();
                        id = result.getIdNumber().toString();
                    }
                    break;
                }
                case 1: {
                    IDCardResult result = (IDCardResult) msg.obj;
                    if(result!= null && result.getIssueAuthority()!=null){
                        Term = result.getIssueAuthority().toString();
                    }
                    break;
                }

            }

        }
    };

    /**
     * Returns the token flag from MyApplication and shows a long toast when it is false.
     */
    private boolean checkTokenStatus() {
        if (!MyApplication.hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return MyApplication.hasGotToken;
    }


    @Override
    public void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();

    }

    private void uploadAndRecognize(String requestId, String path) {

    }


}
