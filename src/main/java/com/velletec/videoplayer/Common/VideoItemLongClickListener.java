/*
 * Callback that receives a long-pressed view and its list position.
 */
package com.velletec.videoplayer.Common;

import android.view.View;

public interface VideoItemLongClickListener {
    void onItemLongClick(View view, int position);
}
