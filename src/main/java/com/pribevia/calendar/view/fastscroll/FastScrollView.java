/*
 * Wraps a RecyclerView that it creates itself, together with a FastScroller and a TopBarView built
 * from the same attributes. The recycler becomes a child and is linked to both helpers only while
 * this view is attached to a window. On detach it is unlinked and removed. setAdapter hands an
 * adapter that implements SectionIndexer to both helpers as well.
 */
package com.pribevia.calendar.view.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.R;

public class FastScrollView extends FrameLayout {

    /**
     * All three are created by layout() in every constructor path, so the getters and setters
     * never find them null.
     */
    private FastScroller fastScroller;
    private TopBarView topBarView;
    private RecyclerView recyclerView;

    //region constructors
    public FastScrollView(@NonNull Context context) {
        super(context);
        layout(context, null);
        // Instances built in code fill the parent's width and wrap their height. The XML
        // constructors leave layout params to the inflating parent.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    public FastScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layout(context, attrs);
    }
    //endregion

    public FastScroller getFastScroller() {
        return fastScroller;
    }

    public TopBarView getTopBarView() {
        return topBarView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <VH extends RecyclerView.ViewHolder> void setAdapter(@Nullable RecyclerView.Adapter<VH> adapter) {
        // The recycler always gets the adapter. A non-null adapter that is not a SectionIndexer
        // leaves both helpers' earlier indexers in place.
        recyclerView.setAdapter(adapter);
        if (adapter instanceof SectionIndexer) {
            fastScroller.setSectionIndexer((SectionIndexer)adapter);
            topBarView.setSectionIndexer((SectionIndexer) adapter);
        } else if (adapter == null) {
            fastScroller.setSectionIndexer(null);
            // Casting null is legal, so the top bar also receives null here.
            topBarView.setSectionIndexer((SectionIndexer) adapter);
        }
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The recycler is re-added on each attach because onDetachedFromWindow removes all
        // children. Its params are set afterwards so it fills this frame.
        addView(recyclerView);

        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Both helpers are linked on every attach and unlinked on every detach, so the calls stay
        // paired.
        fastScroller.attachRecyclerView(recyclerView);
        topBarView.attachRecyclerView(recyclerView);
        setNestedScrollingEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Helpers are unlinked before the children are removed and before the superclass detaches.
        fastScroller.detachRecyclerView();
        topBarView.detachRecyclerView();
        removeAllViews();
        super.onDetachedFromWindow();
    }

    /**
     * The same attrs reach all three children, and each child gets a fixed resource id.
     */
    private void layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        fastScroller = new FastScroller(context, attrs);
        fastScroller.setId(R.id.fast_scroller);

        topBarView = new TopBarView(context, attrs);
        topBarView.setId(R.id.top_bar);

        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(R.id.recycler_view);
    }
}
