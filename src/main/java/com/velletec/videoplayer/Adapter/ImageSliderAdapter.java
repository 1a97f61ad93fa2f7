package com.velletec.videoplayer.Adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.R;

import java.io.File;
import java.util.List;

/**
 * Pages through a list of WhatsappDetails, treating each getStatus_name() value as a file path and
 * loading it into the page's ImageView with Glide. instantiateItem inflates a page, adds it to the
 * pager container and returns the view itself as the page key. isViewFromObject therefore compares
 * by identity, and destroyItem removes that same view. The class also holds touch-gesture state
 * (matrices, a NONE/DRAG/ZOOM mode and reference points) and helpers that compute the spacing and
 * midpoint of two pointers.
 */
public class ImageSliderAdapter extends PagerAdapter {

    List<WhatsappDetails> images;
    LayoutInflater layoutInflater;
    Context context;


    public ImageSliderAdapter(Context context, List<WhatsappDetails> images) {
        this.context = context;
        this.images = images;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, then added to the container explicitly, which
        // PagerAdapter requires before the page is returned.
        View itemView = layoutInflater.inflate(R.layout.item_image_slider, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageview);

        WhatsappDetails whatsappDetails = images.get(position);
        container.addView(itemView);

        // The status name is used as a file path and turned into a file URI for Glide.
        Uri videoUri = Uri.fromFile(new File(whatsappDetails.getStatus_name()));
        Glide.with(itemView.getContext())
                .load(videoUri)
                .into(imageView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast needs the item layout's
        // root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Gesture mode, one of NONE, DRAG or ZOOM, starting at NONE.
     */
    int mode = NONE;
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 1f;
    private static final String TAG = "Touch";

    // squared distance between the first two pointers
    @SuppressWarnings("unused")
    private float spacing(MotionEvent event) {
        // Pointers at (0,0) and (3,4) give 9 + 16 = 25. No square root is taken.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return x * x + y * y;
    }

    @SuppressWarnings("unused")
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the coordinates of pointers 0 and 1 into point. For example, (100,200) and
        // (300,400) give (200,300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
