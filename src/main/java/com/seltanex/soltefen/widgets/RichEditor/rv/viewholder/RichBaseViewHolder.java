/*
 * Base view holder for rich editor rows that remembers the bound data and edit mode and tags its
 * item view with itself. A global layout listener, added in the constructor and removed in
 * onDestroy, grows the bottom padding until the item's height is a whole multiple of the
 * background drawable's height. When the background is cleared, it restores the bottom padding it
 * first recorded. setBackground changes the drawable and resets the listener's cached state.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

public abstract class RichBaseViewHolder<T extends RichMetaDataModel> extends RecyclerView.ViewHolder implements RichEditImpl<T>{
    public T mData;
    public OnRichFocusChangeListener<T> mOnRichFocusChangeListener;

    public boolean isEditMode;

    private Drawable drawable;
    private int resId;

    private int lastHeight;
    /**
     * -1 means the original bottom padding hasn't been recorded since the last restore.
     */
    private int originalPaddingBottom = -1;

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(resId != 0) {
                if(drawable == null) {
                    drawable = ResourceUtils.getDrawable(resId);
                }
                if(originalPaddingBottom < 0) {
                    originalPaddingBottom = itemView.getPaddingBottom();
                }

                int h = itemView.getHeight();
                if(lastHeight == h) return;

                // Pad the bottom so the height is a whole multiple of the background tile
                int dHeight = drawable.getIntrinsicHeight();
                // For example, a height of 250 with a 40-pixel tile leaves 10, so 30 is added; the
                // next layout sees 280, which leaves 0, and nothing more is added.
                int left = h%dHeight;
                if((left) != 0) {
                    itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                            itemView.getPaddingRight(), itemView.getPaddingBottom()+dHeight-left);
                }

                lastHeight = h;
            }
            else if(originalPaddingBottom >= 0) {
                // With no background, puts back the recorded padding once and marks it as
                // unrecorded.
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                        itemView.getPaddingRight(), originalPaddingBottom);
                originalPaddingBottom = -1;
            }
        }
    };


    public RichBaseViewHolder(View itemView) {
        super(itemView);
        // resId is still 0 here, so this clears any background the layout set.
        itemView.setBackgroundResource(resId);
        itemView.setTag(R.id.rvRichEditor,this);

        ButterKnife.bind(this, itemView);

        itemView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestroy() {
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if(drawable != null) {
            drawable = null;
        }
    }

    public void setOnRichFocusChangeListener(OnRichFocusChangeListener<T> listener) {
        this.mOnRichFocusChangeListener = listener;
    }

    public void bindData(T data, boolean isEditMode) {
        mData = data;
        this.isEditMode = isEditMode;
    }

    public void setBackground(int resId) {
        // Restores the original padding and clears the cached drawable and height, so the next
        // layout pass measures from scratch.
        if(this.resId == resId) return;

        this.resId = resId;
        drawable = null;
        lastHeight = 0;
        if(originalPaddingBottom >= 0) {
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                    itemView.getPaddingRight(), originalPaddingBottom);
            originalPaddingBottom = -1;
        }
        itemView.setBackgroundResource(resId);
    }
}
