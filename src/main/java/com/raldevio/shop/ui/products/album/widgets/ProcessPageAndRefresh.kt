/*
 * Builds the selected page's content into curlPage, then forces the activity, if any, to redraw.
 */
package com.raldevio.shop.ui.products.album.widgets

suspend fun processPageAndRefresh(processPageTask: AlbumTextureGenerator, curlPage: CurlPage, selectedIndex: Int) {
    processPageTask.processPage(curlPage, selectedIndex)
    // 强制刷新当前页面
    processPageTask.activity?.forceRefreshCurrentPage()
}
