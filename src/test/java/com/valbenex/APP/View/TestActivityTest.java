/*
 * Checks that TestActivity shows the avatar in image2 as a tiny blurred bitmap with centre crop,
 * sending its HTTP through the test server by setting the JVM's proxy properties.
 */
package com.valbenex.APP.View;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valbenex.AppTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The debug screen shows the avatar blurred. */
public class TestActivityTest extends AppTesting {

    /** This machine reaches the files host (http://files.example) through the stand-in server as its proxy. */
    public static void filesHostThroughServer() {
        // HttpURLConnection reads http.proxyHost and http.proxyPort, so plain HTTP requests go to
        // the server's port on this machine.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(ShopServer.base()).getPort()));
    }

    @After
    public void noFilesHost() {
        // Clearing both after each test keeps later tests from sending HTTP through that proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void theAvatarIsShownBlurred() {
        filesHostThroughServer();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ImageView image = test.findViewById(R.id.image2);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // the server's avatar: 40 x 40, black and coloured squares of 4 pixels
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A 40-pixel source shown 4 pixels wide means each shown pixel covers 10 by 10 source
        // pixels, mixing the 4-pixel squares. Equal pixels across the image and a first pixel that
        // is not opaque black are what the blur must yield.
        assertEquals(4, shown.getWidth());
        assertEquals(shown.getPixel(0, 0), shown.getPixel(3, 3));
        assertEquals(shown.getPixel(0, 0), shown.getPixel(1, 0));
        assertNotEquals(0xff000000, shown.getPixel(0, 0));
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
    }
}
