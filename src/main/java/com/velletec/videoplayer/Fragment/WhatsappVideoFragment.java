/*
 * Builds the video tab of the status screen. onCreateView scans the WhatsApp and WhatsApp Business
 * status folders held by MainStatusSaverActivity through the recursive getVideo, then passes the
 * collected .mp4 entries to a WhatsappVideoAdapter. A swipe to refresh runs shuffle, which empties
 * videoslist, rescans it and installs a new layout manager and adapter over the same list.
 * Becoming visible sets the shared MainStatusSaverActivity.isVisible flag, which the image tab
 * clears.
 */
package com.velletec.videoplayer.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletec.videoplayer.Adapter.WhatsappVideoAdapter;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.R;
import com.velletec.videoplayer.StatusData.MainStatusSaverActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Lists .mp4 WhatsApp status files in a two-column grid; videoslist is static and is replaced with
 * a new list each time the view is created.
 */
public class WhatsappVideoFragment extends Fragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Static and public, so other code can read the current entries. The list made by this
     * initializer is discarded by the first onCreateView.
     */
    public static ArrayList<WhatsappDetails> videoslist = new ArrayList<WhatsappDetails>();
    View view;
    private WhatsappVideoAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Never changed here, so every adapter this fragment builds gets false.
     */
    boolean isDeleteVisible = false;

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            MainStatusSaverActivity.isVisible = true;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_status_video, container, false);
        videoslist = new ArrayList<WhatsappDetails>();

        // An empty builder installs a VM policy with no checks enabled for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The scan must finish before the adapter is built, because the adapter is handed
        // videoslist as it stands and is not notified afterwards.
        getVideo(MainStatusSaverActivity.WHATSAPP);


        mAdapter = new WhatsappVideoAdapter(getActivity(), videoslist, recyclerView, isDeleteVisible);
        recyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shuffle();
                // shuffle rescans on the calling thread, so the refresh spinner can be stopped as
                // soon as it returns.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        return view;
    }

    private void getVideos() {
        // Scans one folder level only and builds each entry's path by joining strings onto the
        // external storage root.
        String targetPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses/";

        File targetDirectory = new File(targetPath);
        File[] files = targetDirectory.listFiles();
        for (File file : files) {
            String fileName = file.getName();
            String realpath = targetPath + fileName;
            if (file.getName().endsWith(".mp4")) {
                WhatsappDetails whatsApp = new WhatsappDetails();
                whatsApp.setStatus_name(realpath);
                videoslist.add(whatsApp);

            }
        }
    }

    public void shuffle()
    {
        // Without this clear, the rescan below would append every file a second time.
        videoslist.clear();
        long seed = System.currentTimeMillis();
        Collections.shuffle(videoslist, new Random(seed));
        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        getVideo(MainStatusSaverActivity.WHATSAPP);

        // A fresh adapter over the refilled list replaces the old one instead of notifying it.
        mAdapter = new WhatsappVideoAdapter(getActivity(), videoslist, recyclerView, isDeleteVisible);
        recyclerView.setAdapter(mAdapter);
    }

    // Collects .mp4 status files from the WhatsApp and WhatsApp Business status folders and
    // their subfolders
    public void getVideo(File dir)
    {
        File listFile[];
        File dirPath = dir;
        for(int i =0;i<2;i++)
        {
            if(i==0)
            {
                dirPath = dir;
            }
            else if(i==1)
            {
                // A subfolder is read alone; only the first call goes on to the Business folder.
                if(!dir.equals(MainStatusSaverActivity.WHATSAPP))
                    break;
                dirPath = MainStatusSaverActivity.WHATSAPPBusiness;
            }
            // A null or empty listing skips that folder, so a missing Business folder only loses
            // pass 1.
            listFile = dirPath.listFiles();
            if(listFile!=null && listFile.length>0)
            {

                for (int j = 0; j<listFile.length; j++)
                {
                    if(listFile[j].isDirectory())
                    {
                        // The recursive call adds to videoslist and runs only pass 0. For example,
                        // WhatsApp/x/clip.mp4 is added once, even though the WhatsApp root call
                        // also goes on to scan the Business folder.
                        getVideo(listFile[j]);
                    }
                    else
                    {
                        if(listFile[j].getName().endsWith(".mp4"))
                        {
                            WhatsappDetails status = new WhatsappDetails();
                            // String.valueOf on a File gives its path, which becomes the status
                            // name.
                            status.setStatus_name(String .valueOf(listFile[j]));
                            videoslist.add(status);

                        }
                    }

                }
            }

        }

    }

}
