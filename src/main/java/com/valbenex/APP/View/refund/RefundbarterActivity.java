/*
 * Lets the user apply to return one order line for a refund or exchange. onCreate reads the line
 * from the "product" extra, shows its image, name and price, and lets the +/- buttons keep the
 * quantity between 1 and the allowed after-sale count while recomputing unit price × quantity +
 * postage. A bottom dialog loads reasons from the server, and PictureSelector supplies up to six
 * images. Submitting needs a reason and at least one image. It then runs setimage, which gets
 * server file names and uploads the images through OssManager, and then setrefund_sub, which posts
 * the application, opens BarterWaitActivity and posts a ReservedE event. afterFrontReasonId, num,
 * selectList and picurl carry the state between these steps.
 */
package com.valbenex.APP.View.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.example.mylibrary.utils.ToastUtils;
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

/**
 * 申请退货退款（换货）
 */
public class RefundbarterActivity extends BaseActivity {
    private static final String TAG = "RefundbarterActivity";
    /**
     * Stays empty until a reason is picked in dialog(); Onclick refuses to submit while it is
     * empty.
     */
    private String afterFrontReasonId = ""; // 售后原因的id
    @BindView(R.id.text_refund)
    public TextView text_refund; // 退款原因

@BindView(R.id.linearlayout_visible)
public  AutoLinearLayout linearlayout_visible;
    @BindView(R.id.edtext_number)
    public EditText edtext_number; //退换货的数量
    @BindView(R.id.tv_title)
    public TextView tv_title; // 退换货商品的名称
    @BindView(R.id.tv_content)
    public TextView tv_content;
    /**
     * money and postage are parsed once in onCreate, and allMoney is recomputed from them on every
     * quantity change.
     */
    private double money;  //退换货商品单价
    private double postage; // 退换货商品的邮费
    private double allMoney; // 退款的总钱数
    @BindView(R.id.img)
    public ImageView img; // 商品的图片
    @BindView(R.id.apple_refund_title)
    public TextView apple_refund_title; // 退货头部title
    @BindView(R.id.reasonTv)
    public TextView reasonTv; // 退款理由显示区
    @BindView(R.id.userRefundRemark)
    public EditText userRefundRemark; // 退换货说明的备注

    @BindView(R.id.tv_price)
    TextView tv_price; // 退款的总钱数

    @BindView(R.id.tv_price1)
    TextView tv_price1; // 最多可退款的钱数
    // 表示数量的加减按钮
    @BindView(R.id.add)
    ImageView iv_add;
    @BindView(R.id.remove)
    ImageView iv_remove;

    @BindView(R.id.apply_refund_back)
    public ImageView apply_refund_back; // 退款退货——返回
    /**
     * Upper bound for the + button, parsed from the bean's after-sale count; a non-numeric value
     * makes Integer.valueOf throw in onCreate.
     */
    private int maxNum; // 退款数量的最大值
    /**
     * Starts at 1 and serves as the fallback quantity whenever the number field is empty.
     */
    private int num = 1;

    private OrderDetail.OrderChildBean.DetailChildBean bean; // bean 由上个Activity传过来的值，用于显示
    @BindView(R.id.refund_reason)
    public AutoRelativeLayout refund_reason; // 弹出选择退款理由的列表

    @BindView(R.id.recycler)
    public RecyclerView recycler; // 上传图片展示

    @BindView(R.id.customKeyboard)
    public MyKeyboardView customKeyboard; // 键盘

    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>(); // 已选择的图片
    @BindView(R.id.refund_sub)
    public Button refund_sub; // 退货申请提交按钮

    /**
     * Holds this activity and is used as the Context for toasts and model calls made inside
     * anonymous callbacks.
     */
    private Context con;

