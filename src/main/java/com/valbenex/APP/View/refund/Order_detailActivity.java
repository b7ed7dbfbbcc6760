/*
 * Shows one after-sale record that the launching Intent passes under "good" as a serializable
 * Order_after_sale. onCreate formats the amount to two decimals and fills in the codes and texts,
 * putting a placeholder where a text is empty. Second-based timestamps are turned into text by
 * getDateStringByTimeSTamp, and checkStatus chooses the status text and which review fields are
 * shown. The back image finishes the activity, and the other clickable layout starts LoginActivity
 * with fixed extras.
 */
package com.valbenex.APP.View.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.Order_after_sale;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.IM.ui.LoginActivity;
import com.valbenex.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Order_detailActivity extends BaseActivity {
    @BindView(R.id.shouldMoney)
    public TextView shouldMoney;
    @BindView(R.id.refund_aftersale_back)
    public ImageView refund_aftersale_back;
    @BindView(R.id.checkStatus)
    public TextView checkStatus;
    @BindView(R.id.afterCode)
    public TextView afterCode;
    @BindView(R.id.orderCode)
    public TextView orderCode;
    @BindView(R.id.userRemark)
    public TextView userRemark;
    @BindView(R.id.shouldMoneys)
    public TextView shouldMoneys;
    @BindView(R.id.orderAfterReason)
    public TextView orderAfterReason;
    @BindView(R.id.addTime)
    public TextView addTime;
    @BindView(R.id.checkRemark)
    public TextView checkRemark;
    @BindView(R.id.checkTime)
    public TextView checkTime;
    @BindView(R.id.tuik1)
    public TextView tuik;
    @BindView(R.id.auto)
    public AutoLinearLayout auto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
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
        // Binding must come before any setText below, because the view fields stay null until it
        // runs.
        ButterKnife.bind(this);
        DecimalFormat df=new DecimalFormat("0.00");
        SharedPreferencesUtil util=new SharedPreferencesUtil(this,"config");
        // The Intent must carry a record under "good". Without it after_sale is null and the first
        // getter call throws.
        Order_after_sale after_sale=(Order_after_sale) getIntent().getSerializableExtra("good");
        // shouldMoney must be a numeric string, or parseDouble throws NumberFormatException. For
        // example "12.5" is shown as "12.50". The postage amount is appended without formatting.
        double Money=Double.parseDouble(after_sale.getShouldMoney());
        shouldMoney.setText("￥" + df.format(Money) + "(含运费￥"+after_sale.getPostageMoney()+")");
        shouldMoneys.setText("最多可退：￥" + df.format(Money) + "(含运费￥"+after_sale.getPostageMoney()+")");
        afterCode.setText("退款/售后编号："+after_sale.getAfterCode());
        orderCode.setText("订单编号："+after_sale.getOrderCode());
        // An empty string is replaced by a placeholder. A null value would throw on equals.
        if(after_sale.getOrderAfterReason().equals("")){
            userRemark.setText("退款原因："+"无");
        }else{
            userRemark.setText("退款原因："+after_sale.getOrderAfterReason());
        }
        if(after_sale.getUserRemark().equals("")){
            orderAfterReason.setText("退款说明 ："+"无");
        }else{
            orderAfterReason.setText("退款说明 ："+after_sale.getUserRemark());
        }
        // addTime holds seconds since the epoch as a numeric string. Long.valueOf throws on
        // anything else.
        Long time=Long.valueOf(after_sale.getAddTime());
        addTime.setText("申请时间 ："+getDateStringByTimeSTamp(time, "yyyy-MM-dd HH:mm:ss"));
        // A switch on a String throws when the value is null. Values other than "0", "1" and "2"
        // leave the status, remark and time views as the layout defines them.
        switch (after_sale.getCheckStatus()){
            case "0"://未处理
                checkStatus.setText("退款处理中");
                // A pending record has no review yet, so the review remark and time are hidden.
                checkRemark.setVisibility(View.GONE);
                checkTime.setVisibility(View.GONE);
                break;
            case "1"://成功
                Long checkTime1=Long.valueOf(after_sale.getCheckTime());
                // Both texts append the "payMessage" string stored in the "config" preferences.
                checkStatus.setText("申请退款成功("+util.getString("payMessage")+")");
                checkRemark.setText("退款说明 ："+"申请成功("+util.getString("payMessage")+")");
                checkTime.setText("审核时间 ："+getDateStringByTimeSTamp(checkTime1, "yyyy-MM-dd HH:mm:ss"));
                // Only the successful case relabels the tuik view.
                tuik.setText("退款总金额");
                break;
            case "2"://不通过
                Long checkTime2=Long.valueOf(after_sale.getCheckTime());
                checkStatus.setText("退款未通过");
                if(after_sale.getCheckRemark().equals("")){
                    checkRemark.setText("审核说明 ："+"无");
                }else{
                    checkRemark.setText("审核说明 ："+after_sale.getCheckRemark());
                }
                checkTime.setText("审核时间 ："+getDateStringByTimeSTamp(checkTime2, "yyyy-MM-dd HH:mm:ss"));
                break;
        }
    }

    @OnClick({R.id.refund_aftersale_back,R.id.auto})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.refund_aftersale_back:
                finish();
                break;
            case R.id.auto:
                ArrayList<String> img=new ArrayList<>();
                Intent intent=new Intent();
                // The extras are fixed values with an empty image list. Their meaning is up to the
                // activity that receives them.
                intent.putExtra("img_selected",1);
                intent.putExtra("message_to",2);
                intent.putStringArrayListExtra("list",img);
                intent.setClass(Order_detailActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Takes seconds and multiplies by 1000 because Date expects milliseconds. For example 86400
     * becomes 86,400,000 ms, one day after the epoch, formatted in the device's default time zone
     * and locale. The multiplication is done in long, and a null time throws on unboxing. A new
     * SimpleDateFormat is built on each call because instances of that class are not thread-safe.
     */
    public  static  String getDateStringByTimeSTamp(Long time, String type) {
        Date nowTime = new Date(time * 1000);
        SimpleDateFormat dateTime = new SimpleDateFormat(type);
        return dateTime.format(nowTime);
    }
}
