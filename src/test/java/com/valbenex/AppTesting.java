package com.valbenex;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Scroller;
import android.os.SystemClock;

import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Base of the app's tests: the shop server's stand-in runs, fresh, and the setting points at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AppTesting.TickingScroller.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTesting {

    /**
     * The paused clock never moves while the looper idles, so a Scroller-driven animation (the
     * pull-to-refresh header's) would repost itself forever: each frame it computes moves the clock on.
     */
    @Implements(Scroller.class)
    public static class TickingScroller {
        @RealObject
        private Scroller real;

        @Implementation
        protected boolean computeScrollOffset() {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            return reflector(ScrollerReflector.class, real).computeScrollOffset();
        }

        @ForType(Scroller.class)
        interface ScrollerReflector {
            @Direct
            boolean computeScrollOffset();
        }
    }

    /** Where the last test left the clock. */
    private static long clockEnd;

    @Before
    public void startServer() throws Exception {
        ShopServer.start();
        ShopServer.reset();
        // ButtonUtils' double-tap guard keeps its last tap across tests; the clock restarts each test:
        // start past where the last test left it
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10).plusMillis(clockEnd));
        // the screens of earlier tests stay registered on the default bus: a fresh bus for each test
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Answers and background tasks still on their way, and ButterKnife's click debounce and other
     * posted work, land in this test, not in the next one.
     */
    @After
    public void finish() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        await(() -> HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0
                && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
        clockEnd = SystemClock.elapsedRealtime();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive on it). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
