package com.velletec.videoplayer.Common;

/**
 * Called after videos are deleted or renamed, so screens showing them can reload.
 */
public interface DataChangeListener {
    /**
     * The dashboard's implementation reloads its history strip.
     */
    void onDataSetChanged();
}
