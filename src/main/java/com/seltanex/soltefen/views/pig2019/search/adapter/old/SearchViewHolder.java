/*
 * Wraps one RecyclerView row and lets adapter code fill it through chainable setters that address
 * child views by resource id. Every setter resolves its view through getView. getView finds the
 * child once and then serves it from a per-holder cache, so repeated binds of a recycled row skip
 * findViewById. Each setter returns this, so several can be chained in one bind call.
 */
package com.seltanex.soltefen.views.pig2019.search.adapter.old;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;

@Deprecated
public class SearchViewHolder extends RecyclerView.ViewHolder {
    private SearchCommonAdapter adapter;

    /**
     * Cache from view id to the child found under itemView; it lives as long as the holder and its
     * row view.
     */
    private final SparseArray<View> views;

    public SearchViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public SearchViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public SearchViewHolder setText(int viewId, int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }

    public SearchViewHolder setImageResource(int viewId, int resId) {
        ImageView v = getView(viewId);
        v.setImageResource(resId);
        return this;
    }

    /**
     * Loads the image at url into the ImageView through the shared ImageLoaderHelper instance,
     * passing a gray colour resource along with it.
     */
    public SearchViewHolder showImage(int viewId, String url) {
        ImageView v = getView(viewId);
        ImageLoaderHelper.getInstance().show(url, v, R.color.gray_efefef, null);
        return this;
    }

    public SearchViewHolder setBackgroundColor(int viewId, int color) {
        View v = getView(viewId);
        v.setBackgroundColor(color);
        return this;
    }

    public SearchViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View v = getView(viewId);
        v.setBackgroundResource(backgroundRes);
        return this;
    }

    public SearchViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public SearchViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public SearchViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public SearchViewHolder setAlpha(int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * Passing false uses GONE, so the view gives up its layout space; setVisible uses INVISIBLE
     * instead and keeps that space.
     */
    public SearchViewHolder setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SearchViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Works on the text already in the view, turning web URLs, email addresses, phone numbers and
     * similar matches into links, so call it after setText.
     */
    public SearchViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Adds SUBPIXEL_TEXT_FLAG with a bitwise OR, so paint flags already set on the view are kept.
     */
    public SearchViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    /**
     * Applies the same typeface and flag to each listed id in turn; an empty id list changes
     * nothing.
     */
    public SearchViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public SearchViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Sets max before progress because ProgressBar clamps progress to the current max: with max
     * 100, asking for 150 of 200 in the other order would first store 100.
     */
    public SearchViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public SearchViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public SearchViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }


    /**
     * Applies the new max before the rating, in the same order as setProgress.
     */
    public SearchViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * Accepts any Checkable view; a view of another type is left unchanged without error.
     */
    public SearchViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * Only a CheckBox gets the listener; any other view type is ignored.
     */
    public SearchViewHolder setCheckedListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        View v = getView(viewId);
        if (v instanceof CheckBox) {
            ((CheckBox) v).setOnCheckedChangeListener(listener);
        }
        return this;
    }
    /**
     * Returns false when the id does not resolve to a CheckBox.
     */
    public boolean isCheckBoxChecked(int viewId){
        boolean r = false;
        View v = getView(viewId);
        if (v instanceof CheckBox) {
            r =  ((CheckBox) v).isChecked();
        }
        return r;
    }
    /**
     * Returns empty text when the id does not resolve to a CheckBox.
     */
    public String getCheckBoxText(int viewId){
        String r = "";
        View v = getView(viewId);
        if (v instanceof CheckBox) {
            r =  ((CheckBox) v).getText().toString();
        }
        return r;
    }

    public SearchViewHolder setAdapter(SearchCommonAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Looks the id up in the cache first and falls back to findViewById, storing what it finds. A
     * missing id yields null, which is stored but reads back as null, so the search repeats on the
     * next call and setters such as setText throw NullPointerException. The cast is unchecked:
     * asking for the wrong type fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
