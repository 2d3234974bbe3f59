/*
 * Singleton image loader built on Glide. The public show, resize, rotate, circle and blur methods
 * each derive RequestOptions from the shared base simpleRO. Most of them then call the
 * eight-argument processShowByRequestOptions, which clears the view, chooses a GIF or bitmap
 * request, adds a thumbnail, fade and listener, and tags the view with the URL. getTHGlideLoad
 * turns URLs that isOurServerFilePath accepts into OSSGlideUrl models before Glide sees them. The
 * synchronous fetches block until Glide finishes, so they belong off the main thread. A key-based
 * custom cache pairs a disk LRU cache with an in-memory key-to-File map; RenderScript blur, URL
 * rewriting and Tiger2022ImgShowHelper delegations sit alongside.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.media.photos.Tiger2022ImageLoaderListener;
import com.soltefen.th_base.media.photos.Tiger2022ImgShowHelper;
import com.soltefen.th_base.media.photos.oss.OSSGlideUrl;
import com.soltefen.th_base.media.photos.transformation.RotateTransformation;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.thcommon.util.THImageUtils;
import com.soltefen.thcommon.util.THPermissionUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.BlurTransformation;

import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;
import velvenor.freedom.tools.LogHelper;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageLoaderHelper implements ITHImageLoader{
    /**
     * 图片宽度
     */
    public static final int IMG_WIDTH_BIG = DeviceUtils.screenWPixels;
    /**
     * The division happens before the multiplication, so a 1080 px screen gives 1080 / 5 = 216,
     * then 216 * 2 = 432; a 1081 px screen gives the same 432.
     */
    public static final int IMG_WIDTH_SMALL = DeviceUtils.screenWPixels / 5 * 2;
    /**
     * With 1080 px this is 1080 - 432 = 648, so SMALL and MIDDLE together always fill the screen
     * width.
     */
    public static final int IMG_WIDTH_MIDDLE = IMG_WIDTH_BIG - IMG_WIDTH_SMALL;
    /**
     * One seventh of the screen width, truncated: 1080 / 7 gives 154.
     */
    public static final int IMG_WIDTH_CALENDAR = DeviceUtils.screenWPixels / 7;
    /**
     * Every tiger* method at the end of the class delegates to this one shared instance.
     */
    private Tiger2022ImgShowHelper tigerShower = new Tiger2022ImgShowHelper();

    /**
     * Created lazily on the first reportImgErr call and never cleared, so each distinct image
     * string is reported at most once while the singleton lives.
     */
    private HashSet<String> errReportCache;

    /**
     * Backs the key-based custom cache: entries are addressed by ObjectKey(key) and written
     * through BitmapWriter as PNG files.
     */
    private final DiskCache diskCache;
    /**
     * Maps a custom-cache key to the disk file last seen for it, so repeated lookups skip the disk
     * cache; addBmpToCustomCache, deleteBmpFromCustomCache and clearCache keep it in step.
     */
    private final Map<String, File> memoryCache;

    /**
     * The JVM initialises this holder only on first access, so INSTANCE is built exactly once, on
     * the first getInstance call, without explicit locking.
     */
    private static final class HolderClass {
        private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();
    }

    private ImageLoaderHelper() {
        // SolteFenApplication.getInstance() must already be set when getInstance is first called,
        // because the disk cache is built from it here.
        diskCache = new THDiskLruCacheFactory(SolteFenApplication.getInstance()).build();
        memoryCache = new HashMap<>();
    }

    public static ImageLoaderHelper getInstance(){
        return HolderClass.INSTANCE;
    }

    /**
     * A path that isOurServerFilePath accepts goes through UploaderTokenManager.getOSSViewerUrl
     * and is wrapped in an OSSGlideUrl. Anything else is handed to Glide as the plain string.
     * Since isOurServerFilePath also accepts bare names that are not local paths, those take the
     * OSS route too.
     */
    private Object getTHGlideLoad(String photoUrl) {
        if(isOurServerFilePath(photoUrl)) {
            return new OSSGlideUrl(UploaderTokenManager.getOSSViewerUrl(photoUrl));
        }

        return photoUrl;
    }

    /**
     * Same rule as the String overload, applied to uri.toString(). A null uri comes back as null,
     * and a Uri that is not a server path is returned unchanged, as a Uri.
     */
    public Object getTHGlideLoad(Uri uri) {
        if(uri == null) {
            return uri;
        }

        String url = uri.toString();
        if(isOurServerFilePath(url)) {
            return new OSSGlideUrl(UploaderTokenManager.getOSSViewerUrl(url));
        }

        return uri;
    }

    public void rotate(String photoUrl, ImageView iv, int photoRotate) {
        rotate(photoUrl, iv, photoRotate, null);
    }

    public void rotate(String photoUrl, ImageView iv, int photoRotate, ImageLoaderListener listener) {
        // The options are cloned before centerCrop and the rotation are added, so the shared
        // simpleRO stays untouched. The rotation angle is passed through as given, with no EXIF
        // correction.
        processShowByRequestOptions(photoUrl, iv, simpleRO.clone().centerCrop().transform(new RotateTransformation(photoRotate)), true, listener);
    }

    public void resize(String photoUrl, ImageView iv, int targetWidth, int targetHeight) {
        resize(photoUrl, iv, targetWidth, targetHeight, null);
    }

    public void resize(String photoUrl, ImageView iv, int targetWidth, int targetHeight, ImageLoaderListener listener) {
        // override makes Glide decode to exactly targetWidth x targetHeight instead of the view's
        // measured size.
        processShowByRequestOptions(photoUrl, iv, simpleRO.clone().override(targetWidth, targetHeight), true, listener);
    }

    public void resize(String thumbUrl, String photoUrl, ImageView iv, int targetWidth, int targetHeight, ImageLoaderListener listener) {
        // thumbUrl only becomes a thumbnail request when getThumbnailRequestBuilder accepts it;
        // otherwise just photoUrl loads.
        processShowByRequestOptions(thumbUrl, photoUrl, iv, simpleRO.clone().override(targetWidth, targetHeight), true, listener);
    }

    /**
     * A size below 1 takes the rotate path with photoRotate as given, null counting as 0. The sized path corrects it
     * through getReallyOrientation.
     */
    public void resizeAndRotate(String photoUrl, ImageView iv, int targetWidth, int targetHeight, Integer photoRotate) {
        // For example, width 0 with photoRotate null takes the rotate path with angle 0. Width
        // 300, height 200 with photoRotate null is a plain resize with no rotation.
        if(targetWidth < 1 || targetHeight < 1) {
            rotate(photoUrl, iv, photoRotate == null ? 0 : photoRotate);
        } else {
            if(photoRotate == null) {
                resize(photoUrl, iv, targetWidth, targetHeight);
            } else {
                // With photoRotate 270 and a local file whose EXIF orientation is 90,
                // getReallyOrientation yields 180, so only the remaining difference is applied.
                processShowByRequestOptions(photoUrl, iv, simpleRO.clone().override(targetWidth, targetHeight).transform(new RotateTransformation(getReallyOrientation(photoUrl, photoRotate))), true, null);
            }
        }
    }


    public void showV2(String thumbUrl, String photoUrl, int targetWidth, ImageView iv) {
        showV2(thumbUrl, photoUrl, null, targetWidth, iv, null);
    }

    public void showV2(String thumbUrl, String photoUrl, int targetWidth, ImageView iv, ImageLoaderListener listener) {
        showV2(thumbUrl, photoUrl, null, targetWidth, iv, listener);
    }

    public void showV2(String thumbUrl, String photoUrl, Integer photoRotate, int targetWidth, ImageView iv) {
        showV2(thumbUrl, photoUrl, photoRotate, targetWidth, iv, null);
    }

    public void showV2(String thumbUrl, String photoUrl, Integer photoRotate, int targetWidth, ImageView iv, ImageLoaderListener listener) {
        RequestOptions ro = simpleRO.clone();
        // A rotation that is a multiple of 360 (for example 720, since 720 % 360 == 0) adds no
        // RotateTransformation; only the ScanTransformation sized by targetWidth is applied.
        if(photoRotate != null && photoRotate % 360 != 0) {
            ro.transform(new ScanTransformation(targetWidth), new RotateTransformation(getReallyOrientation(photoUrl, photoRotate)));
        } else {
            ro.transform(new ScanTransformation(targetWidth));
        }
        ro.centerCrop();
        // The thumbnail request comes from thumbUrl and photoUrl; centerFit and the fade are both
        // off, and the automatic error image is on.
        processShowByRequestOptions(photoUrl, getThumbnailRequestBuilder(thumbUrl, photoUrl, iv), iv, ro, false, false, true, listener);
    }

    public void show(String photoUrl, ImageView iv) {
        show(photoUrl, iv, null);
    }

    public void showWithAnim(String photoUrl, ImageView iv) {
        show(photoUrl, iv, 0, true, null);
    }

    public void showWithAnim(String photoUrl, int defaultPhoto, ImageView iv) {
        show(photoUrl, iv, defaultPhoto, true, null);
    }

    public void show(String photoUrl, ImageView iv, ImageLoaderListener listener) {
        show(photoUrl, iv, 0, listener);
    }

    public void show(String photoUrl, ImageView iv, int defaultPhoto, ImageLoaderListener listener) {
        // simpleRO is shared by every request, so it is cloned only when a placeholder must be
        // added; calling a setter on it directly would change all later loads.
        RequestOptions ro = simpleRO;
        if(defaultPhoto != 0) {
            ro = ro.clone().placeholder(defaultPhoto);
        }
        // This overload passes needAnim as false; use the five-argument show to get the
        // cross-fade.
        processShowByRequestOptions(photoUrl, iv, ro, true, listener);
    }

    public void show(String photoUrl, ImageView iv, int defaultPhoto, boolean needAnim, ImageLoaderListener listener) {
        RequestOptions ro = simpleRO;
        if(defaultPhoto != 0) {
            ro = ro.clone().placeholder(defaultPhoto);
        }
        processShowByRequestOptions(photoUrl, iv, ro, needAnim, true, listener);
    }

    public void show(String thumbnailPath, String photoUrl, ImageView iv, int defaultPhoto, boolean needAnim, ImageLoaderListener listener) {
        RequestOptions ro = simpleRO;
        if(defaultPhoto != 0) {
            ro = ro.clone().placeholder(defaultPhoto);
        }
        RequestBuilder<Bitmap> thumbnailBuilder = getThumbnailRequestBuilder(thumbnailPath, photoUrl, iv);

        // The thumbnail is dropped when thumbnailPath is empty, equals photoUrl or is a GIF. In
        // that case only photoUrl loads, with the same options.
        processShowByRequestOptions(photoUrl, thumbnailBuilder, iv, ro, false, needAnim, true, listener);
    }

    /**
     * Shows the small image first and replaces it with the big one once that has loaded.
     */
    public void showProgressively(String smallUrl, String bigUrl, ImageView iv, boolean needAnim, ImageLoaderListener listener) {
        show(smallUrl, bigUrl, iv, 0, needAnim, listener);
    }

    /**
     * A single image faded in once loaded.
     */
    public void showProgressively(String photoUrl, ImageView iv) {
        show(photoUrl, iv, 0, true, null);
    }

    /**
     * Shows the whole image fitted into the view, so nothing (such as a head) is cropped away.
     */
    public void noCutHead(String photoUrl, ImageView iv) {
        processShowByRequestOptions(photoUrl, iv, simpleRO.clone().fitCenter(), true, null);
    }

    public void showCircle(String photoUrl, ImageView iv) {
        // Passing 0 as defaultPhoto means no placeholder is set, because the four-argument form
        // only uses values above 0.
        showCircle(photoUrl, iv, 0);
    }

    public void showCircle(int defaultPhoto, ImageView iv) {
        // error(null) and fallback(null) remove the square fallback color inherited from simpleRO,
        // so nothing uncropped shows around the circle.
        RequestOptions ro = simpleRO.clone().error(null).fallback(null).circleCrop();

        // The resource is loaded directly, bypassing processShowByRequestOptions, so no previous
        // request is cleared, no listener runs and the view tag is not updated.
        Glide.with(iv.getContext()).asBitmap().load(defaultPhoto).apply(ro).into(iv);
    }

    public void showCircle(String photoUrl, ImageView iv, ImageLoaderListener listener) {
        showCircle(photoUrl, iv, 0, listener);
    }

    public void showCircle(String photoUrl, ImageView iv, int defaultPhoto) {
        showCircle(photoUrl, iv, defaultPhoto, null);
    }

    public void showCircle(String photoUrl, ImageView iv, int defaultPhoto, ImageLoaderListener listener) {
        RequestOptions ro = simpleRO.clone().error(null).fallback(null).circleCrop();
        // Glide's clone is mutable, so placeholder changes ro in place even though its return
        // value is ignored; 0 or a negative id leaves no placeholder.
        if(defaultPhoto > 0) {
            ro.placeholder(defaultPhoto);
        }
        // The automatic error image is off, so a failed circle load keeps the placeholder, if any,
        // rather than a substitute.
        processShowByRequestOptions(photoUrl, iv, ro, false, listener);
    }

    public void showCircleBitmap(Bitmap photoBmp, ImageView iv, int defaultPhoto, ImageLoaderListener listener) {
        // A missing or recycled bitmap skips Glide entirely and shows defaultPhoto straight away;
        // the listener is not called in that case.
        if(photoBmp == null || photoBmp.isRecycled()) {
            iv.setImageResource(defaultPhoto);
            return;
        }
        // Fresh options are built here rather than cloned from simpleRO, so this path has no
        // fallback color; dontAnimate stops any transition on delivery.
        RequestOptions ro = new RequestOptions().
                dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .circleCrop();

        ro.placeholder(defaultPhoto);
        try {
            RequestBuilder builder = Glide.with(iv.getContext()).load(photoBmp).apply(ro);
            // The listener is given a null path because there is no URL behind an in-memory
            // bitmap.
            builder.listener(new THGlideRequestListener(null, iv, false, listener));
            builder.into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showFitWithScreen(String photoUrl, ImageView iv, ImageLoaderListener listener) {
        showFitWithScreen(null, photoUrl, iv, 0, listener);
    }

    public void showFitWithScreen(String thumbnailUrl, String photoUrl, ImageView iv, int resize, ImageLoaderListener listener) {
        showFitWithScreenAndRotate(thumbnailUrl, photoUrl, iv, resize, null, listener);
    }

    public void showFitWithScreenAndRotate(String thumbnailUrl, String photoUrl, ImageView iv, int resize, Integer photoRotate, ImageLoaderListener listener) {
        RequestOptions options = simpleRO;
        // centerFit is on only when no rotation is requested, so a rotated image keeps the
        // options' own scaling instead of getting fitCenter.
        boolean centerFit = photoRotate == null;
        // The clone happens only when something must change; with resize 0 and no rotation,
        // simpleRO itself is used unchanged.
        if(resize > 0 || photoRotate != null) {
            options = options.clone();
            if(resize > 0) {
                // A single resize value gives a square bound, for example 500 becomes 500 x 500.
                options.override(resize, resize);
            }

            if(photoRotate != null) {
                // The requested angle is corrected against the file's EXIF orientation by
                // getReallyOrientation before it is applied.
                int orientation = getReallyOrientation(photoUrl, photoRotate);
                options.transform(new RotateTransformation(orientation));
            }
        }

        processShowByRequestOptions(photoUrl, getThumbnailRequestBuilder(thumbnailUrl, photoUrl, iv), iv, options, centerFit, false, true, listener);
    }

    public void showFitByWidth(final String url, final ImageView iv, final int width, final ImageLoaderListener listener) {
        processShowByRequestOptions(url, iv, simpleRO, true, new ImageLoaderListener() {
            @Override
            public void OnImageLoaderSuccess(String imagePath, Bitmap bitmap) {
                // The height is scaled to keep the aspect ratio at the given width: a 800 x 600
                // bitmap with width 400 gives 600 * 400 / 800 = 300. Integer arithmetic drops any
                // fraction.
                ViewHelper.resetLayoutParams(iv).setHeight(bitmap.getHeight() * width / bitmap.getWidth()).requestLayout();
                iv.setImageBitmap(bitmap);
                if(listener != null) {
                    // The caller's listener receives the requested url rather than the imagePath
                    // passed in.
                    listener.OnImageLoaderSuccess(url, bitmap);
                }
            }

            @Override
            public void OnImageLoaderFail(String imagePath, int errorCode) {
                if(listener != null) {
                    listener.OnImageLoaderFail(url, errorCode);
                }
            }
        });
    }

    public void showFitByHeight(final String url, final ImageView iv, final int height, final ImageLoaderListener listener) {
        processShowByRequestOptions(url, iv, simpleRO, true, new ImageLoaderListener() {
            @Override
            public void OnImageLoaderSuccess(String imagePath, Bitmap bitmap) {
                // The width follows the aspect ratio at the given height: 800 x 600 with height
                // 300 gives 800 * 300 / 600 = 400.
                ViewHelper.resetLayoutParams(iv).setWidth(bitmap.getWidth() * height / bitmap.getHeight()).requestLayout();
                iv.setImageBitmap(bitmap);
                if(listener != null) {
                    listener.OnImageLoaderSuccess(url, bitmap);
                }
            }

            @Override
            public void OnImageLoaderFail(String imagePath, int errorCode) {
                if(listener != null) {
                    listener.OnImageLoaderFail(url, errorCode);
                }
            }
        });
    }

    public void showByThumbCenterInside(String thumb, String url, ImageView iv, ImageLoaderListener listener) {
        RequestOptions options = simpleRO.clone();
        // CenterInside only shrinks an image larger than the target and never enlarges it.
        // centerFit true below also adds fitCenter to the builder.
        options.transform(new CenterInside());

        processShowByRequestOptions(url, getThumbnailRequestBuilder(thumb, url, iv), iv, options, true, false, true, listener);
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder showGif(Context context, String photoUrl) {
        // Only the URI path is tested, so "a.gif?x=1" counts as a GIF while "a.jpg?f=.gif" does
        // not. A null return tells the caller to build a bitmap request instead.
        if(!TextUtils.isEmpty(photoUrl) && Uri.parse(photoUrl).getPath().contains(".gif")) {
            return Glide.with(context).asGif().load(getTHGlideLoad(photoUrl));
        }
        return null;
    }

    /**
     * For APP Resources
     * @param photoRes
     * @param iv
     */
    public void showGifRes(int photoRes, ImageView iv) {
        // Any failure while starting the load is swallowed, so an invalid resource id just leaves
        // the view as it was.
        try {
            Glide.with(iv.getContext()).asGif().load(photoRes).into(iv);
        } catch (Throwable throwable) {
        }
    }

    public void showGif(String photoUrl, ImageView iv, final int loopCount, final DataCallback callback) {
        try {
            // photoUrl is passed to Glide as given, without the getTHGlideLoad conversion the
            // other loaders apply, so no OSS wrapping happens here.
            Glide.with(iv.getContext())
                    .asGif()
                    .load(photoUrl)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The callback fires with null data when the delivered GIF is not
                            // running at that moment. Returning false lets Glide still hand the
                            // drawable to the target, which receives loopCount.
                            if(!resource.isRunning()) {
                                if(callback != null) {
                                    callback.dataLoadSuccess(null);
                                }
                            }
                            return false;
                        }
                    })
                    .into(new GifDrawableImageViewTarget(iv, loopCount));
        } catch (Exception e) {
        }
    }

    public void showSVG(String photoUrl, ImageView iv, ImageLoaderListener listener) {
        Glide.with(iv.getContext())
                .as(PictureDrawable.class)
                .load(photoUrl)
                .listener(new SvgSoftwareLayerSetter(photoUrl, listener))
                .into(iv);
    }

    public void showNoCache(String photoUrl, ImageView iv) {
        showNoCache(photoUrl, iv, null);
    }

    public void showNoCache(String photoUrl, ImageView iv, ImageLoaderListener loaderListener) {
        // Both Glide caches are bypassed, so every call fetches and decodes the image again.
        RequestOptions options = simpleRO.clone().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

        // Unlike processShowByRequestOptions, the previous request is not cleared first and the
        // view tag is not set.
        RequestBuilder requestBuilder = Glide.with(iv.getContext()).load(getTHGlideLoad(photoUrl)).apply(options);

        if(loaderListener != null) {
            requestBuilder.listener(new THGlideRequestListener(null, iv, false, loaderListener));
        }

        requestBuilder.into(iv);
    }


    public void showBlur(Context context, ImageView iv) {
        // Only an Activity has a root view to capture; any other Context does nothing.
        if(context instanceof Activity) {
            showBlur(ViewHelper.getRootViewFromActivity((Activity) context), iv);
        }
    }

    public void showBlur(View view, ImageView iv) {
        if(view == null || iv == null) {
            return;
        }

        RequestOptions options = simpleRO.clone();
        // Radius 15 with sampling 3: the snapshot is downscaled by 3 before blurring, which makes
        // the blur cheaper.
        options.transform(new BlurTransformation(15, 3));

        Glide.with(view.getContext())
                .load(ImageHelper.convertViewToBmp(view))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(iv);
    }

    public void showBlur(String photoUrl, ImageView iv, int radio) {
        // radio is the blur radius; the sampling is fixed at 3.
        processShowByRequestOptions(photoUrl, iv, simpleRO.clone().transform(new BlurTransformation(radio, 3)), true, null);
    }

    public void showBlur(String photoUrl, ImageView iv, int downSampling, int radio) {
        // The parameters arrive as (downSampling, radio) but BlurTransformation takes (radius,
        // sampling), so they are passed in swapped order on purpose.
        processShowByRequestOptions(photoUrl, iv, simpleRO.clone().transform(new BlurTransformation(radio, downSampling)), true, null);
    }

    public void showBlur(String photoUrl, ImageView iv) {
        showBlur(photoUrl, iv, 15);
    }

    public Bitmap blur(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }

        final int radius = 3; // 虚化的程度
        final int scaleFactor = 8; // 1/8 缩小图片

        // A 1080 x 1920 list gives a 135 x 240 bitmap. A view narrower or shorter than 8 px gives
        // a zero dimension, which Bitmap.createBitmap rejects with an exception.
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        // 创建一个对应大小的 Bitmap ，用来容纳 RecyclerView 缓存
        Bitmap bitmap = Bitmap.createBitmap(
                width / scaleFactor, // 进行缩小
                height / scaleFactor,
                Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            return null;
        }

        // 用上述的 Bitmap 构建一个 Canvas
        Canvas canvas = new Canvas(bitmap);
        // 对 Canvas 进行缩放
        canvas.scale(1.0f / scaleFactor, 1.0f / scaleFactor);
        // The bitmap is filled first so transparent parts of the list blur into its own background
        // color, or into grey_31 when the background is not a plain color.
        if(recyclerView.getBackground() != null && recyclerView.getBackground() instanceof ColorDrawable){
            bitmap.eraseColor(((ColorDrawable)recyclerView.getBackground()).getColor());
        }else{
            bitmap.eraseColor(recyclerView.getContext().getResources().getColor(R.color.grey_31));
        }
        //  然后将 RecyclerView 上的内容画入 Canvas 中
        recyclerView.draw(canvas);
        //  将上述内容画入之后，bitmap 中，便包含了 RecyclerView 的内容，进行虚化操作。
        Bitmap bitmapCopy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // coverBmpNoScaleToBlur recycles bitmapCopy, which is why a copy is passed in.
        Bitmap blurBitmap = getInstance().coverBmpNoScaleToBlur(recyclerView.getContext(), bitmapCopy, radius);

        // The blurred result keeps the reduced 1/8 size; callers must scale it up themselves to
        // cover the list.
        return blurBitmap;
    }


    /**
     * Filled once with the first key of GlobalData.gViewAccMap and never refreshed afterwards.
     * While the map is null or empty it stays null, and each call tries again.
     */
    private static String orgPhotoHost;
    public static String getAccUrl(String og) {
        if(og == null) {
            return null;
        }

        if (orgPhotoHost == null && GlobalData.gViewAccMap != null && !GlobalData.gViewAccMap.isEmpty()) {
            orgPhotoHost = GlobalData.gViewAccMap.keySet().iterator().next();
        }
        // Every occurrence of the original host is swapped for the mapped one, so a URL on host H,
        // with a map entry H to H2, comes back on H2. URLs without H, or with no mapped value, are
        // returned unchanged.
        if (!TextUtils.isEmpty(orgPhotoHost) && og.contains(orgPhotoHost)) {
            String host = GlobalData.gViewAccMap.get(orgPhotoHost);
            if(host!=null){
                return og.replace(orgPhotoHost, host);
            }
        }
        return og;
    }

    /**
     * The base options every loader starts from: ARGB_8888 decoding, plus a photo-background color
     * shown when the model is null. Callers clone before adding anything.
     */
    private static final RequestOptions simpleRO = new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .fallback(new ColorDrawable(ResourceUtils.getColorResource(R.color.th_photoBG)));

    private RequestBuilder getThumbnailRequestBuilder(String thumbnailPath, String photoUrl, ImageView imageView) {
        // No thumbnail is built without a view, for an empty path, when the thumbnail is the full
        // photo itself, or for a GIF path. A null return means the caller loads only the main
        // image.
        if(imageView == null
                || TextUtils.isEmpty(thumbnailPath)
                || thumbnailPath.equals(photoUrl)
                || Uri.parse(thumbnailPath).getPath().contains(".gif")) {
            return null;
        } else {
            return Glide.with(imageView.getContext()).asBitmap().load(getTHGlideLoad(thumbnailPath));
        }
    }

    public void onlyLoadFormCache(String photoUrl, ImageView iv, ImageLoaderListener listener) {
        // onlyRetrieveFromCache makes the request fail instead of going to the network when
        // nothing is cached. The 10 x 10 override keeps the decode tiny.
        processShowByRequestOptions(photoUrl, iv, simpleRO.clone().onlyRetrieveFromCache(true).override(10, 10), false, true, listener);
    }

    private void processShowByRequestOptions(String thumbnailPath, String photoUrl, ImageView iv, RequestOptions options, boolean needAutoErrorImage, ImageLoaderListener listener) {
        // Builds the thumbnail request, then runs the full form with centerFit and fade both off.
        processShowByRequestOptions(photoUrl, getThumbnailRequestBuilder(thumbnailPath, photoUrl, iv), iv, options, false, false, needAutoErrorImage, listener);
    }

    private void processShowByRequestOptions(String photoUrl, ImageView iv, RequestOptions options, boolean needAutoErrorImage, ImageLoaderListener listener) {
        // No thumbnail, no centerFit and no fade; only the options and the error-image flag vary.
        processShowByRequestOptions(photoUrl, null, iv, options, false, false, needAutoErrorImage, listener);
    }

    private void processShowByRequestOptions(String photoUrl, ImageView iv, RequestOptions options, boolean needAnim, boolean needAutoErrorImage, ImageLoaderListener listener) {
        // Same as the previous overload but lets the caller turn on the cross-fade.
        processShowByRequestOptions(photoUrl, null, iv, options, false, needAnim, needAutoErrorImage, listener);
    }

    private void processShowByRequestOptions(String photoUrl, RequestBuilder thumbnailRequest, ImageView iv, RequestOptions options, boolean centerFit, boolean needAnim, boolean needAutoErrorImage, ImageLoaderListener listener) {
        if(iv == null) {
            return;
        }

        try {
            // Cancelling any earlier request on this view first keeps a reused view, for example a
            // list row, from receiving a stale image later.
            Glide.with(iv.getContext()).clear(iv);

            boolean isGif = true;
            RequestBuilder builder = showGif(iv.getContext(), photoUrl);
            if(builder == null) {
                isGif = false;
                // options are applied only on this bitmap path; a GIF builder from showGif loads
                // without the placeholder, override or transformations the caller set.
                builder = Glide.with(iv.getContext()).asBitmap().load(getTHGlideLoad(photoUrl)).apply(options);
            }

            if(centerFit) {
                builder.fitCenter();
            }

            if(thumbnailRequest != null) {
                builder.thumbnail(thumbnailRequest);
            }

            // GIFs never get the 300 ms cross-fade, since BitmapTransitionOptions applies to
            // bitmap requests only.
            if(needAnim && !isGif) {
                builder.transition(BitmapTransitionOptions
                        .withCrossFade(new DrawableCrossFadeFactory
                                .Builder(300)
                                .setCrossFadeEnabled(true)
                                .build()));
            }

            builder.listener(new THGlideRequestListener(photoUrl, iv, needAutoErrorImage, listener));
            if(isGif) {
                builder.into(iv);
            } else {
                // waitForLayout defers sizing until the view has been laid out, so the decode
                // matches the view's final size instead of failing on a zero size.
                builder.into(new BitmapImageViewTarget(iv).waitForLayout());
            }

            // The tag is set only after into succeeds. If anything above throws, the exception is
            // swallowed and the tag keeps its previous value.
            iv.setTag(R.id.tvTag, photoUrl);
        } catch (Exception e) {

        }
    }

    public String getLoadTag(ImageView iv) {
        if(iv == null) {
            return "";
        }

        // Returns the URL most recently passed to processShowByRequestOptions for this view, or ""
        // when there is none.
        Object tag = iv.getTag(R.id.tvTag);
        return tag == null ? "" : (String)tag;
    }

    public Bitmap syncGetBmp(int resId, String photoServerPath) {
        // A positive resource id wins over the server path; with neither, null is returned.
        if(resId > 0) {
            return syncGetBmp(resId);
        }

        return !TextUtils.isEmpty(photoServerPath) ? syncGetBmp(photoServerPath) : null;
    }

    public Bitmap syncGetBmp(int resId) {
        try {
            // Blocks until Glide finishes. Only InterruptedException and ExecutionException are
            // caught and turned into null; other exceptions reach the caller.
            return Glide.with(SolteFenApplication.getInstance())
                    .asBitmap()
                    .load(resId).submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap syncGetBmp(String photoUrl) {
        return syncGetBmp(photoUrl, 0, 0);
    }

    public File syncGetBmpAsFile(String photoUrl) {
        return syncGetBmpAsFile(photoUrl, 0, 0);
    }

    @Override
    public Bitmap syncGetBmp(String photoUrl, int width, int height) {
        if(TextUtils.isEmpty(photoUrl))
            return null;

        try {
            // Both sizes must be above 0 for a bounded decode; otherwise submit() with no size
            // asks Glide for the original dimensions. Any failure yields null.
            if(width > 0 && height > 0) {
                return Glide.with(SolteFenApplication.getInstance())
                        .asBitmap()
                        .load(getTHGlideLoad(photoUrl))
                        .submit(width, height)
                        .get();
            } else {
                return Glide.with(SolteFenApplication.getInstance())
                        .asBitmap()
                        .load(getTHGlideLoad(photoUrl))
                        .submit()
                        .get();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public Bitmap syncGetCircleBmp(String photoUrl, int width, int height) {
        if(TextUtils.isEmpty(photoUrl))
            return null;

        try {
                // Fresh options with circleCrop, not simpleRO, so no fallback color is involved.
                RequestOptions ro = new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .circleCrop();
            if(width > 0 && height > 0) {
                return Glide.with(SolteFenApplication.getInstance())
                        .asBitmap()
                        .load(getTHGlideLoad(photoUrl))
                        .apply(ro)
                        .submit(width, height)
                        .get();
            } else {
                return Glide.with(SolteFenApplication.getInstance())
                        .asBitmap()
                        .load(getTHGlideLoad(photoUrl))
                        .apply(ro)
                        .submit()
                        .get();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public File syncGetBmpAsFile(String photoUrl, int width, int height) {
        try {
            if(width > 0 && height > 0) {
                // asFile asks Glide for the downloaded source file instead of a decoded bitmap.
                return Glide.with(SolteFenApplication.getInstance())
                        .asFile()
                        .load(getTHGlideLoad(photoUrl))
                        .submit(width, height)
                        .get();
            } else {
                // Without an application instance this branch returns null immediately and skips
                // the bitmap fallback below.
                if(SolteFenApplication.getInstance() == null){
                    return null;
                }
                return Glide.with(SolteFenApplication.getInstance())
                        .asFile()
                        .load(getTHGlideLoad(photoUrl))
                        .submit()
                        .get();
            }
        } catch (Exception e) {
        }
        // Reached only when the file request threw: the image is decoded as a bitmap and
        // compressed into GetContentHelper's cache path, and that new file is returned.
        Bitmap bmp = syncGetBmp(photoUrl, width, height);
        if(bmp == null || bmp.isRecycled()) {
            return null;
        }

        String localPath = ImageHelper.compressBitmap(true, bmp, GetContentHelper.getCachePath());
        if(!TextUtils.isEmpty(localPath)) {
            return new File(localPath);
        }

        return null;
    }

    public void asyncGetBmp(String photoUrl, ImageLoaderListener listener) {
        asyncGetBmp(photoUrl, 0, 0, listener);
    }

    public void asyncGetCircleBmp(String photoUrl, ImageLoaderListener listener) {
        RequestOptions ro = simpleRO.clone().circleCrop();

        // Loaded against the application context, so the request is not tied to any Activity
        // lifecycle; results and failures go to the listener through THGlideTarget.
        Glide.with(SolteFenApplication.getInstance())
                .load(getTHGlideLoad(photoUrl))
                .apply(ro).into(new THGlideTarget(photoUrl, listener));
    }

    @Override
    public void asyncGetBmp(String photoUrl, int width, int height, ImageLoaderListener listener) {
        RequestOptions ro = simpleRO.clone();
        // As in syncGetBmp, both sizes must be positive for the override to apply.
        if(width > 0 && height > 0) {
            ro.override(width, height);
        }

        Glide.with(SolteFenApplication.getInstance()).load(getTHGlideLoad(photoUrl)).apply(ro).into(new THGlideTarget(photoUrl, listener));
    }

    public void asyncGetBmpNoCache(String photoUrl, ImageLoaderListener listener) {
        // Both Glide caches are skipped, so the image is fetched and decoded again on every call.
        RequestOptions ro = simpleRO.clone().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(SolteFenApplication.getInstance()).load(getTHGlideLoad(photoUrl)).apply(ro).into(new THGlideTarget(photoUrl, listener));
    }

    public Bitmap syncGetBmpNoCache(String photoUrl) {
        return syncGetBmpNoCache(photoUrl, 0);
    }

    public Bitmap syncGetBmpNoCache(String photoUrl, int imageSize) {
        if(TextUtils.isEmpty(photoUrl)) {
            return null;
        }

        try {
            RequestOptions ro = simpleRO.clone().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            // A positive imageSize gives a square bound, for example 256 becomes 256 x 256; 0
            // keeps the original size.
            if(imageSize > 0) {
                ro.override(imageSize, imageSize);
            }
            return Glide.with(SolteFenApplication.getInstance())
                    .asBitmap()
                    .load(getTHGlideLoad(photoUrl))
                    .apply(ro)
                    .submit()
                    .get();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns the rotation still to apply after the file's EXIF orientation. Returns 0 when
     * PhotoTools reports that the photo does not exist. Java's % keeps the sign, so photoRotate 90
     * with EXIF 180 gives -90.
     */
    private static int getReallyOrientation(String photoUrl, int photoRotate) {
        int OriginOrientation = 0;
        if(!PhotoTools.Companion.checkPhotoExistsBG(photoUrl))
            return 0;
        // Only a path starting with '/' is read for EXIF; any other existing source counts as
        // orientation 0, so its result is simply photoRotate % 360, for example 450 gives 90.
        if(photoUrl.charAt(0) == '/'){
            OriginOrientation = PhotoTools.Companion.getPhotoOrientationBG(photoUrl);

            if(OriginOrientation < 0)
                OriginOrientation = 0;
        }

        // A request that matches the EXIF orientation needs no extra turn: photoRotate 450 with
        // EXIF 90 compares 90 == 90 and returns 0.
        if(OriginOrientation == (photoRotate % 360)) {
            OriginOrientation = 0;
        } else {
            OriginOrientation = photoRotate - OriginOrientation;
        }


        return OriginOrientation % 360;
    }

    public static Integer getPhotoOrientationInMediaDB(String fileUrl) {
        String[] projection = {
                MediaStore.MediaColumns._ID
                , MediaStore.MediaColumns.DATA
                , MediaStore.MediaColumns.DISPLAY_NAME
                , MediaStore.MediaColumns.ORIENTATION
                , MediaStore.MediaColumns.SIZE
        };
        String[] selectionArgs = {fileUrl};
        String selection = MediaStore.MediaColumns.DATA + " = ?";
        // Without media read permission null is returned before any query runs.
        if(!THPermissionUtils.checkReadMediaPermissions()){
            return null;
        }
        // try-with-resources closes the cursor on every exit path, including the early return
        // below.
        try(Cursor cursor = SolteFenApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)){
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                int columnIndexId = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int columnIndexDisplayName = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                int columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int columnIndexOrientation = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION);
                int columnIndexSize = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);

                // Only the first matching row's orientation is returned; no match or a null cursor
                // falls through to null.
                return cursor.getInt(columnIndexOrientation);
            }
        }

        return null;
    }

    public static String getServerUrl(String serverId, String serverUrl, Integer width) {
        // The path is built in three steps: CDN host added for the service, size suffix appended,
        // then passed through Global.getTHResourceUrl.
        return Global.getTHResourceUrl(getPictureSuffixWith(getPictureWithService(serverId, serverUrl), width));
    }
    public static String getPictureWithService(String service, String pictureName) {
        // An empty service or name, or a name that is already an absolute http(s) URL, is returned
        // as is.
        if(TextUtils.isEmpty(service) || TextUtils.isEmpty(pictureName) || pictureName.startsWith("http"))
            return pictureName;

        StringBuilder sb = new StringBuilder();
        String cdnLocation = StringHelper.joinUrl(THNetworkHelper.getCDNByService(service), pictureName);
        if(cdnLocation != null && !cdnLocation.startsWith("http")) {
            sb.append("https://");
        }
        sb.append(cdnLocation);
        return sb.toString();
    }

    public static String getPictureSuffixWith(String oriPath, Integer width) {
        // Left unchanged when the path is not a server path, when width is missing or not
        // positive, when it already carries a "!" suffix, or when it is an mp4 or gif.
        if(!isOurServerFilePath(oriPath) || width == null || width <= 0 || oriPath.contains("!") || oriPath.contains(".mp4") || oriPath.contains(".gif"))
            return oriPath;

        String imgRate = "fhd";
        // Width bands: 1080 or more gives fhd, 721 to 1079 gives hd, 501 to 720 gives xlarge, 251
        // to 500 gives xlthumb, and 250 or less gives sthumb.
        if(width >= 1080){
            imgRate = "fhd";
        }else if(width> 720){
            imgRate = "hd";
        }else if(width>500){
            imgRate = "xlarge";
        }else if(width>250){
            imgRate = "xlthumb";
        }else{
            imgRate = "sthumb";
        }
        // The suffix goes before any query string: width 800 with "p/a.jpg?x=1" becomes
        // "p/a.jpg!hd?x=1".
        String [] arr = oriPath.split("\\?");
        if (arr.length == 1) {
            oriPath = arr[0] + "!" + imgRate;
        } else {
            oriPath = arr[0] + "!" + imgRate + "?" + arr[1];
        }
        return oriPath;
    }

    public static boolean isOurServerFilePath(String url){
        // This marker check runs first, so an http URL containing a marker is accepted even if it
        // also contains "storage".
        if(url != null && url.startsWith("http")){
            if(url.contains("aliyun") || url.contains("alicn")|| url.contains("alihk") || url.contains("/aws_jp/") || url.contains("peekaboo") || url.contains("bebecam") || url.contains("soltefen")) {
                return true;
            }
        }

        // null, content URIs and paths containing "storage" or "data/user" count as local.
        // Everything else falls through to true, including http URLs without a marker and bare
        // file names.
        if(url == null || url.startsWith("content") || url.contains("storage") || url.contains("data/user")){
            return false;
        }

        return true;
    }

    @Override
    public Bitmap getBmpFromCustomCache(String key){
        // Decodes only when the cached file still exists on disk; otherwise returns null.
        File result = getBmpFileFromCustomCache(key);
        if(result != null && result.exists()) {
            return THImageUtils.decodeFile(result.getAbsolutePath());
        }

        return null;
    }

    public void getBmpFileInCache(String url, final DataCallback<File> callback){
        // The cache-only lookup runs on a new thread and the result is delivered on the main
        // thread. A miss or a failure is caught inside map, so the callback receives a null File
        // through dataLoadSuccess rather than dataLoadFail.
        Single.just(url)
            .map(new Func1<String, File>() {
                @Override
                public File call(String url) {
                    RequestOptions ro = simpleRO.clone()
                            .onlyRetrieveFromCache(true);
                    File result = null;
                    try{
                        result = Glide.with(SolteFenApplication.getInstance())
                                .downloadOnly()
                                .load(getTHGlideLoad(url))
                                .apply(ro)
                                .submit()
                                .get();
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    return result;
                }
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<File>() {
                @Override
                public void onNext(File file) {
                    if(callback != null)
                        callback.dataLoadSuccess(file);
                }

                @Override
                public void onError(Throwable e) {
                    if(callback != null)
                        callback.dataLoadFail();
                }
            });
    }

    @Override
    public File getBmpFileFromCustomCache(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }

        // The map is checked before the disk cache. A disk hit is returned but not copied into the
        // map.
        File result = memoryCache.get(key);
        if(result == null) {
            result = diskCache.get(new ObjectKey(key));
        }


        return result;
    }

    @Override
    public void addBmpToCustomCache(String key, Bitmap bmp, boolean needRecycled) {
        // After writing, the disk cache is read back so the map points at the fresh file; if
        // nothing was stored, any old map entry is dropped.
        addBmpToCustomCache2(key, bmp, needRecycled);
        File written = diskCache.get(new ObjectKey(key));
        if(written != null) {
            memoryCache.put(key, written);
        } else {
            memoryCache.remove(key);
        }
    }

    public void addBmpToCustomCache2(String key, Bitmap bmp, boolean needRecycled) {
        ObjectKey finalObjectKey = new ObjectKey(key);
        // Deleting first means the key ends up holding only the new bitmap rather than an older
        // entry.
        diskCache.delete(finalObjectKey); //删除本地文件
        diskCache.put(finalObjectKey, new BitmapWriter(bmp));
        if(needRecycled) {
            // With needRecycled true the bitmap is recycled right after writing, so the caller
            // must not draw or reuse it afterwards.
            bmp.recycle();
        }
    }

    public boolean hasCustomCache(String key) {
        // A map entry alone counts as cached, without checking that its file still exists.
        if(memoryCache.containsKey(key)) {
            return true;
        }

        File file = getCustomCache(key);

        // Outside the map, the disk entry must exist and PhotoTools must confirm the file is
        // present.
        if(file == null || !PhotoTools.Companion.checkPhotoExistsBG(file.getAbsolutePath())) {
            return false;
        }

        return true;
    }

    public File getCustomCache(String key) {
        return diskCache.get(new ObjectKey(key));
    }

    /**
     * remove disk cache
     * @param key
     */
    @Override
    public void deleteBmpFromCustomCache(String key) {
        // Both layers are cleared for the key, so a later lookup cannot return a stale file from
        // the map.
        diskCache.delete(new ObjectKey(key));
        memoryCache.remove(key);
    }

    public void preLoad(String photoUrl) {
        if(TextUtils.isEmpty(photoUrl))
            return;

        // Fills Glide's caches at low priority without a target, so later show calls for the same
        // URL can be served from cache.
        Glide.with(SolteFenApplication.getInstance()).load(getTHGlideLoad(photoUrl)).priority(Priority.LOW).preload();
    }

    @Override
    public void clearCache() {
        // The custom map and disk cache go first, then Glide's own disk cache. Glide's
        // clearDiskCache must run off the main thread, so clearCache belongs on a background
        // thread.
        memoryCache.clear();
        diskCache.clear();
        Glide.get(SolteFenApplication.getInstance()).clearDiskCache();
        // Glide's clearMemory must run on the main thread, so it is posted there instead of being
        // called here.
        ThreadHelper.runOnUI(new Runnable() {
            @Override
            public void run() {
                Glide.get(SolteFenApplication.getInstance()).clearMemory();
            }
        });
    }

    /**
     * @param context
     * @param src
     * @param radius 必须为整型
     * @return
     */
    @Override
    public Bitmap coverBmpToBlur(Context context, Bitmap src, int radius){
        // A null or recycled source gives null. ScriptIntrinsicBlur accepts radii above 0 and up
        // to 25; any other value throws, and the catch turns that into null.
        if(src == null || src.isRecycled())
            return null;
        Bitmap inputBitmap = null;
        try{
            // The blur works on a 1/8 copy, for example 800 x 600 becomes 100 x 75, and that
            // smaller size is what is returned. src itself is kept; only the scaled intermediate
            // is recycled.
            inputBitmap = Bitmap.createScaledBitmap(src, src.getWidth() / 8, src.getHeight() / 8, false);
            Bitmap outputBitmap = inputBitmap.copy(inputBitmap.getConfig(), true);
            final RenderScript rs = RenderScript.create(context);
            final Allocation input = Allocation.createFromBitmap(rs, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            final Allocation output = Allocation.createTyped(rs, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(outputBitmap);
            rs.destroy();
            inputBitmap.recycle();
            return outputBitmap;
        }catch (Throwable t){
            t.printStackTrace();
        }
        return null;
    }

    public Bitmap coverBmpNoScaleToBlur(Context context, Bitmap src, int radius){
        if(src == null || src.isRecycled())
            return null;
        try{
            // Unlike coverBmpToBlur, the output keeps the source's full size.
            Bitmap outputBitmap = src.copy(src.getConfig(), true);
            final RenderScript rs = RenderScript.create(context);
            final Allocation input = Allocation.createFromBitmap(rs, src, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            final Allocation output = Allocation.createTyped(rs, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(outputBitmap);
            rs.destroy();
            // On success src is recycled, so callers pass a bitmap they no longer need, as blur
            // does. If an exception is thrown earlier, src is left intact and null is returned.
            src.recycle();
            return outputBitmap;
        }catch (Throwable t){
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 必须在子线程里访问
     * @param url
     * @return
     */
    @Override
    public int[] getPictureWHinServer(String url) {
        // Decodes the whole image at original size just to read its dimensions; an empty URL or a
        // failed load returns {0, 0}.
        int[] result = new int[]{0, 0};
        if(TextUtils.isEmpty(url))
            return result;
        Bitmap bmp = syncGetBmp(url);
        if(bmp == null || bmp.isRecycled())
            return result;
        result[0] = bmp.getWidth();
        result[1] = bmp.getHeight();
        return result;
    }

    /**
     * 单个任务的取消操作
     * @param imageView
     */
    public void cancelShow(ImageView imageView){
            // Cancels the pending request and frees its resources for this view; imageView must
            // not be null.
            Glide.with(imageView)
                    .clear(imageView);
    }

    public void reportImgErr(String img, String tag){
        // A repeat report of the same image returns here, so the tag of later reports is never
        // recorded.
        if(errReportCache != null && errReportCache.contains(img)){
            return;
        }
        if(errReportCache == null){
            errReportCache = new HashSet<>();
        }
        errReportCache.add(img);
        THStatisticsUtils.recordEventOnlyToOurServer("IMG_ERR", img, tag);
    }

    private static class BitmapWriter implements DiskCache.Writer {
        private final Bitmap mBitmap;

        BitmapWriter(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

        @Override
        public boolean write(File file) {
            OutputStream os = null;
            boolean success;
            try {
                os = new BufferedOutputStream(new FileOutputStream(file));
                // PNG is lossless, so the quality value 90 has no effect. The write's success is
                // exactly what compress reports.
                success = this.mBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                return success;
            } catch (FileNotFoundException e) {
                LogHelper.e("Failed to find file to write to disk cache");
                // A file that cannot be opened is logged and reported as a failed write; the
                // stream is closed in finally either way.
                success = false;
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                }

            }

            return success;
        }
    }


    public void tigerShow(String path, int destSize, ImageView dest, Tiger2022ImageLoaderListener listener) {
        // Delegates with orientation 0.
        tigerShow(path, destSize, 0, dest, listener);
    }

    public void tigerShow(String path, int destSize, int orientation, ImageView dest, Tiger2022ImageLoaderListener listener){
        // Passes null for the argument after destSize to
        // Tiger2022ImgShowHelper.showWithOrientation.
        tigerShower.showWithOrientation(path, orientation, dest, destSize, null, listener);
    }

    public void tigerShowPlus(String srcOne, String srcTwo, int destSize, int orientation, ImageView dest, Tiger2022ImageLoaderListener listener){
        tigerShower.showPlus(srcOne, srcTwo, dest, destSize, orientation, listener);
    }

    public void tigerGetBmpAsync(Context context, String src, int destSize, com.soltefen.th_base.media.photos.ImageLoaderListener listener){
        // destSize is passed for both of the two size arguments.
        tigerShower.getBmpAsync(context, destSize, destSize, src, listener);
    }

    public void tigerGetBmpFromCache(String through, com.soltefen.th_base.media.photos.ImageLoaderListener listener){
        tigerShower.tigerGetBmpFromCache(through, listener);
    }

    public Bitmap tigerGetBmpFromCacheBG(String through){
        return tigerShower.tigerGetBmpFromCacheBG(through);
    }
}
