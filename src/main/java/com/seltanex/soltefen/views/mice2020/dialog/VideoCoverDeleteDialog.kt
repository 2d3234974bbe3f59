/*
 * Bottom sheet asking to delete a video cover. It shows the item's first moment picture, its title
 * and its subtitle, and its delete button notifies the listener and closes. processData binds the
 * views and must run before the lateinit fields are read; showIt creates, shows and returns the
 * dialog.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem

class VideoCoverDeleteDialog(context: Context, val data: VideoCoverServerItem?, val listener: TagDeleteListener?) : BottomBaseDialog(context) {
    lateinit var iv_cover:ImageView
    lateinit var tv_date:TextView
    lateinit var tv_title:TextView
    override fun setContentViewRes(): Int = R.layout.video_cover_delete_dialog
    override fun processData() {
        // The !! makes a layout without these ids fail here, at bind time, rather than at first
        // use.
        iv_cover = findViewById(R.id.iv_cover)!!;
        tv_date = findViewById(R.id.tv_date)!!;
        tv_title = findViewById(R.id.tv_title)!!;
        // A null item, null moments or an empty moment list hides the cover instead of loading an
        // image; otherwise only the first moment is shown, at the small width.
        if (data?.moments == null || data?.moments?.size==0){
            iv_cover.visibility =View.GONE
        }else{
            ImageLoaderHelper.getInstance()
                .show(data.moments!![0].getPicture(null,ImageLoaderHelper.IMG_WIDTH_SMALL), iv_cover)
        }

        // With a null item, both text views are given null.
        tv_title.setText(data?.title)
        tv_date.setText(data?.subtitle)


        findViewById<TextView>(R.id.tag_delete_btn)?.setOnClickListener {
            listener?.onTagDelete()
            dismiss()
        }
    }

    interface TagDeleteListener {
        fun onTagDelete()
    }

    companion object {
        fun showIt(context: Context, data:VideoCoverServerItem?, listener: TagDeleteListener): BottomBaseDialog {
            val dialog = VideoCoverDeleteDialog(context,data, listener)
            dialog.show()
            return dialog
        }
    }
}
