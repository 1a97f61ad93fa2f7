/*
 * Starts the app once it may read videos and images. If the permissions are missing it asks for
 * them, then checks again in the result callback and closes if any is still refused. loadVideos
 * reads the media store newest first into listAllVideo and groups the same VideoDetails objects by
 * parent folder into listFolder. It then opens the dashboard and finishes, so back does not return
 * here.
 */
package com.velletec.videoplayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Model.FolderDetails;
import com.velletec.videoplayer.Model.VideoDetails;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The launcher: once storage may be read, loads every video from the media store, newest first,
 * into listAllVideo and into one FolderDetails a parent folder, then opens the dashboard.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Shared with other screens through static access; loadVideos assigns new lists, so anyone
     * holding the old list object keeps the old contents.
     */
    public static ArrayList<VideoDetails> listAllVideo = new ArrayList<>();
    public static ArrayList<FolderDetails> listFolder = new ArrayList<>();

    /**
     * On SDK 33 and later, video and image read access are asked for separately; older versions
     * use the single storage permission.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (canReadStorage()) {
            loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the real grant state and ignores requestCode and grantResults; if any one
        // permission is missing, the activity ends.
        if (canReadStorage()) {
            loadVideos();
        } else {
            finish();
        }
    }

    /**
     * True only when every entry in PERMISSIONS is granted; an early return on the first refusal
     * skips the rest.
     */
    private boolean canReadStorage() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void loadVideos() {
        listAllVideo = new ArrayList<>();
        LinkedHashMap<String, FolderDetails> folders = new LinkedHashMap<>();
        // Day of month, short month name and four-digit year, in the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        // Sorting by date taken, descending, puts the newest videos first in listAllVideo, and
        // because of that the folders come out in order too.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // A null cursor skips the loop, so both lists end empty and the dashboard still opens.
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Date taken is in milliseconds, date added in seconds.
            long date = cursor.isNull(1) ? cursor.getLong(2) * 1000 : cursor.getLong(1);
            VideoDetails video = new VideoDetails(path, Methods.getFileNameFromPath(path),
                    dateFormat.format(new Date(date)), Methods.getFileSizeInFormat(cursor.getLong(3)),
                    Methods.getFileDurationInFormat(cursor.getInt(4)), false);
            listAllVideo.add(video);

            File parent = new File(path).getParentFile();
            // Keyed by the parent path without a trailing slash; the stored folderPath has "/"
            // appended.
            FolderDetails folder = folders.get(parent.getPath());
            if (folder == null) {
                folder = new FolderDetails(parent.getName(), parent.getPath() + "/");
                folders.put(parent.getPath(), folder);
            }
            // The same object goes into listAllVideo and into the folder's list, so a rename seen
            // through one list is seen through the other.
            folder.getListVideo().add(video);
        }
        if (cursor != null) {
            cursor.close();
        }
        // LinkedHashMap keeps first-insertion order, so folders follow their newest video: rows
        // Camera, Movies, Camera give [Camera, Movies].
        listFolder = new ArrayList<>(folders.values());
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
