/*
 * Sends the user's shipping-address requests (add, list, delete, edit, set default) to the server
 * through ApiRequester and passes each reply to a callback. Most methods first read the saved
 * login record from the "config" preferences under the "info" key. They parse it with Gson into a
 * User and add its uid and LoginId to the caller's map before posting the map as JSON. addAddress
 * also adds openId. The caller's map is changed in place, so it still holds those keys afterwards.
 * Failures either go back through ResultCallback.fail or are shown as a toast, depending on the
 * method.
 */
package com.valbenex.APP.Model.address;

import android.content.Context;

import com.google.gson.Gson;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.address.AddressCallbacks;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.SharedPreferencesUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds no fields; each call builds its own ApiRequester and anonymous listener, so calls share
 * nothing with each other.
 */
public class AddressModel implements AddressCallbacks
{

    /**
     * Posts a new address only after isNull accepts takeName and takePhone. When isNull refuses, a
     * toast has already been shown, no request is sent and the callback is never called.
     */
    public void addAddress(HashMap <String, Object> hashMap, AddressCallbacks.Callback callback, Context context)
    {
        //验证参数非空
        if (isNull(hashMap, context))
        {
            // Turns the JSON login record stored under "info" into a User whose identity values go
            // into the request alongside the address fields.
            User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
            hashMap.put("uid", user.getUid());
            hashMap.put("LoginId", user.getLoginId());
            hashMap.put("openId", user.getOpenId());
            new ApiRequester(context, new ApiListener()
            {

                @Override
                public void postView(String result)
                {
                    // The raw reply string goes to the caller unparsed; reading it is left to the
                    // callback.
                    callback.send(result);
                }

                @Override
                public void fail(ApiError error)
                {
                    // On failure only the error's result text is shown as a toast, and the
                    // callback is not invoked.
                    ToastUtils.show(context, error.result);
                }
            }).requestJson("https://api.shop.example/appinlet/Receivingaddress/receivingaddressadd", hashMap, false);
        }

    }

    /**
     * Fetches the address list for the logged-in user. Success and failure both go to the
     * ResultCallback, so the caller decides how to show errors.
     */
    public void getAddress(HashMap <String, Object> hashMap, final ResultCallback resultCallback, Context context)
    {
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());

        new ApiRequester(context, new ApiListener()
        {
            @Override
            public void postView(String result)
            {
                resultCallback.success(result);
            }

            @Override
            public void fail(ApiError error)
            {
                resultCallback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Receivingaddress/receivingaddresslist", hashMap, false);
    }

    /**
     * Sends the delete request with the caller's map plus uid and LoginId. Which address is
     * removed depends on keys the caller has already put in the map.
     */
    public void deleteAddress(HashMap <String, Object> hashMap, final Callback callback, Context context)
    {
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);

        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());

        new ApiRequester(context, new ApiListener()
        {
            @Override
            public void postView(String result)
            {
                callback.send(result);
            }
            @Override
            public void fail(ApiError error)
            {
                ToastUtils.show(context, error.result);
            }
        }).requestJson("https://api.shop.example/appinlet/Receivingaddress/receivingaddressdel", hashMap, false);
    }

