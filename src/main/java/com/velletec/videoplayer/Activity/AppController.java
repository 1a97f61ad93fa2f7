package com.velletec.videoplayer.Activity;

import android.app.Application;
import android.content.Context;

import com.velletec.videoplayer.Common.DatabaseHelper;

/**
 * The application: holds the app context and the play history database for the whole process.
 */
public class AppController extends Application {
    private static Context context;
    public static DatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per process in Application.onCreate, so AppController.databaseHelper is set
        // before any activity reads it.
        context = getApplicationContext();
        databaseHelper = new DatabaseHelper(context);
    }

    public static Context getContext() {
        return context;
    }
}
