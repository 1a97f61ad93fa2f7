/*
 * Checks the status-saver screen, opened from the dashboard menu, over files in two .Statuses
 * folders, including one subfolder and a .txt file that neither tab should list. The images and
 * videos tabs publish their lists through static fields of their fragments, which the tests
 * compare with the expected paths as sets, so order does not matter while separate count checks
 * catch duplicates. Taps on grid items are followed into the started slideshow or player with
 * TestApp.next, and a refresh is fired by calling the SwipeRefreshLayout's listener.
 */
package com.velletec.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Fragment.WhatsappImageFragment;
import com.velletec.videoplayer.Fragment.WhatsappVideoFragment;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.StatusData.MainStatusSaverActivity;
import com.velletec.videoplayer.StatusData.StatusImageSlideshow;
import com.velletec.videoplayer.StatusData.StatusPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Every file is 10 bytes with the same time, so only name and folder tell them apart.
     */
    private File image, businessImage, video, businessVideo, nestedImage, nestedVideo;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        image = TestApp.file("WhatsApp/Media/.Statuses/image.jpg", 10, TestApp.DEC_10);
        video = TestApp.file("WhatsApp/Media/.Statuses/video.mp4", 10, TestApp.DEC_10);
        TestApp.file("WhatsApp/Media/.Statuses/note.txt", 10, TestApp.DEC_10);
        // A subfolder is read once, for its own files.
        nestedImage = TestApp.file("WhatsApp/Media/.Statuses/old/nested.jpg", 10, TestApp.DEC_10);
        nestedVideo = TestApp.file("WhatsApp/Media/.Statuses/old/nested.mp4", 10, TestApp.DEC_10);
        businessImage = TestApp.file("WhatsApp Business/Media/.Statuses/business.jpg", 10, TestApp.DEC_10);
        businessVideo = TestApp.file("WhatsApp Business/Media/.Statuses/business.mp4", 10, TestApp.DEC_10);
        dashboard = TestApp.launch();
    }

    private MainStatusSaverActivity openStatusSaver() {
        // Clicking the menu item through the shadow runs the dashboard's menu handler without a
        // visible menu; the status saver is then built from the intent it sent.
        shadowOf(dashboard).clickMenuItem(R.id.menuStatusSaver);
        return (MainStatusSaverActivity) TestApp.next(dashboard);
    }

    /**
     * getStatus_name holds the full file path, as it is matched against File.getPath.
     */
    private static Set<String> paths(List<WhatsappDetails> list) {
        Set<String> paths = new HashSet<>();
        for (WhatsappDetails details : list) {
            paths.add(details.getStatus_name());
        }
        return paths;
    }

    private static Set<String> paths(File... files) {
        Set<String> paths = new HashSet<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** JOBS.md 11: the .jpg files of both folders, a tap opens the slideshow there, and pull to refresh lists them again. */
    @Test
    public void imagesTabListsBothFoldersAndOpensTheSlideshow() throws Exception {
        MainStatusSaverActivity statusSaver = openStatusSaver();
        assertEquals(paths(image, businessImage, nestedImage), paths(WhatsappImageFragment.imageslist));
        RecyclerView grid = statusSaver.findViewById(R.id.recyclerView);
        // Three .jpg files: note.txt and the .mp4 files are left out.
        assertEquals(3, grid.getAdapter().getItemCount());

        // The grid is already laid out because TestApp.next idles the looper; img_video_view stays
        // GONE for an image and is VISIBLE for a video.
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.img_video_view).getVisibility());
        second.findViewById(R.id.vfriends_videos).performClick();
        StatusImageSlideshow slideshow = (StatusImageSlideshow) TestApp.next(statusSaver);
        ViewPager pager = slideshow.findViewById(R.id.viewPager);
        // The slideshow opens at the tapped position 1 and pages over all three images.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        File added = TestApp.file("WhatsApp/Media/.Statuses/added.jpg", 10, TestApp.DEC_10);
        SwipeRefreshLayout swipe = statusSaver.findViewById(R.id.swiperefreshlayout);
        // SwipeRefreshLayout has no public call that fires its listener, and setRefreshing does
        // not call it, so the private field is read by reflection; this ties the test to that
        // field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The new file appears and the count is 4, not 7, so a refresh rebuilds the list instead
        // of appending to it.
        assertEquals(paths(image, businessImage, nestedImage, added), paths(WhatsappImageFragment.imageslist));
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    /** JOBS.md 12: the .mp4 files of both folders, once each however often the screen opens, and a tap plays one. */
    @Test
    public void videosTabListsBothFoldersAndPlaysTheTappedFile() {
        // Opening the screen twice must not add the files twice to the static list; size 3 catches
        // duplicates that the set comparison hides.
        openStatusSaver().finish();
        MainStatusSaverActivity statusSaver = openStatusSaver();
        assertEquals(paths(video, businessVideo, nestedVideo), paths(WhatsappVideoFragment.videoslist));
        assertEquals(3, WhatsappVideoFragment.videoslist.size());

        ((ViewPager) statusSaver.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TestApp.idle();
        // isVisible is a static flag expected to be true once the videos page is shown.
        assertTrue(MainStatusSaverActivity.isVisible);
        // The videos fragment is taken as the second one the manager holds, so this depends on the
        // pager adding them in tab order.
        RecyclerView grid = statusSaver.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_video_view).getVisibility());
        first.findViewById(R.id.vfriends_videos).performClick();
        StatusPlayerActivity player = (StatusPlayerActivity) TestApp.next(statusSaver);
        String played = shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath();
        // The player must get the path of the tapped first item.
        assertEquals(WhatsappVideoFragment.videoslist.get(0).getStatus_name(), played);
    }
}
