/*
 * Provides the image viewer's page counter, a white line of text pinned to the bottom centre.
 * initialView must run first, because it creates the TextView that onPageChanged later updates.
 */
package com.seltanex.soltefen.helper.dragToOff;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcher;

import java.util.List;

public class DragToOffIndicatorCustomView implements ImageWatcher.IndexProvider {

    private TextView indicatorView;

    @Override
    public View initialView(Context context) {
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setLayoutParams(lp);

        // The 20 dp bottom margin is converted by hand and rounded. With density 2.75, 20 * 2.75 +
        // 0.5 = 55.5, which is cast to 55 px.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        ((FrameLayout.LayoutParams) lp).setMargins(0, 0, 0, (int) (20 * dm.density + 0.5));
        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        // A null list or a single picture hides the counter. Otherwise position 0 of 3 reads 1/3.
        if (dataList == null || dataList.size() < 2) {
            indicatorView.setVisibility(View.GONE);
            return;
        }
        indicatorView.setText((position + 1) + "/" + dataList.size());
        indicatorView.setVisibility(View.VISIBLE);
    }

}
