package com.seltanex.soltefen.repository.server.model;

/**
 * How many of each kind an event (a timeline day) holds, and its comments and likes.
 */
public class NEventsCountModel {
    public int texts;
    public int pictures;
    public int videos;
    public int audios;
    public int comments;
    public int stars;
    public int likes;
    public int red_likes;
}
