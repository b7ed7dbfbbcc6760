/*
 * Builds the "personal center" screen as a support-library Fragment: it binds the layout views
 * with ButterKnife, routes their clicks to other screens, and fills the header, counters and
 * role-specific sections from a user-info request. onResume calls userStatus only while the
 * "login" flag in the "config" preferences is true. userStatus reads the cached user from that
 * store, asks RemoteApi for fresh data, and writes several returned values back to the store. The
 * same response also sets the shop fields that the shop click checks. The real-name click sends
 * its own request, and its reply reaches the Handler as message 1, which picks the verification
 * screen from the returned status.
 */
package com.valbenex.APP.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.OkHttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.View.IDdiscern.DiscernActivity;
import com.valbenex.APP.View.IDdiscern.LicenceActivity;
import com.valbenex.APP.View.IDdiscern.Real_nameActivity;
import com.valbenex.APP.View.IDdiscern.Submit_idActivity;
import com.valbenex.APP.View.Integral.AddSuperiorActivity;
import com.valbenex.APP.View.Integral.MyIntegralActivity;
import com.valbenex.APP.View.Integral.SuperiorActivity;
import com.valbenex.APP.View.collection.MycollectionActivity;
import com.valbenex.APP.View.curriculum.CurriculumActivity;
import com.valbenex.APP.View.evaluate.MyEvaluateActivity;
import com.valbenex.APP.View.hierarchical_relationship.Hierarchical_relationshipActivity;
import com.valbenex.APP.View.login.InviteRegistActivity;
import com.valbenex.APP.View.myaccount.MyaccountActivity;
import com.valbenex.APP.View.myshop.MyshopActivity;
import com.valbenex.APP.View.notify.NotifyActivity;
import com.valbenex.APP.View.order.My_orderActivity;
import com.valbenex.APP.View.redcard_voucher.Redcard_voucherActivity;
import com.valbenex.APP.View.refund.RefundaftersaleActivity;
import com.valbenex.APP.View.setting.UserInfomationActivity;
import com.valbenex.APP.View.setting.UserSettingActivity;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.IM.ui.LoginActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class UserCenterActivity extends Fragment {
  private static final String TAG = "UserCenterActivity";

  /**
   * Returns a new fragment with no arguments; everything it shows comes from shared preferences
   * and the network once onResume runs.
   */
  public static UserCenterActivity instance() {
    UserCenterActivity view = new UserCenterActivity();
    return view;
  }

  /**
   * Shown when the server's messsageMark is anything other than "0", hidden when it is "0".
   */
  @BindView(R.id.Cir)
  public ImageView Cir;//消息提示圆点

  @BindView(R.id.HeadImg)
  public CircleImageView HeadImg;//用户头像

  @BindView(R.id.UserSetting)
  public ImageView UserSetting;//用户设置

  @BindView(R.id.nickName)
  public TextView nickName;//用户昵称

  @BindView(R.id.level)
  public TextView level;//级别
  /**
   * Only visible for levels other than "1"; its text switches between the verified and unverified
   * labels depending on businessLicenseEdate.
   */
  @BindView(R.id.authentication)
  public TextView authentication;//实名认证

  @BindView(R.id.evaluateCountTv)
  public TextView evaluateCountTv;//评价

  /**
   * Shown only when topId is neither "0" nor "1", and then tv_top carries the topName from the
   * response.
   */
  @BindView(R.id.rl_super)
  RelativeLayout rl_super;//上级

  @BindView(R.id.tv_top)
  TextView tv_top;//邀请人

  /**
   * Made visible only for a level "1" user whose topId is exactly "1"; every other level hides it.
   */
  @BindView(R.id.ll_add)
  LinearLayout ll_add;

  @BindView(R.id.tv_add)
  TextView tv_add;

  /**
   * Hidden for level "1" users and shown for every other level, in the success and fallback
   * branches alike.
   */
  @BindView(R.id.rl_yaoqing)
  RelativeLayout rl_yaoqing;

  @BindView(R.id.tv_yaoqing)
  TextView tv_yaoqing;

  @BindView(R.id.Pending_payment)
  public AutoRelativeLayout Pending_payment;//待付款
  @BindView(R.id.Tobe_shipped)
  public AutoRelativeLayout Tobe_shipped;//待发货
  @BindView(R.id.Tobe_reived)
  public AutoRelativeLayout Tobe_reived;//待收货
  @BindView(R.id.Tobe_evaluated)
  public AutoRelativeLayout Tobe_evaluated;//待评价
  @BindView(R.id.aftersale)
  public AutoRelativeLayout aftersale;//退货/售后
  @BindView(R.id.myaccount)
  public AutoRelativeLayout myaccount;//我的账户
  @BindView(R.id.curriculum)
  public AutoRelativeLayout curriculum;//课程
  @BindView(R.id.inte)
  public AutoRelativeLayout inte;//课程
  @BindView(R.id.mycollection)
  public AutoLinearLayout mycollection;//收藏
  @BindView(R.id.redcard)
  public AutoLinearLayout redcard;
  @BindView(R.id.integral)
  public AutoLinearLayout integral;
  @BindView(R.id.integral_1)
  public AutoRelativeLayout integral_1;
  @BindView(R.id.myorder)
  public AutoRelativeLayout myorder;
  @BindView(R.id.ll_service)
  public AutoRelativeLayout ll_service;
  /**
   * lecel_1 and lecel_2 are always toggled as a pair: level "1" shows lecel_1, and any other level
   * shows lecel_2.
   */
  @BindView(R.id.lecel_1)
  public AutoLinearLayout lecel_1;
  @BindView(R.id.lecel_2)
  public AutoLinearLayout lecel_2;
  @BindView(R.id.myaccoun)
  public AutoRelativeLayout myaccoun;


  /**
   * Its container prePayCountL is looked up by id and hidden when the count is "0", so this text
   * is only set while it is visible.
   */
  @BindView(R.id.prePayCountTv)
  public TextView prePayCountTv;


  @BindView(R.id.preSendGoodsCountTv)
  public TextView preSendGoodsCountTv;

  @BindView(R.id.preReceiveGoodsCountTv)
  public TextView preReceiveGoodsCountTv;

  // 我的优惠券
  @BindView(R.id.redcardCountTv)
  public TextView redcardCountTv;


  @BindView(R.id.integralCountTv)
  public TextView integralCountTv;


  //收藏数量
  @BindView(R.id.mycollectionCountTv)
  public TextView mycollectionCountTv;

  @BindView(R.id.integ)
  public AutoRelativeLayout integ;

  @BindView(R.id.hierarchical_relationship)
  public AutoRelativeLayout hierarchical_relationship;


  /**
   * Assigned only in userStatus from the "info" preference; the real-name click and both fallback
   * paths read it, so they depend on userStatus having run first.
   */
  private User user;

  private SharedPreferencesUtil share;
  /**
   * Copied from the last successful response; a null, empty or "0" value blocks opening the shop
   * screen.
   */
  private String businessLicenseEdate;

  /**
   * A single Intent is created per click, and each branch sets its target class and extras on it.
   * Branches that start a fresh Intent leave it unused.
   */
  @OnClick({R.id.myaccoun, R.id.myshopRelative, R.id.CirLaout, R.id.ll_service, R.id.HeadImg, R.id.Pending_payment, R.id.Tobe_shipped, R.id.Tobe_reived, R.id.Tobe_evaluated, R.id.myorder,
      R.id.UserSetting, R.id.aftersale, R.id.myaccount, R.id.authentication, R.id.curriculum, R.id.inte, R.id.mycollection,
      R.id.integral, R.id.redcard, R.id.hierarchical_relationship, R.id.integral_1, R.id.integ, R.id.tv_add, R.id.rl_yaoqing, R.id.rl_invite_regist})
  public void Onclick(View view) {

    Intent intent = new Intent();

    switch (view.getId()) {

      // 消息通知中心
      case R.id.CirLaout:
        startActivity(new Intent(getActivity(), NotifyActivity.class));
        break;

      // 用户信息中心 headUrl和nickName
      case R.id.HeadImg:
        intent.setClass(getActivity(), UserInfomationActivity.class);
        // Passes the cached avatar URL and the currently displayed nickname, so the values reflect
        // the last refresh, not a new request.
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("nickName", nickName.getText().toString());
        startActivity(intent);
        break;

      case R.id.UserSetting:
        intent.setClass(getActivity(), UserSettingActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("nickName", nickName.getText().toString());
        startActivity(intent);
        break;
      // 我的店铺
      case R.id.myshopRelative:

        // shopConent is null until a successful refresh, and TextUtils.isEmpty treats null as
        // empty, so a tap before the data arrives shows the "no products" toast.
        if (TextUtils.isEmpty(shopConent) || "0".equals(shopConent)) {
          ToastUtils.show(getActivity(),"您的店铺还没有商品，请在产品的详情页面试一试分享到店铺收藏。");
          return;
        }

        // This check runs only after the product check passes, so a shop with no products never
        // reaches the licence toast.
        if(TextUtils.isEmpty(businessLicenseEdate) || "0".equals(businessLicenseEdate)){
          ToastUtils.show(getActivity(),"经营许可证异常");
          return;
        }

        intent.putExtra("shopId", shopId);
        intent.setClass(getActivity(), MyshopActivity.class);
        startActivity(intent);

        break;
      //邀请注册
      case R.id.rl_invite_regist:
        startActivity(new Intent(getActivity(), InviteRegistActivity.class));
        break;
      case R.id.myaccoun:
        // 打开IM登录页

        ArrayList<String> list = new ArrayList<String>();
        // myaccoun and ll_service build identical intents, each with an empty list, and open the
        // same login screen.
        intent.putExtra("img_selected", 1);
        intent.putExtra("message_to", 2);
        intent.putStringArrayListExtra("list", list);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);

        break;

      case R.id.ll_service:
        // 打开IM登录页

        ArrayList<String> list_1 = new ArrayList<String>();
        intent.putExtra("img_selected", 1);
        intent.putExtra("message_to", 2);
        intent.putStringArrayListExtra("list", list_1);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);

        break;

      case R.id.Tobe_shipped:
        // 待发货
        intent.setClass(getActivity(), My_orderActivity.class);
        // My_orderActivity receives the tab as a string: "0" all orders, "1" pending payment, "2"
        // to ship and "3" to receive, matching the cases in this switch.
        intent.putExtra("index", "2");
        startActivity(intent);

        break;

      case R.id.Pending_payment:
        // 待付款
        intent.setClass(getActivity(), My_orderActivity.class);
        intent.putExtra("index", "1");
        startActivity(intent);
        break;

      case R.id.myorder:
        // 我的所有订单
        intent.setClass(getActivity(), My_orderActivity.class);
        intent.putExtra("index", "0");
        startActivity(intent);
        break;


      case R.id.Tobe_reived:
        // 待收货
        intent.setClass(getActivity(), My_orderActivity.class);
        intent.putExtra("index", "3");
        startActivity(intent);
        break;

      case R.id.Tobe_evaluated:
        // 待评价
        intent.setClass(getActivity(), MyEvaluateActivity.class);
        // The evaluation tab opens a separate MyEvaluateActivity while still passing index "4".
        intent.putExtra("index", "4");
        startActivity(intent);
        break;

      case R.id.aftersale:
        // 退货/售后
        intent.setClass(getActivity(), RefundaftersaleActivity.class);
        startActivity(intent);
        break;
      // 我的账户
      case R.id.myaccount:
        intent.setClass(getActivity(), MyaccountActivity.class);
        startActivity(intent);
        break;
      case R.id.authentication: // 实名认证
        // The request is asynchronous. On success the raw response goes to handler as message 1,
        // which chooses the target screen. On failure only a toast with error.result is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new RemoteApi().getUserQualification(map, new ResultCallback() {
          @Override
          public void success(Object response) {
            handler.sendMessage(Message.obtain(handler, 1, response));
          }

          @Override
          public void fail(ApiError error) {
            ToastUtils.show(getActivity(), error.result);
          }
        }, getActivity());
        break;
      // 课程
      case R.id.curriculum:
        intent.setClass(getActivity(), CurriculumActivity.class);
        startActivity(intent);
        break;
      // 课程
      case R.id.inte:
        intent.setClass(getActivity(), CurriculumActivity.class);
        startActivity(intent);
        break;
      // 我的收藏
      case R.id.mycollection:
        intent.setClass(getActivity(), MycollectionActivity.class);
        startActivity(intent);
        break;

      case R.id.integral:
        // 我的积分
        intent.setClass(getActivity(), MyIntegralActivity.class);
        startActivity(intent);
        break;
      case R.id.redcard:
        // 我的优惠券
        intent.setClass(getActivity(), Redcard_voucherActivity.class);
        startActivity(intent);
        break;


      case R.id.integral_1:
        // 我的积分
        intent.setClass(getActivity(), MyIntegralActivity.class);
        startActivity(intent);
        break;
      case R.id.integ:
        // 我的积分
        intent.setClass(getActivity(), MyIntegralActivity.class);
        startActivity(intent);
        break;

      case R.id.tv_add:
        // 添加上级
        startActivity(new Intent(getActivity(), AddSuperiorActivity.class));
        break;

      case R.id.hierarchical_relationship:
        intent.setClass(getActivity(), Hierarchical_relationshipActivity.class);
        startActivity(intent);
        break;

      case R.id.rl_yaoqing:
        // 邀请列表
        startActivity(new Intent(getActivity(), SuperiorActivity.class));

        break;
    }

  }

  /**
   * Starts empty and is overwritten by the server's headUrl or by the cached user's URL; the
   * profile and settings clicks forward it.
   */
  private String headUrl = "";
  /**
   * Defaults to "0" and is replaced by the response's shopId, which is also saved under "shopId"
   * in preferences.
   */
  private String shopId = "0";
  private String shopConent;
  private String unionId = "";

  private View inflate;

  public OkHttpClient client = HttpClientHolder.getClient();
  /**
   * The Handler is built with a callback and no explicit Looper, so it is bound to the looper of
   * the thread that constructs this fragment; only message what 1 is acted on.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {


      switch (msg.what) {
        case 1:
          try {
            // A body that is not valid JSON, or that has no "status" key, throws JSONException;
            // the trace is printed and no screen opens.
            JSONObject obj = new JSONObject(msg.obj.toString());
            Intent intent = new Intent();
            // 根据认证状态跳转到对应页面
            switch (obj.getString("status")) {
              case "0":
                intent.setClass(getActivity(), Submit_idActivity.class);

                intent.putExtra("shenhe", "0");
                startActivity(intent);
                break;
              case "1":
                intent.setClass(getActivity(), LicenceActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "2":
                intent.setClass(getActivity(), DiscernActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "3":
                intent.setClass(getActivity(), Submit_idActivity.class);
                intent.putExtra("shenhe", "1");
                startActivity(intent);
                break;
              case "4":
                intent.setClass(getActivity(), Real_nameActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "5":
                intent.setClass(getActivity(), LicenceActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "6":
                intent.setClass(getActivity(), Real_nameActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "7":
                intent.setClass(getActivity(), Real_nameActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "8":
                intent.setClass(getActivity(), Real_nameActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
              case "-1":
                intent.setClass(getActivity(), DiscernActivity.class);
                intent.putExtra("data", msg.obj.toString());
                startActivity(intent);
                break;
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
      }
      return true;
    }
  });

  public UserCenterActivity() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflating with a null parent means the root view's layout params from the XML are not
    // applied against the container.
    inflate = inflater.inflate(R.layout.activity_usercenter, null);
    // Binding must happen before setTextViewNum and before any refresh, because both write to the
    // bound fields.
    ButterKnife.bind(this, inflate);
    // share is created here and read in onResume; the Fragment lifecycle runs onCreateView before
    // onResume, so it is set by then.
    share = new SharedPreferencesUtil(getActivity(), "config");
    setTextViewNum(tv_yaoqing);
    return inflate;
  }

  /**
   * Builds one HTML string of four font spans that alternate between two colours and sets it as
   * the invite prompt text.
   */
  private void setTextViewNum(TextView tv_yaoqing) {

    tv_yaoqing.setText(Html.fromHtml(""
        + "<font color=\"#F81F27\">"
        + "补录" + "</font>"
        + "<font color=\"#333333\">"
        + "您的" + "</font>"
        + "<font color=\"#F81F27\">"
        + "邀请人" + "</font>"
        + "<font color=\"#333333\">"
        + "呦~" + "</font>"
        + ""
    ));
  }


  public void userStatus() {
    Gson gson = new Gson();
    // Reads the JSON stored under "info" and maps it onto User. The uid and LoginId from it are
    // the only request parameters.
    user = gson.fromJson(new SharedPreferencesUtil(getActivity(), "config").getString("info"), User.class);

    Map<String, Object> jsonParams = new HashMap<>();
    jsonParams.put("uid", user.getUid());
    jsonParams.put("LoginId", user.getLoginId());
    new RemoteApi().getUserMessage(jsonParams, new ResultCallback() {
      @Override
      public void success(Object response) {
        /**
         * level   1 消费者   2店主
         * headUrl    string    用户头像
         * nickName    string    用户昵称
         */
        try {
          JSONObject obj = new JSONObject(response.toString());
          Log.e(TAG, "用户等级状态：" + obj);
          // Only status "1" takes the full update from "data"; any other status falls back to the
          // cached User for the name, role sections and avatar.
          if (obj.getString("status").equals("1")) {
            JSONObject json = new JSONObject(obj.getString("data"));
            share.putString("headUrl", json.getString("headUrl"));
            // Circle-cropped avatar with disk caching of all variants; the same placeholder
            // drawable covers both loading and errors.
            RequestOptions options = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .placeholder(R.drawable.ph)
                .error(R.drawable.ph)
                .skipMemoryCache(false);
            Glide.with(getActivity())
                .load(json.getString("headUrl"))
                .apply(options)
                .into(HeadImg);
            Log.e("qqq1", json.getString("headUrl"));


            nickName.setText(json.getString("nickName"));
            headUrl = json.getString("headUrl");

            // 收藏数量
            String collectNum = json.optString("collectNum");
            mycollectionCountTv.setText(collectNum);

            // 红包数量
            String volume = json.optString("volume");
            redcardCountTv.setText(volume);

            // 积分数量
            String credit = json.optString("credit");
            integralCountTv.setText(credit);

            // * waitPaymentNum   待付款商品数量
            String prePayNum = json.optString("waitPaymentNum");
            // Only the exact string "0" hides the badge. A missing waitPaymentNum gives "", which
            // is not "0", so the badge is shown with empty text.
            if ("0".equals(prePayNum)) {
              getView().findViewById(R.id.prePayCountL).setVisibility(View.GONE);
            } else {
              getView().findViewById(R.id.prePayCountL).setVisibility(View.VISIBLE);
              prePayCountTv.setText(prePayNum);
            }

            // messsageMark 0没有信息标记  1有信息标记
            if (json.getString("messsageMark").equals("0")) {
              Cir.setVisibility(View.GONE);
            } else {
              Cir.setVisibility(View.VISIBLE);
            }

            // waitSendNum 待发货商品数量
            String sendNum = json.optString("waitSendNum");
            if ("0".equals(sendNum)) {
              getView().findViewById(R.id.preSendGoodsCountL).setVisibility(View.GONE);
            } else {
              getView().findViewById(R.id.preSendGoodsCountL).setVisibility(View.VISIBLE);
              preSendGoodsCountTv.setText(sendNum);
            }

            // waitReceivGoodNum 待收货商品数量
            String receiveNum = json.optString("waitReceivGoodNum");
            if ("0".equals(receiveNum)) {
              getView().findViewById(R.id.preReceiveGoodsCountL).setVisibility(View.GONE);
            } else {
              getView().findViewById(R.id.preReceiveGoodsCountL).setVisibility(View.VISIBLE);
              preReceiveGoodsCountTv.setText(receiveNum);
            }

            String payMessage = json.optString("payMessage");
            // These preference writes hold the latest server values for other screens; unionId and
            // weChatNickName use getString, so a missing key aborts the rest of the update.
            share.putString("payMessage", json.optString("payMessage"));
            share.putString("unionId", json.getString("unionId"));
            share.putString("weChatNickName", json.getString("weChatNickName"));

            // 是否设置支付密码
            share.putString("PAY_PASSWORD_CONTENT", json.optString("hasPayPwd"));

            share.putString("level", json.optString("level"));

            share.putString("sex",json.optString("sex"));

            // The role chooses the visible sections. For example, level "1" with topId "1" shows
            // ll_add and hides rl_super, while level "2" with topId "7" hides ll_add and shows
            // rl_super with "您的邀请人：" followed by topName.
            if (json.getString("level").equals("1")) {
              // 消费者
              lecel_1.setVisibility(View.VISIBLE);
              lecel_2.setVisibility(View.GONE);
              authentication.setVisibility(View.GONE);
              level.setText("消费者");
              rl_yaoqing.setVisibility(View.GONE);

              if (json.getString("topId").equals("1")) {
                ll_add.setVisibility(View.VISIBLE);
              } else {
                ll_add.setVisibility(View.GONE);
                if (!json.getString("topId").equals("0")) {
                  rl_super.setVisibility(View.VISIBLE);
                  tv_top.setText("您的邀请人：" + json.getString("topName"));
                } else {
                  rl_super.setVisibility(View.GONE);
                }
              }
            } else if (json.getString("level").equals("2")) {
              rl_yaoqing.setVisibility(View.VISIBLE);
              // 店主
              lecel_1.setVisibility(View.GONE);
              lecel_2.setVisibility(View.VISIBLE);
              authentication.setVisibility(View.VISIBLE);
              level.setText("店主");
              ll_add.setVisibility(View.GONE);
              if (json.getString("topId").equals("1") || json.getString("topId").equals("0")) {
                rl_super.setVisibility(View.GONE);
              } else {
                rl_super.setVisibility(View.VISIBLE);
                tv_top.setText("您的邀请人：" + json.getString("topName"));
              }

            } else {
              rl_yaoqing.setVisibility(View.VISIBLE);
              //合伙人
              lecel_2.setVisibility(View.VISIBLE);
              lecel_1.setVisibility(View.GONE);
              level.setText("合伙人");
              authentication.setVisibility(View.VISIBLE);
              ll_add.setVisibility(View.GONE);
              if (json.getString("topId").equals("1")
                  || json.getString("topId").equals("0")) {
                rl_super.setVisibility(View.GONE);
              } else {
                rl_super.setVisibility(View.VISIBLE);
                tv_top.setText("您的邀请人：" + json.getString("topName"));
              }

            }
            // An empty nickName is replaced by the placeholder label, overriding the raw value set
            // earlier in this branch.
            if (json.getString("nickName").equals("")) {
              nickName.setText("用户昵称");
            } else {
              nickName.setText(json.getString("nickName"));
            }
            // Exactly "0" shows the unverified label; any other value, including an empty string,
            // shows the verified label.
            if (json.getString("businessLicenseEdate").equals("0")) {
              authentication.setText("实名认证");
            } else {
              authentication.setText("已实名");

            }
            // These three fields are set last, so an exception earlier in this branch leaves the
            // previous values, or the defaults, for the shop click.
            shopConent = json.optString("shopConent");
            businessLicenseEdate = json.optString("businessLicenseEdate");
            shopId = json.optString("shopId");
            share.putString("shopId", json.optString("shopId"));

          } else {
            // 用户基本信息
            nickName.setText(user.getNickName());
            if (user.getLevel().equals("1")) {
              lecel_1.setVisibility(View.VISIBLE);
              lecel_2.setVisibility(View.GONE);
              authentication.setVisibility(View.GONE);
              level.setText("消费者");
              rl_yaoqing.setVisibility(View.GONE);
            } else if (user.getLevel().equals("2")) {
              lecel_1.setVisibility(View.GONE);
              lecel_2.setVisibility(View.VISIBLE);
              level.setText("店主");
              authentication.setVisibility(View.VISIBLE);
              rl_yaoqing.setVisibility(View.VISIBLE);
            } else {
              lecel_2.setVisibility(View.VISIBLE);
              lecel_1.setVisibility(View.GONE);
              level.setText("合伙人");
              authentication.setVisibility(View.VISIBLE);

              rl_yaoqing.setVisibility(View.VISIBLE);
            }
            headUrl = user.getHeadUrl();

            RequestOptions options1 = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .placeholder(R.drawable.ph)
                .error(R.drawable.ph)
                .skipMemoryCache(false);

            Glide.with(getActivity())
                .load(user.getHeadUrl())
                .apply(options1)
                .into(HeadImg);

          }
        } catch (JSONException e) {
          // Both JSON and other runtime errors are only printed, so a partial update can remain on
          // screen.
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      // A failed request repeats the fallback from the non-"1" status branch, but it does not
      // touch ll_add, rl_super, the counters or the shop fields.
      @Override
      public void fail(ApiError error) {

        // 用户基本信息
        nickName.setText(user.getNickName());
        headUrl = user.getHeadUrl();
        if (user.getLevel().equals("1")) {
          lecel_1.setVisibility(View.VISIBLE);
          lecel_2.setVisibility(View.GONE);
          authentication.setVisibility(View.GONE);
          level.setText("消费者");
          rl_yaoqing.setVisibility(View.GONE);
        } else if (user.getLevel().equals("2")) {
          lecel_1.setVisibility(View.GONE);
          authentication.setVisibility(View.VISIBLE);
          lecel_2.setVisibility(View.VISIBLE);
          level.setText("店主");
          rl_yaoqing.setVisibility(View.VISIBLE);


        } else {
          lecel_2.setVisibility(View.VISIBLE);
          authentication.setVisibility(View.VISIBLE);
          lecel_1.setVisibility(View.GONE);
          level.setText("合伙人");
          rl_yaoqing.setVisibility(View.VISIBLE);
        }

        RequestOptions options1 = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
            .placeholder(R.drawable.ph)
            .error(R.drawable.ph)
            .skipMemoryCache(false);

        Glide.with(getActivity())
            .load(user.getHeadUrl())
            .apply(options1)
            .into(HeadImg);

      }

    }, getActivity());

  }

  @Override
  public void onResume() {
    super.onResume();
    // The refresh runs on every resume while the "login" flag is true, so returning from any child
    // screen reloads the counters; without the flag the bound views keep their layout defaults.
    if (share.getBoolean("login")) {
      userStatus();
    }
  }
}
