/*
 * Shows every video from SplashActivity.listAllVideo in a two-column grid, grouped under date
 * header rows, and lets the user select videos and delete them from disk. addDate rebuilds the
 * private list from the shared one on view creation, whenever the fragment's menu becomes visible,
 * and after a delete. Header rows are VideoDetails with a null video path, and the span lookup,
 * select-all, cancel and delete all use that to tell headers from videos. A long press shows the
 * selection bar, whose three buttons are handled in onClick.
 */
package com.velletec.videoplayer.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.SplashActivity;
import com.velletec.videoplayer.Adapter.VideoAdapter;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Common.VideoItemLongClickListener;
import com.velletec.videoplayer.Model.VideoDetails;
import com.velletec.videoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class VideoFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView rvVideo;
    private VideoAdapter videoAdapter;
    /**
     * Holds headers and videos in display order. The adapter and the span lookup both read this
     * one instance, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<VideoDetails> list = new ArrayList<>();
    private AppBarLayout appBarLayout;

    private LinearLayout llSelect;
    private ImageView imgSelectAll, imgDeleteSelection, imgCancelSelection;


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (videoAdapter != null) {
                // Rebuilding here picks up changes made to listAllVideo elsewhere and clears every
                // video's selected flag.
                addDate();
                videoAdapter.notifyDataSetChanged();
            }

            // Becoming visible ends multi-select mode and hides the selection bar if it is
            // showing.
            Methods.isMultiSelect = false;
            if (llSelect != null) {
                if (llSelect.getVisibility() == View.VISIBLE) {
                    llSelect.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video, container, false);
        activity = getActivity();
        // The cast requires the host to be DashboardActivity. The app bar is kept so that a long
        // press can collapse it.
        appBarLayout = ((DashboardActivity) getActivity()).getAppBarLayout();

        rvVideo = root.findViewById(R.id.rvVideo);
        llSelect = root.findViewById(R.id.llSelect);
        imgSelectAll = root.findViewById(R.id.imgSelectAll);
        imgDeleteSelection = root.findViewById(R.id.imgDeleteSelection);
        imgCancelSelection = root.findViewById(R.id.imgCancelSelection);

        imgSelectAll.setOnClickListener(this);
        imgDeleteSelection.setOnClickListener(this);
        imgCancelSelection.setOnClickListener(this);

        addDate();
        gridLayoutManager = new GridLayoutManager(activity, 2);
        // Date header items (no video path) span the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header spans both columns, so each date starts on its own full-width row.
                if (list.get(position).getVideoPath() == null) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        rvVideo.setLayoutManager(gridLayoutManager);
        videoAdapter = new VideoAdapter(activity, list, new VideoItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {
                // Collapses the app bar and reveals the selection bar; pos is not used here.
                appBarLayout.setExpanded(false);
                llSelect.setVisibility(View.VISIBLE);
            }
        });

        rvVideo.setAdapter(videoAdapter);
        return root;
    }

    // Rebuilds the list, inserting a date header item before each new date
    public void addDate() {
        // Clearing first keeps repeated calls from duplicating rows.
        list.clear();
        String compareDate = "";
        for (int i = 0; i < SplashActivity.listAllVideo.size(); i++) {
            String date = SplashActivity.listAllVideo.get(i).getDateTaken();

            // The first video always gets a header and sets compareDate, so the check below does
            // not add a second header for it.
            if (i == 0) {
                list.add(new VideoDetails(null, null, date, null, null, false));
                compareDate = date;
            }

            // A header is added whenever a date differs from the one before it. For example, dates
            // A, A, B give header A, video 1, video 2, header B, video 3, while A, B, A would give
            // three headers.
            if (!compareDate.equals(date)) {
                list.add(new VideoDetails(null, null, date, null, null, false));
                compareDate = date;
            }

            // The shared VideoDetails objects go into list directly, so this also clears their
            // selected flag in listAllVideo.
            SplashActivity.listAllVideo.get(i).setSelected(false);
            list.add(SplashActivity.listAllVideo.get(i));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSelectAll:
                for (int i = 0; i < list.size(); i++) {
                    // Only video rows take a selection; header rows are skipped.
                    if (list.get(i).getVideoPath() != null) {
                        list.get(i).setSelected(true);
                    }
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.imgDeleteSelection:
                new AlertDialog.Builder(activity)
                        .setTitle("Delete")
                        .setMessage("Are you sure want to delete?")
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Methods.progressDialogShow(activity);
                                for (int i = 0; i < list.size(); i++) {
                                    // Each selected video is deleted from disk, announced to the
                                    // media scanner, and removed by path from listAllVideo and
                                    // from every folder's video list.
                                    if (list.get(i).getVideoPath() != null && list.get(i).isSelected()) {
                                        VideoDetails videoDetails = list.get(i);

                                        // A file that stays on disk stays in the lists.
                                        File file = new File(videoDetails.getVideoPath());
                                        // If delete returns false but the file is gone, the video
                                        // still counts as removed; only a file that remains on
                                        // disk is skipped.
                                        if (!file.delete() && file.exists())
                                            continue;
                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                        for (int m = 0; m < SplashActivity.listAllVideo.size(); m++) {
                                            if (SplashActivity.listAllVideo.get(m).getVideoPath().equals(videoDetails.getVideoPath())) {
                                                SplashActivity.listAllVideo.remove(m);
                                            }
                                        }

                                        for (int k = 0; k < SplashActivity.listFolder.size(); k++) {
                                            for (int l = 0; l < SplashActivity.listFolder.get(k).getListVideo().size(); l++) {
                                                if (SplashActivity.listFolder.get(k).getListVideo().get(l).getVideoPath().equals(videoDetails.getVideoPath())) {
                                                    SplashActivity.listFolder.get(k).getListVideo().remove(l);
                                                }
                                            }
                                        }
                                    }
                                }

                                Methods.isMultiSelect = false;
                                llSelect.setVisibility(View.GONE);
                                // After the shared lists change, the private list is rebuilt, the
                                // adapter is refreshed, and the listener held by DashboardActivity
                                // is told.
                                addDate();
                                videoAdapter.notifyDataSetChanged();
                                DashboardActivity.dataChangeListener.onDataSetChanged();
                                Methods.progressDialogClose();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
            case R.id.imgCancelSelection:
                // Cancel clears the mode flag and every video's selection, then hides the
                // selection bar.
                Methods.isMultiSelect = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVideoPath() != null) {
                        list.get(i).setSelected(false);
                    }
                }
                videoAdapter.notifyDataSetChanged();
                llSelect.setVisibility(View.GONE);
                break;
        }
    }
}
