/*
 * One parent folder with the videos found in it; the name and path are fixed, and the list is
 * handed out directly so callers change it in place.
 */
package com.velletec.videoplayer.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One folder holding videos; folderPath ends with "/".
 */
public class FolderDetails implements Serializable {
    private String folderName;
    private String folderPath;
    /**
     * Starts empty and is never replaced, so it is never null.
     */
    private ArrayList<VideoDetails> listVideo = new ArrayList<>();

    public FolderDetails(String folderName, String folderPath) {
        this.folderName = folderName;
        this.folderPath = folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public ArrayList<VideoDetails> getListVideo() {
        return listVideo;
    }
}
