/*
 * A mutable, serializable video row, so it can be passed in intent extras. Every display field
 * holds preformatted text rather than a raw number. The selected flag holds multi-select state on
 * the item itself.
 */
package com.velletec.videoplayer.Model;

import java.io.Serializable;

/**
 * One video, or a date header row when videoPath is null.
 */
public class VideoDetails implements Serializable {
    private String videoPath;
    private String videoName;
    /**
     * Formatted text, so comparing two values as strings does not give date order.
     */
    private String dateTaken;
    private String size;
    private String duration;
    private boolean selected;

    /**
     * Leaves every field null and selected false; with videoPath null the item is a header row.
     */
    public VideoDetails() {
    }

    public VideoDetails(String videoPath, String videoName, String dateTaken, String size, String duration, boolean selected) {
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.dateTaken = dateTaken;
        this.size = size;
        this.duration = duration;
        this.selected = selected;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The name is stored separately, so a rename must update both the path and the name.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Kept on the shared object, so the flag shows through every list that holds this item.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
