/*
 * Shows the layout choices for one format type as a row of icons and marks the selected one.
 * mFormatType picks a row of the icon tables, with type 1 using row 0. mAlbumType picks which
 * table supplies the icons, and setCurrentItem moves the marker and rebinds every item.
 */
package com.raldevio.shop.ui.products.album.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldevio.shop.R

class PhotoAlbumFormatListAdapter(
    private val mContext: Context,
    private var mFormatType: Int,
    private val mAlbumType: Int
) :
    RecyclerView.Adapter<PhotoAlbumFormatListAdapter.ViewHolder>() {
    /**
     * Position that shows the select marker; the first item starts selected.
     */
    private var index = 0
    /**
     * Assigning clamps the value, so 5 becomes 3 and 0 becomes 1, and it triggers no rebind by
     * itself.
     */
    var formatType: Int
        get() = mFormatType
        set(type) {
            // Keep the format type within 1..3
            mFormatType = Math.min(Math.max(1.0, type.toDouble()), 3.0).toInt()
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(mContext).inflate(R.layout.photo_album_format_list_item, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (position == index) {
            viewHolder.select.visibility = View.VISIBLE
        } else {
            viewHolder.select.visibility = View.INVISIBLE
        }
        // Album type 4 reads FORMAT_ICONS_STANDARD and any other type reads FORMAT_ICONS_SMALL;
        // the two tables differ only in the second icon of the third row.
        if (mAlbumType == 4) {
            viewHolder.layout.setBackgroundResource(FORMAT_ICONS_STANDARD.get(mFormatType -1).get(position))
        } else {
            viewHolder.layout.setBackgroundResource(FORMAT_ICONS_SMALL.get(mFormatType -1).get(position))
        }
    }

    override fun getItemCount(): Int {
        // The count always comes from the standard table, but both tables have rows of 3, 3 and 4
        // icons, so binding from the small table stays in range.
        return FORMAT_ICONS_STANDARD.get(mFormatType -1).size
    }

    fun setCurrentItem(position: Int) {
        index = position
        notifyDataSetChanged()
    }

    class ViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        var layout: View
        var select: View

        init {
            this.layout = layout
            select = itemView.findViewById(R.id.photo_album_format_list_item_select)
        }
    }

    companion object {
        private val FORMAT_ICONS_STANDARD = arrayOf(
            intArrayOf(
                R.mipmap.icon_photo_album_format_1_1,
                R.mipmap.icon_photo_album_format_1_2,
                R.mipmap.icon_photo_album_format_1_3
            ),
            intArrayOf(
                R.mipmap.icon_photo_album_format_2_1,
                R.mipmap.icon_photo_album_format_2_2,
                R.mipmap.icon_photo_album_format_2_3
            ),
            intArrayOf(
                R.mipmap.icon_photo_album_format_3_1,
                R.mipmap.icon_photo_album_format_3_2_standard,
                R.mipmap.icon_photo_album_format_3_3,
                R.mipmap.icon_photo_album_format_3_4
            )
        )
        private val FORMAT_ICONS_SMALL = arrayOf(
            intArrayOf(
                R.mipmap.icon_photo_album_format_1_1,
                R.mipmap.icon_photo_album_format_1_2,
                R.mipmap.icon_photo_album_format_1_3
            ),
            intArrayOf(
                R.mipmap.icon_photo_album_format_2_1,
                R.mipmap.icon_photo_album_format_2_2,
                R.mipmap.icon_photo_album_format_2_3
            ),
            intArrayOf(
                R.mipmap.icon_photo_album_format_3_1,
                R.mipmap.icon_photo_album_format_3_2_small,
                R.mipmap.icon_photo_album_format_3_3,
                R.mipmap.icon_photo_album_format_3_4
            )
        )
    }
}
