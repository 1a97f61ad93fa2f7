/*
 * Wraps one private SharedPreferences file, "PrefData", behind static helpers that read a name and
 * write strings and booleans. sharedPreferences() is the only place the static _sharedPreferences
 * field is assigned. It must therefore run before editorString, editorBoolean or
 * clearSharedPreferences.
 */
package com.velletec.videoplayer.Common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velletec.videoplayer.Activity.AppController;

public class PreferenceManager {
    private Activity activity;
    public static SharedPreferences _sharedPreferences;

    public PreferenceManager(Activity activity) {
        this.activity = activity;
    }

    public static SharedPreferences sharedPreferences() {
        Context context = AppController.getContext();
        _sharedPreferences = context.getSharedPreferences("PrefData", Context.MODE_PRIVATE);

        return _sharedPreferences;
    }

    public static SharedPreferences.Editor editorString(String key, String value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored when this returns. The returned
        // editor has already been committed.
        editor.commit();
        return editor;
    }
    public static SharedPreferences.Editor editorBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return editor;
    }

    public static void clearSharedPreferences() {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.clear();
        editor.commit();
        editor.apply();
    }


    public static String getName() {
        // Returns a single space, not an empty string, when no name is stored.
        return sharedPreferences().getString("name", " ");
    }
}
