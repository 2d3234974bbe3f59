/*
 * Holds the data for one menu entry: an action id, a drawable resource id or an icon URL, and the
 * label text. Each constructor sets only its own fields, leaving the rest at 0 or null.
 * MenuDialogAdapter shows only the label.
 */
package com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment;

public class MenuItem {
    /**
     * Expected to be one of the ID_ constants below. The values are not consecutive, and nothing
     * here checks them.
     */
    public int id;
    /**
     * Stays 0 unless the resource constructor is used. iconUrl likewise stays null unless the URL
     * constructor is used.
     */
    public int resId;
    public String item;
    public String iconUrl;

    public static final int ID_DELETE = 1;
    public static final int ID_DOWNLOAD = 2;
    public static final int ID_REPORT = 3;
    public static final int ID_SET_COVER = 4;
    public static final int ID_SET_BACKGROUND = 5;
    public static final int ID_SET_AVATAR = 6;
    public static final int ID_SHARE = 7;
    public static final int ID_SHARE_FACEBOOK = 10;
    public static final int ID_SHARE_INSTAGRAM = 11;
    public static final int ID_EDIT = 12;
    public static final int ID_SET_COVER_DIRECT = 16;
    public static final int ID_PRINT = 18;
    public static final int ID_EDIT_POSITION = 19;
    public static final int ID_EDIT_ROTATE = 20;
    public static final int ID_EDIT_MOVE = 21;

    public MenuItem(int id, String iconUrl, String item) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.item = item;
    }

    public MenuItem(int id, int resId, String item) {
        this.id = id;
        this.resId = resId;
        this.item = item;
    }

    public MenuItem(int id, String item) {
        this.id = id;
        this.item = item;
    }
}
