/*
 * Banner pager adapter that loads each page's image URL string into the ImageView of the
 * item_thshop_banner layout.
 */
package com.raldevio.shop.ui.adapters

import android.widget.ImageView
import com.raldevio.shop.R
import com.raldevio.shop.utils.PMImgUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PMBannerAdapter : BaseBannerAdapter<String>() {
    override fun bindData(holder: BaseViewHolder<String>, data: String?, position: Int, pageSize: Int) {
        // A null URL skips loading and leaves the ImageView as it is.
        if (data == null) return
        holder.findViewById<ImageView>(R.id.item_shop_banner_iv)?.let {
            PMImgUtils.load(it, data)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_thshop_banner
    }
}
