/*
 * Drives real-name verification from the home page's web bridge through DiscernActivity,
 * Comfirmation_idActivity and Submit_idActivity, and the licence upload through LicenceActivity
 * and Licence_termActivity. OCR results are injected through static OCR fields, which the @After
 * method clears. The camera and the gallery are replaced by writing a small file and feeding back
 * the result a picker would return. Each test checks what the stub server stored in the user's row
 * through user().
 */
package com.valbenex.APP.View.IDdiscern;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.View.MainActivity;
import com.valbenex.APP.View.web.JSInterface;
import com.valbenex.MoneyTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import static com.valbenex.APP.View.MainActivityTest.find;
import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification by ID card, and the business licence. */
public class QualificationTest extends MoneyTesting {

    private static Row user() {
        // The row is looked up on every call, so assertions see what the server stored after each
        // submission.
        return ShopServer.store().find(ShopServer.store().users, "phone", "13900000002");
    }

    /** The picture the camera or the gallery leaves at path. */
    private static void photo(String path) throws IOException {
        // Writes four fixed bytes at the given path. Try-with-resources closes the stream before
        // the screen reads the file.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
    }

    /** Takes one side of the card with the camera screen the tap starts. */
    private void takeCard(Activity discern, int side) throws IOException {
        discern.findViewById(side).performClick();
        // Captures the camera intent the tap started, to read the output path it asks for.
        IntentForResult camera = startedForResult(discern);
        // The picture must exist at the requested path before the result is delivered.
        photo(camera.intent.getStringExtra("outputFilePath"));
        // Only create runs, which is enough here to produce the result code and intent that are
        // fed back next.
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).create().get();
        // Hands the camera screen's result back to DiscernActivity as the answer to that same
        // request.
        shadowOf(discern).receiveResult(camera.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        idle();
    }

    @After
    public void noOcr() {
        // The OCR fields are static, so they are reset here to keep them from leaking into other
        // tests.
        OCR.accessToken = null;
        OCR.idCardResult = null;
    }

    @Test
    public void idCardIsReadConfirmedAndSubmitted() throws IOException {
        // A rejected review (status "2") with the reason 照片模糊, which DiscernActivity must show in
        // Explain.
        ShopServer.reviewQualification("13900000002", "2", "照片模糊");
        OCR.accessToken = new AccessToken();
        OCR.accessToken.setAccessToken("token");
        IDCardResult card = new IDCardResult();
        card.setName(new Word("张三"));
        card.setIdNumber(new Word("110101199001011234"));
        card.setIssueAuthority(new Word("北京市公安局东城分局"));
        // The confirmation screen must show this injected name and ID number.
        OCR.idCardResult = card;
        logIn("13900000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = find(main.findViewById(R.id.fragment_container), WebView.class).get(0);
        ((JSInterface) shadowOf(home).getJavascriptInterface("appobj")).pipeline("{\"eventname\":\"toauthen\"}");
        DiscernActivity discern = next(main, DiscernActivity.class);
        assertTrue(discern.Explain.getText().toString().contains("照片模糊"));
        discern.next.performClick();
        // Pressing next before both sides are taken only toasts.
        assertEquals("请补全身份证照片", ShadowToast.getTextOfLatestToast());
        idle();
        takeCard(discern, R.id.idPositive);
        takeCard(discern, R.id.idopposite);
        discern.next.performClick();
        Comfirmation_idActivity confirm = next(discern, Comfirmation_idActivity.class);
        assertEquals("张三 110101199001011234", confirm.name.getText() + " " + confirm.ID.getText());
        confirm.Submit.performClick();
        // Submitting an empty Alipay account is refused with a toast.
        assertEquals("支付宝账号不可以为空", ShadowToast.getTextOfLatestToast());
        idle();
        confirm.alipayAccount.setText("a@b.com");
        confirm.Submit.performClick();
        // shenhe "0" marks the ID review, and the licence flow below gets "1".
        assertEquals("0", next(confirm, Submit_idActivity.class).getIntent().getStringExtra("shenhe"));
        assertEquals("0 张三 a@b.com", user().s("authStatus") + " " + user().s("realName") + " " + user().s("alipayAccount"));
        // The uploaded card pictures must be stored under the qualification folder in the stub's
        // OSS path.
        assertTrue(user().s("downUrl").contains("/oss/valbenex/qualification/1002/"));
        // Submitting closes the first screen of the flow as well.
        assertTrue(discern.isFinishing());
    }

    @Test
    public void licenceIsUploadedWithItsExpiryDate() throws IOException {
        logIn("13900000002");
        // The data extra is a status "1" reply with an empty msg.
        LicenceActivity licence = Robolectric.buildActivity(LicenceActivity.class,
                new Intent().putExtra("data", "{\"status\":\"1\",\"msg\":\"\"}")).setup().get();
        // no picture chosen: nothing is sent
        licence.next.performClick();
        Licence_termActivity none = next(licence, Licence_termActivity.class);
        none.submit.performClick();
        awaitReplies();
        // With no picture chosen, submit must start nothing, and authStatus stays at "1" rather
        // than the "3" a successful upload gives below.
        assertNull(shadowOf(none).getNextStartedActivity());
        assertEquals("1", user().s("authStatus"));

        licence.license_image.performClick();
        Intent gallery = startedForResult(licence).intent;
        LocalMedia picked = new LocalMedia();
        picked.setPath(new File(licence.getFilesDir(), "licence.jpg").getPath());
        photo(picked.getPath());
        // PictureSelector.putIntentResult builds the result intent the gallery would return with
        // the picked file.
        shadowOf(licence).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked)));
        idle();
        licence.next.performClick();
        Licence_termActivity term = next(licence, Licence_termActivity.class);
        // The date field opens a picker dialog; cancelling it leaves no date, so the submit below
        // toasts.
        term.male_rb.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(picker, "取消").performClick();
        idle();
        term.submit.performClick();
        assertEquals("请选择到期时间", ShadowToast.getTextOfLatestToast());
        idle();
        term.male_rb.performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        // The expected date is computed the way the screen does it: the shown date plus "23:59"
        // passed through getTime, keeping the first 10 characters.
        String expiry = Licence_termActivity.getTime(term.male_rb.getText() + "23:59").substring(0, 10);
        term.submit.performClick();
        assertEquals("1", next(term, Submit_idActivity.class).getIntent().getStringExtra("shenhe"));
        // A successful licence upload sets authStatus to "3" and stores the chosen expiry date.
        assertEquals("3 " + expiry, user().s("authStatus") + " " + user().s("businessLicenseEdate"));
        assertTrue(user().s("businessLicenseUrl").endsWith(".jpg"));
    }
}
