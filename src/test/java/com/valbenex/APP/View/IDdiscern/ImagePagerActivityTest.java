/*
 * Checks the full-screen image viewers: the product viewer opened from a detail page's banner, the
 * single-picture licence viewer, and the multi-photo preview. Each test routes file requests
 * through the test server with filesHostThroughServer and waits for drawables to load. The @After
 * method clears the JVM-wide proxy properties.
 */
package com.valbenex.APP.View.IDdiscern;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.mylibrary.imagespickers.preview.MultiImgShowActivity;
import com.stx.xhb.xbanner.XBanner;
import com.valbenex.APP.View.TestActivityTest;
import com.valbenex.APP.View.classify.ShowPicActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.AppTesting;
import com.valbenex.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image viewers show the pictures they are given and page between them. */
public class ImagePagerActivityTest extends AppTesting {

    @After
    public void noFilesHost() {
        // These are system-wide properties, so they are cleared after each test to keep later
        // tests from inheriting a proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void aProductsPicturesPageFullScreen() {
        TestActivityTest.filesHostThroughServer();
        // Product 17 is opened with zero bindId, type and gtype, and the viewer below expects two
        // pictures for it.
        Intent product = new Intent().putExtra("id", "17").putExtra("bindId", "0").putExtra("type", 0).putExtra("gtype", 0);
        DetailpageActivity detail = Robolectric.buildActivity(DetailpageActivity.class, product).setup().get();
        // The XBanner's first child is its ViewPager, which holds the picture pages.
        ViewPager banner = (ViewPager) ((XBanner) detail.findViewById(R.id.details_banner)).getChildAt(0);
        // Pages are added only after the product's pictures load, so clicking earlier would find
        // no child.
        await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();

        // The viewer is built from the intent the banner click started, so it gets the same
        // picture list.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(2, viewer.pager.getAdapter().getCount());
        // The indicator is one-based, position over count: page 0 of 2 reads "1/2".
        assertEquals("1/2", viewer.indicator.getText().toString());
        ImageView first = (ImageView) viewer.pager.getChildAt(0);
        await(() -> first.getDrawable() != null);
        // Moving to item 1 must update the indicator to "2/2".
        viewer.pager.setCurrentItem(1);
        assertEquals("2/2", viewer.indicator.getText().toString());
        // Tapping a picture closes the viewer.
        first.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aShopsLicenceAndPickedPhotosShowFullScreen() {
        TestActivityTest.filesHostThroughServer();
        Intent licence = new Intent().putExtra("picUrl", "http://files.example/shop/5/licence.jpg");
        ShowPicActivity pic = Robolectric.buildActivity(ShowPicActivity.class, licence).setup().get();
        ImageView shown = pic.findViewById(R.id.pic);
        await(() -> shown.getDrawable() != null);

        ArrayList<String> photos = new ArrayList<>(Arrays.asList("http://files.example/share/1.jpg", "http://files.example/share/2.jpg"));
        // The position extra 1 must open on the second photo.
        MultiImgShowActivity preview = Robolectric.buildActivity(MultiImgShowActivity.class,
                new Intent().putStringArrayListExtra("photos", photos).putExtra("position", 1)).setup().get();
        ViewPager pages = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The page at child index 1 is expected to hold the second photo's image.
        await(() -> ((ImageView) pages.getChildAt(1)).getDrawable() != null);
    }
}
