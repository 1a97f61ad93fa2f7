/*
 * Shows a list of videos in a RecyclerView, where entries with a null video path are drawn as date
 * headers and all others as video tiles. Binding a tile loads its thumbnail with Glide, badges it
 * by source folder, and wires three touch paths. The options button opens a SheetMenu for
 * properties, rename, delete and share. A tap toggles selection while multi-select is on and
 * otherwise plays the video. A long press turns multi-select on and reports to the listener.
 * Rename and delete change the file on disk first, then ask the media scanner to rescan, then
 * update the shared lists in SplashActivity, this adapter's list and the dashboard's change
 * listener.
 */
package com.velletec.videoplayer.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.SplashActivity;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Common.VideoItemLongClickListener;
import com.velletec.videoplayer.Model.VideoDetails;
import com.velletec.videoplayer.R;

import java.io.File;
import java.util.ArrayList;

import ru.whalemare.sheetmenu.SheetMenu;

/**
 * Two row kinds share one list, so every method that touches a position first decides which kind
 * it is from the entry's video path.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type code for a playable video tile.
     */
    private int ITEM_DATA = 0;
    /**
     * View type code for a date header row.
     */
    private int ITEM_DATE = 1;
    /**
     * Holds the caller's list itself, not a copy, so removals made here are seen by whoever passed
     * it in.
     */
    private ArrayList<VideoDetails> list;
    private Activity activity;
    private VideoItemLongClickListener videoItemLongClickListener;

    public VideoAdapter(Activity activity, ArrayList<VideoDetails> list, VideoItemLongClickListener videoItemLongClickListener) {
        this.activity = activity;
        this.list = list;
        this.videoItemLongClickListener = videoItemLongClickListener;
    }

    /**
     * Type is derived from the data alone. For example, an entry whose getVideoPath() is null
     * becomes a date header, and any entry with a path becomes a tile.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getVideoPath() == null)
            return ITEM_DATE;
        else
            return ITEM_DATA;
    }

    /**
     * getItemViewType only yields the two codes handled here, so the null default is not reached
     * through it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_DATA) {
            View view = inflater.inflate(R.layout.list_item_video, parent, false);
            viewHolder = new ItemHolder(view);
        } else if (viewType == ITEM_DATE) {
            View view = inflater.inflate(R.layout.list_item_date, parent, false);
            viewHolder = new DateHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Type is recomputed from the position rather than read from the holder, so it matches the
        // holder only while the list is unchanged since creation.
        int type = getItemViewType(position);
        final VideoDetails data = list.get(position);
        if (type == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The thumbnail is decoded from the video file path, and a load error shows the
            // lightBlack color instead.
            Glide.with(activity).load(data.getVideoPath())
                    .apply(new RequestOptions().centerCrop().error(R.color.lightBlack))
                    .into(itemHolder.imgThumbnail);

            // Holders are recycled, so the badge is made visible again here; otherwise a row once
            // hidden below would stay hidden for a later video that needs a badge.
            itemHolder.imgIcon.setVisibility(View.VISIBLE);
            // The first matching folder fragment wins. A path that contains none of the three
            // fragments gets no badge at all.
            if (data.getVideoPath().contains("WhatsApp/Media/WhatsApp Video/")) {
                Glide.with(activity).load(R.drawable.ico_whatsapp)
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher))
                        .into(itemHolder.imgIcon);
            } else if (data.getVideoPath().contains("DCIM/Camera/")) {
                Glide.with(activity).load(R.drawable.ic_svg_camera)
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher))
                        .into(itemHolder.imgIcon);
            } else if (data.getVideoPath().contains("Xender/video/")) {
                Glide.with(activity).load(R.drawable.icon_xender)
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher))
                        .into(itemHolder.imgIcon);
            } else {
                itemHolder.imgIcon.setVisibility(View.GONE);
            }

            itemHolder.tvDuration.setText(data.getDuration());
            itemHolder.tvVideoName.setText(data.getVideoName());

            // The listener is rebuilt on every bind and captures this bind's data, so a recycled
            // holder always acts on the entry it now shows.
            itemHolder.imgOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SheetMenu.with(activity)
                            .setTitle(data.getVideoName())
                            .setMenu(R.menu.menu_video_option)
                            .setClick(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem clickedItem) {
                                    // Each menu id is tested with a separate if; a click carries
                                    // one id, so at most one branch runs.
                                    if (clickedItem.getItemId() == R.id.menuProperty) {
                                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                        // Inflated without a parent because the dialog owns and
                                        // attaches the view.
                                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_property, null);
                                        dialogBuilder.setView(dialogView);
                                        dialogBuilder.setTitle("Properties");
                                        // The OK handler is empty; pressing the button just closes
                                        // the dialog.
                                        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });

                                        TextView tvFile = dialogView.findViewById(R.id.tvFile);
                                        TextView tvLocation = dialogView.findViewById(R.id.tvLocation);
                                        TextView tvSize = dialogView.findViewById(R.id.tvSize);
                                        TextView tvDuration = dialogView.findViewById(R.id.tvDuration);

                                        // Fields show the model's stored strings unchanged;
                                        // nothing is re-read from disk.
                                        tvFile.setText(data.getVideoName());
                                        tvLocation.setText(data.getVideoPath());
                                        tvSize.setText(data.getSize());
                                        tvDuration.setText(data.getDuration());

                                        AlertDialog propertyDialog = dialogBuilder.create();
                                        propertyDialog.show();
                                    }
                                    if (clickedItem.getItemId() == R.id.menuRename) {
                                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rename, null);
                                        dialogBuilder.setView(dialogView);
                                        dialogBuilder.setTitle("Rename");
                                        final EditText etName = dialogView.findViewById(R.id.etName);
                                        // The extension is hidden while editing only when a dot
                                        // appears after the first character. For example,
                                        // "clip.mp4" becomes "clip", "a.b.mp4" becomes "a.b", and
                                        // ".hidden" stays ".hidden".
                                        String name = data.getVideoName();
                                        if (name.indexOf(".") > 0)
                                            name = name.substring(0, name.lastIndexOf("."));
                                        etName.setText(name);
                                        // Puts the cursor after the prefilled name so typing
                                        // appends to it.
                                        etName.setSelection(etName.getText().length());
                                        dialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The folder is the path up to the file name at its
                                                // end, so a folder holding the same text stays whole.
                                                String path = data.getVideoPath().substring(0, data.getVideoPath().lastIndexOf(data.getVideoName()));
                                                String extension = Methods.getExtensionFromPath(data.getVideoPath());
                                                // The new file name is the typed name plus the old
                                                // extension.
                                                String newName = etName.getText().toString() + extension;
                                                // Both File objects sit in the same folder, so the
                                                // rename never moves the file elsewhere.
                                                File fileFrom = new File(data.getVideoPath());
                                                File fileTo = new File(path, newName);
                                                // A name another file has already, or a rename that
                                                // fails, leaves the file and the lists as they were.
                                                if (!fileTo.equals(fileFrom) && fileTo.exists() || !fileFrom.renameTo(fileTo)) {
                                                    Toast.makeText(activity, "Could not rename", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // Both the old and the new path are scanned, so the
                                                // media store can drop the old entry and index the
                                                // new one.
                                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileFrom)));
                                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileTo)));

                                                //All Video List
                                                for (int j = 0; j < SplashActivity.listAllVideo.size(); j++) {
                                                    if (SplashActivity.listAllVideo.get(j).getVideoPath().equals(data.getVideoPath())) {
                                                        SplashActivity.listAllVideo.get(j).setVideoPath(path + newName);
                                                        SplashActivity.listAllVideo.get(j).setVideoName(newName);
                                                    }
                                                }
                                                //Video Folder Thing
                                                for (int j = 0; j < SplashActivity.listFolder.size(); j++) {
                                                    for (int k = 0; k < SplashActivity.listFolder.get(j).getListVideo().size(); k++) {
                                                        if (SplashActivity.listFolder.get(j).getListVideo().get(k).getVideoPath().equals(data.getVideoPath())) {
                                                            SplashActivity.listFolder.get(j).getListVideo().get(k).setVideoPath(path + newName);
                                                            SplashActivity.listFolder.get(j).getListVideo().get(k).setVideoName(newName);
                                                        }
                                                    }
                                                }
                                                // This adapter's bound entry is given the same new
                                                // path and name as the shared-list matches.
                                                data.setVideoPath(path + newName);
                                                data.setVideoName(newName);
                                                // The whole list is redrawn, because the row's text
                                                // changed while no position moved.
                                                notifyDataSetChanged();  //Updating Adapter
                                                // The dashboard's static listener is told only after
                                                // all local lists hold the new name.
                                                DashboardActivity.dataChangeListener.onDataSetChanged();
                                            }
                                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        AlertDialog alertRename = dialogBuilder.create();
                                        alertRename.show();
                                    }
                                    if (clickedItem.getItemId() == R.id.menuDelete) {
                                        new AlertDialog.Builder(activity)
                                                .setTitle("Delete")
                                                .setMessage("Are you sure want to delete?")
                                                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // If the file was already gone, delete() returns
                                                        // false and exists() is also false, so the entry is
                                                        // still removed from the lists.
                                                        File fileDelete = new File(data.getVideoPath());
                                                        // As with rename, a file that stays on disk stays
                                                        // in the lists.
                                                        if (!fileDelete.delete() && fileDelete.exists()) {
                                                            Toast.makeText(activity, "Could not delete", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        // The scan of the now-missing path lets the media
                                                        // store drop it.
                                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileDelete)));
                                                        // Shared entries are matched by the deleted file's
                                                        // path and removed from the flat list and from every
                                                        // folder list.
                                                        for (int j = 0; j < SplashActivity.listAllVideo.size(); j++) {
                                                            if (SplashActivity.listAllVideo.get(j).getVideoPath().equals(data.getVideoPath())) {
                                                                SplashActivity.listAllVideo.remove(j);
                                                            }
                                                        }
                                                        for (int j = 0; j < SplashActivity.listFolder.size(); j++) {
                                                            for (int k = 0; k < SplashActivity.listFolder.get(j).getListVideo().size(); k++) {
                                                                if (SplashActivity.listFolder.get(j).getListVideo().get(k).getVideoPath().equals(data.getVideoPath())) {
                                                                    SplashActivity.listFolder.get(j).getListVideo().remove(k);
                                                                }

                                                            }
                                                        }

                                                        // The bound position may be stale after earlier removals
                                                        int index = list.indexOf(data);
                                                        // indexOf returns -1 when this list no longer holds
                                                        // data, for example after an earlier removal; then
                                                        // nothing is removed or animated.
                                                        if (index >= 0) {
                                                            list.remove(index);
                                                            // Only the removed row is animated; the rows below
                                                            // shift up by one.
                                                            notifyItemRemoved(index);
                                                        }
                                                        DashboardActivity.dataChangeListener.onDataSetChanged();
                                                    }
                                                })
                                                .setNegativeButton("Cancel", null)
                                                .show();
                                    }
                                    if (clickedItem.getItemId() == R.id.menuShare) {

                                        Uri uri = Uri.fromFile(new File(data.getVideoPath()));
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("video/*");
                                        intent.putExtra(Intent.EXTRA_SUBJECT, data.getVideoName());
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        activity.startActivity(Intent.createChooser(intent, "Share Video"));

                                    }
                                    // Returns false for every item, including the handled ones.
                                    return false;
                                }
                            })
                            .show();
                }
            });

            // Selection state lives on the model, and both branches set both views, so a recycled
            // holder never keeps a previous row's overlay.
            if (data.isSelected()) {
                itemHolder.llSelect.setVisibility(View.VISIBLE);
                itemHolder.imgOption.setVisibility(View.GONE);
            } else {
                itemHolder.llSelect.setVisibility(View.GONE);
                itemHolder.imgOption.setVisibility(View.VISIBLE);
            }

            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-select is a static flag in Methods shared beyond this adapter; while
                    // it is on, a tap toggles selection and updates this holder's views directly,
                    // without notifying the adapter.
                    if (Methods.isMultiSelect) {
                        if (data.isSelected()) {
                            data.setSelected(false);
                            itemHolder.llSelect.setVisibility(View.GONE);
                            itemHolder.imgOption.setVisibility(View.VISIBLE);
                        } else {
                            data.setSelected(true);
                            itemHolder.llSelect.setVisibility(View.VISIBLE);
                            itemHolder.imgOption.setVisibility(View.GONE);
                        }
                    } else
                        Methods.onVideoClick(activity, data, list);
                }
            });

            itemHolder.llMain.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press starts multi-select and selects this row at once, so the row
                    // selected by the long press needs no extra tap.
                    Methods.isMultiSelect = true;

                    data.setSelected(true);
                    itemHolder.llSelect.setVisibility(View.VISIBLE);
                    itemHolder.imgOption.setVisibility(View.GONE);

                    // The position passed on is the one captured at bind time.
                    videoItemLongClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press.
                    return true;
                }
            });

        } else if (type == ITEM_DATE) {
            DateHolder dateHolder = (DateHolder) holder;
            try {
                // Concatenating with an empty string turns whatever getDateTaken returns into
                // text. Any exception is swallowed and leaves the holder's previous text in place.
                dateHolder.tvDate.setText(data.getDateTaken() + "");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes date header rows as well as videos.
        return list.size();
    }

    /**
     * Tile size is fixed once per holder from the screen width, so two tiles fit across one row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public ImageView imgThumbnail, imgOption, imgIcon;
        public TextView tvDuration, tvVideoName;
        public LinearLayout llSelect;
        public CheckBox checkBox;

        public ItemHolder(View view) {
            super(view);
            llMain = itemView.findViewById(R.id.llMain);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
            imgOption = view.findViewById(R.id.imgOption);
            imgIcon = view.findViewById(R.id.imgIcon);
            tvDuration = view.findViewById(R.id.tvDuration);
            tvVideoName = view.findViewById(R.id.tvVideoName);
            llSelect = itemView.findViewById(R.id.llSelect);
            checkBox = itemView.findViewById(R.id.checkBox);

            // Screen width is in pixels, so the gap is converted from dp before it is subtracted.
            int width = itemView.getResources().getDisplayMetrics().widthPixels;

            int gap = Methods.dpToPx(3);

            // For example, on a 1080 px wide screen where dpToPx(3) gives 9, the width is (1080 -
            // 9) / 2 = 535 and the height is (int) (535 / 1.5) = 356.
            int lyWidth = (width - gap) / 2;
            int lyHeight = (int) (lyWidth / 1.5);

            // The existing layout params are changed in place before the view is attached, so the
            // sizes take effect on the first layout.
            llMain.getLayoutParams().width = lyWidth;
            llMain.getLayoutParams().height = lyHeight;
        }
    }

    /**
     * Holds the single text view of a date header row.
     */
    public class DateHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;

        public DateHolder(View view) {
            super(view);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
