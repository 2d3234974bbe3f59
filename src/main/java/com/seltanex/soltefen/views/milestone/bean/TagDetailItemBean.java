/*
 * Holds one row of a tag detail list: an int row type from the constants below, the
 * TagDetailEntity shown and a date string.
 */
package com.seltanex.soltefen.views.milestone.bean;

public class TagDetailItemBean{

    public static final int TYPE_TAG_DETAIL_HEADER              = 0;
    public static final int TYPE_TAG_DETAIL_ITEM_HEADER         = 2;
    public static final int TYPE_TAG_DETAIL_ITEM_ALBUM          = 3;
    public static final int TYPE_TAG_DETAIL_ITEM_FOOTER         = 4;
    public static final int TYPE_TAG_DETAIL_SPECIAL_EMPTY       = 6;

    public int type;
    public TagDetailEntity tagDetailEntity;
    public String currentDate;
}
