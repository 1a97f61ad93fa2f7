/*
 * Lists media files in a RecyclerView, where each item's status name holds the file's path.
 * Binding loads the file with Glide and shows a video marker unless the name ends in ".jpg".
 * Tapping opens StatusImageSlideshow with the whole list, the tapped position and the delete flag.
 * setData swaps in a new list and redraws every row.
 */
package com.velletec.videoplayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.R;
import com.velletec.videoplayer.StatusData.StatusImageSlideshow;

import java.io.File;
import java.util.ArrayList;

public class WhatsappImageAdapter extends RecyclerView.Adapter<WhatsappImageAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<WhatsappDetails> itemList;
    /**
     * This flag is not used for drawing; it is passed through to the slideshow.
     */
    boolean isDeleteVisible;

    public WhatsappImageAdapter(Context context, ArrayList<WhatsappDetails> itemList, RecyclerView rvImage, boolean isDeleteVisible) {
        this.context=context;
        this.itemList=itemList;
        this.isDeleteVisible=isDeleteVisible;
    }

    @Override
    public WhatsappImageAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_status_image, parent, false);
        return new WhatsappImageAdapter.ItemViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws every row, since nothing about the old list is
     * compared.
     */
    public void setData(ArrayList<WhatsappDetails> itemList) {
        this.itemList=itemList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        WhatsappDetails item=itemList.get(position);

        // Only a lowercase ".jpg" suffix counts as a still image. For example, "a.JPG" or "a.png"
        // still shows the video marker.
        if(item.getStatus_name().endsWith(".jpg")){
            holder.imgVideoView.setVisibility(View.GONE);

        }else
            holder.imgVideoView.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(Uri.fromFile(new File(item.getStatus_name())))
                .into(holder.ivVideo);

        holder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list goes to the slideshow, so it can page from the tapped position
                // onward.
                Intent intent=new Intent(context, StatusImageSlideshow.class);
                intent.putExtra("itemList",itemList);
                intent.putExtra("pos",position);
                intent.putExtra("isDeleteVisible",isDeleteVisible);
                // NEW_TASK allows starting an activity from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // A failure to start the slideshow is logged and otherwise ignored.
                try {
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return itemList != null ? itemList.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        public CardView cvItem;
        public ImageView ivVideo;
        public ImageView imgVideoView;

        public ItemViewHolder(View view){
            super(view);
            cvItem=view.findViewById(R.id.cvItem);
            ivVideo=view.findViewById(R.id.vfriends_videos);
            imgVideoView=view.findViewById(R.id.img_video_view);
        }
    }
}
