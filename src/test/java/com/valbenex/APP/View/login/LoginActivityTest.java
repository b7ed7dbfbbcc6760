/*
 * Drives the sign-in screens through Robolectric the way a user would. Each test builds an
 * activity, fills its fields and clicks its buttons, and follows the intents it starts into the
 * next screen. It then checks toasts, the "config" shared preferences and the ShopServer store
 * rows. The helpers logIn, next, sendCode, config, user and register are static and not private,
 * so other tests can reuse them. Some tests change static state, WXAPIFactory.wxAppInstalled and
 * MyApplication's city and coordinates, and forget puts it back after every test so the next one
 * starts from the defaults.
 */
package com.valbenex.APP.View.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.View.setting.User_agreementActivity;
import com.valbenex.AppTesting;
import com.valbenex.Base.MyApplication;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;
import com.valbenex.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, WeChat sign-in and binding, register, superior, forgotten password, agreement. */
public class LoginActivityTest extends AppTesting {

    /**
     * Runs after every test because these statics outlive any activity. Without it, a test that
     * turns WeChat on or sets a location would change how the next test behaves.
     */
    @After
    public void forget() {
        WXAPIFactory.wxAppInstalled = false;
        MyApplication.setCity(null);
        MyApplication.setLongitude(0);
        MyApplication.setLatitude(0);
    }

    /**
     * This is the preferences file where the app keeps its "login" flag and the user JSON under
     * "info". Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    /**
     * Finds the store's user row whose "phone" column equals the number. Tests read server-side
     * results such as LoginId, unionId and topId through it.
     */
    public static Row user(String phone) {
        return ShopServer.store().find(ShopServer.store().users, "phone", phone);
    }

    /** Opens the screen that activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the shadow's queue of started activities, so each start can be used
        // only once. If the screen started nothing, intent is null and the next line fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component first means a wrong navigation fails with a readable class-name
        // mismatch instead of building the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the returned activity has its views
        // inflated and its listeners bound, and it sees the started intent's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in on the login screen as a user would and returns it (finished once signed in). */
    public static LoginActivity logIn(String phone, String password) {
        // Clears earlier toasts so the await below can't be met by a leftover toast, such as the
        // empty-field message from the first attempt in phoneAndPasswordLogIn.
        ShadowToast.reset();
        // Each call moves the shadowed clock forward one second, so back-to-back calls such as the
        // ones in forgottenPasswordIsReset happen at different clock times.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.UserPhoneAccount.setText(phone);
        login.UserPassword.setText(password);
        login.login.performClick();
        // The wait ends on either outcome: the screen finishing on success, or any toast on
        // refusal. Callers tell the two apart with isFinishing or the toast text.
        await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /**
     * Callers then read the recorded code back with ShopServer.lastSmsCode to fill in the code
     * field.
     */
    public static void sendCode(View button, EditText phone, String number) {
        phone.setText(number);
        button.performClick();
        await(() -> ShopServer.lastSmsCode(number) != null);
    }

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        // An empty password is refused with a toast, and this screen stays open.
        LoginActivity login = logIn("13900000001", "");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // This is a fresh screen. Valid credentials finish it, set login to true, and store user
        // JSON whose LoginId must match the server row.
        login = logIn("13900000001", "abc123");
        assertTrue(login.isFinishing());
        assertTrue(config().getBoolean("login", false));
        assertEquals(user("13900000001").s("LoginId"), new JSONObject(config().getString("info", "")).getString("LoginId"));
    }

