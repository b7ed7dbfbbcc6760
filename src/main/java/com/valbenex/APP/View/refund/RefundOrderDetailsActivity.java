/*
 * Shows one after-sale request, passed in as the "good" intent extra, by filling bound views from
 * that Refund_after_sale object in onCreate. A switch on the request's afterType string picks
 * refund-style or exchange-style labels. Within each case the review status decides the status
 * text, the timestamps and which optional rows are visible. For types "4", "5" and "6", when
 * checkOneStatus is "1" and isALl is "0", setAddInfo asks AfterSaleModel for supplementary data
 * and fills a second block of rows from the JSON reply. An EventBus ResultInfo of type 23 re-runs
 * setAddInfo, which is why onCreate registers with EventBus and onDestroy unregisters.
 */
package com.valbenex.APP.View.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.View.view.RoundImageView;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.Model.adapter.ImageListAdapter;
import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.View.view.MyGridView;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.IM.ui.LoginActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.detail_back)
    public ImageView detail_back;
    /**
     * Click target handled in Onclick; it opens BarterLogisticsActivity with the same request.
     */
    @BindView(R.id.Complement_information)
    public Button Complement_information;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.text_view)
    public TextView text_view;//提示
    @BindView(R.id.refund_Handle)
    public TextView refund_Handle;//处理状态
    @BindView(R.id.addre_auto)
    public AutoLinearLayout addre_auto;
    @BindView(R.id.grid_linear)
    public AutoLinearLayout grid_linear;

    @BindView(R.id.scrollview)
    public ScrollView scrollview;//滚动
    @BindView(R.id.goodImg)
    public RoundImageView goodImg;//图片
    @BindView(R.id.attributeName)
    public TextView attributeName;
    @BindView(R.id.goodName)
    public TextView goodName;
    @BindView(R.id.afterNumber)
    public TextView afterNumber;// x1
    @BindView(R.id.afterCode)
    public TextView afterCode;//售后编号
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.shouldMoney)
    public TextView shouldMoney;//应该退款的金额包含运费
    @BindView(R.id.orderAfterReason)
    public TextView orderAfterReason;
    @BindView(R.id.userRemark)
    public TextView userRemark;
    @BindView(R.id.OrderDetailsList)
    public GridView OrderDetailsList;//售后照片
    @BindView(R.id.addTime)
    public TextView addTime;
    @BindView(R.id.text_money)
    public TextView text_money;//退款总金额/最多可退
    @BindView(R.id.text2)
    public TextView text2;//申请时间
    @BindView(R.id.text3)
    public TextView text3;//审核时间
    @BindView(R.id.text4)
    public TextView text4;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.text_2)
    public TextView text_2;//寄回物流
    @BindView(R.id.text_3)
    public TextView text_3;//补充信息时间
    @BindView(R.id.text_4)
    public TextView text_4;//审核时间
    @BindView(R.id.text_5)
    public TextView text_5;
    @BindView(R.id.text_6)
    public TextView text_6;
    @BindView(R.id.text_7)
    public TextView text_7;
    /**
     * Shown, with the prompt written into text_view, only when isALl is "1". onEvent hides it
     * again before reloading the supplementary data.
     */
    @BindView(R.id.Auto)
    public AutoLinearLayout Auto;
    /**
     * Container that receives one inflated item_expressnumber row per express number.
     * clearExpressRows removes those rows before each refill.
     */
    @BindView(R.id.Auto_1)
    public AutoLinearLayout Auto_1;
    /**
     * Click target handled in Onclick; it starts LoginActivity and changes nothing on this screen.
     */
    @BindView(R.id.auto)
    public AutoLinearLayout auto;
    /**
     * Made visible by setAddInfo's success callback as soon as the reply parses, even when the
     * reply's status is not "1".
     */
    @BindView(R.id.buchong)
    public AutoLinearLayout buchong;
    @BindView(R.id.takeName)
    public TextView takeName;
    @BindView(R.id.takePhone)
    public TextView takePhone;
    @BindView(R.id.address_text)
    public TextView address_text;
    /**
     * Hidden in onCreate when the request carries no after-sale images.
     */
    @BindView(R.id.linear)
    public AutoLinearLayout linear;
    /**
     * Shows the accountImg list from the supplementary reply for types "4" and "6", while
     * OrderDetailsList shows the request's own images.
     */
    @BindView(R.id.grid)
    public MyGridView grid;
    /**
     * Visible for afterType "1", "2", "3" and "6", and hidden for "4" and "5", which have no
     * refund amounts.
     */
    @BindView(R.id.Autore)
    public AutoRelativeLayout Autore;
    /**
     * Shown together with buchong in the success callback, before the reply's status is checked.
     */
    @BindView(R.id.lineat)
    public AutoLinearLayout lineat;


    /**
     * This activity itself, set in onCreate and used for Glide, intents, inflation and the model
     * call.
     */
    private Context context;
    /**
     * The request being shown, read from the "good" extra in onCreate and not replaced afterwards.
     * Every rendering step and setAddInfo read from it.
     */
    private Refund_after_sale bean;
    /**
     * Format used for every timestamp on this screen: a four-digit year, month and day, then
     * 24-hour time to the second.
     */
    private String pattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Built in onCreate with the pattern "0.00", so every amount shows exactly two decimals:
     * "12.5" parses to 12.5 and prints "12.50", and "3" prints "3.00".
     */
    private DecimalFormat myformat;
    /**
     * Wrapper over the "config" preferences. onCreate reads the "payMessage" value through it to
     * append to approval labels.
     */
    private SharedPreferencesUtil share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_details;
    }

    /**
     * All setup happens in onCreate, so this hook does nothing.
     */
    @Override
    protected void initView() {
    }

    /**
     * The data comes from the intent inside onCreate, not from a load here, so this hook is empty.
     */
    @Override
    protected void initData() {
    }

    /**
     * Binds views, registers for events, prepares the formatters and renders the request in one
     * pass. Each afterType branch writes only the views it needs, so views it leaves alone keep
     * whatever state the layout gives them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding comes right after super.onCreate so that every @BindView field is set before the
        // first use below.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. From here on, posted ResultInfo events reach
        // onEvent.
        EventBus.getDefault().register(this);
        context = this;
        myformat = new DecimalFormat("0.00");
        share = new SharedPreferencesUtil(context, "config");

        scrollview.fullScroll(View.FOCUS_UP);//滚动到顶部
        // Letting the ScrollView take focus keeps a focusable child from pulling the page away
        // from the top it was just scrolled to.
        scrollview.setFocusableInTouchMode(true);
        scrollview.requestFocus();
        // The same Serializable is read again in Onclick and forwarded unchanged to
        // BarterLogisticsActivity.
        bean = (Refund_after_sale) getIntent().getSerializableExtra("good");
        // Center-crops the product image and shows a placeholder drawable until it loads.
        // Glide.with(context) ties the load to this activity's lifecycle.
        RequestOptions options = RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle);
        Glide.with(context)
                .load(bean.getGoodImg())
                .apply(options)
                .into(goodImg);
        attributeName.setText(bean.getAttributeName());
        goodName.setText(bean.getGoodName());
        // Quantity with an x prefix: afterNumber 2 gives "x2".
        afterNumber.setText("x" + bean.getAfterNumber());
        afterCode.setText("退款/售后编号：" + bean.getAfterCode());
        // With no images the whole image section is hidden, but the adapter below is still set,
        // with an empty list.
        if (bean.getAfterImg().size() == 0) {
            linear.setVisibility(View.GONE);
        }
        // Copies the image URLs into a new list for the adapter, one entry per element, in order.
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < bean.getAfterImg().size(); i++) {
            imageList.add(bean.getAfterImg().get(i));
        }
        ImageListAdapter adapter = new ImageListAdapter(RefundOrderDetailsActivity.this, imageList);
        OrderDetailsList.setAdapter(adapter);

        // Only "1" to "6" are handled. Any other value matches no case, so only the header fields
        // filled above change.
        String afterType = bean.getAfterType();
        // Cases "1", "2" and "3" run the same code. "6" differs in wording and shows no review
        // rows on approval. "4" and "5" hide the money block and use exchange wording.
        switch (afterType) {
            case "1":
                Autore.setVisibility(View.VISIBLE);
                title.setText("退款详情");
                message.setText("退款信息");
                // Shows the amount with the postage part in brackets, both through myformat:
                // shouldMoney "25" and postageMoney "5" give ￥25.00(含运费￥5.00).
                shouldMoney.setText("￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费" + "￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                // An empty reason is shown with the placeholder 无 instead of leaving nothing after
                // the label.
                if (bean.getOrderAfterReason().equals("")) {
                    orderAfterReason.setText("退货退款原因：无");
                } else {
                    orderAfterReason.setText("退货退款原因：" + bean.getOrderAfterReason());
                }
                // In the refund cases userRemark holds the refundable-amount line and addTime
                // holds the user's remark, so these two views carry different content than in
                // cases "4" and "5".
                userRemark.setText("最多可退：￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                if (bean.getUserRemark().equals("")) {
                    addTime.setText("退款说明：无");
                } else {
                    addTime.setText("退款说明：" + bean.getUserRemark());
                }


                // addTime is a string of Unix seconds. Long.valueOf parses it, and
                // getDateStringByTimeSTamp multiplies it by 1000 before formatting.
                Long addTimeStamp = Long.valueOf(bean.getAddTime());
                text2.setText("申请时间：" + getDateStringByTimeSTamp(addTimeStamp, pattern));
                String checkStatus = bean.getCheckStatus(); //审核状态，0=审核中，1=审核通过，其他=未通过
                // Status "0" leaves text3 and text4 as the layout has them; only the other two
                // branches make them visible.
                if (checkStatus.equals("0")) {
                    refund_Handle.setText("退款处理中");
                    text_money.setText("最多可退");
                } else if (checkStatus.equals("1")) {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    // The stored "payMessage" text is placed in brackets after the approval label
                    // here and again in text4 below.
                    refund_Handle.setText("申请退款成功(" + share.getString("payMessage") + ")");
                    text_money.setText("退款总金额");
                    // checkTime is read only once review has finished, that is, in the approved
                    // and rejected branches.
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    text4.setText("退款说明：申请成功(" + share.getString("payMessage") + ")");
                } else {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("退款未通过");
                    text_money.setText("最多可退");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    // An empty review remark is shown as 无.
                    if (bean.getCheckRemark().equals("")) {
                        text4.setText("审核说明：无");
                    } else {
                        text4.setText("审核说明：" + bean.getCheckRemark());
                    }
                }

                String isALl = bean.getIsALl();
                // Only the exact string "1" shows Auto with the prompt. Every other value,
                // including "0", hides it.
                if (isALl.equals("1")) {
                    text_view.setText("您提交的退款申请已通过，请补全相关信息，之后等待商品寄出即可。");
                    Auto.setVisibility(View.VISIBLE);
                } else {
                    Auto.setVisibility(View.GONE);
                }


                break;

            // Same rendering as case "1", step for step.
            case "2":

                Autore.setVisibility(View.VISIBLE);
                title.setText("退款详情");
                message.setText("退款信息");
                shouldMoney.setText("￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费" + "￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");

                if (bean.getOrderAfterReason().equals("")) {
                    orderAfterReason.setText("退货退款原因：无");
                } else {
                    orderAfterReason.setText("退货退款原因：" + bean.getOrderAfterReason());
                }
                userRemark.setText("最多可退：￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                if (bean.getUserRemark().equals("")) {
                    addTime.setText("退款说明：无");
                } else {
                    addTime.setText("退款说明：" + bean.getUserRemark());
                }


                Long addTimeStamp1 = Long.valueOf(bean.getAddTime());
                text2.setText("申请时间：" + getDateStringByTimeSTamp(addTimeStamp1, pattern));
                String checkStatus1 = bean.getCheckStatus(); //审核状态，0=审核中，1=审核通过，其他=未通过
                if (checkStatus1.equals("0")) {
                    refund_Handle.setText("退款处理中");
                    text_money.setText("最多可退");
                } else if (checkStatus1.equals("1")) {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("申请退款成功(" + share.getString("payMessage") + ")");
                    text_money.setText("退款总金额");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    text4.setText("退款说明：申请成功(" + share.getString("payMessage") + ")");
                } else {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("退款未通过");
                    text_money.setText("最多可退");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    if (bean.getCheckRemark().equals("")) {
                        text4.setText("审核说明：无");
                    } else {
                        text4.setText("审核说明：" + bean.getCheckRemark());
                    }

                }
                String isALl1 = bean.getIsALl();
                if (isALl1.equals("1")) {
                    text_view.setText("您提交的退款申请已通过，请补全相关信息，之后等待商品寄出即可。");
                    Auto.setVisibility(View.VISIBLE);

                } else {
                    Auto.setVisibility(View.GONE);

                }

                break;
            // Same rendering as case "1", step for step.
            case "3":

                Autore.setVisibility(View.VISIBLE);
                title.setText("退款详情");
                message.setText("退款信息");
                shouldMoney.setText("￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费" + "￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                if (bean.getOrderAfterReason().equals("")) {
                    orderAfterReason.setText("退货退款原因：无");
                } else {
                    orderAfterReason.setText("退货退款原因：" + bean.getOrderAfterReason());
                }
                userRemark.setText("最多可退：￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                if (bean.getUserRemark().equals("")) {
                    addTime.setText("退款说明：无");
                } else {
                    addTime.setText("退款说明：" + bean.getUserRemark());
                }


                Long addTimeStamp2 = Long.valueOf(bean.getAddTime());
                text2.setText("申请时间：" + getDateStringByTimeSTamp(addTimeStamp2, pattern));
                String checkStatus2 = bean.getCheckStatus(); //审核状态，0=审核中，1=审核通过，其他=未通过
                if (checkStatus2.equals("0")) {
                    refund_Handle.setText("退款处理中");
                    text_money.setText("最多可退");
                } else if (checkStatus2.equals("1")) {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("申请退款成功(" + share.getString("payMessage") + ")");
                    text_money.setText("退款总金额");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    text4.setText("退款说明：申请成功(" + share.getString("payMessage") + ")");
                } else {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("退款未通过");
                    text_money.setText("最多可退");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    if (bean.getCheckRemark().equals("")) {
                        text4.setText("审核说明：无");
                    } else {
                        text4.setText("审核说明：" + bean.getCheckRemark());
                    }
                }

                String isALl2 = bean.getIsALl();
                if (isALl2.equals("1")) {
                    text_view.setText("您提交的退款申请已通过，请补全相关信息，之后等待商品寄出即可。");
                    Auto.setVisibility(View.VISIBLE);
                } else {
                    Auto.setVisibility(View.GONE);
                }


                break;
            case "4":

                // Exchange requests carry no refund amounts, so the money block is hidden and
                // shouldMoney and text_money are never set.
                Autore.setVisibility(View.GONE);
                title.setText("换货详情");
                message.setText("换货信息");
                if (bean.getOrderAfterReason().equals("")) {
                    orderAfterReason.setText("换货原因：无");
                } else {
                    orderAfterReason.setText("换货原因：" + bean.getOrderAfterReason());
                }

                // Here userRemark carries the user's own remark and addTime carries the
                // application time, which is why text2 is hidden below.
                if (bean.getUserRemark().equals("")) {
                    userRemark.setText("换货说明：无");
                } else {
                    userRemark.setText("换货说明：" + bean.getUserRemark());
                }


                Long addTimeStamp3 = Long.valueOf(bean.getAddTime());
                addTime.setText("申请时间：" + getDateStringByTimeSTamp(addTimeStamp3, pattern));
                text2.setVisibility(View.GONE);
                String checkStatus3 = bean.getCheckStatus(); //审核状态，0=审核中，1=审核通过，其他=未通过
                // Unlike the refund cases, approval ("1") shows no review time or remark. Only a
                // rejection reveals text3 and text4.
                if (checkStatus3.equals("0")) {
                    refund_Handle.setText("换货处理中");
                } else if (checkStatus3.equals("1")) {
                    refund_Handle.setText("申请换货成功");
                } else {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("换货未通过");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    if (bean.getCheckRemark().equals("")) {
                        text4.setText("审核说明：无");
                    } else {
                        text4.setText("审核说明：" + bean.getCheckRemark());
                    }
                }

                String isALl3 = bean.getIsALl();
                if (isALl3.equals("1")) {
                    text_view.setText("您提交的仅换货申请已通过，请补全相关信息，之后等待商品寄出即可。");
                    Auto.setVisibility(View.VISIBLE);
                } else {
                    Auto.setVisibility(View.GONE);
                }

                // checkOneStatus "1" together with isALl "0" is the only combination that loads
                // the supplementary block. With isALl "1" the screen shows Auto and its prompt
                // instead.
                String checkOneStatus = bean.getCheckOneStatus();

                if (checkOneStatus.equals("1") && isALl3.equals("0")) {
                    setAddInfo();
                }

                break;
            // Same as case "4", except that the rejection branch sets refund_Handle before
            // revealing the rows, which gives the same result on screen.
            case "5":

                Autore.setVisibility(View.GONE);
                title.setText("换货详情");
                message.setText("换货信息");
                if (bean.getOrderAfterReason().equals("")) {
                    orderAfterReason.setText("换货原因：无");
                } else {
                    orderAfterReason.setText("换货原因：" + bean.getOrderAfterReason());
                }

                if (bean.getUserRemark().equals("")) {
                    userRemark.setText("换货说明：无");
                } else {
                    userRemark.setText("换货说明：" + bean.getUserRemark());
                }


                Long addTimeStamp5 = Long.valueOf(bean.getAddTime());
                addTime.setText("申请时间：" + getDateStringByTimeSTamp(addTimeStamp5, pattern));
                text2.setVisibility(View.GONE);
                String checkStatus5 = bean.getCheckStatus(); //审核状态，0=审核中，1=审核通过，其他=未通过
                if (checkStatus5.equals("0")) {
                    refund_Handle.setText("换货处理中");
                } else if (checkStatus5.equals("1")) {
                    refund_Handle.setText("申请换货成功");
                } else {
                    refund_Handle.setText("换货未通过");
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    if (bean.getCheckRemark().equals("")) {
                        text4.setText("审核说明：无");
                    } else {
                        text4.setText("审核说明：" + bean.getCheckRemark());
                    }
                }

                String isALl5 = bean.getIsALl();
                if (isALl5.equals("1")) {
                    text_view.setText("您提交的仅换货申请已通过，请补全相关信息，之后等待商品寄出即可。");
                    Auto.setVisibility(View.VISIBLE);
                } else {
                    Auto.setVisibility(View.GONE);
                }

                String checkOneStatus1 = bean.getCheckOneStatus();

                // Same loading rule as in case "4".
                if (checkOneStatus1.equals("1") && isALl5.equals("0")) {
                    setAddInfo();
                }
                break;
            // Uses return-and-refund wording for message, remark labels and status, and otherwise
            // follows the refund cases.
            case "6":

                Autore.setVisibility(View.VISIBLE);
                title.setText("退款详情");
                message.setText("退货退款信息");
                shouldMoney.setText("￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费" + "￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                if (bean.getOrderAfterReason().equals("")) {
                    orderAfterReason.setText("退货退款原因：无");
                } else {
                    orderAfterReason.setText("退货退款原因：" + bean.getOrderAfterReason());
                }
                userRemark.setText("最多可退：￥" + myformat.format(Double.valueOf(bean.getShouldMoney())) + "(含运费￥" + myformat.format(Double.valueOf(bean.getPostageMoney())) + ")");
                if (bean.getUserRemark().equals("")) {
                    addTime.setText("退货退款说明：无");
                } else {
                    addTime.setText("退货退款说明：" + bean.getUserRemark());
                }


                Long addTimeStamp6 = Long.valueOf(bean.getAddTime());
                text2.setText("申请时间：" + getDateStringByTimeSTamp(addTimeStamp6, pattern));
                String checkStatus6 = bean.getCheckStatus(); //审核状态，0=审核中，1=审核通过，其他=未通过
                if (checkStatus6.equals("0")) {
                    refund_Handle.setText("退货退款处理中");
                    text_money.setText("最多可退");
                } else if (checkStatus6.equals("1")) {
                    refund_Handle.setText("申请退货退款成功");
                    text_money.setText("退款总金额");
                } else {
                    text3.setVisibility(View.VISIBLE);
                    text4.setVisibility(View.VISIBLE);
                    refund_Handle.setText("退货退款未通过");
                    text_money.setText("最多可退");
                    Long checkTimeStamp = Long.valueOf(bean.getCheckTime());
                    text3.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                    if (bean.getCheckRemark().equals("")) {
                        text4.setText("审核说明：无");
                    } else {
                        text4.setText("审核说明：" + bean.getCheckRemark());
                    }
                }
                String isALl6 = bean.getIsALl();
                if (isALl6.equals("1")) {
                    text_view.setText("您提交的退货退款申请已通过，请补全相关信息，之后等待商品寄出即可。");
                    Auto.setVisibility(View.VISIBLE);
                } else {
                    Auto.setVisibility(View.GONE);
                }

                String checkOneStatus2 = bean.getCheckOneStatus();

                // Same loading rule as in cases "4" and "5".
                if (checkOneStatus2.equals("1") && isALl6.equals("0")) {
                    setAddInfo();
                }

                break;
        }
    }


    /**
     * Single handler for the three bound click targets, dispatched by view id.
     */
    @OnClick({R.id.detail_back, R.id.Complement_information, R.id.auto})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.Complement_information:
                // Forwards the "good" Serializable this screen received, read again from the
                // intent rather than taken from bean.
                Intent intent = new Intent();
                intent.setClass(context, BarterLogisticsActivity.class);
                intent.putExtra("good", (Refund_after_sale) getIntent().getSerializableExtra("good"));
                startActivity(intent);

                break;
            case R.id.auto:
                // Starts LoginActivity with img_selected 1, message_to 2 and an empty string list
                // under "list". What these extras mean is decided by the receiving activity.
                ArrayList<String> arrayList = new ArrayList<>();
                Intent intent1 = new Intent();
                intent1.putExtra("img_selected", 1);
                intent1.putExtra("message_to", 2);
                intent1.putStringArrayListExtra("list", (ArrayList<String>) arrayList);
                intent1.setClass(RefundOrderDetailsActivity.this, LoginActivity.class);
                startActivity(intent1);

                break;
        }

    }

    /**
     * Converts Unix seconds to text. Multiplying by 1000 gives the milliseconds Date expects, so 1
     * becomes 1000 ms after the epoch. A new SimpleDateFormat is built per call and uses the
     * device's default time zone and locale. param is unboxed, so it must not be null.
     */
    public static String getDateStringByTimeSTamp(Long param, String pattern) {
        Date date = new Date(param * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);

    }


    /**
     * Loads the supplementary information for the current request and fills the second block of
     * rows. It shows a loading dialog and sends uid, LoginId and the request's afterCode through
     * AfterSaleModel.addInfo. Views are written only when the reply's status is "1", and the
     * branch taken comes from bean's afterType, not from the reply.
     */
    public void setAddInfo() {

        LoadingDialog.showDialogForLoading(this, "加载中...", false);//显示加载框

        Gson gson = new Gson();
        // A local wrapper over the same "config" preferences. It shadows the field, so the
        // callback's "payMessage" reads go through this one.
        SharedPreferencesUtil share = new SharedPreferencesUtil(this, "config");
        // The stored "info" JSON becomes a User, and uid and LoginId come from it, so a user must
        // already be saved under that key.
        User user = gson.fromJson(share.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("code", bean.getAfterCode());

        // Both callbacks close the loading dialog, so it does not stay up after either a reply or
        // an API error.
        new AfterSaleModel().addInfo(context, map, new ResultCallback() {
            @Override
            public void success(Object object) {

                try {

                    // The dialog is closed before any parsing, so a JSON error below still leaves
                    // it closed.
                    LoadingDialog.cancelDialogForLoading();//关闭加载框
                    JSONObject object1 = new JSONObject(object.toString());
                    buchong.setVisibility(View.VISIBLE);
                    lineat.setVisibility(View.VISIBLE);
                    String status = object1.getString("status");
                    if (status.equals("1")) {
                        // Calling getString and then new JSONObject accepts data whether it
                        // arrives as a nested object or as JSON text, because Android's getString
                        // turns either into a string.
                        JSONObject data = new JSONObject(object1.getString("data"));
                        JSONObject add = new JSONObject(data.getString("add"));
                        // setAddInfo can run for any afterType via onEvent, and for "1" to "3" no
                        // case matches, so only buchong and lineat change.
                        String afterType = bean.getAfterType();
                        switch (afterType) {
                            case "4":

                                // Case "4" shows both the address block and the image grid. It
                                // fills express rows, account images, the return address and the
                                // supplement time.
                                addre_auto.setVisibility(View.VISIBLE);
                                grid_linear.setVisibility(View.VISIBLE);
                                JSONArray expressNumber = new JSONArray(add.getString("expressNumber"));
                                JSONArray accountImg = new JSONArray(add.getString("accountImg"));
                                JSONObject address = new JSONObject(data.getString("address"));

                                // Clearing first keeps a second call, such as the one onEvent
                                // triggers, from listing each number twice.
                                clearExpressRows();
                                for (int i = 0; i < expressNumber.length(); i++) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.item_expressnumber, null);
                                    TextView express = view.findViewById(R.id.express);
                                    // Rows are numbered from 1, so a two-element array gives
                                    // labels ending in 1 and 2, each followed by its number.
                                    express.setText("寄回商品物流单号" + (i + 1) + "：" + expressNumber.get(i));
                                    // Rows from an earlier call of setAddInfo are removed
                                    // before this set of express number rows is added.
                                    Auto_1.addView(view);
                                }
                                List<String> imageList1 = new ArrayList<>();
                                for (int i = 0; i < accountImg.length(); i++) {
                                    // Each element is turned into text with + "", so entries that
                                    // are not strings are still added.
                                    imageList1.add(accountImg.get(i) + "");
                                }
                                ImageListAdapter adapter1 = new ImageListAdapter(RefundOrderDetailsActivity.this, imageList1);
                                grid.setAdapter(adapter1);
                                takeName.setText(address.getString("name"));
                                takePhone.setText(address.getString("phone"));
                                address_text.setText(address.getString("address"));
                                Long addTimeStamp = Long.valueOf(add.getString("addTime"));
                                text_3.setText("补充信息时间：" + getDateStringByTimeSTamp(addTimeStamp, pattern));

                                String backPostageType = bean.getBackPostageType();//1:退邮费的方式2：补拍
                                // A value other than "1" or "2" skips both blocks below, leaving
                                // text_1 and text_2 unchanged.
                                if (backPostageType.equals("1")) {
                                    text_1.setText("退邮费账户：" + add.getString("postageBackUserCode"));
                                    text_2.setText("寄回商品物流名称：" + add.getString("postageName"));

                                    String checkStatus = add.getString("checkStatus");//0=未审核，1=通过，2=驳回

                                    // Status "0" hides all four review rows. A value other than
                                    // "0", "1" or "2" changes none of them.
                                    if (checkStatus.equals("0")) {
                                        text_4.setVisibility(View.GONE);
                                        text_5.setVisibility(View.GONE);
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);
                                    } else if (checkStatus.equals("1")) {
                                        // Approval and rejection both show time, amount and remark
                                        // and differ only in the remark; text_7 is hidden in both.
                                        text_7.setVisibility(View.GONE);
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        // postageMoney goes through myformat, so "8" prints as
                                        // "8.00".
                                        text_5.setText("退邮费金额：￥" + myformat.format(Double.valueOf(add.getString("postageMoney"))));
                                        text_6.setText("退邮费说明 ：申请成功(" + share.getString("payMessage") + ")");
                                    } else if (checkStatus.equals("2")) {
                                        text_7.setVisibility(View.GONE);
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setText("退邮费金额：￥" + myformat.format(Double.valueOf(add.getString("postageMoney"))));
                                        text_6.setText("退邮费说明 ：申请失败");
                                    }


                                }

                                // This postage type shows an order code instead of an account, and
                                // after review only the time row.
                                if (backPostageType.equals("2")) {
                                    text_1.setText("补拍邮费订单号：" + add.getString("postageOrderCode"));
                                    text_2.setText("寄回商品物流名称：" + add.getString("postageName"));

                                    String checkStatus = add.getString("checkStatus");//0=未审核，1=通过，2=驳回

                                    if (checkStatus.equals("0")) {
                                        text_4.setVisibility(View.GONE);
                                        text_5.setVisibility(View.GONE);
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);
                                    } else if (checkStatus.equals("1")) {
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setVisibility(View.GONE);
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);
                                    } else if (checkStatus.equals("2")) {
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setVisibility(View.GONE);
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);

                                    }

                                }
                                break;
                            case "5":
                                // Case "5" has no express numbers or images, so the grid and both
                                // postage rows are hidden and only the address and times are used.
                                grid_linear.setVisibility(View.GONE);
                                addre_auto.setVisibility(View.VISIBLE);
                                text_1.setVisibility(View.GONE);
                                text_2.setVisibility(View.GONE);

                                JSONObject address1 = new JSONObject(data.getString("address"));
                                takeName.setText(address1.getString("name"));
                                takePhone.setText(address1.getString("phone"));
                                address_text.setText(address1.getString("address"));
                                Long addTimeStamp2 = Long.valueOf(add.getString("addTime"));
                                text_3.setText("补充信息时间：" + getDateStringByTimeSTamp(addTimeStamp2, pattern));
                                String checkStatus = add.getString("checkStatus");//0=未审核，1=通过，2=驳回

                                if (checkStatus.equals("0")) {
                                    text_4.setVisibility(View.GONE);
                                    text_5.setVisibility(View.GONE);
                                    text_6.setVisibility(View.GONE);
                                    text_7.setVisibility(View.GONE);
                                } else if (checkStatus.equals("1")) {
                                    Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                    text_4.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                    text_5.setVisibility(View.GONE);
                                    text_6.setVisibility(View.GONE);
                                    text_7.setVisibility(View.GONE);
                                } else if (checkStatus.equals("2")) {
                                    Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                    text_4.setText("审核时间：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                    text_5.setVisibility(View.GONE);
                                    text_6.setVisibility(View.GONE);
                                    text_7.setVisibility(View.GONE);
                                }


                                break;
                            case "6":
                                // Case "6" shows the grid but leaves addre_auto and the address
                                // fields untouched.
                                grid_linear.setVisibility(View.VISIBLE);
                                JSONArray expressNumber1 = new JSONArray(add.getString("expressNumber"));
                                JSONArray accountImg1 = new JSONArray(add.getString("accountImg"));

                                clearExpressRows();
                                for (int i = 0; i < expressNumber1.length(); i++) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.item_expressnumber, null);
                                    TextView express = view.findViewById(R.id.express);
                                    express.setText("寄回商品物流单号" + (i + 1) + "：" + expressNumber1.get(i));
                                    Auto_1.addView(view);
                                }
                                List<String> imageList2 = new ArrayList<>();
                                for (int i = 0; i < accountImg1.length(); i++) {
                                    imageList2.add(accountImg1.get(i) + "");
                                }
                                ImageListAdapter adapter2 = new ImageListAdapter(RefundOrderDetailsActivity.this, imageList2);
                                grid.setAdapter(adapter2);
                                Long addTimeStamp1 = Long.valueOf(add.getString("addTime"));
                                text_3.setText("补充信息时间：" + getDateStringByTimeSTamp(addTimeStamp1, pattern));

                                String backPostageType1 = bean.getBackPostageType();//1:退邮费的方式2：补拍
                                if (backPostageType1.equals("1")) {
                                    text_1.setText("退邮费账户：" + add.getString("postageBackUserCode"));
                                    text_2.setText("寄回商品物流名称：" + add.getString("postageName"));

                                    String checkStatus1 = add.getString("checkStatus");//0=未审核，1=通过，2=驳回

                                    if (checkStatus1.equals("0")) {
                                        text_4.setVisibility(View.GONE);
                                        text_5.setVisibility(View.GONE);
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);
                                    } else if (checkStatus1.equals("1")) {
                                        // On approval text_5 gets a refund remark and text_6 and
                                        // text_7 the postage amount and remark, so all four rows
                                        // are in use.
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间 ：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setText("退款说明 ：申请成功(" + share.getString("payMessage") + ")");
                                        text_6.setText("退邮费金额：￥" + myformat.format(Double.valueOf(add.getString("postageMoney"))));
                                        text_7.setText("退邮费说明 ：申请成功(" + share.getString("payMessage") + ")");
                                    } else if (checkStatus1.equals("2")) {
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间 ：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setText("退款说明 ：申请失败");
                                        text_6.setText("退邮费金额：￥" + myformat.format(Double.valueOf(add.getString("postageMoney"))));
                                        text_7.setText("退邮费说明 ：申请失败");
                                    }


                                }
                                if (backPostageType1.equals("2")) {
                                    // With this postage type text_2 is hidden and text_1 takes the
                                    // logistics name instead of an order code.
                                    text_2.setVisibility(View.GONE);
                                    text_1.setText("寄回商品物流名称：" + add.getString("postageName"));

                                    String checkStatus1 = add.getString("checkStatus");//0=未审核，1=通过，2=驳回

                                    // Same status handling as above, except that only the time and
                                    // the refund remark are shown after review.
                                    if (checkStatus1.equals("0")) {
                                        text_4.setVisibility(View.GONE);
                                        text_5.setVisibility(View.GONE);
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);
                                    } else if (checkStatus1.equals("1")) {
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间 ：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setText("退款说明 ：申请成功(" + share.getString("payMessage") + ")");
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);

                                    } else if (checkStatus1.equals("2")) {
                                        Long checkTimeStamp = Long.valueOf(add.getString("checkTime"));
                                        text_4.setText("审核时间 ：" + getDateStringByTimeSTamp(checkTimeStamp, pattern));
                                        text_5.setText("退款说明 ：申请失败");
                                        text_6.setVisibility(View.GONE);
                                        text_7.setVisibility(View.GONE);

                                    }
                                }


                                break;


                        }

                    }


                } catch (Exception e) {
                    // A parse error, a missing key or a bad number ends the update here with a
                    // printed stack trace. Views already written before the error keep their new
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // An API error only closes the dialog; nothing else on screen changes.
                LoadingDialog.cancelDialogForLoading();//关闭加载框

            }
        });


    }


    /**
     * Removes every child of Auto_1 that contains an express view, walking from the last index
     * down so that each removal leaves the indices still to visit unchanged. Example: with
     * children 0, 1 and 2, where 1 and 2 are rows, index 2 goes first, then 1, and child 0 stays.
     */
    private void clearExpressRows() {
        for (int i = Auto_1.getChildCount() - 1; i >= 0; i--) {
            if (Auto_1.getChildAt(i).findViewById(R.id.express) != null) {
                Auto_1.removeViewAt(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops onEvent from being called on an activity that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 2 finds this method by its name and calls it for each posted ResultInfo, on the
     * posting thread by default. Only type 23 acts; other types fall through to the empty default.
     */
    public void onEvent(ResultInfo resultInfo) {

        switch (resultInfo.type) {
            case 23:
                // Hides the prompt block, then reloads. setAddInfo itself clears the old express
                // rows and shows the loading dialog.
                Auto.setVisibility(View.GONE);
                setAddInfo();
                break;
            default:
                break;
        }
    }
}
