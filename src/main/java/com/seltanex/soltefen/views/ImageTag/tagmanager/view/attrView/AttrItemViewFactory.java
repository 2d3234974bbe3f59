/*
 * Builds the editor row for one tag attribute by switching on its columns_type string, then hands
 * it the taken time and the attribute before returning it. Both date types map to DateItemView and
 * differ only in the mode set on it; "text" and any unknown type get StringItemView.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView;

import android.content.Context;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

public class AttrItemViewFactory {

    public static final String TYPE_SELECT = "select";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_DATE = "datetime";
    public static final String TYPE_AGE = "dateage";

    public static ItemView createItemView(Context context, TagEntity.TagAttribute tagAttr, long taken) {

        String type = tagAttr.columns_type;
        ItemView returnView;
        // A null columns_type throws NullPointerException here, since a String switch calls
        // hashCode on it.
        switch (type) {
            case TYPE_SELECT:
                returnView = new SpinnerItemView(context);
                break;
            case TYPE_LOCATION:
                returnView = new LocationItemView(context);
                break;
            case TYPE_TEXT:
                returnView = new StringItemView(context);
                break;
            case TYPE_DATE:
                returnView = new DateItemView(context);
                ((DateItemView)returnView).setMode(TYPE_DATE);
                break;
            case TYPE_AGE:
                returnView = new DateItemView(context);
                ((DateItemView)returnView).setMode(TYPE_AGE);
                break;
            default:
                returnView = new StringItemView(context);
        }
        // Taken is set before setData because DateItemView.setData falls back to it when no value
        // is stored.
        returnView.setTaken(taken);
        returnView.setData(tagAttr);
        return returnView;
    }
}
