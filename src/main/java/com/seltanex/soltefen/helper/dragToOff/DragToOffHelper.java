/*
 * Wraps the image watcher library to show tapped thumbnails full screen, with a custom loader, a
 * page counter, a download long-press menu and a white progress spinner. The watcher helper is
 * built once in the constructor and set to null by recycle. Every public method checks it first,
 * so after recycle the object does nothing and a new instance is needed. handleBackPressed
 * recycles as soon as the watcher reports that it did not consume a back press.
 */
package com.seltanex.soltefen.helper.dragToOff;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageWatcherLoader;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DragToOffHelper {

    private ImageWatcherHelper iwHelper;

    public DragToOffHelper(AppCompatActivity activity) {
        iwHelper = createSimpleImageWatcherHelper(activity);
    }

    public void recycle() {
        iwHelper = null;
    }

    private ImageWatcherHelper createSimpleImageWatcherHelper(AppCompatActivity activity) {
        return ImageWatcherHelper.with(activity, new ImageWatcherLoader())
                .setLoadingUIProvider(new FixLoadingUIProvider())// 自定义LoadingUI
                .setIndexProvider(new DragToOffIndicatorCustomView()) // 自定义Indicator，可参考 DefaultIndexProvider
                .setOnPictureLongPressListener(new DragToOffDownloadLongClickEvent());
    }

    /**
     * Returns true while the viewer is open and used the back press. On false it recycles, so the
     * host must handle back itself and create a new helper to show photos again.
     */
    public boolean handleBackPressed() {
        if (iwHelper == null)
            return false;

        boolean isOnDragToOffMode = iwHelper.handleBackPressed();
        if (!isOnDragToOffMode) {
            recycle();
        }
        return isOnDragToOffMode;
    }

    public void showPhotos(ImageView iv, List<ImageView> ivGroups, List<String> urlList) {
        if (iwHelper == null)
            return;

        // Thumbnail i is paired with URL i, so ivGroups must have at least as many entries as
        // urlList or get throws.
        SparseArray<ImageView> array = new SparseArray<>();
        int index = 0;
        List<Uri> list = new ArrayList<>();
        for (String e : urlList) {
            array.put(index, ivGroups.get(index));
            index++;
            // Any http prefix, https included, is parsed as a URI, and everything else is taken as
            // a local file path. showSinglePhoto also accepts content URIs; this loop does not.
            if (e.startsWith("http"))
                list.add(Uri.parse(e));
            else
                list.add(Uri.fromFile(new File(e)));
        }

        iwHelper.show(iv, array, list);
    }

    public void showSinglePhoto(ImageView iv, String url) {
        if (iwHelper == null)
            return;

        // A null or empty URL shows nothing.
        if (TextUtils.isEmpty(url))
            return;

        List<Uri> list = new ArrayList<>();
        if (url.startsWith("http"))
            list.add(Uri.parse(url));
        else if(url.startsWith("content"))
            list.add(Uri.parse(url));
        else
            list.add(Uri.fromFile(new File(url)));

        SparseArray<ImageView> array = new SparseArray<>();
        array.put(0, iv);

        iwHelper.show(iv, array, list);
    }

    private class FixLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

        @Override
        public View initialView(Context context) {
            // A 28 dp square spinner, centred in the viewer's frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DeviceUtils.dpToPx(28), DeviceUtils.dpToPx(28));
            lp.gravity = Gravity.CENTER;

            AppMainProgressBar loading = new AppMainProgressBar(context);
            loading.setProgressBarColor(ResourceUtils.getColorResource(R.color.white));
            loading.setLayoutParams(lp);
            return loading;
        }

        @Override
        public void start(final View loadView) {
            loadView.setVisibility(View.VISIBLE);
        }

        @Override
        public void stop(View loadView) {
            loadView.setVisibility(View.GONE);
        }

    }

}
