/*
 * Sends shopping, cart, order, payment and invoice requests to a remote API, one public method per
 * endpoint, and reports each reply through a ResultCallback. Every method follows the same path:
 * it builds a new ApiRequester bound to the caller's Context, attaches an anonymous ApiListener
 * that passes the raw JSON string to callback.success or the ApiError to callback.fail, and then
 * calls requestJson with one fixed URL constant. The class keeps no mutable state, only final URL
 * strings, so one instance can be shared. No method checks or enforces an order of calls, such as
 * confirming an order before creating or paying for it; any such order is left to callers. Replies
 * are passed on unparsed, so the callback must decode them.
 */
package com.valbenex.APP.Model;

import android.content.Context;
import android.util.Log;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

/**
 * 与购物相关
 * 购物车
 * 订单与支付
 * 发票
 */
public class ShopApi2 {
    //购物车
    private final String cartListUrl = "https://api.shop.example/appinlet/Stock/cartlist";
    //商品属性
    private final String attributeUrl = "https://api.shop.example/appinlet/Stock/attribute";
    //删除商品
    private final String deleteUrl = "https://api.shop.example/appinlet/Stock/del";
    //优惠列表
    private final String volumeListUrl = "https://api.shop.example/appinlet/Activevolume/volumeListCanUse";
    //收藏
    private final String collectUrl = "https://api.shop.example/appinlet/collect/collectAction";
    //数量添加或减少
    private final String addDecUrl = "https://api.shop.example/appinlet/Stock/addDec";
    //生成订单确认数据
    private final String orderConfirmUrl = "https://api.shop.example/appinlet/Stock/orderConfirm";
    //修改商品属性信息
    private final String updateAttributeUrl = "https://api.shop.example/appinlet/Stock/updattribute";
    //提交订单
    private final String createOrderUrl = "https://api.shop.example/appinlet/Orderin/createOrder";
    //申请入驻接口
    private final String addShopUrl = "https://api.shop.example/appinlet/Usershop/add";
    //验证支付是否成功
    private final String verifyPayoutUrl = "https://api.shop.example/appinlet/Orderin/verifypayout";
    //阿里支付
    private final String alipayUrl = "https://api.shop.example/appinlet/payment/alipay";
    //微信支付
    private final String wechatUrl = "https://api.shop.example/appinlet/payment/wechat";
    //支付选项
    private final String payType = "https://api.shop.example/appinlet/product/payType";
    //发票存储
    private final String invoiceStoreUrl = "https://api.shop.example/appinlet/invoice/store";
    //发票详情
    private final String invoiceDetailUrl = "https://api.shop.example/appinlet/invoice/detail";
    //申请发票
    private final String invoiceUrl = "https://api.shop.example/appinlet/invoice/invoice";

    /**
     * 查询购物车信息
     */
    public void queryCartList(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        // Each call creates its own requester and listener, so overlapping calls never share a
        // listener. The callback parameter is final so that the anonymous listener can capture it.
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            // postView receives the response body as a string. It is forwarded without being
            // parsed or checked, so malformed or error-bearing JSON still reaches
            // callback.success.
            @Override
            public void postView(String json) {
                // This is the only method whose success path does not log the JSON before
                // forwarding it.
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                // The error is forwarded unchanged, so the caller receives the same ApiError
                // object that the requester produced.
                callback.fail(error);
            }
        });
        // params goes straight to requestJson; this code neither reads nor adds keys, so the
        // caller must supply every field the endpoint needs. The third argument is false here and
        // in most methods. Only addShop, confirmOrder and updateAttribute pass true.
        requester.requestJson(cartListUrl, params, false);
    }

    /**
     * 查询商品属性
     */
    public void queryAttribute(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                // Logs the whole response at error level under the tag "json" before forwarding
                // it. Every method except queryCartList does this, so each of their reply bodies
                // appears in the system log in full.
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // This method matches queryCartList except for the URL constant and the added log line.
        requester.requestJson(attributeUrl, params, false);
    }

    /**
     * 删除商品
     */
    public void deleteStock(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                // The success callback runs even if the server's JSON reports that the delete
                // failed. The outcome must be read from the reply itself.
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // params must identify the item to remove. This class does not check that any key is
        // present.
        requester.requestJson(deleteUrl, params, false);
    }

    /**
     * 收藏
     */
    public void collectAction(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Uses the same request pattern and the same false flag as the cart queries.
        requester.requestJson(collectUrl, params, false);
    }

    /**
     * 加减商品
     */
    public void addDecrease(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                // The quantity change is applied on the server. This method returns only the
                // server's reply and keeps no local count, so callers must refresh from the JSON.
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Whether the call adds or removes is decided by the params the caller sends, because this
        // class uses the same URL for both.
        requester.requestJson(addDecUrl, params, false);
    }

    /**
     * 申请入驻
     */
    public void addShop(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // This is one of the three calls that pass true as the third argument. What that changes
        // depends on ApiRequester.requestJson.
        requester.requestJson(addShopUrl, params, true);
    }

    /**
     * 生成订单信息
     */
    public void confirmOrder(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Passes true, like addShop, even though the related createOrder call passes false.
        requester.requestJson(orderConfirmUrl, params, true);
    }

    /**
     * 更新商品属性
     */
    public void updateAttribute(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Passes true. The other attribute call, queryAttribute, passes false for the same kind of
        // data.
        requester.requestJson(updateAttributeUrl, params, true);
    }

    /**
     * 生成订单
     */
    public void createOrder(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Passes false, unlike confirmOrder, so the two order steps go out with different flag
        // values.
        requester.requestJson(createOrderUrl, params, false);
    }

    /**
     * 验证支付成功
     */
    public void verifyPayout(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                // callback.success only means that a reply arrived. Whether the payment was
                // confirmed must be read from the JSON by the caller.
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Has no retry or polling. Each call sends exactly one verification request.
        requester.requestJson(verifyPayoutUrl, params, false);
    }

    /**
     * 阿里支付
     */
    public void payByAlipay(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                // The reply is returned as a raw string. Any payment parameters it carries must be
                // extracted by the callback before a payment can go ahead.
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Has the same structure as payByWechat; the two differ only in URL.
        requester.requestJson(alipayUrl, params, false);
    }

    /**
     * 微信支付
     */
    public void payByWechat(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Uses the WeChat payment endpoint with the same false flag as the other payment calls.
        requester.requestJson(wechatUrl, params, false);
    }

    /**
     * 可选支付方式
     */
    public void queryPayType(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // The field payType holds a URL like the other constants, even though it lacks the Url
        // suffix.
        requester.requestJson(payType, params, false);
    }

    /**
     * 存储发票
     */
    public void storeInvoice(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Any invoice fields must already be in params. Nothing here validates them.
        requester.requestJson(invoiceStoreUrl, params, false);
    }

    /**
     * 发票详情
     */
    public void queryInvoiceDetail(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // Uses the same pattern as storeInvoice, with a separate endpoint for reading the stored
        // details.
        requester.requestJson(invoiceDetailUrl, params, false);
    }

    /**
     * 申请发票
     */
    public void requestInvoice(HashMap<String, Object> params, final ResultCallback callback, Context context) {
        ApiRequester requester = new ApiRequester(context, new ApiListener() {

            @Override
            public void postView(String json) {
                Log.e("json", json);
                callback.success(json);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        });
        // This is the last of the invoice calls. Like all the others, it gives its result only
        // through the callback and returns nothing directly.
        requester.requestJson(invoiceUrl, params, false);
    }
}