    @Test
    public void newWeChatIdentityBindsToAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With WeChat reported as not installed, the button only shows a toast. After the flag is
        // set, the same button sends a SendAuth request with the snsapi_userinfo scope.
        login.wx_login.performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.wxAppInstalled = true;
        idle();
        login.wx_login.performClick();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.lastReq).scope);

        // Gives the server a WeChat identity for code c1 (unionId union9, nickname Tom). WeChat's
        // reply is then simulated by starting WXEntryActivity with a granted SendAuth.Resp that
        // carries that code.
        ShopServer.wechatUser("c1", "union9", "Tom");
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "c1";
        Robolectric.buildActivity(WXEntryActivity.class, WXAPIFactory.respIntent(granted)).create();
        // A dialog appears for this identity. Confirming it starts WxloginActivity from the login
        // screen, which next checks.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        WxloginActivity choice = next(login, WxloginActivity.class);
        choice.wxlogin_binding_phone.performClick();
        Binging_phoneActivity bind = next(choice, Binging_phoneActivity.class);
        // Tapping bind while every field is empty is refused with the incomplete-information
        // toast.
        bind.binding_phone.performClick();
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        idle();
        sendCode(bind.binding_phone_Verification_Code, bind.phone, "13900000002");
        bind.code.setText(ShopServer.lastSmsCode("13900000002"));
        bind.password.setText("abc123");
        // With the texted code and a password, binding finishes this screen and also the login and
        // choice screens behind it. It attaches union9 to user 13900000002 and marks the app as
        // logged in.
        bind.binding_phone.performClick();
        await(bind::isFinishing);
        assertTrue(login.isFinishing() && choice.isFinishing());
        assertEquals("union9", user("13900000002").s("unionId"));
        assertTrue(config().getBoolean("login", false));
    }

    /** Asks for the code (accepting the agreement), then registers with it. */
    static void register(RegisterActivity register, String phone) {
        register.RegisterPhone.setText(phone);
        register.RegisterVerificationCode.performClick();
        // The code button first shows the agreement dialog. The code is requested only after
        // agreement_true is tapped, which is why the wait on lastSmsCode comes after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_true).performClick();
        await(() -> ShopServer.lastSmsCode(phone) != null);
        register.VerificationCode.setText(ShopServer.lastSmsCode(phone));
        register.FristPassword.setText("abc123");
        register.AffirmPassword.setText("abc123");
        // The two password fields match, so the form is submitted, and the screen finishes on
        // success.
        register.DoRegister.performClick();
        await(register::isFinishing);
    }

    @Test
    public void registerWithTheTextedCode() throws Exception {
        // The city and longitude set here go with the registration. The store keeps longitude
        // 120.15 with six decimals, "120.150000".
        MyApplication.setCity("杭州市");
        MyApplication.setLongitude(120.15);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.PhoneRegister.performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // Asking for a code before any phone number is typed only shows a toast.
        register.RegisterVerificationCode.performClick();
        assertEquals("请输入注册手机号！", ShadowToast.getTextOfLatestToast());
        idle();
        register(register, "13800138000");
        assertTrue(login.isFinishing());
        assertEquals("120.150000", user("13800138000").s("longitude"));
        // The new user's id appears as uid in the stored info JSON, which shows that registering
        // also logged the user in.
        assertEquals(user("13800138000").s("id"), new JSONObject(config().getString("info", "")).getString("uid"));
    }

    @Test
    public void pickANearbySuperiorThenRegister() {
        MyApplication.setLongitude(120.155);
        MyApplication.setLatitude(30.274);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // a phone set to a language that writes a decimal comma
        Locale before = Locale.getDefault();
        // Only the activity's creation runs under GERMANY, where %f formatting writes 30.274 as
        // "30,274000". The finally restores the default even if setup throws, so later tests are
        // not affected.
        Locale.setDefault(Locale.GERMANY);
        ChooseHigherUpActivity choose;
        try {
            choose = Robolectric.buildActivity(ChooseHigherUpActivity.class,
                    new Intent().putExtra("unionId", "").putExtra("type", "1")).setup().get();
        } finally {
            Locale.setDefault(before);
        }
        // The adapter is attached once the nearby superiors have loaded. Position 1 is picked and
        // confirmed in the dialog, which starts registration with that superior.
        await(() -> choose.HigherLsit.getAdapter() != null);
        choose.HigherLsit.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        register(next(choose, RegisterActivity.class), "13800138000");
        // The new user's topId is the id of 13900000002, the superior picked at position 1.
        assertEquals(user("13900000002").s("id"), user("13800138000").s("topId"));
        assertTrue(config().getBoolean("login", false));
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.retrieve_password.performClick();
        RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);
        // Submitting without a phone number is refused with a toast, before any code is sent.
        retrieve.retrieve_password_login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        idle();
        sendCode(retrieve.retrieve_password_Verification_Code, retrieve.phone_number, "13900000001");
        retrieve.code.setText(ShopServer.lastSmsCode("13900000001"));
        retrieve.password.setText("new456");
        retrieve.passwordtrue.setText("new456");
        retrieve.retrieve_password_login.performClick();
        await(retrieve::isFinishing);
        // Resetting the password also logs the user in.
        assertTrue(config().getBoolean("login", false));
        // The old password abc123 now gets the wrong-password toast, and the new one finishes the
        // login screen.
        logIn("13900000001", "abc123");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn("13900000001", "new456").isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicyPageThroughTheSetting() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.privacy.performClick();
        User_agreementActivity page = next(login, User_agreementActivity.class);
        // The web view loads the protocol page from the shop server with env=android.
        assertEquals(ShopServer.base() + "/main/settings/protocol.html?env=android", shadowOf(page.webview).getLastLoadedUrl());
        // A returnpage event passed to pipeline closes the agreement screen.
        page.pipeline("{\"eventname\":\"returnpage\"}");
        assertTrue(page.isFinishing());
    }
}
