/*
 * Contract for views that can show and hide a loading indicator.
 */
package com.seltanex.soltefen.base.listener

interface IUiView {
    /**
     * 显示Loading
     */
    fun showLoading()

    /**
     * 关闭Loading
     */
    fun dismissLoading()
}
