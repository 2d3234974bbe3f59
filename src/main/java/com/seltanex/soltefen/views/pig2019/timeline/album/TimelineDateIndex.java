/*
 * Maps a timestamp to the position of the closest dated item in a list. The constructor keeps only
 * positive timestamps, each paired with its array index, and puts them in ascending time order.
 * When the input is already non-increasing it reverses the entries instead of sorting them. It
 * then merges equal times so that each keeps its smallest index. nearestPosition binary-searches
 * that array and picks the nearer neighbour, breaking ties toward the smaller position.
 * firstPosition is the index of the first positive timestamp, or -1 when there is none.
 */
package com.seltanex.soltefen.views.pig2019.timeline.album;

import java.util.Arrays;
import java.util.Comparator;

final class TimelineDateIndex {
    private final Entry[] dates;
    private final int firstPosition;

    TimelineDateIndex(long[] timestamps) {
        Entry[] parsed = new Entry[timestamps.length];
        int first = -1;
        boolean descending = true;
        long previous = Long.MAX_VALUE;
        int count = 0;
        for (int i = 0; i < timestamps.length; i++) {
            long timestamp = timestamps[i];
            // Zero and negative timestamps never enter the index, so an input with no positive
            // value leaves both firstPosition at -1 and the index empty.
            if (timestamp <= 0) {
                continue;
            }
            if (first < 0) {
                first = i;
            }
            // Equal neighbours keep the flag set, so an input such as [30, 20, 20, 10] still takes
            // the cheaper reversal path.
            if (timestamp > previous) {
                descending = false;
            }
            previous = timestamp;
            parsed[count++] = new Entry(timestamp, i);
        }
        firstPosition = first;

        // Reversing a non-increasing run gives a non-decreasing one in linear time, which is the
        // same order the sort branch produces.
        if (descending) {
            for (int left = 0, right = count - 1; left < right; left++, right--) {
                Entry temp = parsed[left];
                parsed[left] = parsed[right];
                parsed[right] = temp;
            }
        } else {
            Arrays.sort(parsed, 0, count, Comparator.comparingLong(entry -> entry.time));
        }

        // Equal times sit next to each other after ordering, but reversal flips their order, so
        // the smaller position wins explicitly. Times [30, 20, 20] at positions 0, 1, 2 reverse to
        // (20,2), (20,1), (30,0) and compact to (20,1), (30,0).
        int used = 0;
        for (int i = 0; i < count; i++) {
            Entry entry = parsed[i];
            if (used > 0 && parsed[used - 1].time == entry.time) {
                if (entry.position < parsed[used - 1].position) {
                    parsed[used - 1] = entry;
                }
            } else {
                parsed[used++] = entry;
            }
        }
        dates = Arrays.copyOf(parsed, used);
    }

    int firstPosition() {
        return firstPosition;
    }

    /**
     * Returns -1 for a non-positive query or an empty index. For times 10, 20, 30, a query of 24
     * returns the position at 20 (distance 4 against 6), and a query of 25 ties and returns the
     * smaller of the two positions.
     */
    int nearestPosition(long time) {
        if (time <= 0 || dates.length == 0) {
            return -1;
        }
        int index = lowerBound(time);
        // A query at or below the earliest time clamps to the first entry, and a query past the
        // latest time clamps to the last.
        if (index == 0) {
            return dates[0].position;
        }
        if (index == dates.length) {
            return dates[dates.length - 1].position;
        }
        Entry previous = dates[index - 1];
        Entry next = dates[index];
        long previousDistance = time - previous.time;
        long nextDistance = next.time - time;
        if (previousDistance == nextDistance) {
            return Math.min(previous.position, next.position);
        }
        return previousDistance < nextDistance ? previous.position : next.position;
    }

    /**
     * Returns the first index whose time is at least the query, or dates.length when none is; the
     * unsigned shift keeps the midpoint from overflowing.
     */
    private int lowerBound(long time) {
        int from = 0;
        int to = dates.length;
        while (from < to) {
            int index = (from + to) >>> 1;
            if (dates[index].time < time) {
                from = index + 1;
            } else {
                to = index;
            }
        }
        return from;
    }

    /**
     * Pairs a timestamp with its index in the constructor's input array.
     */
    private static final class Entry {
        final long time;
        final int position;

        Entry(long time, int position) {
            this.time = time;
            this.position = position;
        }
    }
}
