/*
 * Builds the helpdesk SDK content objects attached to a chat: the visitor profile from the stored
 * login user, browsing track cards, order cards and queue identity info. Each builder starts from
 * an empty SDK object and fills it from list positions or fixed values.
 */
package com.valbenex.IM;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.List;

/**
 * 产品元素对象工厂（访客对象，快捷产品信息卡片）
 */
public class ChatInfoFactory {


    public static VisitorInfo getVisitorInfo(){


        // The logged-in user is read as JSON under key "info" in the "config" preferences. When
        // none is stored, parsing yields null and the guest values below are used.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(MyApplication.instance.getContext(),"config");

        String email = sp.getString("info");

       User infos = new Gson().fromJson(email,User.class);

        //创建自定义访客对象
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);

        visitorInfo.nickName(infos == null ?"游客":infos.getNickName()) // 昵称
                .name(infos == null ? AppConfig.getInstance().getUserName(): infos.getUid()) // 姓名
                .qq("") // qq号码
                .phone(infos==null?"":infos.getPhone()) // 手机号码
                .companyName("customer")
                .description(getUserLevelDescription(infos == null ? null : infos.getLevel()))
                .email(""); // 邮箱

        return visitorInfo;
    }

    /**
     * Maps a level string to a label, for example "2" gives "用户等级：精英". "1" and "3" share the same
     * label, and null or any other value falls back to the ordinary user label.
     */
    private static String getUserLevelDescription(String level){
        String userLevel="";
        if("0".equals(level)){
            userLevel = "普通用户";
        }else if("1".equals(level)){
            userLevel = "会员";
        }else if("2".equals(level)){
            userLevel = "精英";
        }else if("3".equals(level)){
            userLevel = "会员";
        }else{
            userLevel = "普通用户";
        }
        return "用户等级："+userLevel;
    }

    /**
     * 浏览轨迹
     * @param context 上下文
     * @param type 浏览轨迹样式，支持3和4
     * @param trackInfo 传递卡片信息，依次传入标题，价格，图片，详情url，描述
     * @return 浏览轨迹对象
     */
    public static VisitorTrack createVisitorTrack(Context context, int type,List<String> trackInfo){
        VisitorTrack track = ContentFactory.createVisitorTrack(null);

        // Type 3 needs at least five entries, in the order title, price, image URL, item URL,
        // description. Type 4 ignores the list and uses fixed sample values, and other types
        // return an empty track.
        switch (type) {
            case 3:
                track.title(context.getString(R.string.test_track_title1) + trackInfo.get(0))
                        .price(trackInfo.get(1))
                        .desc(trackInfo.get(4))
                        .imageUrl(trackInfo.get(2))
                        .itemUrl(trackInfo.get(3));
                break;

            case 4:
                track.title(context.getString(R.string.test_track_title2))
                        .price("￥3915000")
                        .desc(context.getString(R.string.em_example4_text))
                        .imageUrl("http://o8ugkv090.bkt.clouddn" +
                                ".com/hd_four.png")
                        .itemUrl("http://www.baidu.com");
                break;

            default:
                break;
        }
        return track;
    }

    /**
     * 订单
     * @param context 上下文
     * @param type 订单卡片样式，支持0
     * @param orderInfo 传递卡片信息，依次传入订单号，描述，图片地址，价格
     * @return 订单对象
     */
    public static OrderInfo createOrderInfo(Context context, int type, List<String> orderInfo){
        OrderInfo order = ContentFactory.createOrderInfo(null);
        switch (type) {
            // Needs four entries: order number, description, image URL and price. The title joins
            // the order number label and the number, as "label：number"; other types return an
            // empty order.
            case 0:
                order.title(String.format("%s："+orderInfo.get(0),context.getString(R.string.order_number)))
                        .desc(orderInfo.get(1))
                        .price(orderInfo.get(3))
                        .imageUrl(orderInfo.get(2));
                break;

            default:
                break;
        }
        return order;
    }


    /**
     * 取号信息：是否支持取号，取号唯一标识
     * @return 取号信息对象
     */
    public static QueueIdentityInfo createQueueIdentityInfo(String queueId){
        // An empty or null queue id gives null instead of an info object.
        if(TextUtils.isEmpty(queueId))
            return null;
        QueueIdentityInfo info = ContentFactory.createQueueIdentityInfo(null);
        // 技能组取号标识
        info.queueName(queueId);
        return info;
    }

}
