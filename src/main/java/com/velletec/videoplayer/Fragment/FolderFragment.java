/*
 * Shows the shared folder list from SplashActivity in a three-column grid. Before the adapter is
 * built, onCreateView reorders that same static list in place, so that folders whose paths contain
 * four fixed path fragments move to slots 0 to 3. Any other code that reads listFolder sees the
 * new order. setMenuVisibility only refreshes the adapter once onCreateView has created it.
 */
package com.velletec.videoplayer.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velletec.videoplayer.Activity.SplashActivity;
import com.velletec.videoplayer.Adapter.FolderAdapter;
import com.velletec.videoplayer.R;

import java.util.Collections;

public class FolderFragment extends Fragment {

    private Activity activity;
    private FolderAdapter folderAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView rvFolder;

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (folderAdapter != null) {
                folderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_folder, container, false);
        activity = getActivity();

        rvFolder = root.findViewById(R.id.rvFolder);
        gridLayoutManager = new GridLayoutManager(activity, 3);
        rvFolder.setLayoutManager(gridLayoutManager);

        // Move well-known folders to the first positions
        try {
            for (int i = 0; i < SplashActivity.listFolder.size(); i++) {

                // Each match is swapped into its fixed slot, and the item that was in that slot
                // moves to index i. For example, a path containing Download/ at index 5 trades
                // places with index 2.
                if (SplashActivity.listFolder.get(i).getFolderPath().contains("DCIM/Camera/")) {
                    Collections.swap(SplashActivity.listFolder, i, 0);
                } else if (SplashActivity.listFolder.get(i).getFolderPath().contains("WhatsApp/Media/WhatsApp Video/")) {
                    Collections.swap(SplashActivity.listFolder, i, 1);
                } else if (SplashActivity.listFolder.get(i).getFolderPath().contains("Download/")) {
                    Collections.swap(SplashActivity.listFolder, i, 2);
                } else if (SplashActivity.listFolder.get(i).getFolderPath().contains("Xender/video/")) {
                    Collections.swap(SplashActivity.listFolder, i, 3);
                }

            }
        } catch (Exception e) {
            // Collections.swap throws IndexOutOfBoundsException when the list is shorter than the
            // target slot, such as a match for slot 3 with only three folders. The loop then
            // stops, and the list keeps the swaps made so far.
            e.printStackTrace();
        }


        folderAdapter = new FolderAdapter(activity, SplashActivity.listFolder);
        rvFolder.setAdapter(folderAdapter);
        return root;
    }
}
