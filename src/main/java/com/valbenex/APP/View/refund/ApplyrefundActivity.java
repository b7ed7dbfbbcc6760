/*
 * Lets the user apply for after-sale service on one order line item, which arrives in the intent
 * as the Serializable "product" extra. onCreate shows the item's picture and spec text and sets up
 * a quantity stepper that runs from 1 to the item's afterNumber. Each step recomputes the shown
 * total as unit price times quantity plus postage. The user picks a reason in a bottom dialog
 * filled by AfterSaleModel and can add up to six photos through PictureSelector. Submitting needs
 * a reason. With photos, setimage gets server file names from RemoteApi.getFiles, uploads the
 * photos through OssManager, and then calls setrefund_sub with the returned picture URL. Without
 * photos, setrefund_sub runs at once with an empty string. num, selectList, afterFrontReasonId and
 * picurl are shared by the click handlers and the network callbacks.
 */
package com.valbenex.APP.View.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.adapter.FullyGridLayoutManager;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.APP.Model.adapter.RefundReasonAdapter;
import com.valbenex.APP.Model.bean.OrderDetail;
import com.valbenex.APP.Model.bean.ReasonBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.IDdiscern.ImagePagerActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ReservedE;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyKeyboardView;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyrefundActivity extends BaseActivity {
    @BindView(R.id.apply_refund_back)
    public ImageView apply_refund_back;

    @BindView(R.id.add)
    ImageView iv_add;
    @BindView(R.id.remove)
    ImageView iv_remove;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_price1)
    TextView tv_price1;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.customKeyboard)
    public MyKeyboardView customKeyboard;
    @BindView(R.id.edtext_number)
    public EditText edtext_number;
    @BindView(R.id.reasonTv)
    public TextView reasonTv;
    @BindView(R.id.refund_sub)
    public Button refund_sub;
    @BindView(R.id.refund_reason)
    public AutoRelativeLayout refund_reason;
    @BindView(R.id.tv_push_img)
    TextView tv_push_img;


    /**
     * Last computed total, money * num + postage. It is recomputed on every stepper change and is
     * only used for display.
     */
    private double allMoney;
    /**
     * Both values are parsed once in onCreate from the bean's strings. A non-numeric price or
     * postage throws NumberFormatException there, before the screen is set up.
     */
    private double money,postage;
    /**
     * Upper bound for num, taken from the bean's afterNumber. The plus button refuses to go past
     * it.
     */
    private int maxNum;

    private static final String TAG = "ApplyrefundActivity";

    /**
     * Left empty; views and data are prepared in onCreate after ButterKnife.bind.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    /**
     * Photos currently picked. onActivityResult replaces this reference instead of changing the
     * list, which is why the adapter is given the new list each time. setimage reads its size and
     * paths, index by index.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    private GridImageAdapter adapter;
    /**
     * Quantity to return, starting at 1. Whenever edtext_number is not empty, its text overrides
     * this value before it is used.
     */
    private int num = 1;
    @BindView(R.id.userRefundRemark)
    public EditText userRefundRemark;

    //त_ત-ક-શ-ततधधततत══ VARIABLE ══ƪ(º .̫.)┐
    private Context context;
    private OrderDetail.OrderChildBean.DetailChildBean bean;
    /**
     * Empty means no reason has been chosen yet. Submit compares against "" and refuses to send
     * while it is empty.
     */
    private String afterFrontReasonId = "";//退款原因ID
    /**
     * Set from the OssManager success callback and then passed to setrefund_sub.
     */
    private String picurl = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The "0.00" pattern always prints two decimals. The stepper listeners capture this same
        // formatter.
        DecimalFormat my=new DecimalFormat("0.00");

        context = ApplyrefundActivity.this;


        // Assumes the intent has extras and a "product" entry of this exact bean type. Otherwise
        // this line throws and the activity fails to start.
        bean = (OrderDetail.OrderChildBean.DetailChildBean) getIntent().getExtras().getSerializable("product");
        Glide.with(context).load(bean.getListUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(img);
        String property = bean.getGoodNameJdesc();//商品介绍

        maxNum = Integer.valueOf(bean.getAfterNumber());//最大可退数量

        money=Double.parseDouble(bean.getRealUnitPrice());
        postage=Double.parseDouble(bean.getPostageMoney());
        // Example: unit price "12.50", postage "8" and num 1 give 20.5, which is shown as 20.50
        // after the currency sign.
        allMoney = money*num+postage;//商品总金额
        tv_price.setText("\uffe5"+my.format(allMoney));

        // Postage under 0.1 counts as none, so only the total is shown. Otherwise the formatted
        // postage is appended to the same text.
        if ( Double.valueOf(bean.getPostageMoney())<0.1){
            tv_price1.setText("\u6700\u591a\u53ef\u9000\uffe5" + my.format(allMoney));
        }else {
            tv_price1.setText("\u6700\u591a\u53ef\u9000\uffe5" + my.format(allMoney) + "\uff0c\u542b\u8fd0\u8d39\uffe5"+my.format(Double.valueOf(bean.getPostageMoney())));
        }

        // The "type" extra must be present, because calling equals on a null string throws. Type
        // "2" gets a label beside the photo area, and every other type gets an empty label.
        if (getIntent().getStringExtra("type").equals("2")) {
            tv_push_img.setText("\uff08\u9009\u586b\uff09");//商品图片非必填
        } else {
            tv_push_img.setText("");
        }


        Log.e("property", property);
        // Splits at the first "/" only: "red/XL" puts "XL" in tv_title and "red" in tv_content.
        // Without a "/", the whole text goes in tv_content.
        if (property.contains("/")) {
            String gg = property.substring(0, property.indexOf("/"));
            String anInt = property.substring(property.indexOf("/") + 1);
            tv_title.setText(anInt);
            tv_content.setText(gg);
        } else {
            tv_content.setText(property);
        }


        //初始化图片选择列表
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // onAddPicClickListener is a field initialised when the object is built, so it is already
        // set when the adapter is created here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        //加号
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the typed quantity first so a value the user entered counts. Text that
                // is not a number makes Integer.valueOf throw inside the click handler.
                num=TextUtils.isEmpty(edtext_number.getText()) ? num : Integer.valueOf(edtext_number.getText().toString());
                // Example: with maxNum 3 and num 2, num becomes 3 and the total is recomputed. A
                // further click shows a toast and leaves num at 3.
                if (num<maxNum){//判断数量是否超出最大值

                    num=num+1;

                    allMoney = money*num+postage;
                    edtext_number.setText(num+"");
                    tv_price.setText("\uffe5"+my.format(allMoney));

                    if ( Double.valueOf(bean.getPostageMoney())<0.1){
                        tv_price1.setText("\u6700\u591a\u53ef\u9000\uffe5" + my.format(allMoney));
                    }else {
                        tv_price1.setText("\u6700\u591a\u53ef\u9000\uffe5" + my.format(allMoney) + "\uff0c\u542b\u8fd0\u8d39\uffe5"+bean.getPostageMoney());
                    }

                }else {
                    ToastUtils.show(ApplyrefundActivity.this,"\u8d85\u51fa\u53ef\u7533\u8bf7\u7684\u552e\u540e\u6570\u91cf");
                }
            }
        });
        //减号
        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num=TextUtils.isEmpty(edtext_number.getText()) ? num : Integer.valueOf(edtext_number.getText().toString());
                // The floor is 1. At 1 a toast is shown and nothing changes.
                if (num>1){
                    num=num-1;
                    edtext_number.setText(num+"");
                    allMoney =money*num+postage;
                    tv_price.setText("\uffe5"+my.format(allMoney));

                    if ( Double.valueOf(bean.getPostageMoney())<0.1){
                        tv_price1.setText("\u6700\u591a\u53ef\u9000\uffe5" + my.format(allMoney));
                    }else {
                        tv_price1.setText("\u6700\u591a\u53ef\u9000\uffe5" + my.format(allMoney) + "\uff0c\u542b\u8fd0\u8d39\uffe5"+bean.getPostageMoney());
                    }
                }else {
                        ToastUtils.show(ApplyrefundActivity.this,"\u4e0d\u80fd\u518d\u51cf\u4e86");
                }
            }
        });

        //选择图片
        adapter.setList(selectList);
        // The cap of 6 matches maxSelectNum in the picker configuration.
        adapter.setSelectMax(6);
        recycler.setAdapter(adapter);
        // Tapping a thumbnail gathers every local path in selection order and opens the pager at
        // the tapped index, so the index and the list line up.
        adapter.setOnItemClickListener(new GridImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    imgUrls.add(selectList.get(i).getPath());
                }
                imageBrower(position, imgUrls);
            }
        });

    }

    /**
     * A single ButterKnife handler serves back, submit and the reason row, told apart by view id.
     */
    @OnClick({R.id.apply_refund_back, R.id.refund_sub, R.id.refund_reason})
    public void Onclick(View v) {
        switch (v.getId()) {

            //返回
            case R.id.apply_refund_back: {
                finish();
                break;
            }
            //提交
            case R.id.refund_sub: {

                // Both branches apply the same rule: a reason is required. Picked photos go
                // through the upload path, and with none the request is sent with an empty picture
                // string.
                if (getIntent().getStringExtra("type").equals("2")) {

                    if (!afterFrontReasonId.equals("")) {//提交
                        if (selectList.size() > 0) {
                            setimage();

                        } else {
                            setrefund_sub("");
                        }

                    } else {

                        ToastUtils.showAppContext(context, "\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
                    }



                } else {

                    if (!afterFrontReasonId.equals("")) {//提交
                        if (selectList.size() > 0) {

                            setimage();

                        } else {
                            setrefund_sub("");
                        }
                    } else {
                        ToastUtils.showAppContext(context, "\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
                    }

                }

                break;
            }
            //选择退款原因
            case R.id.refund_reason: {
                dialog();
                break;
            }
        }

    }


    /**
     * Shows the loading dialog, then asks the server for one file name per picked photo. On every
     * failure path here the dialog is closed. On success it is closed later by setrefund_sub's
     * callbacks.
     */
    public void setimage(){
        LoadingDialog.showDialogForLoading(this, "\u63d0\u4ea4\u4e2d...", false);
        HashMap<String,Object> hashMap =new HashMap<>();
        User userInfo = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        hashMap.put("uid", userInfo.getUid());
        hashMap.put("LoginId", userInfo.getLoginId());
        hashMap.put("fileType", 21);
        // fileNumbers asks for as many names as there are photos. The loop below pairs name i with
        // photo i.
        hashMap.put("fileNumbers", selectList.size());

        RemoteApi api = new RemoteApi();
        api.getFiles(hashMap, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only status 1 with non-empty data continues. Anything else falls through to
                    // the generic failure toast after this block.
                    if (jsonObject.optInt("status") == 1) {
                        String names = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(names)){
                            String[] strings = names.split(",");
                            Map<String, String> map = new HashMap<>();
                            for (int i = 0; i < strings.length; i++) {

                                String s = selectList.get(i).getPath();
                                // The extension runs from the last "." and includes it. A path
                                // with no dot makes substring(-1) throw, and the catch below then
                                // shows the failure toast.
                                String afterName = s.substring(s.lastIndexOf("."));
                                // When BitmapUtils.checkImageType returns true for the extension,
                                // the whole upload stops. No file is sent and a toast is shown.
                                if (BitmapUtils.checkImageType(afterName)) {
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(ApplyrefundActivity.this, "\u5f53\u524d\u4e0a\u4f20\u56fe\u7247\u683c\u5f0f\u4ec5\u652f\u6301PNG,JPG,JPEG\u683c\u5f0f");
                                    return;
                                }
                                // Maps each local path to the server name plus the original
                                // extension. For example, "/sdcard/a.jpg" with name "x1" maps to
                                // "x1.jpg".
                                map.put(selectList.get(i).getPath(), strings[i] + afterName);
                            }

                            // OssManager receives the photo list and the name map. On success
                            // setrefund_sub is called straight from the callback. On failure the
                            // dialog and toast are posted through runOnUiThread.
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                @Override
                                public void uploadCallback(boolean isSuccess, String picUrl) {
                                    if (isSuccess) {
                                        picurl = picUrl;
                                        setrefund_sub(picurl);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDialog.cancelDialogForLoading();
                                                ToastUtils.show(ApplyrefundActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                                            }
                                        });

                                    }
                                }
                            }, map);
                            // Returning here skips the generic failure handling below, which is
                            // only for a bad status or empty data.
                            return;
                        }

                    }
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(ApplyrefundActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(ApplyrefundActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(ApplyrefundActivity.this, error.result);
            }
        },this);

    }

    /**
     * Builds the after-sale request. afterNumber is read from edtext_number (num only when it is
     * empty), so text typed after the last stepper click is what gets sent.
     */
    public void setrefund_sub(String picurl) {
        // User info is read as JSON from the "config" preferences under the key "info". The same
        // lookup is repeated in setimage and dialog.
        User userInfo = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userInfo.getUid());
        map.put("LoginId", userInfo.getLoginId());
        map.put("detailId", bean.getDetailId());
        map.put("afterNumber", TextUtils.isEmpty(edtext_number.getText().toString().trim()) ? num : Integer.valueOf(edtext_number.getText().toString().trim()));
        map.put("userRefundRemark", userRefundRemark.getText().toString().trim());
        // The intent "type" is forwarded unchanged as afterType. The same value selects the reason
        // list in dialog.
        map.put("afterType", getIntent().getStringExtra("type"));
        // Holds the URL from OssManager when photos were uploaded, or the empty string when there
        // were none.
        map.put("afterImgJson", picurl);
        map.put("afterFrontReasonId", afterFrontReasonId);

        AfterSaleModel ap = new AfterSaleModel();
        ap.getPayBackAfter(context, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    // The loading dialog is closed first, so it goes away whatever the response
                    // holds.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Logger.e(TAG, "\u7533\u8bf7\u9000\u6b3e\uff1a" + jsonObject.toString());

                    // org.json's getString turns a numeric status into text, so both 1 and "1"
                    // pass. On success the message is shown and BarterWaitActivity opens with type
                    // "1". ReservedE is posted so EventBus subscribers can react, and this screen
                    // finishes.
                    if (jsonObject.getString("status").equals("1")) {

                        Toast.makeText(ApplyrefundActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ApplyrefundActivity.this, BarterWaitActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        EventBus.getDefault().post(new ReservedE());

                        finish();
                    } else {

                        Toast.makeText(ApplyrefundActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    // A malformed response is only printed. The loading dialog has already been
                    // closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(ApplyrefundActivity.this, error.result);
                LoadingDialog.cancelDialogForLoading();

            }
        });


    }

    //选择退款请求
    public void dialog() {
        // Each call builds a new dialog and fetches the reasons again. The list fills
        // asynchronously, so the dialog shows empty until the response arrives.
        User userInfo = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);

        final List<ReasonBean> list = new ArrayList<ReasonBean>();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_refund_reason, null);

        final ListView listView = (ListView) view.findViewById(R.id.listView);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", getIntent().getStringExtra("type"));
        map.put("uid", userInfo.getUid());
        map.put("LoginId", userInfo.getLoginId());
        AfterSaleModel ap = new AfterSaleModel();

        ap.getPayBackReason(context, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only status "1" fills the list. Each element of the data array is turned
                    // into a ReasonBean through Gson before the adapter is set.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray data = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o =  data.getJSONObject(i);

                            ReasonBean bean = new Gson().fromJson(o.toString(), ReasonBean.class);
                            list.add(bean);
                        }
                        RefundReasonAdapter adapter = new RefundReasonAdapter(context, list);
                        listView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the dialog stays open with an empty list.
            @Override
            public void fail(ApiError error) {

            }
        });
        //点击某个item后的操作
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                reasonTv.setText(list.get(position).getTitle());
                afterFrontReasonId = list.get(position).getId();
                dialog.dismiss();
            }

        });
        // The dialog is shown first. Then its window is widened to the display width and pinned to
        // the bottom of the screen.
        dialog.setContentView(view);
        dialog.show();

        //获得窗体的宽高
        Display d = getWindowManager().getDefaultDisplay();

        //修改窗体大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = d.getWidth();

        //修改位置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(params);

    }

    //相册图片点击事件
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ApplyrefundActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(160, 160)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Cancelling the picker keeps the previous selection and grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("\u56fe\u7247-----\u300b", media.getPath());
                    }

                    // The field now points to a new list, so the adapter must be handed it again
                    // before it refreshes. The thumbnail click listener reads the field and sees
                    // the new list without extra work.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Passes the local paths as "image_urls" and the tapped position as "image_index", and starts
     * the pager with a scene transition taken from this activity.
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        startActivity(intent, options.toBundle());
    }

}
