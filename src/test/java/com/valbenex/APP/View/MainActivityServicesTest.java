/*
 * Checks MainActivity's start-up services under Robolectric: the app update offer and its
 * download, the H5 bundle update recorded in the config preferences, and the location lookup. The
 * update tests advance the main looper by five seconds so the delayed check runs, then wait for
 * the popup window. The H5 version stored under H5V decides whether a bundle is unpacked before
 * the check. Places replaces Geocoder in the one test configured with it. forgetThePlace clears
 * the province and city that test leaves in MyApplication, after every test.
 */
package com.valbenex.APP.View;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbenex.AppTesting;
import com.valbenex.Base.MyApplication;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's version check, H5 bundle update and location. */
public class MainActivityServicesTest extends AppTesting {

    /**
     * The app and its config preferences file, the one the app writes, so tests can seed H5V and
     * read what was stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences config = app.getSharedPreferences("config", Context.MODE_PRIVATE);

    /** Starts the app and lets the version check run (5 s after the start). */
    private MainActivity startAndCheck() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by five seconds, running tasks posted with a delay up
        // to then; without it no offer appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return main;
    }

    private PopupWindow updateOffer() {
        // The latest popup window on the application is taken as the update offer, once one
        // exists.
        await(() -> shadowOf(app).getLatestPopupWindow() != null);
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        // This test mounts external storage and installs a package named as the downloads
        // provider; aForcedVersionCannotBeDismissed does neither and gets the storage-unavailable
        // toast instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        // Seeding H5V as 3 makes the start skip unpacking and go to the version check; in
        // aNewerH5BundleIsUnpackedThenTheVersionChecked, H5V is unset and reads 3 only after
        // unpacking.
        config.edit().putString("H5V", "3").commit();
        startAndCheck();
        View offer = updateOffer().getContentView();
        assertEquals("1.0.2", ((TextView) offer.findViewById(R.id.versionNameTv)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.iv_close).getVisibility());
        offer.findViewById(R.id.iv_update).performClick();
        // The request is looked up by the id the app saved under DOWNLOAD_TASK_ID, with -1 as the
        // default when the key is missing.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest(config.getLong("DOWNLOAD_TASK_ID", -1));
        // The APK is fetched from the test server, so the expected URI is built from
        // ShopServer.base().
        assertEquals(ShopServer.base() + "/apk/app-release.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void aForcedVersionCannotBeDismissed() {
        // Listing versions 1 and 2 in the seeded version row's force_versions makes this offer
        // forced, and its iv_close must be GONE.
        ShopServer.store().seed.row("version").put("force_versions", "1,2");
        config.edit().putString("H5V", "3").commit();
        startAndCheck();
        View offer = updateOffer().getContentView();
        assertEquals(View.GONE, offer.findViewById(R.id.iv_close).getVisibility());
        offer.findViewById(R.id.iv_update).performClick();
        assertEquals("存储卡暂时不可用，无法下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerH5BundleIsUnpackedThenTheVersionChecked() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startAndCheck();
        // H5V reads 3 only after unpacking; the index page must then carry the bundle's
        // data-bundle marker, and IS_FIRST_LOADH5 must be true.
        await(() -> "3".equals(config.getString("H5V", "")));
        File home = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "public/main/index/index.html");
        assertTrue(new String(Files.readAllBytes(home.toPath()), StandardCharsets.UTF_8).contains("data-bundle=\"h5-3\""));
        assertTrue(config.getBoolean("IS_FIRST_LOADH5", false));
        // The version check still follows the unpacking, so an offer popup must appear.
        updateOffer();
    }

    @Test
    public void anUnmountedCardFailsTheH5Update() {
        // Without mounted storage the unpacking fails with a toast and H5V is never written, so it
        // reads null.
        startAndCheck();
        await(() -> "解压h5文件失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(config.getString("H5V", null));
    }

    /** The device's geocoder: what it names for any place. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, because Robolectric creates the shadowed Geocoder itself and the test has no
         * handle on that instance.
         */
        static List<Address> found;

        @Implementation
        protected static boolean isPresent() {
            // Geocoder.isPresent is the platform's check that a geocoder exists; answering true
            // lets the app geocode.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and the limit and returns whatever list was set, null if
            // none.
            return found;
        }
    }

    @After
    public void forgetThePlace() {
        // Province and city are set through static calls on MyApplication, so they would otherwise
        // carry into the next test.
        MyApplication.setProvince(null);
        MyApplication.setCity(null);
    }

    @Test
    @Config(shadows = Places.class)
    public void theLocationIsKept() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and feeds one fix at latitude 30.25, longitude 120.15, stamped with the
        // current time.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("浙江省");
        place.setLocality("杭州市");
        Places.found = Collections.singletonList(place);
        // setup runs the location lookup during start; the asserts expect the geocoded names in
        // MyApplication and in config, with the longitude kept as the string 120.15.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("浙江省", MyApplication.getProvince());
        assertEquals("杭州市", MyApplication.getCity());
        assertEquals(30.25, MyApplication.getLatitude(), 1e-9);
        assertEquals("杭州市", config.getString("CITY", ""));
        assertEquals("120.15", config.getString("Longitude", ""));
    }

    @Test
    public void noFixAsksToTurnTheGpsOn() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS disabled and no fix, the start must show the alert asking to turn location on
        // and write no CITY.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了更好的为您服务，请您打开您的GPS或位置信息开关!", shadowOf(dialog).getMessage().toString());
        assertFalse(config.contains("CITY"));
    }
}
