/*
 * Binds each album template to a cover item: it loads the template image, sets the title, and
 * forwards a cover tap to the hosting PMAlbumPreviewActivity. Each bind also asks the shared album
 * data to cache the template's front in the background. The click handler and the background job
 * both cast the view's context to that activity, so the adapter must live inside one.
 */
package com.raldevio.shop.ui.products.album.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.databinding.ShopPhotoAlbumPreviewCoverListItemBinding
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopCoverListAdapter : BaseQuickAdapter<PMAlbumTemplate, BaseViewHolder>(R.layout.shop_photo_album_preview_cover_list_item) {
    override fun convert(holder: BaseViewHolder, item: PMAlbumTemplate) {

       val binding = ShopPhotoAlbumPreviewCoverListItemBinding.bind(holder.itemView)

        PMImgUtils.load(binding.photoAlbumPreviewCoverImage, item.description?.template)
        binding.photoAlbumPreviewCoverName.text = item.description?.title

        binding.photoAlbumPreviewCoverImage.setOnClickListener {
            (it.context as PMAlbumPreviewActivity).clickCover(item)
        }

        val mShopAlbumPreviewActivity = holder.itemView.context as PMAlbumPreviewActivity
        // The job runs on Dispatchers.IO and is cancelled with the activity's lifecycle; it starts
        // on every convert, so a rebound item requests the cache again.
        mShopAlbumPreviewActivity.lifecycleScope.launch(Dispatchers.IO) {
            // Logs an error when there is no album data or caching the cover fails
            if (PhotoAlbumDataHelper.gAlbumData?.save2Cache(item.description?.front) != true) {
                RaldeVio.e("加载像册封面异常:${item.description?.front}")
            }
        }
    }
}
