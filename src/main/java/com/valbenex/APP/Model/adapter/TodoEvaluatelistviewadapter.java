/*
 * Builds one evaluation form per ProductEvaluate: product image and name, star rating, text with a
 * 200-character counter, an anonymous checkbox, an add-picture button and a submit button. Edits
 * are written straight back into each ProductEvaluate, so the objects hold the form state.
 * Submitting validates the input, then calls uploadImages, which uploads any pictures and stores
 * their URLs. It then calls commitEvaluate, which posts the review. A successful post refreshes
 * EvaluateActivity, posts a ResultInfo on EventBus and opens the success screen. The loading
 * dialog opens at the start of submission and is closed on each failure path and on a successful
 * post.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.CommentModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.ProductEvaluate;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.evaluate.EvaluateActivity;
import com.valbenex.APP.View.order.EvaluateSucessActivity;
import com.valbenex.APP.View.view.HwRatingBar;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TodoEvaluatelistviewadapter extends BaseAdapter {
    /**
     * The host receives the item's own picture list and row position, so it can add picked media
     * to that list.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick(List<LocalMedia> pics, int position);
    }

    private List<ProductEvaluate> list;
    private LayoutInflater inflater;
    /**
     * Only the three-argument constructor sets this, and the add-picture click calls it without a
     * null check.
     */
    private OnAddPicClickListener picClickListener;
    /**
     * Used for toasts, Glide, the loading dialog and starting activities. On a successful post it
     * is also cast to EvaluateActivity.
     */
    private Activity activity;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProductEvaluate productEvaluate = list.get(position);
        convertView = inflater.inflate(R.layout.todoevaluate_item, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);
        holder.position = position;

        holder.evAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener finds its item through the checkbox tag, which is set just below,
                // before setChecked can fire it.
                ProductEvaluate pe = (ProductEvaluate) holder.evAnonymous.getTag();
                pe.setAnonymousCommit(buttonView.isChecked());
            }
        });
        holder.evAnonymous.setTag(productEvaluate);
        convertView.setTag(holder);

        // The add-picture click hands the host this exact list reference. The submit click
        // re-reads getSelectList, so it sees pictures only if the host changes this list in place
        // or replaces it on the item.
        final List<LocalMedia> selectList = productEvaluate.getSelectList();
        holder.addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picClickListener.onAddPicClick(selectList, position);
            }
        });

        // The extra section is shown only on the first row, and only when its item's otherComment
        // is "0". commitEvaluate attaches the extra scores for any item with "0", whatever its
        // position.
        if (position == 0 && "0".equals(productEvaluate.getOtherComment())) {
            holder.otherEvaluateId.setVisibility(View.VISIBLE);
        } else {
            holder.otherEvaluateId.setVisibility(View.GONE);
        }

        holder.evCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> selectList = productEvaluate.getSelectList();
                // Submission is refused only when the trimmed text is empty and there are no
                // pictures. Either text or one picture is enough.
                if (TextUtils.isEmpty(holder.evContent.getText().toString().trim()) && (selectList == null || selectList.size
                        () < 1)) {
                    ToastUtils.show(activity, "请填写评价或添加图片");
                    return;
                }
                // The untrimmed text is stored, so leading and trailing spaces are sent as typed.
                productEvaluate.setEvaContent(holder.evContent.getText().toString());
                uploadImages(productEvaluate.getSelectList(), productEvaluate);
            }
        });

        // The watcher is added before setText at the end, so restoring the saved text fires
        // afterTextChanged once and sets the counter. For example, 12 saved characters show
        // "12/200".
        holder.evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content is saved before the length check, so text over 200 characters is
                // still kept on the item.
                productEvaluate.setEvaContent(s.toString());
                // At 201 or more characters the toast is shown and the counter keeps its last
                // value instead of showing, for example, "201/200".
                if (s.length() > 200) {
                    ToastUtils.show(activity, "评价文字不超过200字！");
                    return;
                }
                holder.editnum.setText(s.length() + "/200");
            }
        });
        holder.evContent.setText(productEvaluate.getEvaContent());
        // 星级评分
        if (!TextUtils.isEmpty(productEvaluate.getProductScore())) {
            holder.evProductStar.setOnRatingChangeListener(new HwRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // The rating is truncated to an int, so 3.5 is stored as "3" and gets the
                    // label for 3. A value of 0 or one outside 1 to 5 leaves the label unchanged.
                    productEvaluate.setProductScore((int) RatingCount + "");
                    switch ((int) RatingCount) {
                        case 1:
                            holder.evProductStarDes.setText("特差");
                            break;
                        case 2:
                            holder.evProductStarDes.setText("差");
                            break;
                        case 3:
                            holder.evProductStarDes.setText("一般");
                            break;
                        case 4:
                            holder.evProductStarDes.setText("良");
                            break;
                        case 5:
                            holder.evProductStarDes.setText("优");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        Glide.with(activity)
                .load(productEvaluate.getListUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph))
                .into(holder.todoevProdImg);
        holder.todoevaProdName.setText(productEvaluate.getGoodName());
        // This runs after the listener and tag are in place. If the saved flag differs from the
        // default, the change is written back to the same item.
        holder.evAnonymous.setChecked(productEvaluate.getAnonymousCommit());
        return convertView;
    }


    static
    class ViewHolder {
        int position;

        @BindView(R.id.todoevProdImg)
        public ImageView todoevProdImg;
        @BindView(R.id.todoevaProdName)
        public TextView todoevaProdName;
        @BindView(R.id.evProductStar)
        public HwRatingBar evProductStar;
        @BindView(R.id.evProductStarDes)
        public TextView evProductStarDes;
        @BindView(R.id.addimage)
        public ImageView addimage;
        @BindView(R.id.horizontalSV)
        public HorizontalScrollView horizontalSV;
        @BindView(R.id.evimgLinear)
        public com.lixue.aibei.autolayoutlib.AutoLinearLayout evimgLinear;
        @BindView(R.id.evAnonymous)
        public CheckBox evAnonymous;
        @BindView(R.id.evCommit)
        public Button evCommit;
        @BindView(R.id.evContent)
        public EditText evContent;
        @BindView(R.id.editnum)
        public TextView editnum;
        @BindView(R.id.otherEvaluateId)
        public View otherEvaluateId;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void uploadImages(List<LocalMedia> selectList, final ProductEvaluate productEvaluate) {
        // The dialog opens before either branch. On the success paths it stays open until
        // commitEvaluate's callback closes it.
        LoadingDialog.showDialogForLoading(activity, "提交中...", true);
        if (selectList != null && selectList.size() > 0) {
            new RemoteApi().uploadImages(selectList, "12", new ResultCallback() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        // The flow goes on only when status is 1 and "urls" is non-empty. Any
                        // other reply, or a parse error, closes the dialog and shows the
                        // upload-failed toast.
                        if (jsonObject.optInt("status") == 1) {
                            String urls = jsonObject.optString("urls");
                            if (TextUtils.isEmpty(urls)) {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.show(activity, "图片上传失败");
                                return;
                            }
                            // The URL string is stored exactly as the server returned it and later
                            // sent as the "img" parameter.
                            productEvaluate.setUploadUrl(urls);
                            commitEvaluate(productEvaluate);
                            return;
                        }
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.show(activity, "图片上传失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.show(activity, "图片上传失败");
                    }
                }

                @Override
                public void fail(ApiError error) {
                    LoadingDialog.cancelDialogForLoading();
                    // On a network or API failure the dialog closes and the error is only logged,
                    // with no toast.
                    Logger.e(this.getClass().getSimpleName(), "error:" + error.result);
                }
            }, activity);
        } else {
            // With no pictures, the upload URL is set to an empty string, so "img" is sent empty
            // rather than missing.
            productEvaluate.setUploadUrl("");
            commitEvaluate(productEvaluate);
        }
    }

    private void commitEvaluate(final ProductEvaluate productEvaluate) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(activity, "config");
        Gson gson = new Gson();
        // The logged-in user must be stored as JSON under "info" in the "config" preferences,
        // because its uid and LoginId are read right away.
        User user = gson.fromJson(spUtil.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("orderId", productEvaluate.getOrderId());
        params.put("orderCode", productEvaluate.getOrderCode());
        params.put("goodId", productEvaluate.getGoodId());
        params.put("goodCode", productEvaluate.getGoodCode());
        params.put("goodIdAttribute", productEvaluate.getGoodIdAttribute());
        params.put("goodNameJdesc", productEvaluate.getGoodNameJdesc());
        params.put("goodGrade", productEvaluate.getProductScore());
        params.put("content", productEvaluate.getEvaContent());
        // For example, with three items left the flag is "0", and with one left it is "1".
        if (list.size() == 1) {
            //最后一单商品
            params.put("end", "1");
        } else {
            params.put("end", "0");
        }
        params.put("img", productEvaluate.getUploadUrl());
        // The extra service scores are sent only for items whose otherComment is "0". The three
        // link ids are the fixed string "123".
        if ("0".equals(productEvaluate.getOtherComment())) {
            JSONObject other = new JSONObject();
            // JSONObject.put declares a checked JSONException, so the puts are wrapped in a try
            // block. A failure leaves the object partly filled but still sent.
            try {
                other.put("expressLinkFactoryId", "123");
                other.put("expressLinkFactoryCode", "123");
                other.put("frontLinkHigherId", "123");
                other.put("behindLinkCustomerId", "123");
                other.put("expressScore", productEvaluate.getLogisticsScore());
                other.put("frontScore", productEvaluate.getPresalesScore());
                other.put("behindScore", productEvaluate.getCustomerScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The nested object is sent as a JSON string, not as a map.
            params.put("otherComment", other.toString());
        }

        new CommentModel().storeComment(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    // The dialog is closed before parsing, so it closes even if the reply is not
                    // valid JSON. A status other than 1 gives no message.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.optInt("status") == 1) {
                        ((EvaluateActivity) activity).queryProductList(true);

                        ResultInfo waitEvaInfo = new ResultInfo();
                        EventBus.getDefault().post(waitEvaInfo);
                        Intent intent = new Intent(activity, EvaluateSucessActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                // A failed post closes the dialog and shows the server's error text to the user.
                ToastUtils.show(activity, error.result);
            }
        }, activity);
    }

    /**
     * This constructor leaves picClickListener null, so the add-picture button must not be tapped
     * on rows built by it.
     */
    public TodoEvaluatelistviewadapter(Activity activity, List<ProductEvaluate> lists) {
        super();
        this.list = lists;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public TodoEvaluatelistviewadapter(Context context, List<ProductEvaluate> list, OnAddPicClickListener
            picClickListener) {
        super();
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.picClickListener = picClickListener;
        // The context must be an Activity, or this cast throws a ClassCastException.
        this.activity = (Activity) context;
    }
}
