package com.valbenex;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valbenex.APP.View.MainActivity;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.valbenex.APP.View.MainActivityTest.find;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the shop server's stand-in, then the app as the host starts it
 * (manifest, MyApplication.onCreate, launcher MainActivity); prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + ShopServer.start());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("screen: " + main.getClass().getName());
        for (TextView text : find(main.magicIndicator, TextView.class))
            System.out.println("tab: " + text.getText());
        for (WebView web : find(main.getWindow().getDecorView(), WebView.class))
            if (web.isShown())
                System.out.println("page: " + shadowOf(web).getLastLoadedUrl());
    }
}
