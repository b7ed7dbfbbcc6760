/*
 * Lets the user ask for a refund of a whole order: it shows the order code, the total and the
 * refundable amount, lets the user pick a reason from a bottom dialog, and submits the request.
 * Tapping the reason row calls getType, which loads the reasons for this order and then opens
 * dialog; choosing a row stores reasonId and sets type to 1. The commit button calls getData only
 * once type is non-zero. A successful submission posts RefundSubmittedEvent before closing, and
 * the after-sale type page listens for that event.
 */
package com.valbenex.APP.View.refund;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.RefundReasonAdapter;
import com.valbenex.APP.Model.bean.OrderDetail;
import com.valbenex.APP.Model.bean.ReasonBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.RefundSubmittedEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Applyrefund1Activity extends BaseActivity {
    private static final String TAG = "Applyrefund1Activity";
    @BindView(R.id.reasonTv)
   public TextView reasonTv;

    @BindView(R.id.orderNum)
    public TextView orderNum;

    @BindView(R.id.orderMoney)
    public TextView orderMoney;

    @BindView(R.id.refundDes)
    public EditText refundDes;

    @BindView(R.id.commitBtn)
   public Button commitBtn;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    /**
     * Reasons shown in the dialog. Each successful getType call refills it, and a tapped row is
     * read from it by position.
     */
    private List<ReasonBean>list=new ArrayList<>();
    private OrderDetail.OrderChildBean bean;
    private User user;
    /**
     * Id of the chosen reason, sent as afterFrontReasonId. It stays null until a row in the dialog
     * is picked.
     */
    private String reasonId;
    /**
     * Works as a flag: 0 means no reason chosen yet, the dialog sets it to 1, and only a non-zero
     * value lets commit submit.
     */
    private int type=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(){


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signed-in user is read from the JSON stored under "info" in the "config" preferences
        // and kept for both requests.
        String json1 = new SharedPreferencesUtil(Applyrefund1Activity.this,
                "config").getString("info");
        user = new Gson().fromJson(json1,User.class);
        // Expects the order under the "order" extra. Its code, total and postage fill the labels
        // here, and its code goes into both requests; for a total of 99 and postage of 10 the last
        // label reads "最多可退99,含运费￥10".
        bean= (OrderDetail.OrderChildBean) getIntent().getExtras().getSerializable("order");
        orderNum.setText("订单编号:"+bean.getOrderCode());
        orderMoney.setText("￥"+bean.getTotalPrice());
        tv_price1.setText("最多可退"+bean.getTotalPrice()+",含运费￥"+bean.getPostageMoney());
    }
    @OnClick({R.id.refund_reason,R.id.commitBtn,R.id.about_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.refund_reason ://选择退款原因
                getType();

                break;
            case R.id.commitBtn:
                // Without a chosen reason the request is not sent, and a toast asks for one
                // instead.
                if(type!=0) {
                    getData();
                }else{
                    ToastUtils.showUnique(Applyrefund1Activity.this,"请选择退款原因");
                }
                break;
        }
    }

    /**
     * 退款原因
     */
    private void getType() {
            HashMap<String, Object> map = new HashMap<>();
                map.put("uid", user.getUid());
                map.put("LoginId", user.getLoginId());
                // The request carries the fixed type 1 along with the order code and the user's
                // credentials.
                map.put("type", 1);
                map.put("code", bean.getOrderCode());
                AfterSaleModel afterSaleModel=new AfterSaleModel();
                afterSaleModel.getPayBackReason(this, map, new ResultCallback() {
                    @Override
                    public void success(Object data) {
                        try {
                            JSONObject jsonObject=new JSONObject(data.toString());
                            Logger.e(TAG,"获取类型:"+jsonObject);
                            if(jsonObject.optInt("status")==1){
                                // The old reasons are cleared as soon as a status-1 response
                                // arrives, before the array is checked, so an empty reply leaves
                                // the list empty and opens no dialog.
                                list.clear();
                                JSONArray jsonArray=jsonObject.optJSONArray("data");
                                if(jsonArray!=null && jsonArray.length()>0){
                                    List<ReasonBean>nameList=new ArrayList<>();
                                    for(int i=0;i<jsonArray.length();i++){
                                        ReasonBean bean=new Gson()
                                                .fromJson(jsonArray.getJSONObject(i).toString(),ReasonBean.class);
                                        nameList.add(bean);
                                    }
                                 list.addAll(nameList);
                                    // The dialog opens only after the list is filled, because its
                                    // adapter is built over this list when it opens.
                                    dialog();

                                }

                            }
                        }  catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ApiError error) {
                        ToastUtils.show(Applyrefund1Activity.this, error.result);
                    }
                });
        }
    /**
     * 提交解决
     */
    private void getData(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        // The remark is whatever text is in the description field, and it may be empty.
        map.put("userRefundRemark",refundDes.getText().toString());
        map.put("orderCode",bean.getOrderCode());
        map.put("afterFrontReasonId",reasonId);
        AfterSaleModel afterSaleModel=new AfterSaleModel();
        afterSaleModel.getPayBackSale(this, map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject=new JSONObject(data.toString());
                    Logger.e(TAG,"提交申请结果:"+jsonObject);
                    // On status 1 the event goes out before finish, so the after-sale type page
                    // registered for it closes too. Any other status leaves this page open with no
                    // message.
                    if(jsonObject.optInt("status")==1){
                        EventBus.getDefault().post(new RefundSubmittedEvent());
                    finish();
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                ToastUtils.show(Applyrefund1Activity.this, error.result);
            }
        });
    }
    public void dialog(){
        final Dialog dialog=new Dialog(this,R.style.MyDialog);
        //填充对话框的布局
        View inflate= LayoutInflater.from(this).inflate(R.layout.dialog_refund_reason,null);
        //初始化控件
        ListView listView= (ListView) inflate.findViewById(R.id.listView);
        //设置Item的单击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly because the dialog's adapter was built over the
                // same list.
                reasonTv.setText(list.get(position).getTitle());
                reasonId=list.get(position).getId();
                type=1;
                dialog.dismiss();
            }
        });
        RefundReasonAdapter adapter=new RefundReasonAdapter(Applyrefund1Activity.this,list);
        listView.setAdapter(adapter);
        dialog.setContentView(inflate);
        // Window attributes are changed after show: width is set to the full display width and
        // gravity to the bottom, so the dialog sits as a sheet along the bottom edge.
        dialog.show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕的宽高
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth());
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);

    }
}
