// Stand-in for com.github.ielse.imagewatcher.ImageWatcher (ImageWatcher; not served): a full-screen pager of images over the activity; a tap or a long vertical drag closes it.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri pictureUri, int pos);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    /** Loads one picture and reports to the callback on the main thread. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private Loader loader;
    private LoadingUIProvider loadingUIProvider;
    private IndexProvider indexProvider;
    private View indexView;
    private OnPictureLongPressListener onPictureLongPressListener;
    private List<Uri> dataList = new ArrayList<>();
    private boolean shown;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null) {
                    indexProvider.onPageChanged(ImageWatcher.this, position, dataList);
                }
            }
        });
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setLoadingUIProvider(LoadingUIProvider loadingUIProvider) {
        this.loadingUIProvider = loadingUIProvider;
    }

    public void setIndexProvider(IndexProvider indexProvider) {
        this.indexProvider = indexProvider;
        if (indexView != null) {
            removeView(indexView);
            indexView = null;
        }
        if (indexProvider != null) {
            indexView = indexProvider.initialView(getContext());
            if (indexView != null) {
                addView(indexView);
            }
        }
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.onPictureLongPressListener = listener;
    }

    public void show(List<Uri> urls, int position) {
        dataList = new ArrayList<>(urls);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(position, false);
        setTranslationY(0);
        setAlpha(1f);
        setVisibility(VISIBLE);
        shown = true;
        if (indexProvider != null) {
            indexProvider.onPageChanged(this, position, dataList);
        }
    }

    public void dismiss() {
        shown = false;
        setVisibility(GONE);
        pager.setAdapter(null);
    }

    /** true when the viewer was open and has now been closed. */
    public boolean handleBackPressed() {
        if (!shown) {
            return false;
        }
        dismiss();
        return true;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(getContext());
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final View loadingView = loadingUIProvider != null ? loadingUIProvider.initialView(getContext()) : null;
            if (loadingView != null) {
                page.addView(loadingView);
            }
            attachGestures(imageView, position);
            container.addView(page);
            if (loader != null) {
                loader.load(getContext(), dataList.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        if (loadingView != null) loadingUIProvider.stop(loadingView);
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (loadingView != null) loadingUIProvider.start(loadingView);
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (loadingView != null) loadingUIProvider.stop(loadingView);
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** Tap closes; long press goes to the listener; a vertical drag past a quarter of the height closes. */
    private void attachGestures(final ImageView imageView, final int position) {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dismiss();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onPictureLongPressListener != null) {
                    onPictureLongPressListener.onPictureLongPress(imageView, dataList.get(position), position);
                }
            }
        });
        imageView.setOnTouchListener(new OnTouchListener() {
            private float downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.abs(dy) > 24 * getResources().getDisplayMetrics().density) {
                            dragging = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (dragging) {
                            setTranslationY(dy);
                            setAlpha(Math.max(0.2f, 1f - Math.abs(dy) / getHeight()));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && Math.abs(getTranslationY()) > getHeight() / 4f) {
                            dismiss();
                        } else {
                            setTranslationY(0);
                            setAlpha(1f);
                        }
                        dragging = false;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }
}
