/*
 * Holds one page of moments plus the next page number, and turns the page into list rows. Moments
 * are grouped by etag, the groups are merged by calendar day, and each day yields a header row,
 * its media rows and one NEvents entry. Insertion-ordered maps keep groups and days in the order
 * their first moment appears in the page.
 */
package com.seltanex.soltefen.views.baby.duplicate.model;

import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DuplicatesPhotoResponse {
    private Integer next_page;
    private List<NMoment> list;

    public List<NMoment> getList() {
        return list;
    }

    public void setList(List<NMoment> list) {
        this.list = list;
    }

    public Integer getNextPage() {
        return next_page;
    }

    public void setNextPage(Integer next_page) {
        this.next_page = next_page;
    }

    public DuplicatesData getFormatData() {
        //按照etag分组，存储每个组里面的moment的集合
        LinkedHashMap<String, List<NMoment>> groupMap = new LinkedHashMap<>();
        // Each group keeps its latest moment at index 0: a moment at least as late goes to the
        // front and an earlier one goes to the back, so only the head is ordered. For example,
        // times 5, 3, 7, 4 give [7, 5, 3, 4].
        for (NMoment moment : list) {
            moment.init();
            List<NMoment> groups = groupMap.get(moment.etag);
            if (groups != null) {
                if (groups.size() == 0) {
                    groups.add(moment);
                } else {
                    if (groups.get(0).taken_at_gmt > moment.taken_at_gmt) {
                        groups.add(moment);
                    } else {
                        groups.add(0, moment);
                    }
                }
            } else {
                List<NMoment> nMoments = new ArrayList<>();
                nMoments.add(moment);
                groupMap.put(moment.etag, nMoments);
            }
        }

        Calendar formatTime = Calendar.getInstance();
        //按照日期对事件组分组
        LinkedHashMap<String, List<NMoment>> timeGroupMap = new LinkedHashMap<>();
        Set<String> etags = groupMap.keySet();
        for (String etag : etags) {
            List<NMoment> momentList = groupMap.get(etag);
            if (momentList != null && !momentList.isEmpty()) {
                // A group's day is the day of its head, its latest moment, and groups falling on
                // the same day are concatenated. The key uses Calendar fields in the default time
                // zone with the month counted from zero, and serves only for matching.
                formatTime.setTimeInMillis(momentList.get(0).taken_at_gmt);
                String curYear = formatTime.get(Calendar.YEAR) + "-" + formatTime.get(Calendar.MONTH) + "-" + formatTime.get(Calendar.DAY_OF_MONTH);
                List<NMoment> timeGroups = timeGroupMap.get(curYear);
                if (timeGroups != null) {
                    timeGroups.addAll(momentList);
                } else {
                    timeGroups = new ArrayList<>(momentList);
                    timeGroupMap.put(curYear, timeGroups);
                }
            }
        }

        List<DuplicatesPhoto> items = new ArrayList<>();
        List<NEvents> eventsList = new ArrayList<>();
        Set<Map.Entry<String, List<NMoment>>> entries = timeGroupMap.entrySet();
        int eventIndex = 0;
        for (Map.Entry<String, List<NMoment>> entry : entries) {
            List<NMoment> momentList = entry.getValue();
            if (momentList == null || momentList.isEmpty()) {
                continue;
            }
            // The header takes the time of the day list's first moment. Every media row shares the
            // day list, eventIndex counts days from zero, and momentIndex is the row's position in
            // that list.
            items.add(new DuplicatesPhoto(momentList.get(0).taken_at_gmt));
            for (int i = 0; i < momentList.size(); i++) {
                items.add(new DuplicatesPhoto(momentList, momentList.get(i), eventIndex, i));
            }
            eventIndex++;
            NEvents events = new NEvents();
            events.moments = momentList;
            events.taken_at_gmt = momentList.get(0).taken_at_gmt;
            eventsList.add(events);
        }
        return new DuplicatesData(items, eventsList);
    }
}
