package com.seltanex.soltefen.views.pig2019.timeline.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;

/** Measures the actual date-title text, not the whole card. */
public final class TimelineContentSpacing {
    private final Rect bounds = new Rect();
    private final Rect ink = new Rect();

    @Nullable
    private TextView dateTitle(View holderView) {
        TextView title = holderView.findViewById(R.id.member_timeline_event_header_title_tv);
        if (title == null) {
            return null;
        }
        // The title only counts if it and every ancestor up to holderView are VISIBLE. A hidden
        // ancestor or a chain that never reaches holderView returns null.
        for (View view = title; view.getVisibility() == View.VISIBLE; ) {
            if (view == holderView) {
                return title;
            }
            if (!(view.getParent() instanceof View)) {
                break;
            }
            view = (View) view.getParent();
        }
        return null;
    }

    /**
     * Pixel distance from the item's top, including its top margin, to the top of the first line's
     * glyphs. It is never negative.
     */
    public int leadingSpace(View holderView) {
        TextView text = dateTitle(holderView);
        if (text == null && holderView.getId() == R.id.mice_timeline_header_ai_root) {
            text = holderView.findViewById(R.id.mice_timeline_header_ai_tv);
        }
        int distance = 0;
        if (text != null && text.getHeight() > 0) {
            bounds.set(0, 0, text.getWidth(), text.getHeight());
            ((ViewGroup) holderView).offsetDescendantRectToMyCoords(text, bounds);
            distance = bounds.top;
            if (text.getLayout() != null && text.length() > 0) {
                String value = text.getText().toString();
                text.getPaint().getTextBounds(value, 0, value.length(), ink);
                // ink.top is negative (above the baseline), so this lands on the tallest glyph
                // rather than on the line box.
                distance += text.getCompoundPaddingTop() + text.getLayout().getLineBaseline(0) + ink.top;
            }
        }
        if (holderView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            distance += ((ViewGroup.MarginLayoutParams) holderView.getLayoutParams()).topMargin;
        }
        return Math.max(0, distance);
    }

    /**
     * Only AI headers and guide cards are adjusted. Returns true if any margin or padding changed,
     * so the caller knows a new layout is needed.
     */
    public boolean updateItems(RecyclerView list, boolean guide) {
        int visualGap = Math.round(list.getResources().getDisplayMetrics().density * 16);
        boolean changed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            int adapterPosition = list.getChildAdapterPosition(item);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean aiHeader = item.getId() == R.id.mice_timeline_header_ai_root;
            boolean guideCard = item.findViewById(R.id.weekly_expressions_guide_close) != null;
            if (!aiHeader && !guideCard) {
                continue;
            }
            if (aiHeader) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
                // Example at density 3: 5dp becomes 15px. An AI header at position 0 gets 0 when
                // guide is set.
                int topDp = adapterPosition == 0 && guide ? 0 : 5;
                int topMargin = Math.round(list.getResources().getDisplayMetrics().density * topDp);
                if (margin.topMargin != topMargin) {
                    margin.topMargin = topMargin;
                    item.setLayoutParams(margin);
                    changed = true;
                }
            }
            // The next item must already be laid out; if it is not, the padding is left unchanged.
            RecyclerView.ViewHolder next = list.findViewHolderForAdapterPosition(adapterPosition + 1);
            if (next != null) {
                int basePaddingDp = aiHeader ? 10 : 16;
                int padding = Math.round(list.getResources().getDisplayMetrics().density * basePaddingDp);
                if (dateTitle(next.itemView) != null) {
                    // Sized so the visible gap to the next date title's text is 16dp. Example at
                    // density 2: a 32px gap minus a 20px leading space gives 12px, clamped at 0.
                    padding = Math.max(0, visualGap - leadingSpace(next.itemView));
                }
                if (item.getPaddingBottom() != padding) {
                    item.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(), padding);
                    changed = true;
                }
            }
        }
        return changed;
    }
}
