/*
 * Shows videos as fixed-size tiles with a thumbnail, a source-folder badge and a duration, using a
 * single view type. Binding loads the thumbnail with Glide and picks the badge from fragments of
 * the path. A tap hands the entry and the whole list to Methods.onVideoClick. There is no options
 * menu, no selection and no name text on these tiles.
 */
package com.velletec.videoplayer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Model.VideoDetails;
import com.velletec.videoplayer.R;

import java.util.ArrayList;

public class VideoHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type this adapter produces.
     */
    private int ITEM_DATA = 0;
    private ArrayList<VideoDetails> list;
    private Activity activity;

    public VideoHistoryAdapter(Activity activity, ArrayList<VideoDetails> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a video tile, whatever the position.
        return ITEM_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null default would be returned only for a view type other than ITEM_DATA, which
        // getItemViewType never yields.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_DATA) {
            View view = inflater.inflate(R.layout.list_item_video_history, parent, false);
            viewHolder = new ItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        final VideoDetails data = list.get(position);
        if (type == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The thumbnail is decoded from the video path, and a load error shows the lightBlack
            // color.
            Glide.with(activity).load(data.getVideoPath())
                    .apply(new RequestOptions().centerCrop().error(R.color.lightBlack))
                    .into(itemHolder.imgThumbnail);

            // Visibility is reset on each bind because holders are recycled, and a holder hidden
            // earlier would stay hidden otherwise.
            itemHolder.imgIcon.setVisibility(View.VISIBLE);
            // The first matching folder fragment picks the badge, and a path that contains none of
            // them hides it.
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
            // The listener captures this bind's entry, so a recycled holder plays the video it
            // currently shows.
            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Methods.onVideoClick(activity, data, list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public ImageView imgThumbnail, imgIcon;
        public TextView tvDuration;

        /**
         * Tiles are sized once in the constructor from the screen width in pixels.
         */
        public ItemHolder(View view) {
            super(view);
            llMain = itemView.findViewById(R.id.llMain);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
            imgIcon = view.findViewById(R.id.imgIcon);
            tvDuration = view.findViewById(R.id.tvDuration);

            int width = itemView.getResources().getDisplayMetrics().widthPixels;

            // For example, a 1080 px wide screen gives a width of (int) (1080 / 2.5) = 432 and a
            // height of (int) (432 / 1.5) = 288, so about two and a half tiles span the screen
            // width.
            int lyWidth = (int) (width / 2.5);
            int lyHeight = (int) (lyWidth / 1.5);

            llMain.getLayoutParams().width = lyWidth;
            llMain.getLayoutParams().height = lyHeight;
        }
    }
}
