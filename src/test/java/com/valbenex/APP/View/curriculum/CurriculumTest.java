/*
 * Robolectric tests of the course screens: the course home, a class's course list, a course's
 * detail page and the full-screen player. The flow test passes each screen the Intent the previous
 * one started, so the extras travel as the app sends them. Media playback is faked by registering
 * a frame and media info for one video URL before the screens that need them are built.
 */
package com.valbenex.APP.View.curriculum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.widget.ListView;

import com.valbenex.AppTesting;
import com.valbenex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import static com.valbenex.APP.View.UserCenterActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course home, a class's courses, a course's detail and its video full screen. */
public class CurriculumTest extends AppTesting {

    /**
     * The same URL is registered with both the metadata retriever and the media player shadows, so
     * it must be the one the stub server gives for course 3.
     */
    private static final String VIDEO = "http://files.example/edu/3.mp4";

    /**
     * Builds a course detail page from the given Intent and waits until its list has an adapter,
     * which marks the detail as loaded.
     */
    private static CurriculumVideoActivity course(Intent intent) {
        CurriculumVideoActivity detail = Robolectric.buildActivity(CurriculumVideoActivity.class, intent).setup().get();
        await(() -> detail.listview.getAdapter() != null);
        return detail;
    }

    @Test
    public void homeClassAndCoursePlayTheVideoFullScreen() throws Exception {
        logIn();
        CurriculumActivity home = Robolectric.buildActivity(CurriculumActivity.class).setup().get();
        await(() -> home.listview_curr.getAdapter() != null);
        // The home list is expected to show two classes.
        assertEquals(2, home.listview_curr.getAdapter().getCount());
        home.id_gallery.getChildAt(0).findViewById(R.id.image_cur).performClick();
        Intent toClass = shadowOf(home).getNextStartedActivity();
        assertEquals("1", toClass.getStringExtra("id"));

        CurriculumclassActivity courses = Robolectric.buildActivity(CurriculumclassActivity.class, toClass).setup().get();
        ListView list = courses.currclasslist.getRefreshableView();
        await(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());  // courses 3 and 4 between the pull header and footer
        // Position 1 is the first course after the pull header, which is course 3.
        list.performItemClick(null, 1, 0);
        Intent toCourse = shadowOf(courses).getNextStartedActivity();
        assertEquals("3", toCourse.getStringExtra("id"));

        // Gives the retriever a frame for this URL, so the detail page can grab one from the
        // video; the wait on isClick below holds until the page will accept a tap on the video.
        ShadowMediaMetadataRetriever.addFrame(VIDEO, new HashMap<>(), 1, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        CurriculumVideoActivity detail = course(toCourse);
        assertEquals("如何冲泡龙井", detail.detailTitle.getText().toString());
        await(() -> detail.isClick);
        detail.findViewById(R.id.video).performClick();
        Intent toPlayer = shadowOf(detail).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), toPlayer.getComponent().getClassName());

        // The video is 60000 ms long and prepares with 0 ms delay, so the player can start as soon
        // as it is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The player is created inside FullScreenActivity; the listener stores it in a one-slot
        // array because the lambda cannot assign a local.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Robolectric.buildActivity(FullScreenActivity.class, toPlayer).setup();
        // Idling runs the posted prepare and start steps, after which the player is expected to be
        // STARTED on this URL.
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        assertEquals(DataSource.toDataSource(VIDEO), shadowOf(player[0]).getDataSource());
    }

    @Test
    public void aCourseWithoutVideoRefusesToPlay() throws Exception {
        logIn();
        // Course 4 has no video URL, so tapping the video gives the error toast and starts
        // nothing.
        CurriculumVideoActivity detail = course(new Intent().putExtra("id", "4"));
        detail.findViewById(R.id.video).performClick();
        assertEquals("播放视频地址错误", ShadowToast.getTextOfLatestToast());
    }
}
