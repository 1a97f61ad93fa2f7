/*
 * Shows one folder's videos in a two-column grid, with a full-width date header row before each
 * run of videos sharing a date, and runs the multi-select actions (select all, cancel, delete) for
 * that grid. onCreate reads the FolderDetails extra and calls addDate to build the flat row list.
 * The span lookup and VideoAdapter then read that same list by position. A long press on a row
 * shows the selection bar. Delete removes the chosen files from disk, then from this folder and
 * from SplashActivity's static lists, and rebuilds the rows. The shared Methods.isMultiSelect flag
 * is reset when the screen opens, on cancel and after a delete.
 */
package com.velletec.videoplayer.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velletec.videoplayer.Adapter.VideoAdapter;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Common.VideoItemLongClickListener;
import com.velletec.videoplayer.Model.FolderDetails;
import com.velletec.videoplayer.Model.VideoDetails;
import com.velletec.videoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity implements View.OnClickListener  {

    private Activity activity;
    private RecyclerView rvVideo;
    private FolderDetails folderDetails;
    /**
     * Flat row list: header entries have a null video path, and video entries come from
     * folderDetails. The adapter and span lookup hold this same object, so it is refilled in place
     * with clear() and never reassigned.
     */
    private ArrayList<VideoDetails> list = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private GridLayoutManager gridLayoutManager;

    private LinearLayout llSelect;
    private ImageView imgSelectAll,imgDeleteSelection,imgCancelSelection;

    public boolean Adsflag =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        activity = this;
        try{
            folderDetails = (FolderDetails) getIntent().getSerializableExtra("folderDetails");
            Methods.toolbar(activity,folderDetails.getFolderName());
            rvVideo = findViewById(R.id.rvVideo);
            llSelect = findViewById(R.id.llSelect);
            imgSelectAll = findViewById(R.id.imgSelectAll);
            imgDeleteSelection = findViewById(R.id.imgDeleteSelection);
            imgCancelSelection = findViewById(R.id.imgCancelSelection);

            imgSelectAll.setOnClickListener(this);
            imgDeleteSelection.setOnClickListener(this);
            imgCancelSelection.setOnClickListener(this);

            // The flag is static and shared, so it is cleared here so that a new screen never
            // opens in multi-select mode.
            Methods.isMultiSelect = false;

            // Must run before the layout manager and adapter are attached, because both read list
            // by position.
            addDate();

            // Two columns: a header row returns a span of 2 and covers both columns, while a video
            // takes one cell.
            gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // date headers span the full row
                    if (list.get(position).getVideoPath() == null) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            rvVideo.setLayoutManager(gridLayoutManager);
            // A long press on any row reveals the select-all, delete and cancel bar.
            videoAdapter = new VideoAdapter(activity, list, new VideoItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int pos) {
                    llSelect.setVisibility(View.VISIBLE);
                }
            });
            rvVideo.setAdapter(videoAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // While the selection bar is showing, Back only leaves selection mode and the activity
            // stays open.
            if (llSelect.getVisibility() == View.VISIBLE) {
                cancelSelection();
            } else {
               super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds list from folderDetails, adding a header whenever a video's date differs from the
     * one before it. For example, dates A, A, B give header A, video, video, header B, video. The
     * same date appearing again after another date gets a second header.
     */
    public void addDate() {
        list.clear();
        String strDate = "";
        for (int i = 0; i < folderDetails.getListVideo().size(); i++) {
            String date = folderDetails.getListVideo().get(i).getDateTaken();

            // The first video always gets a header, because strDate starts empty and has nothing
            // to compare against.
            if (i == 0) {
                list.add(new VideoDetails(null, null, date,null,null,false));
                strDate = date;
            }

            if (!strDate.equals(date)) {
                list.add(new VideoDetails(null, null, date,null,null,false));
                strDate = date;
            }
            // Each rebuild clears the selection flag on every video, so no row comes back
            // selected.
            folderDetails.getListVideo().get(i).setSelected(false);
            list.add(folderDetails.getListVideo().get(i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgSelectAll:
                for (int j = 0; j < list.size(); j++) {
                    // Only video rows are marked; header rows have no path and are never selected.
                    if (list.get(j).getVideoPath() != null) {
                        list.get(j).setSelected(true);
                    }
                }
                videoAdapter.notifyDataSetChanged();

                break;
            case R.id.imgCancelSelection:
                cancelSelection();
                break;
            case R.id.imgDeleteSelection:
                new AlertDialog.Builder(activity)
                        .setTitle("Delete")
                        .setMessage("Are you sure want to delete?")
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            // For each selected video: delete the file, announce it to the media
                            // scanner, and remove every entry with that path from this folder and
                            // from the global lists. The rows are rebuilt at the end.
                            public void onClick(DialogInterface dialog, int which) {
                                Methods.progressDialogShow(activity);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getVideoPath() != null) {
                                        if (list.get(i).isSelected()) {
                                            VideoDetails videoDetails = list.get(i);

                                            // A file that stays on disk stays in the
                                            // in-memory lists below.
                                            File file = new File(videoDetails.getVideoPath());
                                            // The entry is kept only when delete() fails and the
                                            // file is still there. A failed delete of a file that
                                            // is already gone is treated as deleted.
                                            if (!file.delete() && file.exists())
                                                continue;
                                            // Asks the system media scanner to rescan the path, so
                                            // its media index stops listing the removed file.
                                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                            for (int j = 0; j < folderDetails.getListVideo().size(); j++) {
                                                if (folderDetails.getListVideo().get(j).getVideoPath().equals(videoDetails.getVideoPath())) {
                                                    folderDetails.getListVideo().remove(j);
                                                }
                                            }

                                            // These are the app-wide static lists, so they are
                                            // updated as well, and other screens stop listing the
                                            // path.
                                            for (int j = 0; j < SplashActivity.listAllVideo.size(); j++) {
                                                if (SplashActivity.listAllVideo.get(j).getVideoPath().equals(videoDetails.getVideoPath())) {
                                                    SplashActivity.listAllVideo.remove(j);
                                                }
                                            }

                                            for (int j = 0; j < SplashActivity.listFolder.size(); j++) {
                                                for (int k = 0; k < SplashActivity.listFolder.get(j).getListVideo().size(); k++) {
                                                    if (SplashActivity.listFolder.get(j).getListVideo().get(k).getVideoPath().equals(videoDetails.getVideoPath())) {
                                                        SplashActivity.listFolder.get(j).getListVideo().remove(k);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                Methods.isMultiSelect = false;
                                llSelect.setVisibility(View.GONE);
                                // Rebuilding through addDate drops the header of any date that no
                                // longer has videos.
                                addDate();
                                videoAdapter.notifyDataSetChanged();
                                Methods.progressDialogClose();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
        }
    }

    /**
     * Leaves multi-select mode: clears the shared flag, unselects every video row, redraws the
     * grid and hides the bar.
     */
    private void cancelSelection() {
        try{
            Methods.isMultiSelect = false;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getVideoPath() != null){
                    list.get(j).setSelected(false);
                }
            }
            videoAdapter.notifyDataSetChanged();
            llSelect.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
