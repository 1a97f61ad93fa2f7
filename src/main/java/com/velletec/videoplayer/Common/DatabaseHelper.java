/*
 * Keeps a playback history of videos in one SQLite table, VideoHistory, with one row per file
 * path. addVideoHistory removes any existing row for the path before it inserts, so replaying a
 * video moves it to a new, higher id. getVideoHistory reads every row, deletes entries whose file
 * has vanished from disk and returns the rest with the newest first. The delete methods remove one
 * row by id, one by path, or all rows.
 */
package com.velletec.videoplayer.Common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velletec.videoplayer.Model.VideoDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "myDatabase";
    /**
     * Raising this triggers onUpgrade, which drops the table and so discards all stored history.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserts that leave it out get the
        // next id automatically. The column order here fixes the cursor indexes used in
        // getVideoHistory.
        String CREATE_TABLE = "CREATE TABLE VideoHistory (id INTEGER PRIMARY KEY, videoPath TEXT, videoName TEXT, dateTaken TEXT, size TEXT, duration TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_TABLE = "DROP TABLE IF EXISTS VideoHistory";
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    public void addVideoHistory(VideoDetails videoDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("videoPath", videoDetails.getVideoPath());
        values.put("videoName", videoDetails.getVideoName());
        values.put("dateTaken", videoDetails.getDateTaken());
        values.put("size", videoDetails.getSize());
        values.put("duration", videoDetails.getDuration());
        // Runs before the insert so that each path has at most one row, and a repeated video ends
        // up as the newest entry.
        deleteVideoHistoryByVideoPath(videoDetails.getVideoPath());
        db.insert("VideoHistory", null, values);
        db.close();
    }

    public ArrayList<VideoDetails> getVideoHistory() {
        ArrayList<VideoDetails> videoDetailsList = new ArrayList<>();
        String query = "SELECT * FROM VideoHistory";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                VideoDetails videoDetails = new VideoDetails();
                // Column 0 is id. It is read as text, parsed, and used only to delete stale rows.
                int id = Integer.parseInt(cursor.getString(0));
                videoDetails.setVideoPath(cursor.getString(1));
                videoDetails.setVideoName(cursor.getString(2));
                videoDetails.setDateTaken(cursor.getString(3));
                videoDetails.setSize(cursor.getString(4));
                videoDetails.setDuration(cursor.getString(5));

                // Rows whose file no longer exists are deleted while the cursor is still being
                // walked, so each read also prunes the table.
                if (new File(videoDetails.getVideoPath()).exists()) {
                    videoDetailsList.add(videoDetails);
                } else {
                    deleteVideoHistoryById(id);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The query has no ORDER BY. Reversing puts the rows read last first, which lists the
        // newest insertions first when rows come back in id order.
        Collections.reverse(videoDetailsList);

        return videoDetailsList;
    }

    public void deleteVideoHistoryById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM VideoHistory WHERE id = " + id;
        db.execSQL(query);
    }

    public void deleteVideoHistoryByVideoPath(String videoPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM VideoHistory WHERE videoPath = ?";
        db.execSQL(query, new Object[]{videoPath});
    }

    public void deleteVideoHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM VideoHistory";
        db.execSQL(query);
    }
}
