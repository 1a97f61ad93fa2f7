/*
 * Writes three sample videos spread over a day and a minute, launches the dashboard, then gathers
 * the visible text of the app bar, the Videos list and, after switching pages, the Folders list
 * into one printed string.
 */
package com.velletec.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velletec.videoplayer.Activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher under Robolectric, over a few sample videos in the media store
 * stand-in, and prints the text of both dashboard tabs. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestApp.video("DCIM/Camera/birthday.mp4", TestApp.DEC_10 + TestApp.DAY, 95000, 1920, 1080);
        TestApp.video("WhatsApp/Media/WhatsApp Video/greeting.mp4", TestApp.DEC_10 + 60000, 15000, 640, 360);
        TestApp.video("Download/trailer.mp4", TestApp.DEC_10, 150000, 1280, 720);
        DashboardActivity dashboard = TestApp.launch();
        StringBuilder screen = new StringBuilder();
        print(dashboard.findViewById(R.id.appBarLayout), screen);
        print(dashboard.findViewById(R.id.rvVideo), screen.append("\n--- Videos tab ---\n"));
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Runs the tasks the page switch queued on the main looper so the Folders rows exist
        // before they are read.
        TestApp.idle();
        print(dashboard.findViewById(R.id.rvFolder), screen.append("\n--- Folders tab ---\n"));
        System.out.println(screen);
    }

    /**
     * Depth-first walk that skips a view and its whole subtree unless it is VISIBLE, and adds a
     * line only for a TextView with non-empty text.
     */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
