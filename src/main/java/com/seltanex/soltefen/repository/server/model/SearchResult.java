/*
 * Search response holding a general result list plus typed sections for events, pictures, videos
 * and texts. init() replaces each null section with an empty one, runs init on every contained
 * model, and folds rich_texts into texts. The constructor calls init, so a new instance has no
 * null sections. Data filled in later needs another init call before rich texts are merged.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.views.pig2019.search.model.SearchEvent;
import com.seltanex.soltefen.views.pig2019.search.model.SearchMoment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchResult {
    public int total;
    public Integer next_page;
    public List<BasicModel> data;
    public SearchTypeResult<SearchEvent> events;
    public SearchTypeResult<SearchMoment> pictures;
    public SearchTypeResult<SearchMoment> videos;
    public SearchTypeResult<SearchMoment> texts;
    public SearchTypeResult<SearchMoment> rich_texts;

    public void init() {
        if(data==null)
            data = new ArrayList<>();
        else {
            for(BasicModel model : data) {
                model.init();
            }
        }
        if(events==null)
            events = new SearchTypeResult<>();
        else {
            events.init();
        }
        if(pictures==null)
            pictures = new SearchTypeResult<>();
        else {
            pictures.init();
        }
        if(texts==null)
            texts = new SearchTypeResult<>();
        else {
            texts.init();
        }
        if(videos == null)
            videos = new SearchTypeResult<>();
        else {
            videos.init();
        }
        // rich texts are merged into texts
        if(rich_texts!=null) {
            // For example, texts.count 3 and rich_texts.count 2 give 5, and the rich-text items
            // are appended after the existing texts. rich_texts is then nulled so a second init
            // cannot merge them twice.
            texts.count += rich_texts.count;
            rich_texts.init();
            texts.addAll(rich_texts);
            rich_texts = null;
        }
    }

    public SearchResult() {
        init();
    }

    public void clear() {
        // This relies on the sections being non-null, which the constructor's init guarantees.
        total = 0;
        data = new ArrayList<>();
        events.clear();
        pictures.clear();
        texts.clear();
        videos.clear();
    }
}
