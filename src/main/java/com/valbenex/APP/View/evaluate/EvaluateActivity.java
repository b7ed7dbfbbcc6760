/*
 * Loads the order's products that still await a review, builds one input card per product, and
 * submits each card as its own review. queryProductList fills list and createList turns it into
 * cards, whose listeners write stars, text and the anonymity flag back into the matching
 * ProductEvaluate. Submitting runs getFileNames, then saveImgForOSS and mHandler when images
 * exist, then commitEvaluate; a successful commit re-queries with isFinish true, so the remaining
 * products are redrawn or the empty layout is shown and the activity closes. The picture flow
 * shares clickPosition between the picker launch and onResultCallback, and the EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.valbenex.APP.View.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.View.view.RoundImageView;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.CommentModel;
import com.valbenex.APP.Model.bean.ProductEvaluate;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.order.EvaluateSucessActivity;
import com.valbenex.APP.View.view.HwRatingBar;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单评价
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.todoEvaluatelistview)
    public LinearLayout todoEvaluatelistview;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_layout;
    }
    private List<ProductEvaluate> list = new ArrayList<>();
    private String orderId;
    /**
     * Defaults to 1 when the extra is absent; it is only forwarded to the success screen after a
     * commit.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes onEvent receive ResultInfo posts; onDestroy removes it.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initView() {
        // orderId stays null without an intent extra, and is later sent as orderCode by
        // queryProductList.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            type = getIntent().getIntExtra("type", 1);
        }
    }
    /**
     * isFinish is true only after a successful commit: if the server then returns no products, the
     * activity closes; initData and the retry button pass false, so an empty order just shows the
     * empty layout.
     */
    public void queryProductList(final boolean isFinish) {
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String info = sharedPreferencesUtil.getString("info");
        // The user's uid and LoginId come from the JSON stored under "info" in the "config"
        // preferences; commitEvaluate and getFileNames read them the same way.
        User user = new Gson().fromJson(info, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("orderCode",orderId);
        CommentModel commentModel = new CommentModel();
        commentModel.editComment(map,new ResultCallback() {
            @Override
            public void success(Object data) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data.toString());
                    int status = jsonObject.optInt("status");
                    // Only status 1 is acted on; any other status, or an exception while parsing,
                    // leaves the screen as it was.
                    if (status == 1) {
                        // Cleared before the array is checked, so a reply with no products always
                        // leads to the empty layout below.
                        list.clear();
                        errorContainer.setVisibility(View.GONE);
                        String otherComment = jsonObject.optString("otherComment");//物流服务评价指标
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<ProductEvaluate> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProductEvaluate productEvaluate = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), ProductEvaluate.class);
                                // Every product starts non-anonymous with all four scores at "5",
                                // matching the rating bars' five-star default, so bars the user
                                // never touches still submit 5.
                                productEvaluate.setAnonymousCommit(false);//是否匿名提交初始值为false
                                // The order-level otherComment flag is copied onto each product
                                // because createList and commitEvaluate read it per product.
                                productEvaluate.setOtherComment(otherComment);
                                productEvaluate.setProductScore("5");//星级评价默认为5
                                productEvaluate.setCustomerScore("5");
                                productEvaluate.setLogisticsScore("5");
                                productEvaluate.setPresalesScore("5");
                                lists.add(productEvaluate);
                            }
                            list.addAll(lists);
                            createList();
                        } else {
                            if(isFinish){
                                finish();
                            }
                            if (list.size() > 0) {
                                createList();
                            } else {
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer,null,-100,"您还没有相关信息哦~");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The retry listener passes false, so a retry after a failure never closes the
            // activity.
            @Override
            public void fail(ApiError error) {
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryProductList(false);
                    }
                }, error.code,"");
            }
        },this);
    }
    @Override
    protected void initData() {
        queryProductList(false);
    }

    @OnClick(R.id.my_back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                // Both the toolbar back button and the hardware back key post an empty ResultInfo
                // and then finish; onKeyDown returns true so the default back handling does not
                // also run.
                EventBus.getDefault().post(new ResultInfo());
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new ResultInfo());
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    private void createList() {
        // Clearing first lets createList run again after each reload without stacking duplicate
        // cards.
        todoEvaluatelistview.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            final ProductEvaluate productEvaluate = list.get(i);
            // Not attached yet; the card is added only after all its listeners are set.
            final View convertView = inflater.inflate(R.layout.todoevaluate_item, todoEvaluatelistview, false);
            final EditText evContent = convertView.findViewById(R.id.evContent);
            productEvaluate.getSelectList();
            // Captured so the add-image click can record which product the picker result belongs
            // to.
            final int position = i;
            convertView.findViewById(R.id.addimage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPicClickListener.onAddPicClick(productEvaluate.getSelectList(), position);
                }
            });
            // Only the first card shows the logistics, pre-sales and after-sales bars, and only
            // when otherComment is "0"; later cards keep those scores at the default 5.
            if (i == 0 && "0".equals(productEvaluate.getOtherComment())) {//为0时代表评论提交其他服务状态数据信息
                convertView.findViewById(R.id.otherEvaluateId).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.otherEvaluateId).setVisibility(View.GONE);
            }
            convertView.findViewById(R.id.evCommit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LocalMedia> selectList = productEvaluate.getSelectList();
                    // A review needs non-blank text or at least one image: for example "   " with
                    // no images shows the prompt and sends nothing.
                    if (TextUtils.isEmpty(evContent.getText().toString().trim()) && (selectList == null || selectList.size() < 1)) {
                        ToastUtils.show(EvaluateActivity.this,"请填写评价或添加图片");
                        return;
                    }
                    // The untrimmed text is stored, so leading and trailing spaces are submitted.
                    productEvaluate.setEvaContent(evContent.getText().toString());
                    getFileNames(productEvaluate.getSelectList(), productEvaluate);
                }
            });
            // Chars outside the allowed ranges, including both halves of a surrogate pair, are
            // dropped as they are typed.
            evContent.setFilters(new InputFilter[]{getInputFilterProhibitEmoji()});
            evContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Past 200 chars only the warning shows; the text is not cut, and the counter
                    // stays at the last value it had at 200 or fewer.
                    if(editable.length() > 200){
                        ToastUtils.show(EvaluateActivity.this,"评价文字不超过200字！");
                        return;
                    }
                    ((TextView) convertView.findViewById(R.id.editnum)).setText(editable.length() + "/200");
                }
            });
            if (!TextUtils.isEmpty(productEvaluate.getProductScore())) {
                HwRatingBar productScore = convertView.findViewById(R.id.evProductStar);//产品评分
                productScore.setOnRatingChangeListener(new HwRatingBar.OnRatingChangeListener() { //默认为5星
                    @Override
                    public void onRatingChange(float ratingCount) {
                        TextView tv = convertView.findViewById(R.id.evProductStarDes);//产品评分星级描述
                        // The rating is truncated to an int; 1 to 5 set a label, and any other
                        // value changes the score but leaves the label as it was.
                        productEvaluate.setProductScore(((int) ratingCount) + "");
                        switch ((int) ratingCount) {
                            case 1:
                                tv.setText("非常差");
                                break;
                            case 2:
                                tv.setText("差");
                                break;
                            case 3:
                                tv.setText("一般");
                                break;
                            case 4:
                                tv.setText("好");
                                break;
                            case 5:
                                tv.setText("非常好");
                                break;
                        }
                    }
                });
            }
            HwRatingBar wlStar = convertView.findViewById(R.id.evWlStar);//物流评分
            wlStar.setOnRatingChangeListener(new HwRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    productEvaluate.setLogisticsScore(((int) ratingCount) + "");
                }
            });
            HwRatingBar sqStar = convertView.findViewById(R.id.evSqStar);//售前评分
            sqStar.setOnRatingChangeListener(new HwRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    productEvaluate.setPresalesScore(((int) ratingCount) + "");
                }
            });
            HwRatingBar eshStar = convertView.findViewById(R.id.eShStar);//售后评分
            eshStar.setOnRatingChangeListener(new HwRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    productEvaluate.setCustomerScore(((int) ratingCount) + "");
                }
            });
            // Glide loads the product image center-cropped, showing the rectangle drawable until
            // it arrives.
            Glide.with(this).load(productEvaluate.getListUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into((ImageView) convertView.findViewById(R.id.todoevProdImg));//商品图片
            ((TextView) convertView.findViewById(R.id.todoevaProdName)).setText(productEvaluate.getGoodName());
            ((CheckBox) convertView.findViewById(R.id.evAnonymous)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//匿名评价
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is read by commitEvaluate, which sends "1" for anonymous and "2"
                    // otherwise.
                    productEvaluate.setAnonymousCommit(isChecked);
                }
            });
            // The last card hides its divider line.
            if (i == (list.size() - 1)) {
                convertView.findViewById(R.id.bottomLine).setVisibility(View.GONE);
            }
            todoEvaluatelistview.addView(convertView);
        }
    }


    /**
     * 提交评价
     */
    private void commitEvaluate(final ProductEvaluate productEvaluate) {
        // Sends one product's review; images must already be uploaded, since img is taken from the
        // product's upload URL.
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String info = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(info, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("orderId", productEvaluate.getOrderId());
        map.put("orderCode", productEvaluate.getOrderCode());
        map.put("goodId", productEvaluate.getGoodId());
        map.put("goodCode", productEvaluate.getGoodCode());
        map.put("goodIdAttribute", productEvaluate.getGoodIdAttribute());
        map.put("goodNameJdesc", productEvaluate.getGoodNameJdesc());
        map.put("goodGrade", productEvaluate.getProductScore());
        map.put("content", productEvaluate.getEvaContent());
        // "1" only when this is the sole product left in list; after every success the list is
        // reloaded from the server, so the last remaining product is the one that carries "1".
        map.put("end", list.size() == 1 ? "1" : "0");//判断当前评价是最后一个,1代表是最后一个
        map.put("img", productEvaluate.getUploadUrl());
        map.put("typeSource", "1");
        map.put("isAnonymous", productEvaluate.getAnonymousCommit() ? "1" : "2");
        // The service scores are sent only for products whose otherComment is "0", as a JSON
        // string under otherComment.
        if ("0".equals(productEvaluate.getOtherComment())) {//为0时代表评论提交其他服务状态数据信息
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("expressLinkFactoryId", "123");
                jsonObject.put("expressLinkFactoryCode", "123");
                jsonObject.put("frontLinkHigherId", "123");
                jsonObject.put("behindLinkCustomerId", "123");
                jsonObject.put("expressScore", productEvaluate.getLogisticsScore());
                jsonObject.put("frontScore", productEvaluate.getPresalesScore());
                jsonObject.put("behindScore", productEvaluate.getCustomerScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("otherComment", jsonObject.toString());
        }
        CommentModel commentModel = new CommentModel();
        commentModel.storeComment(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    // The loading dialog opened by getFileNames is closed on both reply paths
                    // before anything else.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // On success the list is reloaded with isFinish true, ResultInfo is posted
                        // and the success screen opens with the stored type; any other status only
                        // closes the dialog.
                        queryProductList(true);
                        EventBus.getDefault().post(new ResultInfo());
                        Intent intret = new Intent(EvaluateActivity.this, EvaluateSucessActivity.class);
                        intret.putExtra("type", type);
                        startActivity(intret);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(EvaluateActivity.this, error.result);
            }
        },this);
    }

    /**
     * 获取服务器传过来的上传图片的名字
     */
    private void getFileNames(final List<LocalMedia> selectList, final ProductEvaluate productEvaluate) {
        // The dialog is shown before either path. It is cancelled by the fail callbacks, the
        // image-type check, an unusable file-name reply and mHandler.
        LoadingDialog.showDialogForLoading(this, "提交中...", true);
        // With no images the upload URL is set to empty and the review is committed at once, so
        // the dialog shown above is closed by commitEvaluate's callbacks.
        if (selectList == null || selectList.size() <= 0) {
            productEvaluate.setUploadUrl("");
            commitEvaluate(productEvaluate);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String info = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(info, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("fileType", 20);
        // One file name is requested per selected image.
        map.put("fileNumbers", selectList.size());
        RemoteApi remoteApi = new RemoteApi();
        remoteApi.getFiles(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String data2 = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data2)) {
                            // The server returns comma-separated names, each paired with the image
                            // at the same index and given that file's own extension; for example
                            // "a,b" with "/x/1.jpg" and "/x/2.png" maps "/x/1.jpg" to "a.jpg" and
                            // "/x/2.png" to "b.png".
                            String[] split = data2.split(",");
                            Map<String, String> mapFileName = new HashMap<>();
                            for (int i = 0; i < split.length; i++) {
                                String imgUrl = selectList.get(i).getPath();
                                // The extension keeps its dot, for example ".jpg"; when
                                // checkImageType returns true for any image the whole submission
                                // stops with the format message.
                                String fastImageType = imgUrl.substring(imgUrl.lastIndexOf("."));
                                if(BitmapUtils.checkImageType(fastImageType)){
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(EvaluateActivity.this,"当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }
                                mapFileName.put(selectList.get(i).getPath(), split[i] + fastImageType);
                            }
                            // Returning here skips the failure toast below, which is reached on a
                            // non-1 status, an empty data field or a parse exception.
                            saveImgForOSS(selectList, productEvaluate, mapFileName);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(EvaluateActivity.this, "上传图片失败");
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(EvaluateActivity.this, error.result);
            }
        },this);
    }

    /**
     * 上传图片到OSS
     */
    private void saveImgForOSS(final List<LocalMedia> selectList, final ProductEvaluate productEvaluate, Map<String, String> mapFileName) {
        // The callback posts to mHandler instead of committing directly, so the commit and the
        // dialog handling run on the thread that owns mHandler.
        OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
            @Override
            public void uploadCallback(boolean result, String imgs) {
                if (result) {
                    // An upload reported as successful but with an empty image string is treated
                    // as a failure.
                    if (TextUtils.isEmpty(imgs)) {
                        mHandler.sendEmptyMessage(2);//上传图片信息失败
                        return;
                    }
                    Message message = new Message();
                    message.what = 1;
                    productEvaluate.setUploadUrl(imgs);
                    message.obj = productEvaluate;
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(2);//上传图片信息失败
                }
            }
        }, mapFileName);
    }

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper; what 1 carries the product whose upload URL is set and commits it,
     * what 2 shows the upload failure.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closed first for every message, so neither branch leaves the dialog open.
            LoadingDialog.cancelDialogForLoading();
            switch (msg.what) {
                case 1:
                    ProductEvaluate productEvaluate = (ProductEvaluate) msg.obj;
                    Log.e(getClass().getSimpleName(),productEvaluate.getUploadUrl());
                    commitEvaluate(productEvaluate);
                    break;
                case 2:
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(EvaluateActivity.this, "上传图片失败");
                    break;
            }
        }
    };


    /**
     * Set by the picker listener and read in onResultCallback to find the product and card that
     * receive the chosen images.
     */
    private int clickPosition;//记录图片添加点击时,操作哪个商品
    public interface onAddPicClickListener {
        void onAddPicClick(List<LocalMedia> list, int position);
    }
    /**
     * Opens the gallery for images only, allowing up to 6 in multiple-selection mode with the
     * camera available; passing the product's current selection pre-checks those images, and the
     * result returns through onActivityResult with CHOOSE_REQUEST.
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick(List<LocalMedia> list, int position) {
            clickPosition = position;
            PictureSelector.create(EvaluateActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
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
                    .selectionMedia(list)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    public void onResultCallback(Intent data) {
        // The product is found by the stored clickPosition, which createList sets to the card's
        // list index.
        ProductEvaluate productEvaluate = list.get(clickPosition);
        if (productEvaluate != null) {
            List<LocalMedia> selectList = productEvaluate.getSelectList();
            if (selectList != null) {
                // The old selection is emptied before the new result replaces it.
                selectList.clear();
            }
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // More than 6 results are cut to the first 6, matching the picker's limit.
            if (list != null && list.size() > 6) {
                list = list.subList(0, 6);
            }
            productEvaluate.setSelectList(list);
            // Child index equals list index because createList adds cards in list order.
            View view = todoEvaluatelistview.getChildAt(clickPosition);
            setAddimage(list,view, true, 1);
        }
    }
    /**
     * Redraws a card's thumbnail row from result; type 1, used after picking, also scrolls the row
     * to its end, while type 2, used after a delete, does not. An empty result returns at once, so
     * deleting the last image leaves the row empty.
     */
    public void setAddimage(List<LocalMedia> result,View holder, boolean isDTimage, int type) {
        if (result == null || result.size() == 0) {
            return;
        }
        if (isDTimage) {
            // The product is looked up by the card's position in the container, and its old
            // thumbnails are removed so the row is rebuilt rather than appended to.
            list.get(todoEvaluatelistview.indexOfChild(holder)).setSelectList(result);//当前选中的图片集合
            ((LinearLayout)holder.findViewById(R.id.evimgLinear)).removeAllViews();
        }
        // The add button hides once 6 or more images are chosen and shows for 5 or fewer.
        if (result.size() > 5) {
            holder.findViewById(R.id.addimage).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.addimage).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < result.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.gridview_uploadimage, (ViewGroup)holder.findViewById(R.id.evimgLinear), false);
            RoundImageView fiv = (RoundImageView) view.findViewById(R.id.fiv);//照片
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);//删除
            LocalMedia media = result.get(i);
            String path;
            // The cropped path is used for cropped-only images, the compressed path whenever
            // compression happened, and the original path otherwise.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            RequestOptions cropOptions = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(path).apply(cropOptions).into(fiv);
            ((LinearLayout)holder.findViewById(R.id.evimgLinear)).addView(view);
            final int finalI = i;
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayout)holder.findViewById(R.id.evimgLinear)).removeView(view);
                    // The image is removed by index and the whole row is rebuilt, giving every
                    // remaining delete button a fresh index: with 3 images, deleting index 1
                    // leaves 2, redrawn as indices 0 and 1.
                    result.remove(finalI);
                    holder.findViewById(R.id.addimage).setVisibility(View.VISIBLE);
                    setAddimage(result,holder,true,2);
                }
            });
        }
        if (type == 1) {
            // The 300 ms delay lets the new thumbnails lay out before the scroll view jumps to its
            // right end.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((HorizontalScrollView)holder.findViewById(R.id.horizontalSV)).fullScroll(View.FOCUS_RIGHT);//滚轮往右滚
                }
            }, 300L);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; a cancelled pick
        // keeps the current selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            onResultCallback(data);
        }
    }
    public void onEvent(ResultInfo result) {
        // Only types 20 and 3 close this screen; other ResultInfo posts are ignored.
        if (result.type == 20 || result.type == 3) finish();
    }

    @Override
    public void onDestroy() {
        // Unregistered here to balance the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 禁止输入表情
     */
    public InputFilter getInputFilterProhibitEmoji() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the accepted text one char at a time and returns it in place of the typed
                // source.
                StringBuffer str = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        str.append(codePoint);
                    }else{
                        ToastUtils.show(EvaluateActivity.this,"不能输入表情符");
                        // The extra increment also drops the next char, so an emoji stored as a
                        // high and low surrogate pair is removed whole.
                        i++;
                    }
                }
                // When nothing was removed, spans from the source are copied onto the filtered
                // text so styled input keeps its styling.
                if (source instanceof Spanned && str.length() == end - start) {
                    // When nothing was dropped, spans from the typed source are copied onto the
                    // result so styled input keeps its styling.
                    SpannableString sp = new SpannableString(str);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return str;
                }
            }
        };
    }
    /**
     * Returns true for any char outside the listed ranges: 'A' (0x41) gives false, while 0x01 or a
     * surrogate such as 0xD83D gives true.
     */
    public boolean getIsEmoji(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }
}