    /**
     * Receives the message returned by a successful OSS upload and is sent as afterImgJson.
     */
    private String picurl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        con = this;
        // "0.00" always prints two decimals, e.g. 12.5 becomes "12.50"; it is final so the
        // listeners below can use it.
        final DecimalFormat myformat = new DecimalFormat("0.00");
        apple_refund_title.setText("申请退货退款");
        text_refund.setText("退货退款原因");
        linearlayout_visible.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        // Precondition: the launching Intent carries extras with a serializable detail bean under
        // "product"; without extras, getExtras returns null and the next lines fail.
        bean = (OrderDetail.OrderChildBean.DetailChildBean) extras.getSerializable("product");
        Glide.with(this).load(bean.getListUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(img);
        String goodNameJdesc = bean.getGoodNameJdesc();
        maxNum = Integer.valueOf(bean.getAfterNumber());

        money = Double.parseDouble(bean.getRealUnitPrice());
        postage = Double.parseDouble(bean.getPostageMoney());

        // Example: unit price 25.00, postage 8.00 and num 1 give 33.00; after two + taps num is 3
        // and the total is 83.00. Postage is added once, not per item.
        allMoney = money * num + postage;
        tv_price.setText("￥" + myformat.format(allMoney));
        // The "max refundable" line shows the same total as tv_price, followed by the postage on
        // its own.
        tv_price1.setText("最多可退￥" + myformat.format(allMoney) + "，含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())));
        // Splits at the first "/" only. "A/B/C" gives content "A" and title "B/C". Without a "/",
        // the whole text goes in tv_content.
        if (goodNameJdesc.contains("/")) {
            String content = goodNameJdesc.substring(0, goodNameJdesc.indexOf("/"));
            String title = goodNameJdesc.substring(goodNameJdesc.indexOf("/") + 1);
            tv_title.setText(title);
            tv_content.setText(content);
        } else {
            tv_content.setText(goodNameJdesc);
        }

        FullyGridLayoutManager manager = new FullyGridLayoutManager(RefundbarterActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer, so it is already set when the adapter is
        // built here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object; onActivityResult later replaces selectList and
        // therefore has to call setList again.
        adapter.setList(selectList);
        // Six matches the picker's maxSelectNum, so the grid and the gallery enforce the same
        // limit.
        adapter.setMaxSelectNum(6);
        adapter.setOnItemClickListener(new GridImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Collects the local paths in selection order so that the tapped position opens
                // the same image in the viewer.
                ArrayList<String> urlList = new ArrayList<String>();
                for (int i = 0; i < selectList.size(); i++) {
                    urlList.add(selectList.get(i).getPath());
                }
                imageBrower(position, urlList);
            }


        });
        recycler.setAdapter(adapter);
        iv_add.setOnClickListener(new View.OnClickListener() { // 增加数量
            @Override
            public void onClick(View v) {
                // Reads the field first so a typed quantity is respected; an empty field keeps the
                // last num, and non-numeric text makes Integer.valueOf throw.
                num = TextUtils.isEmpty(edtext_number.getText()) ? num : Integer.valueOf(edtext_number.getText().toString()); // 当前的数字
                // Example: with maxNum 3, a value of 2 becomes 3, and a second tap at 3 only shows
                // the over-limit toast.
                if (num < maxNum) {
                    num++;
                    edtext_number.setText(num + ""); // 设置退换货数量
                    allMoney = money * num + postage;
                    tv_price.setText("￥" + myformat.format(allMoney)); // 设置退款总金额
                    tv_price1.setText("最多可退￥" + myformat.format(allMoney) + "，含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())));
                } else {
                    ToastUtils.show(RefundbarterActivity.this.con, "超出可申请的售后数量");
                }
            }
        });


        iv_remove.setOnClickListener(new View.OnClickListener() { // 减少数量
            @Override
            public void onClick(View v) {
                num = TextUtils.isEmpty(edtext_number.getText()) ? num : Integer.valueOf(edtext_number.getText().toString()); // 当前的数字
                // The lower bound is 1: from 2 the value drops to 1, and at 1 only the toast is
                // shown.
                if (num > 1) {
                    num--;
                    edtext_number.setText(num + ""); // 设置退换货数量
                    allMoney = money * num + postage;
                    tv_price.setText("￥" + myformat.format(allMoney)); // 设置退款总金额
                    tv_price1.setText("最多可退￥" + myformat.format(allMoney) + "，含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())));
                } else {
                    ToastUtils.show(RefundbarterActivity.this.con, "不能再减了");
                }

            }
        });


    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }


    /**
     * All three clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.apply_refund_back, R.id.refund_reason, R.id.refund_sub})
    public void Onclick(View v) {

        switch (v.getId()) {
            case R.id.refund_reason:  //选择退款原因
                dialog();

                break;
            case R.id.apply_refund_back: // 返回
                finish();
                break;
            case R.id.refund_sub: // 提交到相对应的服务
                // Checks run in order: a reason first, then at least one image; only when both
                // pass does setimage start the async upload chain.
                if (!afterFrontReasonId.equals("")) {
                    if (selectList.size() > 0) {
                        setimage();
                        break;
                    } else {
                        ToastUtils.showAppContext(con, "请添加图片");
                    }
                } else {
                    ToastUtils.showAppContext(con, "请选择退款原因");
                }
                break;
        }
    }

    public void setimage() {
        // The loading dialog cannot be cancelled, so every exit path below closes it: API failure,
        // a rejected file type, a non-1 status or exception, an OSS failure, or setrefund_sub's
        // callbacks after a successful upload.
        LoadingDialog.showDialogForLoading(this, "提交中...", false);
        HashMap<String, Object> getfiles = new HashMap<>();
        SharedPreferencesUtil config = new SharedPreferencesUtil(this, "config");
        String info = config.getString("info");
        // Requires a logged-in user stored as JSON under "info" in the "config" preferences; Gson
        // returns null for a null string, and user.getUid would then throw.
        User user = new Gson().fromJson(info, User.class);
        getfiles.put("uid", user.getUid());
        getfiles.put("LoginId", user.getLoginId());
        getfiles.put("fileType", 21);
        // Asks the server for one file name per selected image; the reply is matched to selectList
        // by index.
        getfiles.put("fileNumbers", selectList.size());
        new RemoteApi().getFiles(getfiles, new ResultCallback() {
            @Override
            public void success(Object response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optInt("status") == 1) {
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // Example: data "n1,n2" with two images pairs n1 with the first path
                            // and n2 with the second. If more names come back than images,
                            // selectList.get throws and the catch leads to the "提交失败" toast.
                            String[] dataArr = data.split(",");
                            Map<String, String> mapData = new HashMap<>();
                            for (int i = 0; i < dataArr.length; i++) {
                                String uploadPath = selectList.get(i).getPath();
                                // Keeps the extension with its dot, e.g. ".../photo.jpg" gives
                                // ".jpg"; a path with no dot makes substring(-1) throw, which ends
                                // in the same failure toast.
                                String fileType = uploadPath.substring(uploadPath.lastIndexOf("."));

                                // When BitmapUtils.checkImageType returns true for the extension,
                                // the submit stops before anything is uploaded, and the dialog is
                                // closed here because return skips the shared failure lines.
                                if (BitmapUtils.checkImageType(fileType)){
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(RefundbarterActivity.this, "当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }

                                // Maps each local path to the server-assigned name plus the
                                // original extension, e.g. n1 + ".jpg" gives "n1.jpg".
                                mapData.put(selectList.get(i).getPath(), dataArr[i] + fileType);
                            }

                            // Uploads the whole selection. On success the returned message becomes
                            // picurl and setrefund_sub runs; the failure branch posts its dialog
                            // and toast work to the UI thread.
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                @Override
                                public void uploadCallback(boolean success, String msg) {
                                    if (success) {
                                        picurl = msg;
                                        setrefund_sub(picurl);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDialog.cancelDialogForLoading();
                                                ToastUtils.show(RefundbarterActivity.this, "上传图片失败");
                                            }
                                        });
                                    }
                                }
                            }, mapData);
                            // Returning here skips the generic failure lines below, because the
                            // upload callback now owns closing the dialog.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the status is not 1, the data is empty, or parsing or pairing
                // threw.
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(RefundbarterActivity.this, "提交失败");
            }


            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(RefundbarterActivity.this, error.result);
            }
        }, this);
    }

    public void setrefund_sub(String picurl) {
        SharedPreferencesUtil config = new SharedPreferencesUtil(this, "config");
        String info = config.getString("info");
        User user = new Gson().fromJson(info, User.class);
        HashMap<String, Object> getAddParamsFYOR = new HashMap<>();
        getAddParamsFYOR.put("uid", user.getUid());
        getAddParamsFYOR.put("LoginId", user.getLoginId());
        getAddParamsFYOR.put("detailId", bean.getDetailId()); // 商品的id
        // Sends the typed quantity, or num when the field is blank, so a value typed without using
        // +/- still goes out.
        getAddParamsFYOR.put("afterNumber", TextUtils.isEmpty(edtext_number.getText().toString().trim()) ? num : Integer.valueOf(edtext_number.getText().toString().trim())); // 售后商品数量
        getAddParamsFYOR.put("userRefundRemark", userRefundRemark.getText().toString().trim()); // 售后说明
        // afterType comes from the launching Intent's "type" extra, the same value dialog() uses
        // to fetch the reasons.
        getAddParamsFYOR.put("afterType", getIntent().getStringExtra("type")); // 售后类型
        getAddParamsFYOR.put("afterImgJson", picurl); // 图片
        getAddParamsFYOR.put("afterFrontReasonId", afterFrontReasonId); // 售后原因的id
        new AfterSaleModel().getPayBackAfter(con, getAddParamsFYOR, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    // Closed before parsing so the dialog goes away whatever the response holds; a
                    // status other than "1" leaves the user on this screen with no message.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(response.toString());
                    Logger.e(TAG, "申请退货退款" + object.toString());
                    if (object.getString("status").equals("1")) {
                        // On success it opens the waiting screen with type "2", broadcasts a
                        // ReservedE event to EventBus subscribers and then closes this activity.
                        Intent intent = new Intent(RefundbarterActivity.this, BarterWaitActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        EventBus.getDefault().post(new ReservedE());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    /**
     * Each call builds a new bottom dialog and fetches the reason list again for the current
     * "type" extra.
     */
    public void dialog() {
        SharedPreferencesUtil config = new SharedPreferencesUtil(this, "config");
        String info = config.getString("info");
        User user = new Gson().fromJson(info, User.class);
        // Filled by the async callback; the item listener reads the same list, so positions in the
        // ListView match entries here.
        final List<ReasonBean> list = new ArrayList<ReasonBean>();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_refund_reason, null);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        HashMap<String, Object> getallparams = new HashMap<>();
        getallparams.put("type", getIntent().getStringExtra("type"));
        getallparams.put("uid", user.getUid());
        getallparams.put("LoginId", user.getLoginId());
        new AfterSaleModel().getPayBackReason(con, getallparams, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("1")) {
                        JSONArray array = new JSONArray(object.getString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject childObject = array.getJSONObject(i);
                            ReasonBean bean = new Gson().fromJson(childObject.toString(), ReasonBean.class);
                            list.add(bean);
                        }
                        // The adapter is attached only after a status-1 reply; on failure or a
                        // parse error the list stays empty.
                        final RefundReasonAdapter adapter = new RefundReasonAdapter(con, list);
                        listView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reasonTv.setText(list.get(position).getTitle());
                // Picking a reason shows its title and stores its id, which unlocks the submit
                // check in Onclick.
                afterFrontReasonId = list.get(position).getId();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // Runs after show() so the window exists; it stretches the dialog to the display's full
        // width and pins it to the bottom.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(p);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }

                    // Re-setting is required because selectList now points to a new list that the
                    // adapter has not seen.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens a multi-select image gallery limited to 1 to 6 images, with the camera enabled
            // and no compression; the result comes back to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(RefundbarterActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 至少选择1张图片
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(160, 160)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏裁剪菜单栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆角剪切框
                    .showCropFrame(false)// 是否显示剪切矩形边框
                    .showCropGrid(false)// 是否显示剪切矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };


    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, ArrayList<String> urls2) {
        // The viewer receives the local paths under "image_urls" and the starting position under
        // "image_index".
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);

        //启动图片浏览器
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        // Passing the scene-transition bundle lets the viewer open with an activity transition
        // animation.
        startActivity(intent, options.toBundle());
    }
}
