/*
 * Declares the contract for local photo grid adapters: loading MediaEntity lists, optionally with
 * a last-checked time, a display list and a date, appending later pages, refreshing chosen
 * positions, and reading a position's date value. It also reports the selection as a
 * LinkedHashSet, which keeps insertion order. It holds no state of its own.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.lego.entity.MediaEntity;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class NSimplePhotoLocalBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void setData(List<MediaEntity> photos);

    public abstract void setData(List<MediaEntity> cursor, Long lastCheckedTime);

    public abstract void setData(List<MediaEntity> cursor, Long lastCheckedTime, List<String> displayList, String date);

    public abstract void setNextPageData(List<MediaEntity> cursor);

    public abstract void notifyAnyItemChange(List<Integer> itemList);

    public abstract Long getDataByPositionDate(int pos);

    public abstract int getSelectedItemCount();

    public abstract LinkedHashSet<MediaEntity> getSelectedList();
}
