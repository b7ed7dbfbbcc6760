/*
 * Registers the account endpoints with ShopServer.api. Each handler reads request fields through
 * Req, usually resolves the signed-in user with q.me(), changes user rows in the shared Store, and
 * answers with ok(...) or by throwing Fail with a message. Verification codes pass from sendCode,
 * which keeps one code per phone in store().smsCodes so that a new send replaces the old code, to
 * checkCode, which removes a code once it matches, so each code passes only one check. session
 * gives a user a new LoginId and returns the userJson fields with it, and Login/quit clears that
 * id. register() must run before any request reaches these paths; it also adds two raw routes that
 * answer like WeChat's OAuth endpoints, using codes held in store().wechatCodes.
 */
package com.valbenex.stub;

import com.valbenex.stub.ShopServer.Fail;
import com.valbenex.stub.ShopServer.Req;
import com.valbenex.stub.Store.Row;

import java.util.ArrayList;
import java.util.List;

import static com.valbenex.stub.ShopServer.api;
import static com.valbenex.stub.ShopServer.map;
import static com.valbenex.stub.ShopServer.ok;

/**
 * Accounts: SMS codes, register, log in / out, WeChat sign-in and binding, password and phone
 * changes, profile edits, superior (inviter) and the users linked under me, nearby users,
 * real-name / licence qualification, upload names, version, push tags, chat login.
 */
class AccountApi {

    static final String[] LEVEL_NAMES = {"", "消费者", "店主", "合伙人"};

