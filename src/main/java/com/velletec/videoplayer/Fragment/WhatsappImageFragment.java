/*
 * Lists .jpg files found under the WhatsApp and WhatsApp Business status folders held by
 * MainStatusSaverActivity in a two-column grid. onCreateView replaces the static imageslist with a
 * new empty list, fills it through the recursive getImage, then hands it to a
 * WhatsappImageAdapter. A swipe to refresh calls shuffle, which empties the list, rescans the
 * folders and installs a new layout manager and adapter. Becoming visible clears the shared
 * MainStatusSaverActivity.isVisible flag, which the video tab sets.
 */
package com.velletec.videoplayer.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletec.videoplayer.Adapter.WhatsappImageAdapter;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.R;
import com.velletec.videoplayer.StatusData.MainStatusSaverActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WhatsappImageFragment extends Fragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Static, so it can be read without a fragment instance. Each onCreateView replaces it, so a
     * reference taken earlier keeps the old list.
     */
    public static ArrayList<WhatsappDetails> imageslist;
    View view;
    private WhatsappImageAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Always false here; it is passed to each adapter this fragment builds.
     */
    boolean isDeleteVisible = false;

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            MainStatusSaverActivity.isVisible = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_status_image, container, false);
        imageslist = new ArrayList<WhatsappDetails>();

        // A builder with nothing enabled yields an empty VM policy, which replaces whatever policy
        // the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);

        recyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        getImage(MainStatusSaverActivity.WHATSAPP);


        mAdapter = new WhatsappImageAdapter(getActivity(), imageslist, recyclerView, isDeleteVisible);
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right after shuffle returns, because the rescan runs
                // synchronously on the callback's thread.
                shuffle();
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        return view;
    }

    private void getImages() {
        // Reads only the top level of the WhatsApp status folder and stores each .jpg as a full
        // path string.
        String targetPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses/";

        File targetDirectory = new File(targetPath);
        File[] files = targetDirectory.listFiles();
        for (File file : files) {
            String fileName = file.getName();
            String realpath = targetPath + fileName;
            if (file.getName().endsWith(".jpg")) {
                WhatsappDetails whatsApp = new WhatsappDetails();
                whatsApp.setStatus_name(realpath);
                imageslist.add(whatsApp);

            }
        }
    }

    public void shuffle()
    {

        // Emptying the list first keeps the rescan from adding each file twice.
        imageslist.clear();
        long seed = System.currentTimeMillis();
        Collections.shuffle(imageslist, new Random(seed));

        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);


        getImage(MainStatusSaverActivity.WHATSAPP);

        // Uses the application context rather than the activity. getActivity must be non-null
        // here, which holds while the fragment is attached.
        mAdapter = new WhatsappImageAdapter(getActivity().getApplicationContext(), imageslist, recyclerView,isDeleteVisible);
        recyclerView.setAdapter(mAdapter);

    }

    // Collects .jpg status files from the WhatsApp and WhatsApp Business status folders and
    // their subfolders
    public void getImage(File dir) {
        File listFile[];
        File dirPath = dir;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                dirPath = dir;
            } else if (i == 1) {
                // A subfolder is read alone; only the first call goes on to the Business folder.
                if (!dir.equals(MainStatusSaverActivity.WHATSAPP))
                    break;
                dirPath = MainStatusSaverActivity.WHATSAPPBusiness;
            }
            // listFiles returns null for a missing or unreadable folder, so such a folder is
            // skipped. Files are taken in listFiles order, which is not guaranteed to be sorted.
            listFile = dirPath.listFiles();
            if (listFile != null && listFile.length > 0) {

                for (int j = 0; j < listFile.length; j++) {
                    if (listFile[j].isDirectory()) {
                        // A subfolder is scanned recursively into the same list. For example,
                        // a.jpg in the root and x/b.jpg give a.jpg and b.jpg, in the order
                        // listFiles returns a.jpg and x.
                        getImage(listFile[j]);
                    } else {

                        if (listFile[j].getName().endsWith(".jpg")) {
                            WhatsappDetails status = new WhatsappDetails();
                            // The full path from File.toString is stored as the status name.
                            status.setStatus_name(String.valueOf(listFile[j]));

                            imageslist.add(status);
                            Log.d("FileName", String.valueOf(listFile[j]));

                        }
                    }

                }
            }
        }
    }
}
