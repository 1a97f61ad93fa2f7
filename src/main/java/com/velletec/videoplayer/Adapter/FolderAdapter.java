/*
 * Lists video folders as rows showing an optional source icon, the folder name and a video count.
 * Tapping a row opens VideoListActivity with that FolderDetails passed as the "folderDetails"
 * extra. Every position reports the single ITEM_DATA view type, so each row is built by ItemHolder
 * from list_item_folder.
 */
package com.velletec.videoplayer.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velletec.videoplayer.Activity.VideoListActivity;
import com.velletec.videoplayer.Model.FolderDetails;
import com.velletec.videoplayer.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private int ITEM_DATA = 0;
    private ArrayList<FolderDetails> list;

    public FolderAdapter(Activity activity, ArrayList<FolderDetails> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns ITEM_DATA, so this branch inflates every row.
        if (viewType == ITEM_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_folder, parent, false);
            return new ItemHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        final FolderDetails data = list.get(position);
        if (type == ITEM_DATA) {

            final ItemHolder itemHolder = (ItemHolder) holder;
            // Made visible first because a recycled holder may still have the icon hidden from an
            // earlier row.
            itemHolder.imgIcon.setVisibility(View.VISIBLE);

            // The icon is picked by a substring of the folder path, and the first match wins. A
            // path containing "DCIM/Camera/" gets the camera icon. Folders matching none of the
            // three checks show no icon.
            if (data.getFolderPath().contains("WhatsApp/Media/WhatsApp Video/")) {
                Glide.with(activity).load(R.drawable.ico_whatsapp).apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher)).into(itemHolder.imgIcon);
            } else if (data.getFolderPath().contains("DCIM/Camera/")) {
                Glide.with(activity).load(R.drawable.ic_svg_camera).apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher)).into(itemHolder.imgIcon);
            } else if (data.getFolderPath().contains("Xender/video/")) {
                Glide.with(activity).load(R.drawable.icon_xender).apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher)).into(itemHolder.imgIcon);
            } else {
                itemHolder.imgIcon.setVisibility(View.GONE);
            }

            itemHolder.tvFolderName.setText(data.getFolderName());

            // The count is the size of the folder's video list, so 3 entries show "3 videos".
            itemHolder.tvVideoCount.setText(data.getListVideo().size() + " videos");
            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoListActivity.class);
                    // The key must match the one VideoListActivity reads with
                    // getSerializableExtra.
                    intent.putExtra("folderDetails", data);
                    activity.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_DATA;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView imgFolder,imgIcon;
        public TextView tvFolderName,tvVideoCount;
        public LinearLayout llMain;

        public ItemHolder(View view) {
            super(view);

            llMain = itemView.findViewById(R.id.llMain);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            imgFolder = itemView.findViewById(R.id.imgFolder);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            tvVideoCount = itemView.findViewById(R.id.tvVideoCount);

            // Sizes the folder thumbnail as a square from the screen width. A 1080-pixel-wide
            // screen gives 1080 / 4.5 = 240 pixels on each side.
            DisplayMetrics display = itemView.getResources().getDisplayMetrics();
            int width = display.widthPixels;

            imgFolder.getLayoutParams().width = (int) (width/4.5);
            imgFolder.getLayoutParams().height = (int) (width/4.5);
        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {

        public TextView tvDate;

        public DateHolder(View view) {
            super(view);

            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
