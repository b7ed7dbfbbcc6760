/*
 * Tests RemoteApi.login's local input checks, then a full flow against the stub ShopServer:
 * request a code, register with it, log in, and log in again with a wrong password. A single
 * callback records the last result or error in fields. Before each call the tests reset result to
 * null, then await until a reply fills it.
 */
package com.valbenex.APP.Model;

import android.app.Application;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.AppTesting;
import com.valbenex.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The log-in call's checks, and a phone registered with the texted code logging in at the server. */
public class RemoteApiTest extends AppTesting {

    private final Application app = RuntimeEnvironment.getApplication();
    private Object result;
    private ApiError error;
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void success(Object data) {
            result = data;
        }

        @Override
        public void fail(ApiError apiError) {
            error = apiError;
        }
    };

    private void login(String phone, String password) {
        new RemoteApi().login(phone, password, callback, app);
    }

    @Test
    public void malformedInputIsRefusedWithoutSending() throws Exception {
        // A five-digit phone fails the format check and toasts.
        login("12345", "abc123");
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        login("13900000001", "ab");
        // A two-character password fails the password check.
        assertEquals("密码格式不正确！", ShadowToast.getTextOfLatestToast());
        // After the reset, an empty phone must be refused without any toast.
        ShadowToast.reset();
        login("", "abc123");
        assertNull(ShadowToast.getLatestToast());
        // Sleeping and then idling lets any reply that was sent arrive; both fields still null
        // shows that none of the three calls reached the server.
        Thread.sleep(200);
        idle();
        assertNull(result);
        assertNull(error);
    }

    @Test
    public void aRegisteredPhoneLogsInAndAWrongPasswordGetsTheServersMessage() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", "13800138000");
        params.put("code", "registration");
        new RemoteApi().getRegisterCode(params, callback, app);
        await(() -> result != null);
        // The stub records the code it texted to the phone, and registration must echo it back.
        params.put("validationCode", ShopServer.lastSmsCode("13800138000"));
        params.put("pwd", "abc123");
        params.put("pwdAgain", "abc123");
        params.put("jingdu", "120.1");
        params.put("weidu", "30.2");
        // Cleared so the await below waits for the register reply, not the earlier code reply.
        result = null;
        new RegisterModel().register(params, callback, app);
        await(() -> result != null);
        assertEquals("1", new JSONObject(result.toString()).getString("status"));

        result = null;
        login("13800138000", "abc123");
        await(() -> result != null);
        JSONObject session = new JSONObject(result.toString());
        assertEquals("13800138000", session.getJSONObject("data").getString("phone"));

        result = null;
        login("13800138000", "abc999");
        // It waits for either field, but a wrong password still arrives through success, with
        // status "0" and the server's message.
        await(() -> result != null || error != null);
        assertEquals("0", new JSONObject(result.toString()).getString("status"));
        assertEquals("密码错误", new JSONObject(result.toString()).getString("msg"));
    }
}