    static void register() {
        api("Register/getCode", AccountApi::registerCode);
        // change_phone texts the number given (old, then new); other purposes the user's own number
        api("sendSms", q -> {
            Row me = q.me();
            return sendCode(q.s("condition").equals("change_phone") ? q.s("phone") : me.s("phone"));
        });
        api("accounts/getaccountcode", q -> {
            q.me();
            checkCode(q.s("phone"), q.s("validationCode"));
            return ok(null, "验证成功");
        });
        api("accounts/editphone", AccountApi::editPhone);
        api("accounts/editpass", AccountApi::editPassword);
        api("accounts/editpaypass", q -> {
            Row me = q.me();
            String pwd = q.need("newPayPwd", "支付密码不能为空");
            if (!pwd.equals(q.s("confirmPayPwd"))) throw new Fail("两次密码输入不一致");
            if (!pwd.matches("\\d{6}")) throw new Fail("支付密码为6位数字");
            me.put("payPassword", pwd);
            return ok(null, "支付密码设置成功");
        });
        api("Register/index", AccountApi::registerUser);
        api("Login/index", q -> {
            Row u = store().find(store().users, "phone", q.s("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            if (!u.s("password").equals(q.s("loginPwd"))) throw new Fail("密码错误");
            return ok(session(u, true), "登录成功");
        });
        api("Login/quit", q -> {
            q.me().put("LoginId", "");
            return ok(null, "退出成功");
        });
        api("Login/findPwd", q -> {
            Row u = store().find(store().users, "phone", q.s("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(q.s("phone"), q.s("validationCode"));
            String pwd = password(q.s("loginPwd"), q.s("loginAgain"));
            u.put("password", pwd);
            return ok(session(u, false), "密码重置成功");
        });
        api("Login/wxLoad", q -> {
            Row u = q.s("unionId").isEmpty() ? null : store().find(store().users, "unionId", q.s("unionId"));
            if (u == null) throw new Fail("该微信尚未绑定手机号，请先绑定");
            return ok(session(u, true), "登录成功");
        });
        api("Login/wxBindUnload", AccountApi::wxBindPhone);
        api("Login/wxBindLoad", q -> {
            Row me = q.me();
            String unionId = q.s("unionId");
            if (!unionId.isEmpty()) {
                Row other = store().find(store().users, "unionId", unionId);
                if (other != null && other != me) throw new Fail("该微信已绑定其他账号");
            }
            me.put("unionId", unionId);
            me.put("chatNickName", unionId.isEmpty() ? "" : q.s("weChatNickName"));
            return ok(null, unionId.isEmpty() ? "解绑成功" : "绑定成功");
        });
        api("appPort/modifyNickname", q -> {
            q.me().put("nickName", q.need("nickName", "昵称不能为空"));
            return ok(null, "修改成功");
        });
        api("appPort/modifySex", q -> {
            String sex = q.s("sex");
            if (!sex.matches("[012]")) throw new Fail("性别参数错误");
            q.me().put("sex", sex);
            return ok(null, "修改成功");
        });
        // the app reads the stored head URL back from "msg"
        api("appPort/modifyHeadPortrait", q -> {
            Row me = q.me();
            me.put("headUrl", q.need("headUrl", "头像地址不能为空"));
            return ok(null, me.s("headUrl"));
        });
        api("user/userMessage", AccountApi::userCentre);
        api("User/shareQr", q -> {
            q.me();
            return ok(null, ShopServer.base() + "/main/register/invite.html");
        });
        api("Login/topInfo", q -> {
            Row me = q.me();
            Row top = superior(me, q.s("topOpenId"));
            return ok(map("nickName", top.s("nickName"), "headUrl", top.s("headUrl"), "grade", top.s("level"),
                    "openId", top.s("openId")));
        });
        api("Login/changeSuperior", q -> {
            Row me = q.me();
            me.put("topId", superior(me, q.s("topOpenId")).s("id"));
            return ok(null, "邀请人设置成功");
        });
        api("User/userLink", q -> {
            Row me = q.me();
            List<Object> out = new ArrayList<>();
            for (Row u : store().all(store().users, "topId", me.s("id"))) {
                if (!u.s("nickName").contains(q.s("nickName"))) continue;
                out.add(map("nickName", u.s("nickName"), "headUrl", u.s("headUrl"), "openId", u.s("openId"),
                        "levelName", LEVEL_NAMES[u.i("level")], "registerTime", u.s("registerTime")));
            }
            return ok(out);
        });
        api("user/getNearUser", AccountApi::nearUsers);
        api("User/userQualification", q -> ok(qualification(q.me())));
        api("User/userIDQualification", q -> {
            Row me = q.me();
            if (me.s("authStatus").matches("[0134678]")) throw new Fail("您已提交过实名认证");
            me.put("realName", q.need("realName", "真实姓名不可以为空"));
            me.put("idCard", q.need("idCard", "身份证号不可以为空"));
            me.put("alipayAccount", q.need("alipayAccount", "支付宝账号不可以为空"));
            me.put("upUrl", q.need("upUrl", "请补全身份证照片"));
            me.put("downUrl", q.need("downUrl", "请补全身份证照片"));
            me.put("authStatus", "0");
            me.put("authMsg", "");
            return ok(null, "提交成功，请等待审核");
        });
        api("User/userLicenseQualification", q -> {
            Row me = q.me();
            if (!me.s("authStatus").matches("[15]")) throw new Fail("请先完成实名认证");
            me.put("businessLicenseUrl", q.need("businessLicenseUrl", "请上传经营许可证"));
            me.put("businessLicenseEdate", q.s("businessLicenseEdate").isEmpty() ? "-1" : q.s("businessLicenseEdate"));
            me.put("authStatus", "3");
            me.put("authMsg", "");
            return ok(null, "提交成功，请等待审核");
        });
        api("Upload/getFiles", q -> {
            Row me = q.me();
            int n = q.i("fileNumbers", 1);
            String dir = map("1", "head", "2", "qualification", "12", "share", "21", "aftersale")
                    .getOrDefault(q.s("fileType"), "file").toString();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < n; i++) names.add(dir + "/" + me.s("id") + "/" + Store.now() + store().digits(6));
            return ok(String.join(",", names));
        });
        api("version/index", q -> {
            Row v = new Row().with("url", ShopServer.base() + "/apk/app-release.apk");
            v.putAll(store().seed.row("version"));
            v.put("h5_url", ShopServer.base() + "/h5/h5-" + v.s("h5_version") + ".zip");
            return ok(v);
        });
        api("Jpush/getTag", q -> {
            Row me = q.me();
            List<Object> tags = new ArrayList<>();
            for (String t : store().seed.strings("pushTags")) tags.add(map("name", t));
            tags.add(map("name", "level" + me.s("level")));
            return ok(tags);
        });
        // WeChat's OAuth web API (the setting points api.weixin.qq.com here): a code a test registered
        // with ShopServer.wechatUser gives that WeChat identity; any other code is refused.
        ShopServer.route("/sns/oauth2/access_token", q -> {
            // Nothing here removes the code after the exchange, so one code can be traded for
            // tokens again and again, whereas WeChat accepts each OAuth code only once.
            Row w = store().wechatCodes.get(q.s("code"));
            if (w == null) return map("errcode", 40029, "errmsg", "invalid code");
            String token = "at" + store().digits(12);
            // Nothing here records an expiry, so a token keeps working for /sns/userinfo however
            // long ago it was issued, even though the answer reports 7200 seconds and WeChat
            // expires its tokens after that time.
            store().wechatTokens.put(token, w);
            return map("access_token", token, "expires_in", 7200, "openid", w.s("openid"), "scope", "snsapi_userinfo");
        });
        ShopServer.route("/sns/userinfo", q -> {
            Row w = store().wechatTokens.get(q.s("access_token"));
            if (w == null || !w.s("openid").equals(q.s("openid"))) return map("errcode", 40001, "errmsg", "invalid credential");
            return w;
        });
        // customer-service chat account for the signed-in user
        api("my/easemob", q -> {
            Row me = q.me();
            return ok(map("username", "u" + me.s("id"), "password", me.s("openId"), "nickName", me.s("nickName")));
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    // ---- codes -------------------------------------------------------------------------------

    private static Object registerCode(Req q) {
        String phone = phone(q.s("phone"));
        boolean known = store().find(store().users, "phone", phone) != null;
        if (q.s("code").equals("registration") && known) throw new Fail("该手机号已注册");
        if (q.s("code").equals("retrieve_password") && !known) throw new Fail("该手机号未注册");
        return sendCode(phone);
    }

    /** "Texts" a new 6-digit code to phone; tests read it with ShopServer.lastSmsCode(phone). */
    private static Object sendCode(String phone) {
        store().smsCodes.put(phone(phone), store().digits(6));
        if (ShopServer.logSms) System.out.println("SMS " + phone + " " + store().smsCodes.get(phone));
        return ok(null, "验证码已发送");
    }

    /** Checks and uses up the code sent to phone. */
    private static void checkCode(String phone, String code) {
        String sent = store().smsCodes.get(phone);
        if (code.isEmpty() || !code.equals(sent)) throw new Fail("验证码错误");
        store().smsCodes.remove(phone);
    }

    private static String phone(String phone) {
        if (!phone.trim().matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return phone.trim();
    }

    private static String password(String pwd, String again) {
        if (!pwd.matches("\\w{6,12}")) throw new Fail("密码为6-12位数字、字母、下划线格式！");
        if (!pwd.equals(again)) throw new Fail("两次密码输入不一致！");
        return pwd;
    }

    // ---- users -------------------------------------------------------------------------------

    private static Object registerUser(Req q) {
        String phone = phone(q.s("phone"));
        if (store().find(store().users, "phone", phone) != null) throw new Fail("该手机号已注册");
        String pwd = password(q.s("pwd"), q.s("pwdAgain"));
        checkCode(phone, q.s("validationCode"));
        Row top = q.s("topOpenId").isEmpty() ? null : store().find(store().users, "openId", q.s("topOpenId"));
        if (top == null && !q.s("topOpenId").isEmpty()) throw new Fail("邀请码不存在");
        Row u = newUser(phone, pwd);
        if (top != null) u.put("topId", top.s("id"));
        u.put("longitude", q.s("jingdu").replace(",", ""));
        u.put("latitude", q.s("weidu").replace(",", ""));
        if (!q.s("unionId").isEmpty()) {
            u.put("unionId", q.s("unionId"));
            u.put("chatNickName", q.s("weChatNickName"));
        }
        return ok(session(u, true), "注册成功");
    }

    private static Object wxBindPhone(Req q) {
        String phone = phone(q.s("phone"));
        if (q.s("unionId").isEmpty()) throw new Fail("微信授权信息缺失");
        if (store().find(store().users, "unionId", q.s("unionId")) != null) throw new Fail("该微信已绑定其他账号");
        checkCode(phone, q.s("validationCode"));
        Row u = store().find(store().users, "phone", phone);
        if (u == null) {
            u = newUser(phone, password(q.s("loginPwd"), q.s("loginPwd")));
        } else if (!u.s("password").equals(q.s("loginPwd"))) {
            throw new Fail("密码错误");
        }
        u.put("unionId", q.s("unionId"));
        u.put("chatNickName", q.s("weChatNickName"));
        return ok(session(u, true), "绑定成功");
    }

    private static Object editPhone(Req q) {
        Row me = q.me();
        String phone = phone(q.s("phone"));
        Row other = store().find(store().users, "phone", phone);
        if (other != null && other != me) throw new Fail("该手机号已被使用");
        checkCode(phone, q.s("validationCode"));
        me.put("phone", phone);
        return ok(null, "手机号修改成功");
    }

    private static Object editPassword(Req q) {
        Row me = q.me();
        if (!me.s("password").equals(q.s("loginPwd"))) throw new Fail("原密码错误");
        me.put("password", password(q.s("newPwd"), q.s("confirmPwd")));
        return ok(null, "密码修改成功，请重新登录");
    }

    static Row newUser(String phone, String pwd) {
        String id = store().id();
        StringBuilder code = new StringBuilder("o");
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < 10; i++) code.append(chars.charAt(Integer.parseInt(store().digits(2)) % chars.length()));
        Row u = new Row("id", id, "phone", phone, "password", pwd, "payPassword", "", "LoginId", "",
                "openId", code.toString(), "nickName", "用户" + phone.substring(7), "headUrl", "", "sex", "0",
                "level", "1", "unionId", "", "chatNickName", "", "topId", "0", "balance", "0.00",
                "guarantee", "0.00", "credit", "0", "authStatus", "-1", "authMsg", "", "shopId", "",
                "businessLicenseEdate", "", "registerTime", String.valueOf(Store.now()), "longitude", "0", "latitude", "0");
        store().users.add(u);
        return u;
    }

    /** Starts a new session (new LoginId) and returns the user JSON the app stores as "info" (+ "oss"). */
    static Row session(Row u, boolean withOss) {
        u.put("LoginId", store().digits(8) + Long.toHexString(System.nanoTime()));
        Row j = userJson(u);
        if (withOss) j.put("oss", oss());
        return j;
    }

    /** The user as the app's User bean reads it (uid and LoginId are what every later request sends back). */
    static Row userJson(Row u) {
        Row j = u.pick("openId", "phone", "nickName", "headUrl", "level", "sex", "unionId", "chatNickName", "shopId");
        j.put("uid", u.s("id"));
        j.put("LoginId", u.s("LoginId"));
        return j;
    }

    /**
     * Object-store settings of the login / register / bind answers. The app DES3-encodes them
     * itself before storing, so they go out plain.
     */
    static Row oss() {
        return new Row("endpoint", ShopServer.base() + "/oss", "bucketName", FilesApi.BUCKET,
                "accessKeyId", "stub-access-key", "accessKeySecret", "stub-access-secret");
    }

    private static Row superior(Row me, String openId) {
        Row top = store().find(store().users, "openId", openId.trim());
        if (top == null) throw new Fail("邀请码不存在");
        if (top == me) throw new Fail("不能绑定自己为邀请人");
        for (Row r = top; r != null && !r.s("topId").equals("0"); r = store().byId(store().users, r.s("topId"))) {
            if (r.s("topId").equals(me.s("id"))) throw new Fail("不能绑定您的下级为邀请人");
        }
        return top;
    }

    private static Object nearUsers(Req q) {
        double lng = parse(q.s("longitude")), lat = parse(q.s("latitude"));
        List<Row> near = new ArrayList<>();
        for (Row u : store().users) if (!u.s("level").equals("1")) near.add(u);
        near.sort((a, b) -> Double.compare(dist(a, lng, lat), dist(b, lng, lat)));
        int size = 10, pages = Math.max(1, (near.size() + size - 1) / size);
        List<Object> out = new ArrayList<>();
        for (Row u : ShopServer.page(near, q.i("page", 1), size)) {
            out.add(map("openId", u.s("openId"), "nickName", u.s("nickName"), "headUrl", u.s("headUrl")));
        }
        return map("status", "1", "msg", "成功", "data", out, "pageCount", pages);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dist(Row u, double lng, double lat) {
        return Math.hypot(u.d("longitude") - lng, u.d("latitude") - lat);
    }

    /** Real-name / licence state: status -1 none, 0 ID in review, 2 ID rejected, 1 ID ok, 3 licence in review, 5 licence rejected, 4 all verified. */
    static Row qualification(Row u) {
        Row j = u.pick("realName", "idCard", "alipayAccount", "upUrl", "downUrl", "businessLicenseUrl", "businessLicenseEdate");
        j.put("status", u.s("authStatus"));
        j.put("msg", u.s("authMsg"));
        return j;
    }

    /** The "My" page numbers (UserCenterActivity). */
    private static Object userCentre(Req q) {
        Row me = q.me();
        Store s = store();
        int pay = 0, send = 0, receive = 0;
        for (Row o : s.all(s.orders, "uid", me.s("id"))) {
            if (o.s("status").equals("0")) pay++;
            if (o.s("status").equals("1")) send++;
            if (o.s("status").equals("2")) receive++;
        }
        int unread = 0;
        for (Row m : s.all(s.messages, "uid", me.s("id"))) if (m.s("status").equals("0")) unread++;
        int volumes = 0;
        for (Row c : s.all(s.userCoupons, "uid", me.s("id"))) if (CatalogueApi.couponUsable(c)) volumes++;
        Row top = s.byId(s.users, me.s("topId"));
        Row shop = s.byId(s.shops, me.s("shopId"));
        Row j = userJson(me);
        j.putAll(map("collectNum", String.valueOf(s.all(s.favourites, "uid", me.s("id")).size()),
                "volume", String.valueOf(volumes), "credit", me.s("credit"),
                "waitPaymentNum", String.valueOf(pay), "waitSendNum", String.valueOf(send),
                "waitReceivGoodNum", String.valueOf(receive), "messsageMark", unread > 0 ? "1" : "0",
                "payMessage", "款项将在1-3个工作日内原路退回", "weChatNickName", me.s("chatNickName"),
                "hasPayPwd", me.s("payPassword").isEmpty() ? "0" : "1",
                "topId", me.s("topId"), "topName", top == null ? "" : top.s("nickName"),
                "businessLicenseEdate", me.s("businessLicenseEdate"),
                "shopConent", shop == null ? "0" : String.valueOf(shop.strings("goods").size())));
        return ok(j);
    }
}
