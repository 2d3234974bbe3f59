/*
 * Extends RecyclerView with a TopBarView that every constructor creates and gives the top_bar id,
 * and keeps that bar in step with the list. An adapter that implements SectionIndexer is handed to
 * the bar. Visibility changes are copied to the bar. The bar is attached to this view when the
 * view is attached to a window and detached before it leaves.
 */
package com.pribevia.calendar.view.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.R;

/**
 * RecyclerView paired with a {@link TopBarView}, which is handed the adapter's {@link SectionIndexer}.
 */
public class FastScrollRecyclerView extends RecyclerView {

    private TopBarView topBarView;

    public FastScrollRecyclerView(Context context) {
        super(context);
        layout(context, null);
        // Only the context-only constructor sets width MATCH_PARENT and height WRAP_CONTENT; the
        // other constructors set no layout params here.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // An adapter that isn't a SectionIndexer leaves the bar's current indexer in place; only a
        // null adapter clears it.
        if (adapter instanceof SectionIndexer) {
            topBarView.setSectionIndexer((SectionIndexer) adapter);
        } else if (adapter == null) {
            topBarView.setSectionIndexer(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        topBarView.setVisibility(visibility);
    }

    /**
     * Sets an indexer directly; a later setAdapter call with an indexing adapter or with null
     * replaces it.
     */
    @SuppressWarnings("unused")
    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        topBarView.setSectionIndexer(sectionIndexer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        topBarView.attachRecyclerView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bar lets go of this view before the superclass detach runs, while attach hands it
        // over only after super.
        topBarView.detachRecyclerView();
        super.onDetachedFromWindow();
    }

    private void layout(Context context, AttributeSet attrs) {
        // The bar is built from the same attrs as this view.
        topBarView = new TopBarView(context, attrs);
        topBarView.setId(R.id.top_bar);
    }

    @SuppressWarnings("UnusedDeclaration")
    public TopBarView getTopBarView() {
        return topBarView;
    }

}
