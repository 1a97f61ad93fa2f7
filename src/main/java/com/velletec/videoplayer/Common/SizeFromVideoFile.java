/*
 * Works out a video's display size once, in the constructor, from its metadata: width, height, and
 * the rotation that may swap them. Any RuntimeException is logged, and the fields keep whatever
 * was set before it. Equality and hash code go through SizeEqualsAndHashCode.
 */
package com.velletec.videoplayer.Common;

import android.media.MediaMetadataRetriever;

/**
 * The size a video shows at, read once from the file; a rotation of 90 or 270 swaps the sides.
 * A file that can't be read gives 0 x 0.
 */
public class SizeFromVideoFile implements ISize {
    private int width;
    private int height;

    public SizeFromVideoFile(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            width = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // A 1920 x 1080 file with rotation 90 reports 1080 x 1920.
            int rotation = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation == 90 || rotation == 270) {
                int side = width;
                width = height;
                height = side;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not reading failed, so the retriever is released on every path.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static int read(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        // A missing key reads as 0.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        return SizeEqualsAndHashCode.equals(this, other);
    }

    @Override
    public int hashCode() {
        return SizeEqualsAndHashCode.hashCode(this);
    }
}
