/*
 * One result section: a list of models plus a count that is tracked apart from the list. init
 * replaces null data with an empty list, resets count to 0 in that case, and otherwise runs init
 * on each model.
 */
package com.seltanex.soltefen.repository.server.model;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeResult<T extends BasicModel > {
    public int count = 0;
    public List<T> data = new ArrayList<>();

    public void init() {
        if(data==null) {
            count = 0;
            data = new ArrayList<>();
        }
        else {
            for(T model : data) {
                model.init();
            }
        }
    }

    /**
     * Appends the other page's items but leaves count unchanged; callers adjust count themselves,
     * as SearchResult does.
     */
    public void addAll(SearchTypeResult newPage) {
        if(newPage!=null)
            data.addAll(newPage.data);
    }

    public void addAll(List<T> list) {
        if(list!=null)
            data.addAll(list);
    }

    public void clear(){
        count = 0;
        data = new ArrayList<>();
    }

}