    /**
     * Adds no identity keys, unlike the add, list, delete and default calls, so the map must
     * already hold everything the edit needs. On success only the reply's "msg" string reaches the
     * caller.
     */
    public void changeAddress(HashMap <String, Object> hashMap, final ResultCallback callback, Context context)
    {
        new ApiRequester(context, new ApiListener()
        {
            @Override
            public void postView(String result)
            {
                try
                {
                    // If the reply is not JSON or has no "msg", the exception is printed and the
                    // callback gets neither success nor fail.
                    JSONObject jsonObject = new JSONObject(result);
                    String s = jsonObject.getString("msg");
                    callback.success(s);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error)
            {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Receivingaddress/receivingaddressedit", hashMap, false);
    }

    /**
     * Uses the caller's map plus uid and LoginId. The reply goes to send, and a failure becomes a
     * toast.
     */
    public void setTheDefault(HashMap <String, Object> hashMap, final Callback callback, Context context)
    {
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());

        new ApiRequester(context, new ApiListener()
        {
            @Override
            public void postView(String result)
            {
                callback.send(result);
            }

            @Override
            public void fail(ApiError error)
            {
                ToastUtils.show(context, error.result);
            }
        }).requestJson("https://api.shop.example/appinlet/Receivingaddress/receivingaddressdefault", hashMap, false);
    }

    /**
     * 比较编辑信息，是否修改了数据
     *
     * @param hashMap
     * @param address
     */
    private HashMap <String, Object> isChange(HashMap <String, Object> hashMap, Address address)
    {
        HashMap <String, Object> hashMap1 = new HashMap <>();
        String takeName = address.getTakeName();
        String string = hashMap.get("takeName").toString();

        if (!takeName.equalsIgnoreCase(string))
        {
            hashMap1.put("takeName", string);
        }

        String takePhone = address.getTakePhone();
        String string1 = hashMap.get("takePhone").toString();
        if (!takePhone.equalsIgnoreCase(string1))
        {
            hashMap1.put("takePhone", string1);
        }

        String addrDetail = address.getAddrDetail();
        String strings = hashMap.get("addrDetail").toString();
        if (!addrDetail.equalsIgnoreCase(strings))
        {
            hashMap1.put("addrDetail", strings);
        }

        String isDefault = address.getIsDefault();
        String strings1 = hashMap.get("isDefault").toString();
        if (!isDefault.equalsIgnoreCase(strings1))
        {
            hashMap1.put("isDefault", strings1);
        }
        String provinceName = address.getProvinceName()
                + address.getCityName()
                + address.getAreaName()
                + address.getTownName();
        String province = hashMap.get("provinceName").toString()
                + hashMap.get("cityName").toString()
                + hashMap.get("areaName").toString()
                + hashMap.get("townName").toString();
        if (!provinceName.equalsIgnoreCase(province))
        {
            //省市区都有，才判断为三级联动的镇
            hashMap1.put("provinceName", hashMap.get("provinceName"));
            hashMap1.put("provinceCode", hashMap.get("provinceCode"));
            hashMap1.put("cityName", hashMap.get("cityName"));
            hashMap1.put("cityCode", hashMap.get("cityCode"));
            if (hashMap.get("townName") != null)
            {
                hashMap1.put("areaName", hashMap.get("areaName"));
                hashMap1.put("areaCode", hashMap.get("areaCode"));
                hashMap1.put("townName", hashMap.get("townName"));
                hashMap1.put("townCode", hashMap.get("townCode"));
            }
            else if (hashMap.get("areaName") != null)
            {
                hashMap1.put("areaName", hashMap.get("areaName"));
                hashMap1.put("areaCode", hashMap.get("areaCode"));
                hashMap1.put("townName", "");
                hashMap1.put("townCode", "");
            } else
            {
                hashMap1.put("areaName", "");
                hashMap1.put("areaCode", "");
                hashMap1.put("townName", "");
                hashMap1.put("townCode", "");
            }

        }
        return hashMap1;
    }

    /**
     * 判空
     *
     * @param hashMap
     * @param context
     * @return 能否继续执行
     */
    private boolean isNull(HashMap <String, Object> hashMap, Context context)
    {
        // Checks takeName first, then takePhone, and stops at the first problem with a one-off
        // toast; true means the map may be sent. Both keys must be present, because toString is
        // called on each value directly.
        String takeName = hashMap.get("takeName").toString();

        // The name is trimmed before the empty test, so a name of only spaces counts as missing,
        // but RegExp receives the untrimmed name.
        if (notEmpty(takeName.trim()))
        {
            //对收件人的姓名匹配
            if (RegExp.isRealName(takeName))
            {
                ToastUtils.showUnique(context, "收件人姓名格式不正确！");
                return false;
            }
        } else
        {
            ToastUtils.showUnique(context, " 请输入收件人姓名！");
            return false;
        }
        String takePhone = hashMap.get("takePhone").toString();
        // The phone is not trimmed, so a value of only spaces passes this test and is left to
        // RegExp.isPhone.
        if (notEmpty(takePhone))
        {
            if (RegExp.isPhone(takePhone))
            {
                ToastUtils.showUnique(context, "收件人联系电话格式不正确！");
                return false;
            }
        } else
        {
            ToastUtils.showUnique(context, " 请输入收件人联系电话！");
            return false;
        }
        return true;
    }

    /**
     * True for any string of length one or more; the argument must not be null.
     */
    private boolean notEmpty(String test)
    {
        return !test.isEmpty();
    }

}
