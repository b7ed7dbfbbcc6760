/*
 * Walks the account settings screens as a signed-in user against ShopServer, checking both what
 * each screen shows and what lands in the stored user row or the app config. settings signs in and
 * opens UserSettingActivity, security goes on to the account-security screen, and next (from
 * LoginActivityTest) returns the activity a screen started as the given class. WXAPIFactory has a
 * static install flag and a last-request field that the tests set and read. forget clears the flag
 * after each test so a test that turns it on does not leak into the others.
 */
package com.valbenex.APP.View.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.mylibrary.verifycodeview.VerifyCodeView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.View.login.Binding_new_phoneActivity;
import com.valbenex.APP.View.login.InviteRegistActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.login.Replace_phonenumberActivity;
import com.valbenex.AppTesting;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;
import com.valbenex.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static com.valbenex.APP.View.login.LoginActivityTest.config;
import static com.valbenex.APP.View.login.LoginActivityTest.logIn;
import static com.valbenex.APP.View.login.LoginActivityTest.next;
import static com.valbenex.APP.View.login.LoginActivityTest.sendCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security, passwords, log out, profile, settings, invite. */
public class UserSettingActivityTest extends AppTesting {

    /**
     * The phone number the tests sign in with; me() reads the user with id 1002, and the
     * assertions treat that user as this account.
     */
    private static final String PHONE = "13900000002";

    @After
    public void forget() {
        // Static fields outlive a test, so the flag would otherwise carry into the next one.
        WXAPIFactory.wxAppInstalled = false;
    }

    private static Row me() {
        // Reads the live store row, so assertions see changes the server made after sign-in.
        return ShopServer.store().byId(ShopServer.store().users, "1002");
    }

    /** Signed in, the settings screen (JS "tosettings" opens it). */
    private static UserSettingActivity settings() {
        // Signs in with the starting password abc123, which the password test later changes.
        logIn(PHONE, "abc123");
        return Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    private static Account_securityActivity security(UserSettingActivity settings) {
        settings.AccountSecurity.performClick();
        return next(settings, Account_securityActivity.class);
    }

    private static void confirm(boolean yes) {
        // true accepts the latest dialog and false cancels it.
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.Confirm : R.id.Cancel).performClick();
    }

    /** Types the texted code into a code view. */
    private static void typeCode(VerifyCodeView view) {
        ((EditText) view.getChildAt(1)).setText(ShopServer.lastSmsCode(PHONE));
    }

    /**
     * The old phone is verified by a texted code, and the screen closes once the code is typed.
     * Binding the new number with empty fields is refused; after a code is sent and entered, the
     * stored phone becomes the new number.
     */
    @Test
    public void changeTheBoundPhone() {
        Account_securityActivity security = security(settings());
        assertEquals(PHONE, security.phone.getText().toString());
        security.phone_number.performClick();
        Replace_phonenumberActivity replace = next(security, Replace_phonenumberActivity.class);
        replace.phonenumber_Verification_Code.performClick();
        // The code is only read after the server has recorded a text to this phone.
        await(() -> ShopServer.lastSmsCode(PHONE) != null);
        // No submit tap follows: filling the code view is enough for the screen to finish.
        typeCode(replace.verify_code_view);
        await(replace::isFinishing);
        Binding_new_phoneActivity bind = next(replace, Binding_new_phoneActivity.class);
        bind.binding_new_phone.performClick();
        assertEquals("手机号和验证码不能为空！", ShadowToast.getTextOfLatestToast());
        idle();
        sendCode(bind.binding_new_phone_Verification_Code, bind.editphone, "13700137000");
        bind.Verification_Code.setText(ShopServer.lastSmsCode("13700137000"));
        bind.binding_new_phone.performClick();
        await(bind::isFinishing);
        assertEquals("13700137000", me().s("phone"));
    }

