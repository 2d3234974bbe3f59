/*
 * Holds a spacer row at each end of the thumbnail strip and sets its width in px, letting the
 * first and last clip scroll to the strip's centre line.
 */
package com.seltanex.soltefen.widgets.image2video;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceHolder extends RecyclerView.ViewHolder{
    public SpaceHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(int width) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);
    }
}
