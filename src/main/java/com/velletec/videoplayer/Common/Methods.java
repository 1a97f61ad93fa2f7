/*
 * Collects static helpers shared across screens. They cover a network check, toolbar setup,
 * file-name parsing, dp/px conversion, readable size and duration text, launching the video
 * player, first-launch detection and one app-wide progress dialog. The dialog lives in a static
 * field, so progressDialogShow and progressDialogClose act as a pair across activities.
 * isMultiSelect is a static flag that any caller can read or set.
 */
package com.velletec.videoplayer.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velletec.videoplayer.Activity.AppController;
import com.velletec.videoplayer.Activity.VideoPlayerActivity;
import com.velletec.videoplayer.Model.VideoDetails;
import com.velletec.videoplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

public class Methods {
    public static boolean isMultiSelect = false;
    static ProgressDialog pDialog;
    private Activity activity;

    public Methods(Activity a) {
        activity = a;
    }

    // net connected
    public static boolean isNetworkConnected() {
        // Only an active Wi-Fi or mobile connection counts. Any other connected type, such as
        // Ethernet, returns false, and so does having no active network.
        Context context = AppController.getContext();

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            int networkType = activeNetwork.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    public static void toolbar(Activity activity, String title) {
        // The activity must be an AppCompatActivity whose layout has a view with id toolbar. The
        // up arrow just calls onBackPressed.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public static String getFileNameFromPath(String filePath) {
        // With no slash, lastIndexOf returns -1, so the whole string is returned.
        int startIndex = filePath.lastIndexOf("/");
        String fileName = filePath.substring(startIndex + 1);
        return fileName;
    }

    public static String getFileNameFromPathNoExtension(String filePath) {
        int startIndex = filePath.lastIndexOf("/");
        String fileName = filePath.substring(startIndex + 1);
        int endIndex = fileName.lastIndexOf(".");
        // endIndex > 0 keeps names that start with a dot: "/a/clip.mp4" gives "clip", but
        // "/a/.nomedia" stays ".nomedia".
        if (endIndex > 0) {
            fileName = fileName.substring(0, endIndex);
        }
        return fileName;
    }

    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the device's system display metrics, and the cast truncates: at density 2.75, 10 dp
        // is 27.5, which returns 27.
        return (int) (dp * density);
    }


    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density);
    }

    public static String getFileSizeInFormat(long size) {
        // Zero and negative sizes return a bare "0" with no unit.
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the largest power of 1024 not above size. For 1536,
        // log10(1536)/log10(1024) ≈ 1.06 gives 1, and 1536/1024 prints as "1.5 KB". For 1000 it
        // stays 0, which prints "1,000 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        DecimalFormat df = new DecimalFormat("#,##0.#");
        double convertedSize = size / Math.pow(1024, digitGroups);

        return df.format(convertedSize) + " " + units[digitGroups];
    }

    public static String getFileDurationInFormat(int durationInMillis) {
        int millisInSeconds = 1000;
        int millisInMinutes = 60 * millisInSeconds;
        int millisInHours = 60 * millisInMinutes;

        // Example: 3,725,000 ms leaves 125,000 ms after whole hours, which is 2 minutes and 5
        // seconds, and hours is 1, giving "01:02:05". 65,000 ms has no hours and gives "01:05".
        int remainingMillis = durationInMillis % millisInHours;
        int minutes = remainingMillis / millisInMinutes;
        int seconds = (remainingMillis % millisInMinutes) / millisInSeconds;

        int hours = durationInMillis / millisInHours;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public static void onVideoClick(Activity activity, VideoDetails video, ArrayList<VideoDetails> listVideo) {
        // Entries without a path are dropped before the list goes to the player, while the chosen
        // video is passed as given.
        ArrayList<VideoDetails> filteredlistVideo = new ArrayList<>();
        for (int i = 0; i < listVideo.size(); i++) {
            if (listVideo.get(i).getVideoPath() != null) {
                filteredlistVideo.add(listVideo.get(i));
            }
        }
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("videoDetails", video);
        intent.putExtra("listVideo", filteredlistVideo);
        activity.startActivity(intent);
    }

    public static boolean isFirstLaunch(Context context) {
        // The marker file holds a random UUID and persists in the app's files directory. Only the
        // call that creates it returns true, until app data is cleared. Any I/O failure is
        // rethrown unchecked.
        boolean firstLaunch = false;
        try {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            if (!installation.exists()) {
                writeInstallationFile(installation);
                firstLaunch = true;
            }
            readInstallationFile(installation);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return firstLaunch;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }


    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    public static String getExtensionFromPath(String path) {
        int lastDotIndex = path.lastIndexOf(".");
        // The result keeps the dot: "/a/clip.mp4" gives ".mp4".
        String extension = path.substring(lastDotIndex);
        return extension;
    }


    public static void progressDialogShow(Activity activity) {
        // Any dialog still showing is dismissed before the static reference is replaced, so at
        // most one of these dialogs is on screen.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        pDialog = new ProgressDialog(activity, R.style.MyProgressDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The custom layout is set in onCreate, and the window is stretched to fill the
                // screen.
                setContentView(R.layout.dilog_progress);
                Window window = getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        // The dialog can't be cancelled by the back key or an outside tap, so progressDialogClose
        // must be called to remove it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public static void progressDialogClose() {
        // Dismisses the dialog from the most recent progressDialogShow call.
        pDialog.dismiss();
    }
}
