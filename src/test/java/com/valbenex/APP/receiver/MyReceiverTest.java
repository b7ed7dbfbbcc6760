/*
 * Checks the push wiring against the stub server. Logging in on the log-in screen sets the push
 * alias to the user's id, and starting MainActivity then sets the tags the server returns. A
 * NOTIFICATION_OPENED broadcast starts ForwardWebviewActivity only when its extra JSON carries a
 * url. JPushInterface keeps alias, tags and pushStopped in static fields, which the tests read
 * directly and which are cleared after each test.
 */
package com.valbenex.APP.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valbenex.APP.View.MainActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.web.ForwardWebviewActivity;
import com.valbenex.AppTesting;
import com.valbenex.Base.MyApplication;
import com.valbenex.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push — the alias at login, the tags from the server, an opened notification's page. */
public class MyReceiverTest extends AppTesting {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The push fields are static, so a value one test sets would still be there in the next test's
     * assertions.
     */
    @After
    public void forgetPush() {
        JPushInterface.alias = null;
        JPushInterface.tags.clear();
    }

    @Test
    public void loginSetsTheAliasAndTheStartSetsTheServersTags() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.UserPhoneAccount)).setText("13900000001");
        ((EditText) login.findViewById(R.id.UserPassword)).setText("abc123");
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        assertFalse(JPushInterface.pushStopped);
        // The looper is paused, so the alias is asserted only after 30 s of posted work has run.
        // That gives a delayed alias call its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("1001", JPushInterface.alias);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Each await round first runs 22 s of looper time, then checks for tags. await keeps
        // repeating this for up to 10 s of real time.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
            return !JPushInterface.tags.isEmpty();
        });
        assertEquals(new HashSet<>(Arrays.asList("all", "level2")), JPushInterface.tags);
    }

    @Test
    public void anOpenedNotificationOpensItsPage() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // The same Intent is sent again below, and putExtra replaces this payload with the url
        // one.
        app.sendBroadcast(opened.putExtra("cn.jpush.android.EXTRA", "{\"id\":\"7\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // A payload with only an id and no url starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(opened.putExtra("cn.jpush.android.EXTRA", "{\"url\":\"/main/a.html\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ForwardWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The path is appended to MyApplication.PATHH5 and gets "?env=android". For "/main/a.html"
        // that gives PATHH5 + "/main/a.html?env=android".
        assertEquals(MyApplication.PATHH5 + "/main/a.html?env=android", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra("type"));
    }
}
