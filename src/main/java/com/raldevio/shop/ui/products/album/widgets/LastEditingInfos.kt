/*
 * A mutable holder for the template, per-key photos, placeholders, texts, formats, making date and
 * order info. Every property starts as null and is assigned directly, with no checks.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.util.SparseArray
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.PMPhoto
import com.raldevio.shop.beans.PMPosHolder
import java.util.ArrayList

/*
 *上一次的编辑信息
 */
class LastEditingInfos {

    var template: PMAlbumTemplate? = null//模板

    var allPhotos: SparseArray<ArrayList<PMPhoto>>? = null // 相册照片集

    var allPosHolders: SparseArray<ArrayList<PMPosHolder>>? = null// 占位符集

    var texts: SparseArray<String>? = null// 文字
    var formats: SparseArray<String>? = null // 画幅

    var makingDate: String? = null // 制作日期

    //创作者信息
    var orderInfo: PMOrderInfo? = null

}
