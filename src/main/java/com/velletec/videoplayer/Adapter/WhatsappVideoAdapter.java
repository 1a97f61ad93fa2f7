/*
 * Shows WhatsApp status files as thumbnails in a RecyclerView, one card per WhatsappDetails entry.
 * Binding a row loads its local file into an image view with Glide. It hides an overlay icon for
 * .jpg files and, on a tap, opens StatusPlayerActivity with the file path. setData swaps the whole
 * backing list and forces a full rebind.
 */
package com.velletec.videoplayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.R;
import com.velletec.videoplayer.StatusData.StatusPlayerActivity;

import java.io.File;
import java.util.ArrayList;

public class WhatsappVideoAdapter extends RecyclerView.Adapter<WhatsappVideoAdapter.ItemViewHolder> {

    /**
     * Backing list; it may be null, which getItemCount treats as an empty list.
     */
    private ArrayList<WhatsappDetails> itemList;
    private Context context;

    boolean isDeleteVisible;

    public WhatsappVideoAdapter(Context context, ArrayList<WhatsappDetails> itemList, RecyclerView recyclerView, boolean isDeleteVisible) {
        this.context = context;
        this.itemList = itemList;
        this.isDeleteVisible = isDeleteVisible;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(inflater.inflate(R.layout.item_status_video, parent, false));
    }

    /**
     * Stores the caller's list reference without copying it, and notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setData(ArrayList<WhatsappDetails> list) {
        this.itemList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        WhatsappDetails item = itemList.get(position);

        // Only a lowercase ".jpg" suffix counts as an image here. Both branches are needed because
        // holders are reused, so an overlay hidden for an image row must be shown again when the
        // holder is bound to a video.
        if (item.getStatus_name().endsWith(".jpg")) {
            holder.imgVideoView.setVisibility(View.GONE);
        } else {
            holder.imgVideoView.setVisibility(View.VISIBLE);
        }


        // getStatus_name holds a full file path here, which is wrapped as a file Uri for Glide.
        Glide.with(context).load(Uri.fromFile(new File(item.getStatus_name())))
                .into(holder.ivVideo);

        holder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same path is sent under the "videoPath" key for images and videos alike.
                Intent intent = new Intent(context, StatusPlayerActivity.class);
                intent.putExtra("videoPath", item.getStatus_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (itemList != null)
            return itemList.size();
        else
            return 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public CardView cvItem;
        public ImageView ivVideo;
        public ImageView imgVideoView;

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            cvItem = itemView.findViewById(R.id.cvItem);
            ivVideo = itemView.findViewById(R.id.vfriends_videos);
            imgVideoView = itemView.findViewById(R.id.img_video_view);

        }
    }
}
