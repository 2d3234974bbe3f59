/*
 * Lays out feature entry views in two-column rows of 56dp inside a section. It detaches the
 * entries and empties every row, then places the visible entries pairwise, adding rows when
 * needed. An odd last entry gets a blank cell beside it. Unused rows are hidden, and so is the
 * whole section when no entry is visible.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seltanex.soltefen.helper.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

final class MemberProfileFeatureEntries {
    private MemberProfileFeatureEntries() {
    }

    static void arrange(
            LinearLayout section,
            LinearLayout featureRowOne,
            LinearLayout featureRowTwo,
            View... entries) {
        // Each entry is detached first, because `addView` throws for a view that still has a
        // parent.
        for (View entry : entries) {
            ViewGroup parent = (ViewGroup) entry.getParent();
            if (parent != null) {
                parent.removeView(entry);
            }
        }

        List<LinearLayout> featureRows = new ArrayList<>();
        featureRows.add(featureRowOne);
        featureRows.add(featureRowTwo);
        // Extra rows added to the section by earlier calls are found here and reused.
        for (int i = 0; i < section.getChildCount(); i++) {
            View child = section.getChildAt(i);
            if (child instanceof LinearLayout
                    && child != featureRowOne
                    && child != featureRowTwo) {
                featureRows.add((LinearLayout) child);
            }
        }
        for (LinearLayout row : featureRows) {
            row.removeAllViews();
        }

        int visibleEntryCount = 0;
        for (View entry : entries) {
            if (entry.getVisibility() == View.GONE) {
                // Hidden entries stay attached in the first row, where a GONE view takes no space.
                featureRowOne.addView(entry, cell());
                continue;
            }

            // Visible entry 0 goes to row 0 on the left, entry 1 to row 0 on the right, and entry
            // 4 to row 2 on the left. A new row is made only when `rowIndex` equals the number of
            // known rows.
            boolean leftColumn = visibleEntryCount % 2 == 0;
            int rowIndex = visibleEntryCount / 2;
            if (rowIndex == featureRows.size()) {
                LinearLayout row = new LinearLayout(section.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                section.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtils.dpToPx(56)));
                featureRows.add(row);
            }
            LinearLayout row = featureRows.get(rowIndex);
            // The padding is 20dp on the outer edge and 8.5dp toward the gap, mirrored between the
            // left and right columns.
            int start = DeviceUtils.dpToPx(leftColumn ? 20 : 8.5f);
            int end = DeviceUtils.dpToPx(leftColumn ? 8.5f : 20);
            entry.setPaddingRelative(
                    start,
                    entry.getPaddingTop(),
                    end,
                    entry.getPaddingBottom());
            row.addView(entry, cell());
            visibleEntryCount++;
        }

        // With an odd count, for example 3, a blank weighted cell fills row 1, so the last entry
        // keeps half the width.
        if (visibleEntryCount % 2 != 0) {
            featureRows.get((visibleEntryCount - 1) / 2)
                    .addView(new View(section.getContext()), cell());
        }
        // Row i is visible only when more than 2·i entries are visible. With 3 visible entries,
        // rows 0 and 1 show and the rest are hidden.
        for (int i = 0; i < featureRows.size(); i++) {
            featureRows.get(i).setVisibility(
                    visibleEntryCount > i * 2 ? View.VISIBLE : View.GONE);
        }
        section.setVisibility(visibleEntryCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero width with weight 1 makes the cells in a row share its width equally.
     */
    private static LinearLayout.LayoutParams cell() {
        return new LinearLayout.LayoutParams(
                0,
                DeviceUtils.dpToPx(56),
                1f);
    }
}
