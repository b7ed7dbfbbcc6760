/*
 * Profile screen that shows the logged-in user's nickname, id, sex and avatar, and starts the
 * change for each of them. A nickname edit goes to Modify_nicknameActivity with request code 100,
 * and the result comes back in onActivityResult. Sex is picked in a dialog and sent through
 * modifySex. The avatar goes from the picker to getFiles for a server file name, then to an
 * OssManager upload, then to modifyHeadPortrait, and finally Glide reloads it. The handler's
 * messages 2, 3 and 4 carry these callbacks. The nickname and avatar paths write the change back
 * into the "info" JSON and post ResultInfo(50) on EventBus; a sex change is stored under "sex".
 */
package com.valbenex.APP.View.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本资料
 */
public class UserInfomationActivity extends BaseActivity {
    @BindView(R.id.Head_portrait)         //头像
    public AutoRelativeLayout Head_portrait;
    @BindView(R.id.Nickname)              //昵称
    public AutoRelativeLayout Nickname;
    @BindView(R.id.Sex)                   //性别
    public AutoRelativeLayout Sex;
    @BindView(R.id.personal_data_back)    //返回
    public ImageView personal_data_back;
    @BindView(R.id.head_image)            //头像部分
    public CircleImageView head_image;
    @BindView(R.id.Name)                  //姓名部分
    public TextView Name;
    @BindView(R.id.SexText)               //性别部分
    public TextView SexText;
    @BindView(R.id.ID)                    //ID
    public TextView ID;
    /**
     * Handle on the "config" preferences; "info" holds the user JSON and "sex" holds the sex code
     * as a string.
     */
    private SharedPreferencesUtil share;
    private User user;
    private Context context;
    private RequestOptions mRequestOptions;
    /**
     * Current nickname; it is passed to the edit screen and replaced by the value that screen
     * returns.
     */
    private String nickname;                 //修改后的昵称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context=this;
        share =new SharedPreferencesUtil(context,"config");
        // Views must be bound before onCreate writes the name, id and sex labels below.
        ButterKnife.bind(this);
        Gson gson = new Gson();
        user = gson.fromJson(share.getString("info"), User.class);
        Name.setText(user.getNickName());
        nickname=user.getNickName();
        ID.setText(user.getOpenId());
        // Stored "1" shows the man label and "2" the woman label; any other stored value shows the
        // secret label.
        if (share.getString("sex").equals("1")){
            SexText.setText("男");
        }else if (share.getString("sex").equals("2")){
            SexText.setText("女");
        }else {
            SexText.setText("保密");
        }
        // Circle-cropped, fully disk-cached options with the ph drawable as placeholder and error
        // image; the avatar reload in handler case 3 reuses them, so the new image looks the same.
        mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ph)
                .error(R.drawable.ph)
                .skipMemoryCache(false);
        Glide.with(this).load(user.getHeadUrl()).apply(mRequestOptions).into(head_image);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.Head_portrait, R.id.Nickname, R.id.Sex, R.id.personal_data_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.Head_portrait:    //头像
                // The avatar row reuses the picker listener defined further down rather than its
                // own code.
                onAddPicClickListener.onAddPicClick();
                break;
            case R.id.Nickname:         //昵称
                Intent in = new Intent(context, Modify_nicknameActivity.class);
                in.putExtra("nickname",nickname);
                // Request code 100 is matched in onActivityResult to read the edited nickname.
                startActivityForResult(in, 100);
                break;
            case R.id.Sex:              //性别
                // Each dialog choice sends its code (man 1, woman 2, secret 0) through setSex and
                // then closes the dialog.
                Dialogs.SexDialog dialog=new Dialogs.SexDialog(context, R.style.Tips);
                dialog.setListener(new Dialogs.SexDialog.SexListener() {
                    @Override
                    public void ManBack() {
                        setSex(1);
                        dialog.dismiss();
                    }

                    @Override
                    public void WomanBack() {
                        setSex(2);
                        dialog.dismiss();
                    }

                    @Override
                    public void SecretBack() {
                        setSex(0);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.personal_data_back:
                finish();
                // Sets the exit animation for the finish() call just above.
                overridePendingTransition(R.anim.stay_screen,R.anim.out_to_right);
                break;
        }
    }

    /**
     * Sends the chosen code to modifySex. Only a reply whose status is "1" stores the code under
     * "sex" and updates the label, so what is shown matches what onCreate will read next time.
     * Example: choosing woman sends 2 and stores "2", then onCreate later reads "2" and shows the
     * woman label. Any other status, or a reply that is not valid JSON, changes nothing locally.
     */
    public void setSex(final int sexnum){
        Map<String,Object> map=new HashMap<>();
        map.put("sex",sexnum);
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        RemoteApi remoteApi=new RemoteApi();
        remoteApi.modifySex(map, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject object=new JSONObject(o.toString());
                    if (object.getString("status").equals("1")){
                        ToastUtils.showUnique(context,object.getString("msg"));
                        // Concatenating with "" stores the code as a string, which matches the
                        // string comparisons in onCreate.
                        share.putString("sex",""+sexnum);
                        if (sexnum==1){
                            SexText.setText("男");
                        }else if (sexnum==2){
                            SexText.setText("女");
                        }else {
                            SexText.setText("保密");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(UserInfomationActivity.this, error.result);
            }
        },context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled nickname edit or picker leaves
        // everything unchanged.
        if (resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case 100:
                    Bundle bundle=data.getExtras();
                    // Reads the "nickname" extra that the edit screen puts in its result.
                    nickname=bundle.getString("nickname");
                    Name.setText(nickname);
                    try {
                        // Rewrites only nickName inside the stored JSON and keeps every other
                        // field, so later Gson reads of User still see the rest of the profile.
                        JSONObject object=new JSONObject(share.getString("info"));
                        object.put("nickName",nickname);
                        share.putString("info",object.toString());
                        // ResultInfo(50) is posted 500 ms later on this activity's handler rather
                        // than right away.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ResultInfo(50));
                            }
                        },500);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's result replaces selectList, and that list then drives the
                    // file-name request and the upload.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    getFileNames(selectList);
                    break;
            }
        }

    }

    /**
     * Holds the picker result. It is cleared before the picker opens and passed as selectionMedia,
     * so the picker always opens with nothing preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectList.clear();
            // 进入相册
            PictureSelector.create(UserInfomationActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(160, 160)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Message codes: 1 shows the server message when status is "1"; 2 carries an uploaded file URL
     * on to headimage; 3 applies a confirmed avatar change; 4 reports an upload failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        if (object.getString("status").equals("1")) {
                            ToastUtils.showUnique(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    headimage(msg.obj.toString());
                    break;
                case 3:
                    try {
                        // Case 3 uses the modifyHeadPortrait reply text as the image URL: it
                        // reloads the avatar, stores the text as headUrl in "info", and posts
                        // ResultInfo(50).
                        Glide.with(UserInfomationActivity.this).load(msg.obj.toString()).apply(mRequestOptions).into(head_image);
                        JSONObject object=new JSONObject(share.getString("info"));
                        object.put("headUrl", msg.obj.toString());
                        share.putString("info",object.toString());
                        EventBus.getDefault().post(new ResultInfo(50));
                    } catch (Exception e) {
                        // Any failure in this case is only logged, so the stored headUrl may be
                        // left unchanged.
                        Log.e(getClass().getSimpleName(), e.getMessage());
                    }
                    break;
                case 4:
                    ToastUtils.showUnique(context, "上传头像失败");
                    break;
            }
            return true;
        }
    });

    /**
     * Asks getFiles for one server file name (fileType 1, fileNumbers 1). It then maps each picked
     * item's cropped path to the matching name plus the item's extension and hands both to
     * OssManager. Example: data "abc" with a cropped path ending "crop.jpg" maps that path to
     * "abc.jpg". The user is read again from the preferences here instead of using the field.
     */
    private void getFileNames(final List<LocalMedia> selectList) {
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        User user = gson.fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("fileType", 1);
        params.put("fileNumbers", 1);
        RemoteApi remoteApi = new RemoteApi();
        remoteApi.getFiles(params, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // Nothing happens unless the status is 1 and data is non-empty; a parse error
                    // is only printed.
                    if (object.optInt("status") == 1) {
                        String data = object.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // The data holds names separated by commas, and the i-th name pairs
                            // with the i-th selected item.
                            String[] fileNames = data.split(",");
                            Map<String, String> uploadFilesMap = new HashMap<>();
                            for (int i = 0; i < fileNames.length; i++) {
                                String cutPath = selectList.get(i).getCutPath();
                                // Sets each item's path to its cropped file before the list is
                                // handed to OssManager.
                                selectList.get(i).setPath(cutPath);
                                // The extension includes the dot and is taken from the last ".";
                                // for example "/x/a.png" gives ".png".
                                String exeName = cutPath.substring(cutPath.lastIndexOf("."));
                                // When checkImageType returns true for the extension, the loading
                                // dialog is cancelled, a format toast is shown and the upload is
                                // skipped.
                                if(BitmapUtils.checkImageType(exeName)) {
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(UserInfomationActivity.this,  "当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }
                                uploadFilesMap.put(selectList.get(i).getCutPath(), fileNames[i] + exeName);
                            }
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                @Override
                                public void uploadCallback(boolean result, String url) {
                                    // A successful upload sends its URL as message 2; a failed one
                                    // sends message 4.
                                    if (result) {
                                        handler.sendMessage(Message.obtain(handler, 2, url));
                                    } else {
                                        handler.sendEmptyMessage(4);
                                    }
                                }
                            }, uploadFilesMap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(UserInfomationActivity.this, error.result);
            }
        }, this);
    }

    /**
     * Sends the uploaded URL with uid and LoginId to modifyHeadPortrait. A success forwards the
     * raw reply to the handler as message 3; a failure shows the error text and leaves the avatar
     * as it was.
     */
    public void headimage(String headUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("headUrl", headUrl);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        RemoteApi remoteApi = new RemoteApi();
        remoteApi.modifyHeadPortrait(params, new ResultCallback() {
            @Override
            public void success(Object o) {
                handler.sendMessage(Message.obtain(handler, 3, o));
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(UserInfomationActivity.this, error.result);
            }
        }, context);
    }
}
