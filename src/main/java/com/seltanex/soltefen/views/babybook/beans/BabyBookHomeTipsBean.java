package com.seltanex.soltefen.views.babybook.beans;

/**
 * A tip for the baby book's home (events/cuisine): its title and text, a picture, and the page
 * it opens.
 */
public class BabyBookHomeTipsBean {
    public String id;
    public String title;
    public String content;
    public String picture;
    public String path;
}
