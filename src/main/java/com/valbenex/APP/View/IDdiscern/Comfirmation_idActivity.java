/*
 * Shows a confirmation form for the recognized name and ID number plus an account field, then
 * submits identity verification as a chain of steps. Submit checks the three fields, opens a
 * loading dialog and uploads the front image (the "idop" extra) through uploadImage with type 1.
 * Each successful upload posts a message to handler: message 1 keeps the front image's remote path
 * and uploads the back image (the "idpos" extra) as type 2, and message 2 keeps the back path and
 * sends everything through RemoteApi.getUserIdQualification. Message 3 then opens the result
 * screen and closes this screen and the capture screen. The ID field uses an on-screen custom
 * keyboard instead of the system one.
 */
package com.valbenex.APP.View.IDdiscern;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.CustomKeyboard;
import com.valbenex.Base.MyKeyboardView;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Comfirmation_idActivity extends BaseActivity {

    @BindView(R.id.msessage_back)
    public ImageView msessage_back;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.ID)
    public EditText ID;
    @BindView(R.id.alipayAccount)
    public EditText alipayAccount;
    @BindView(R.id.Submit)
    public Button Submit;
    @BindView(R.id.customKeyboard)
    public MyKeyboardView customKeyboard;

    /**
     * Drives the MyKeyboardView that types into the ID field; the focus listener set in onCreate
     * shows and hides it.
     */
    private CustomKeyboard mCustomKeyboard;
    /**
     * Set to this in onCreate and read by handler steps 2 and 3, so it is null until onCreate has
     * run.
     */
    private Context context;

    /**
     * Parsed from the "config" preferences entry "info" in onCreate; step 2 reads uid, LoginId and
     * openId from it.
     */
    private User user;
    /**
     * Remote path of the front image, filled by message 1; it stays "" until the first upload
     * succeeds.
     */
    String idpo = "";
    /**
     * Remote path of the back image, filled by message 2 just before the form is sent.
     */
    String idpos = "";
    /**
     * The Handler is built during construction on the main thread and uses that thread's looper,
     * so upload callbacks reach the UI only through these messages; returning true marks each
     * message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("idpo", msg.obj.toString());
                    idpo = msg.obj.toString();
                    List<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    // The back image path is read again from the launching intent, because
                    // onCreate keeps it only in a local variable.
                    localMedia.setPath(getIntent().getStringExtra("idpos"));
                    selectList.add(localMedia);
                    // Type 2 makes the next successful upload arrive as message 2, and the loading
                    // dialog opened by Submit stays open.
                    uploadImage(selectList, 2);
                    break;
                case 2:
                    idpos = msg.obj.toString();

                    // The name, ID and account are read at this moment, so edits made while the
                    // images were uploading are what gets sent.
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("LoginId", user.getLoginId());
                    map.put("upUrl", idpo);
                    map.put("downUrl", idpos);
                    map.put("realName", name.getText().toString());
                    map.put("idCard", ID.getText().toString());
                    map.put("openId", user.getOpenId());
                    map.put("alipayAccount", alipayAccount.getText().toString());
                    // On failure the dialog closes and the error text is shown, and the chain
                    // stops here with both remote paths kept in the fields. On success the
                    // response is passed on as message 3.
                    new RemoteApi().getUserIdQualification(map, new ResultCallback() {
                        @Override
                        public void success(Object response) {
                            LoadingDialog.cancelDialogForLoading();
                            handler.sendMessage(Message.obtain(handler, 3, response));
                        }

                        @Override
                        public void fail(ApiError error) {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.show(Comfirmation_idActivity.this, error.result);
                        }
                    }, context);
                    break;
                // The response is not inspected, so any successful submission opens
                // Submit_idActivity with "shenhe" set to "0".
                case 3:
                    Intent intent = new Intent();
                    intent.setClass(context, Submit_idActivity.class);
                    intent.putExtra("shenhe", "0");
                    startActivity(intent);
                    finish();
                    // Closes the capture screen through its static self-reference, which
                    // DiscernActivity sets in its onCreate, so this step relies on that screen
                    // having been opened first.
                    DiscernActivity.intent.finish();
                    break;

            }
            return true;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmation_id_message;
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
        // Binding has to come before any use of the view fields below, which stay null until it
        // runs.
        ButterKnife.bind(this);
        // On API 10 and below the ID field gets no input type, so the system keyboard cannot open.
        // Newer versions hide the soft keyboard for the window and call
        // setShowSoftInputOnFocus(false) through reflection. A reflection failure is only printed,
        // and the custom keyboard still attaches afterwards.
        if (Build.VERSION.SDK_INT <= 10) {
            ID.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ID, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        context = this;
        mCustomKeyboard = new CustomKeyboard(this, customKeyboard, ID);
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "config");
        user = new Gson().fromJson(preferencesUtil.getString("info"), User.class);
        Log.e("user", String.valueOf(user.getOpenId()));
        // Prefills the form with the OCR results that DiscernActivity passed as "id_name" and
        // "id"; the user can still edit both.
        name.setText(getIntent().getStringExtra("id_name"));
        ID.setText(getIntent().getStringExtra("id"));
        String idop = getIntent().getStringExtra("idop");
        String idpos = getIntent().getStringExtra("idpos");
        // Focus decides when the custom keyboard is visible: it is shown on gaining focus and
        // hidden on losing it.
        ID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mCustomKeyboard.showKeyboard();
                } else {
                    mCustomKeyboard.hideKeyboard();
                }
            }
        });

    }

    /**
     * Reached through the debounced listeners from the generated binding, for the back arrow and
     * the submit button.
     */
    @OnClick({R.id.msessage_back, R.id.Submit})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.msessage_back:
                finish();
                break;
            case R.id.Submit:
                // The trimmed fields are checked in the order name, ID, account, and the first
                // empty one shows its toast and stops. For example, a name of "  " trims to empty,
                // so only the name toast appears and nothing is uploaded.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtils.show(this, "真实姓名不可以为空");
                } else if (TextUtils.isEmpty(ID.getText().toString().trim())) {
                    ToastUtils.show(this, "身份证号不可以为空");
                } else if (TextUtils.isEmpty(alipayAccount.getText().toString().trim())) {
                    ToastUtils.show(this, "支付宝账号不可以为空");
                } else {
                    // A one-element list holding the front photo's local path starts the upload
                    // chain.
                    List<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(getIntent().getStringExtra("idop"));
                    selectList.add(localMedia);
                    // The dialog opened here closes only in a failure branch or after the final
                    // submission answers.
                    LoadingDialog.showDialogForLoading(this, "提交中...", true);
                    uploadImage(selectList, 1);
                }

                break;
        }
    }


    /**
     * Asks getFiles for remote file names (fileType 2, fileNumbers equal to the list size), pairs
     * each local path with a name plus the local extension, and hands the pairs to OssManager. The
     * type argument decides whether success posts handler message 1 or 2.
     */
    private void uploadImage(List<LocalMedia> selectList, int type) {
        HashMap<String, Object> params = new HashMap<>();
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this, "config");
        // The user is parsed again from preferences here instead of being taken from the field.
        User user = new Gson().fromJson(preferencesUtil.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("fileType", 2);
        params.put("fileNumbers", selectList.size());
        RemoteApi api = new RemoteApi();
        api.getFiles(params, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // If status is not 1 or data is empty, no upload starts, the loading dialog
                    // is closed and a message is shown.
                    if (json.optInt("status") == 1) {
                        // data holds comma-separated remote names, and element i is paired with
                        // selectList entry i. For example, data "abc" with path "/x/1.jpg" gives
                        // photoType ".jpg" and the map entry "/x/1.jpg" to "abc.jpg".
                        String str = json.optString("data");
                        if (!TextUtils.isEmpty(str)) {
                            String[] data = str.split(",");
                            Map<String, String> fileMap = new HashMap<>();
                            for (int i = 0; i < data.length; i++) {
                                String path = selectList.get(i).getPath();
                                // The extension keeps its dot. A path without a dot makes
                                // lastIndexOf return -1, the substring call throws, and the catch
                                // below handles it.
                                String photoType = path.substring(path.lastIndexOf("."));
                                // A true result from checkImageType cancels the whole upload: the
                                // dialog closes, a format message is shown and nothing is sent.
                                if (BitmapUtils.checkImageType(photoType)) {
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(Comfirmation_idActivity.this, "当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }
                                fileMap.put(selectList.get(i).getPath(), data[i] + photoType);
                            }
                            // Results go on through the handler or runOnUiThread, so the UI work
                            // runs on the main thread whatever thread OssManager calls back on.
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                @Override
                                public void uploadCallback(boolean success, String path) {
                                    if (success) {
                                        if(type == 1) {
                                            handler.sendMessage(Message.obtain(handler, 1, path));
                                        }else{
                                            handler.sendMessage(Message.obtain(handler, 2, path));
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDialog.cancelDialogForLoading();
                                                ToastUtils.show(Comfirmation_idActivity.this, "上传图片失败");
                                            }
                                        });

                                    }
                                }
                            }, fileMap);
                            // Skips the generic failure toast below while the upload runs, which
                            // leaves the loading dialog open.
                            return;
                        }
                    }
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(Comfirmation_idActivity.this, "上传图片失败");
                } catch (Exception e) {
                    // Any parse or upload setup exception is logged, the loading dialog is closed
                    // and a message is shown.
                    e.printStackTrace();
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(Comfirmation_idActivity.this, "上传图片失败");
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(Comfirmation_idActivity.this, error.result);
            }
        }, this);
    }
}
