package com.seltanex.soltefen.views.pig2019.search.model;

/**
 * Common type for search results; getType tells item kinds apart.
 */
public interface ISearch {
    /***
     * type of search data
     */
    String getType();
}