    /**
     * A wrong old password is refused with 原密码错误 and the user stays signed in. The right one
     * finishes this screen, the settings screen and the security screen, clears the login flag and
     * opens LoginActivity. Signing in with the new password then succeeds.
     */
    @Test
    public void changeTheLoginPasswordThenLogInAgain() {
        UserSettingActivity settings = settings();
        Account_securityActivity security = security(settings);
        security.Setting_login_password.performClick();
        Setting_login_passwordActivity change = next(security, Setting_login_passwordActivity.class);
        change.password.setText("abc999");
        change.newpassword.setText("abc456");
        change.passwordtrue.setText("abc456");
        change.Setting_login_password_save.performClick();
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(config().getBoolean("login", false));
        idle();
        change.password.setText("abc123");
        change.Setting_login_password_save.performClick();
        await(change::isFinishing);
        assertTrue(settings.isFinishing() && security.isFinishing());
        assertFalse(config().getBoolean("login", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // logIn returns the login screen, which finishes only when the sign-in succeeds.
        assertTrue(logIn(PHONE, "abc456").isFinishing());
    }

    /**
     * A texted code opens the second screen, where saving empty fields is refused. Matching
     * entries store payPassword and set PAY_PASSWORD_CONTENT to "1" in config.
     */
    @Test
    public void setThePaymentPassword() {
        logIn(PHONE, "abc123");
        Setting_payment_passwordActivity verify = Robolectric.buildActivity(Setting_payment_passwordActivity.class).setup().get();
        verify.phonenumber_Verification_Code.performClick();
        await(() -> ShopServer.lastSmsCode(PHONE) != null);
        typeCode(verify.verify_code_view);
        await(verify::isFinishing);
        Setting_payment_password2Activity set = next(verify, Setting_payment_password2Activity.class);
        set.Setting_payment_password_save.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        set.password.setText("654321");
        set.passwordtrue.setText("654321");
        set.Setting_payment_password_save.performClick();
        await(set::isFinishing);
        assertEquals("654321", me().s("payPassword"));
        assertEquals("1", config().getString("PAY_PASSWORD_CONTENT", ""));
    }

    /**
     * Without the app installed, binding only toasts. With it installed, the server knows auth
     * code c2, and the granted response is delivered by creating WXEntryActivity with an intent
     * built from it. The security screen then shows 已绑定, the nickname and the stored unionId. A
     * second tap with a confirm unbinds and empties unionId.
     */
    @Test
    public void bindThenUnbindWeChat() {
        Account_securityActivity security = security(settings());
        security.Other_login.performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.wxAppInstalled = true;
        idle();
        security.Other_login.performClick();
        ShopServer.wechatUser("c2", "union7", "Ann");
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "c2";
        // Only create() is run; handling the response in onCreate is enough for binding to finish.
        Robolectric.buildActivity(WXEntryActivity.class, WXAPIFactory.respIntent(granted)).create();
        await(() -> "已绑定".contentEquals(security.binds.getText()));
        assertEquals("Ann", security.weChatNickName.getText().toString());
        assertEquals("union7", me().s("unionId"));
        idle();
        security.Other_login.performClick();
        confirm(true);
        await(() -> "未绑定".contentEquals(security.binds.getText()));
        assertEquals("", me().s("unionId"));
    }

    /**
     * Cancelling the logout dialog keeps the login flag. Confirming it finishes settings, clears
     * the flag and the stored LoginId, and opens LoginActivity.
     */
    @Test
    public void logOutAfterConfirming() {
        UserSettingActivity settings = settings();
        settings.Logout.performClick();
        confirm(false);
        assertTrue(config().getBoolean("login", false));
        idle();
        settings.Logout.performClick();
        confirm(true);
        await(settings::isFinishing);
        assertFalse(config().getBoolean("login", false));
        assertEquals("", me().s("LoginId"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A nickname with a space is refused and one with an underscore and digits is accepted.
     * Robolectric does not pass results between activities, so receiveResult hands the nickname
     * screen's result back by hand.
     */
    @Test
    public void editNicknameSexAndAvatar() throws Exception {
        UserSettingActivity settings = settings();
        settings.UserInfo.performClick();
        UserInfomationActivity info = next(settings, UserInfomationActivity.class);

        info.Nickname.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        Modify_nicknameActivity nickname = Robolectric.buildActivity(Modify_nicknameActivity.class, edit.intent).setup().get();
        nickname.Nickname.setText("张 三");
        nickname.save.performClick();
        assertEquals("输入格式不正确", ShadowToast.getTextOfLatestToast());
        idle();
        nickname.Nickname.setText("张三_01");
        nickname.save.performClick();
        await(nickname::isFinishing);
        shadowOf(info).receiveResult(edit.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("张三_01", info.Name.getText().toString());
        assertEquals("张三_01", me().s("nickName"));

        idle();
        info.Sex.performClick();
        // Choosing Man shows 男 and stores sex "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.Man).performClick();
        await(() -> "男".contentEquals(info.SexText.getText()));
        assertEquals("1", me().s("sex"));

        idle();
        info.findViewById(R.id.Head_portrait).performClick();
        File picked = new File(info.getCacheDir(), "a.png");
        // The picked file holds just the four-byte PNG signature start, so the upload can be
        // checked by its length.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCutPath(picked.getPath());
        // -1 is Activity.RESULT_OK. putIntentResult wraps the picked media as the picker would
        // return it.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, -1,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        await(() -> me().s("headUrl").endsWith(".png"));
        String head = me().s("headUrl");
        // The object key is the part of headUrl after the server base plus "/oss/", and its four
        // bytes match what was written.
        assertEquals(4, ShopServer.store().objects.get(head.substring((ShopServer.base() + "/oss/").length())).length);
        // The new file name must also be saved in the config's "info" value.
        await(() -> config().getString("info", "").contains(head.substring(head.lastIndexOf('/') + 1)));
    }

    /**
     * A 2048-byte cache file shows as 2.00KB, since 2048 / 1024 = 2. Cancelling keeps the file;
     * confirming deletes it and shows 0.0B. About us loads the server's about page with
     * env=android.
     */
    @Test
    public void clearTheCacheAfterConfirmingAndReadAboutUs() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // Unlike settings(), this builds the screen without signing in first.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals("2.00KB", settings.CacheText.getText().toString());
        settings.Clear_cache.performClick();
        confirm(false);
        assertTrue(cached.exists());
        idle();
        settings.Clear_cache.performClick();
        confirm(true);
        assertFalse(cached.exists());
        assertEquals("0.0B", settings.CacheText.getText().toString());
        idle();
        settings.AboutUs.performClick();
        About_usActivity about = next(settings, About_usActivity.class);
        assertEquals(ShopServer.base() + "/main/settings/about.html?env=android",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void inviteShowsSharesAndSavesTheQrOfMyLink() throws Exception {
        logIn(PHONE, "abc123");
        InviteRegistActivity invite = Robolectric.buildActivity(InviteRegistActivity.class).setup().get();
        ImageView qr = invite.findViewById(R.id.iv_eq);
        await(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills an ARGB int array, the form RGBLuminanceSource takes. The PURE_BARCODE
        // hint reads the image as a bare code with no surrounding content.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link must be the invite page carrying the user's openId as pid.
        assertEquals(ShopServer.base() + "/main/register/invite.html?pid=" + me().s("openId"), link);

        WXAPIFactory.wxAppInstalled = true;
        invite.findViewById(R.id.iv_share).performClick();
        shadowOf(invite.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinFriendLL).performClick();
        // Sharing to a friend must send an image message; the test reads it from
        // WXAPIFactory.lastReq.
        assertTrue(((SendMessageToWX.Req) WXAPIFactory.lastReq).message.mediaObject instanceof WXImageObject);

        qr.performLongClick();
        // A long press on the QR opens a popup whose save choice toasts 保存成功 and leaves at least
        // one file in the picture folder.
        shadowOf(invite.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.saveIV).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FileUtil.getPictureDir().listFiles().length > 0);
    }
}
