/*
 * Binds one notification row that lists shop products and can show a bookshelf header above them.
 * setData loads the products into a lazily created adapter and sends each tapped product to a web
 * page. When the bookshelf item has preview images, it adds or reuses a header view and sizes and
 * fills it according to the shelf's type and layout. The header's child views are cached in
 * nullable fields when the header is first inflated, and later calls reuse those fields. When
 * there are no preview images, any existing header is removed.
 */
package com.seltanex.soltefen.views.notify.rv

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.ItemNotifyShopBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.Baby
import com.seltanex.soltefen.repository.provider.BabyProvider
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.notify.ShopEntryAdapter
import com.raldevio.shop.beans.BookShelfItem
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.beans.PMProducts
import com.raldevio.shop.ui.bookShelf.PMBookShelfActivity
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.ui.widgets.ImagePlus
import com.raldevio.shop.utils.RaldeVio

class NotifyShopVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The lazy initializer runs once per holder, so the button text and the shop click listener
     * are fixed at first access. A later change of the selected member does not update the text.
     */
    private val binding: ItemNotifyShopBinding by lazy {
        ItemNotifyShopBinding.bind(itemView).apply {
            btnTabMineShop.text = Global.getString(com.seltanex.soltefen.R.string.my_shop, MemberProvider.getInstance().currentSelectedMember?.mName)
            // The cast to Activity requires the row to be inflated with an Activity context. This
            // entry point starts PMWebActivity without a "URL" extra.
            shopLayout.setOnClickListener {
                (itemView.context as Activity).startActivity(Intent(itemView.context, PMWebActivity::class.java))
            }
        }
    }

    private val shopAdapter: ShopEntryAdapter by lazy {
        ShopEntryAdapter()
    }

    private var shopHeaderRootLayout: ConstraintLayout? = null
    private var shopHeaderBackground: ImageView? = null
    private var shopHeaderAvatar: ImagePlus? = null
    private var shopHeaderCover: ImageView? = null

    fun setData(data: PMProducts, shopBookShelf: BookShelfItem?) {
        // The list, adapter and item listener are all set again on every bind, so the latest data
        // and listener replace earlier ones.
        shopAdapter.setList(data.optimization)
        binding.shopRecyclerView.adapter = shopAdapter
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            val url = RaldeVio.getShopWebHost() + "product/" + (adapter.getItem(position) as PMProduct).id
            val intent = Intent(itemView.context, PMWebActivity::class.java)
            intent.putExtra("URL", url)
            (itemView.context as Activity).startActivity(intent)
        }
        // The header is built only when at least one preview image exists; otherwise the else
        // branch drops it.
        if (shopBookShelf?.preview?.images?.isNotEmpty() == true){

            var avatarUrl: String? = null
            var coverUrl: String? = null
            // An image named "background" is resized to the small width, stored in avatarUrl and
            // loaded into shopHeaderBackground. Any other entry overwrites coverUrl, so the last
            // such entry wins, and a null entry there resets coverUrl to null.
            shopBookShelf.preview?.images?.forEach { previewImage ->
                when (previewImage?.name) {
                    "background" -> {
                        avatarUrl = ImageLoaderHelper.getPictureSuffixWith(previewImage?.url, ImageLoaderHelper.IMG_WIDTH_SMALL)
                    }
                    else -> {
                        coverUrl = previewImage?.url
                    }
                }
            }
            // The header is inflated once and attached by the adapter, so inflate is called with
            // attachToRoot false. The four view fields are filled only here.
            if (!shopAdapter.hasHeaderLayout()) {
                LayoutInflater.from(binding.shopRecyclerView.context)
                    .inflate(R.layout.item_shop_entry_header, binding.shopRecyclerView, false).run {
                        shopAdapter.setHeaderView(this, 0, 0)
                        shopHeaderRootLayout = findViewById(R.id.root_layout)
                        shopHeaderBackground = findViewById(R.id.image_view)
                        shopHeaderAvatar = findViewById(R.id.avatar_image_view)
                        shopHeaderCover = findViewById(R.id.cover_image_view)
                    }
            }
            shopHeaderRootLayout?.setOnClickListener {
                (binding.shopRecyclerView.context as Activity).startActivity(Intent(binding.shopRecyclerView.context, PMBookShelfActivity::class.java))
            }
            // This 5dp value is the inner padding around the album shadow background.
            val dpValue = DeviceUtils.dpToPx(5)

            // Old bitmaps are cleared first so that a reused header does not show images from a
            // previous bind while new ones load.
            shopHeaderCover?.setImageBitmap(null)
            shopHeaderBackground?.setImageBitmap(null)

            // Only "album" and "calendar" change sizes and visibility. Any other type keeps what
            // the header views had from before, and only the background image below is applied.
            if ("album" == shopBookShelf.type) {
                // A "normal" layout gives a 90dp square with the avatar 36dp down. Any other
                // layout gives 83dp with a 30dp top margin.
                if ("normal" == shopBookShelf.layout_type) {
                    ViewHelper.resetLayoutParams(shopHeaderBackground).setWidth(DeviceUtils.dpToPx(90))
                        .setHeight(DeviceUtils.dpToPx(90)).requestLayout()
                    ViewHelper.resetLayoutParams(shopHeaderAvatar).setTopMargin(DeviceUtils.dpToPx(36)).requestLayout()
                } else {
                    ViewHelper.resetLayoutParams(shopHeaderBackground).setWidth(DeviceUtils.dpToPx(83))
                        .setHeight(DeviceUtils.dpToPx(83)).requestLayout()
                    ViewHelper.resetLayoutParams(shopHeaderAvatar).setTopMargin(DeviceUtils.dpToPx(30)).requestLayout()
                }
                shopHeaderBackground?.setBackgroundResource(R.drawable.bg_book_shelf_item_shadow)
                shopHeaderBackground?.setPadding(dpValue, dpValue, dpValue, dpValue)
                shopHeaderAvatar?.visibility = View.VISIBLE

                //显示头像，封面
                if (shopBookShelf.has_banner) {
                    // A cover image is used when one exists. Otherwise the avatar of the first
                    // baby in babies_in_work is used, falling back to the current baby when that
                    // list is empty or the lookup returns null.
                    val showAvatar: String? = if (TextUtils.isEmpty(coverUrl)) {
                        val baby: Baby? = (if (shopBookShelf.babies_in_work?.isNotEmpty() == true) {
                            BabyProvider.getInstance().getBabyById(shopBookShelf.babies_in_work!![0]!!.baby_id)
                        } else {
                            null
                        }) ?: BabyProvider.getInstance().currentBaby
                        baby!!.avatar
                    } else {
                        ImageLoaderHelper.getPictureSuffixWith(coverUrl, ImageLoaderHelper.IMG_WIDTH_SMALL)
                    }

                    // If showAvatar is null, the avatar view keeps its previous drawable.
                    showAvatar?.let { shopHeaderAvatar?.setImageDrawableAvatar(it) }
                } else {
                    // INVISIBLE hides the avatar but keeps its space in the layout.
                    shopHeaderAvatar?.visibility = View.INVISIBLE
                }
            } else if ("calendar" == shopBookShelf.type) {
                ViewHelper.resetLayoutParams(shopHeaderBackground).setWidth(DeviceUtils.dpToPx(70))
                    .setHeight(DeviceUtils.dpToPx(115)).requestLayout()
                // Resource 0 clears the shadow background set by the album branch, and the padding
                // is reset to match.
                shopHeaderBackground?.setBackgroundResource(0)
                shopHeaderBackground?.setPadding(0, 0, 0, 0)
                shopHeaderAvatar?.visibility = View.INVISIBLE

                // "calendar_simple" insets the cover by 10/20/10/45 dp (left/top/right/bottom).
                // Every other layout, including null, uses 10/20/20/55.
                if (shopBookShelf.preview?.layout == "calendar_simple") {
                    ViewHelper.resetLayoutParams(shopHeaderCover).setLeftMargin(DeviceUtils.dpToPx(10))
                        .setTopMargin(DeviceUtils.dpToPx(20)).setRightMargin(DeviceUtils.dpToPx(10))
                        .setBottomMargin(DeviceUtils.dpToPx(45)).requestLayout()
                } else {
                    //其他布局（包括null）默认是过去的那种
                    ViewHelper.resetLayoutParams(shopHeaderCover).setLeftMargin(DeviceUtils.dpToPx(10))
                        .setTopMargin(DeviceUtils.dpToPx(20)).setRightMargin(DeviceUtils.dpToPx(20))
                        .setBottomMargin(DeviceUtils.dpToPx(55)).requestLayout()
                }
                //显示封面
                val coverImageUrl = ImageLoaderHelper.getPictureSuffixWith(coverUrl, ImageLoaderHelper.IMG_WIDTH_SMALL)
                // coverUrl may be null here; it is passed unchanged to the suffix helper and the
                // loader.
                shopHeaderCover?.visibility = View.VISIBLE
                ImageLoaderHelper.getInstance().show(coverImageUrl, shopHeaderCover)
            }
            // This applies to every shelf type. With no "background" image, the background stays
            // cleared from the step above.
            if (avatarUrl != null) {
                ImageLoaderHelper.getInstance().show(avatarUrl, shopHeaderBackground)
            }
        }else{
            // Without preview images, an existing header is removed so that a reused row does not
            // keep a stale bookshelf.
            if (shopAdapter.hasHeaderLayout()) {
                shopAdapter.removeAllHeaderView()
            }
        }
    }
}
